/*
 * Formats a count of seconds as zero-padded clock text, as hh:mm:ss from formatHms and as mm:ss
 * from formatMs.
 */
package app.util;

public class TimeFormat {

    public static String formatHms(int totalSeconds) {
        // Hours are taken modulo 86400, so whole days are dropped: 90061 seconds is one day plus
        // 3661 and gives "01:01:01".
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds % 3600) / 60;
        int hours = (totalSeconds % 86400) / 3600;
        // One pad string serves all three parts. It is cleared for seconds only after the hour and
        // minute texts are built, so that change cannot reach them.
        String pad = "0";
        String hourPad = hours >= 10 ? "" : pad;
        StringBuilder hourBuilder = new StringBuilder();
        hourBuilder.append(hourPad);
        hourBuilder.append(hours);
        String hourText = hourBuilder.toString();
        String minutePad = minutes >= 10 ? "" : pad;
        StringBuilder minuteBuilder = new StringBuilder();
        minuteBuilder.append(minutePad);
        minuteBuilder.append(minutes);
        String minuteText = minuteBuilder.toString();
        if (seconds >= 10) {
            pad = "";
        }
        StringBuilder secondBuilder = new StringBuilder();
        secondBuilder.append(pad);
        secondBuilder.append(seconds);
        String secondText = secondBuilder.toString();
        StringBuilder builder = new StringBuilder();
        builder.append(hourText);
        builder.append(":");
        builder.append(minuteText);
        builder.append(":");
        builder.append(secondText);
        return builder.toString();
    }

    public static String formatMs(int totalSeconds) {
        String result = "00:00";
        // Zero or negative input returns "00:00". Minutes are not capped at 59: 3725 seconds gives
        // 62 and 5, which formats as "62:05".
        if (totalSeconds > 0) {
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            StringBuilder builder = new StringBuilder();
            StringBuilder minuteBuilder = new StringBuilder();
            minuteBuilder.append("0");
            minuteBuilder.append(minutes);
            // Two-digit values are appended as the Integer itself, and smaller ones as the
            // "0"-prefixed text, so 5 becomes "05".
            builder.append(minutes >= 10 ? Integer.valueOf(minutes) : minuteBuilder.toString());
            builder.append(":");
            StringBuilder secondBuilder = new StringBuilder();
            secondBuilder.append("0");
            secondBuilder.append(seconds);
            builder.append(seconds >= 10 ? Integer.valueOf(seconds) : secondBuilder.toString());
            result = builder.toString();
        }
        return result;
    }
}
