package font.manager;

import m.a.a.a.b_2;

import net.lingala.zip4j.exception.ZipException;

public class ZipUtils {
    /**
     * A ZipException is only printed, so the call returns normally. The caller cannot tell a
     * failed extraction from a successful one.
     */
    public static void unzip(String in, String out) {
        try {
            b_2 zipFile = new b_2(in);
            zipFile.a(out);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }
}
