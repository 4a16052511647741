/*
 * Extracts every entry of the zip archive at path in into the directory out, using zip4j.
 */
package font.manager;

import net.lingala.zip4j.ZipFile;

import net.lingala.zip4j.exception.ZipException;

public class ZipUtils {
    public static void unzip(String in, String out) {
        try {
            ZipFile zipFile = new ZipFile(in);
            zipFile.extractAll(out);
        } catch (ZipException e) {
            // A ZipException is only printed, so callers get no return value or exception that
            // signals a failed extraction.
            e.printStackTrace();
        }
    }
}
