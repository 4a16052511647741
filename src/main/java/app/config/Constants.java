/*
 * Locale-dependent strings and storage paths, each fixed once when the class initializes; every
 * folder path is built under projectDir in the public DCIM directory.
 */
package app.config;

import android.os.Environment;

import common.util.AppUtils;

/**
 * Holds application-wide constants.
 * Uses {@link AppUtils#isVietnamese()} for locale-dependent values.
 */
public class Constants {
    /**
     * isVietnamese() is read only at class initialization, so a later locale change does not alter
     * these strings.
     */
    public static final String loveTitle = AppUtils.isVietnamese() ? "Trái Tim" : "The Love";
    /**
     * A format pattern; callers supply the value for %s.
     */
    public static final String stickerUrl = AppUtils.isVietnamese()
            ? "file:///android_asset/stickers/ARTWORKS/Sticker_Icon/VI/%s"
            : "file:///android_asset/stickers/ARTWORKS/Sticker_Icon/%s";
    public static final String networkError = AppUtils.isVietnamese() ? "Kết nối mạng lỗi" : "error network";
    public static final String projectDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/ProVideoMaker";
    /**
     * zipDir and audioDir end with a slash while the other folders do not, so callers must add one
     * before appending a file name.
     */
    public static final String zipDir = projectDir + "/.zip/";
    public static final String audioDir = projectDir + "/.Audio/";
    public static final String tempDir = projectDir + "/.Temp";
    public static final String extractDir = projectDir + "/.extract";
    public static final String mvmTempDir = projectDir + "/.mvm_temp";
    public static final String fontsDir = projectDir + "/.Fonts";
    public static final String packDir = projectDir + "/.Pack";
}
