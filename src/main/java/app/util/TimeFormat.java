package app.util;

public class TimeFormat {

    /**
     * Formats a count of seconds as HH:MM:SS, each part padded to two digits. Hours wrap every 24,
     * so 3725 gives 01:02:05 and 90061 gives 01:01:01.
     */
    public static String formatHms(int i) {
        int i2 = i % 60;
        int i3 = (i % 3600) / 60;
        int i4 = (i % 86400) / 3600;
        int i5 = (i % 2592000) / 86400;
        String str = "0";
        String str2 = i4 >= 10 ? "" : str;
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(i4);
        String sb2 = sb.toString();
        String str3 = i3 >= 10 ? "" : str;
        StringBuilder sb3 = new StringBuilder();
        sb3.append(str3);
        sb3.append(i3);
        String sb4 = sb3.toString();
        if (i2 >= 10) {
            str = "";
        }
        StringBuilder sb5 = new StringBuilder();
        sb5.append(str);
        sb5.append(i2);
        String sb6 = sb5.toString();
        StringBuilder sb7 = new StringBuilder();
        sb7.append(sb2);
        sb7.append(":");
        sb7.append(sb4);
        sb7.append(":");
        sb7.append(sb6);
        return sb7.toString();
    }

    /**
     * Formats seconds as MM:SS without capping minutes, so 3725 gives 62:05. Zero or negative
     * input gives 00:00.
     */
    public static String formatMs(int i) {
        String str = "00:00";
        if (i > 0) {
            int i2 = i / 60;
            int i3 = i % 60;
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            String str2 = "0";
            sb2.append(str2);
            sb2.append(i2);
            sb.append(i2 >= 10 ? Integer.valueOf(i2) : sb2.toString());
            sb.append(":");
            StringBuilder sb3 = new StringBuilder();
            sb3.append(str2);
            sb3.append(i3);
            sb.append(i3 >= 10 ? Integer.valueOf(i3) : sb3.toString());
            str = sb.toString();
        }
        return str;
    }
}
