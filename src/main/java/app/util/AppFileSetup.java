/*
 * Sets up the app's working folders on storage and seeds them from bundled assets. initAppFolders
 * creates the audio, project, zip and temp directories and puts a .nomedia marker in the audio
 * folder. It then copies .mp3 files from the "music" assets and from the first theme's Audio
 * assets into the audio folder, extracts the first theme's images, and finally requests a media
 * scan. The first theme is whatever AssetManager lists first under "theme", and it is looked up
 * again at each use. Every copy goes through copyStream, and a failure on one file is logged
 * without stopping the others.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import common.util.AppUtils;
import common.util.FileOps;
import app.util.Logger;

import app.config.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppFileSetup {

    /**
     * Order matters here: the folders exist before the marker and the copies write into them, and
     * the media scan runs after all copying has finished.
     */
    public static void initAppFolders(Context context) {
        File audioDir = new File(Constants.audioDir);
        File projectDir = new File(Constants.projectDir);
        File zipDir = new File(Constants.zipDir);
        File tempDir = new File(Constants.mvmTempDir);
        if (!zipDir.exists()) {
            zipDir.mkdirs();
        }
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        if (!projectDir.exists()) {
            projectDir.mkdirs();
        }
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // A failed .nomedia creation is only printed, and the asset copies still run.
        try {
            createNoMediaFile(audioDir.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        copyFilteredAssets(context, "music");
        // Builds the asset path theme/<first theme>/Image, for example theme/Classic/Image when
        // Classic is listed first.
        StringBuilder sb = new StringBuilder();
        sb.append("theme/");
        sb.append(getFirstThemeName(context));
        sb.append("/Image");
        copyThemeAssets(context, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("theme/");
        sb2.append(getFirstThemeName(context));
        sb2.append("/Audio");
        // The theme's Audio folder goes through the same .mp3 filter, so its tracks end up in the
        // audio folder beside the music ones.
        copyFilteredAssets(context, sb2.toString());
        scanMediaStorage(context);
    }

    /**
     * Returns the first name AssetManager lists under "theme", in whatever order list returns,
     * with no sorting. An IOException from listing leaves the empty-string default.
     */
    public static String getFirstThemeName(Context context) {
        AssetManager assets = context.getAssets();
        String themeName = "";
        try {
            String[] list = assets.list("theme");
            themeName = list.clone()[0];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return themeName;
    }

    public static void scanMediaStorage(Context context) {
        // The path passed to scanMedia is the root of external storage, not one of the app
        // folders.
        AppUtils.scanMedia(context, Environment.getExternalStorageDirectory().toString());
    }

    /**
     * Copies every file in asset folder assetFolder into extractDir/<first theme>/Image. The
     * destination always uses the first theme, whatever assetFolder names.
     */
    public static void copyThemeAssets(Context context, String assetFolder) {
        String[] fileNames;
        AssetManager assets = context.getAssets();

        // A listing IOException is logged and handled like a missing folder, so nothing is
        // extracted.
        try {
            fileNames = assets.list(assetFolder);
        } catch (IOException unused) {
            fileNames = null;
            Logger.error("FileUtils", "Failed to get asset file list.");
        }
        if (fileNames != null) {
            String imageDir = Constants.extractDir + "/" + getFirstThemeName(context) + "/Image";
            AppUtils.makeDirs(imageDir);
            File file = new File(imageDir);

            // Re-extract only when the extracted image count differs from the bundled one
            if (file.listFiles() == null) {
                return;
            }
            // Example: with 12 bundled images and 12 files present, this returns early; with 11
            // present, the folder is reset and all 12 are copied again.
            if (file.listFiles().length == fileNames.length) {
                return;
            }
            FileOps.delete(file);
            AppUtils.makeDirs(file.getAbsolutePath());
            for (String fileName : fileNames) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // Asset paths are relative to the assets root and joined with '/'. Each
                    // destination file keeps its asset name.
                    inputStream = assets.open(assetFolder + "/" + fileName);
                    fileOutputStream = new FileOutputStream(new File(file, fileName));
                    copyStream(inputStream, fileOutputStream);
                    // Streams are closed as soon as the copy succeeds. A failure to close is only
                    // printed and does not stop the loop.
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                } catch (IOException unused2) {
                    Logger.error("FileUtils", "Failed to copy asset file: " + fileName);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e6) {
                            e6.printStackTrace();
                        }
                    }
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e7) {
                            e7.printStackTrace();
                        }
                    }
                    throw th;
                }
            }

        }
    }

    /**
     * Lists assetFolder and walks every name. A listing IOException is logged and nothing is
     * copied.
     */
    public static void copyFilteredAssets(Context context, String assetFolder) {
        String[] list;
        File file;
        AssetManager assets = context.getAssets();
        try {
            list = assets.list(assetFolder);
        } catch (IOException unused) {
            Logger.error("FileUtils", "Failed to get asset file list.");
            list = null;
        }
        if (list != null) {
            for (String fileName : list) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // The asset is opened before its extension is tested, so a listed name that
                    // cannot be opened is logged as a copy failure even if it is not an .mp3.
                    inputStream = assets.open(assetFolder + "/" + fileName);
                    // Only .mp3 files are copied, into the audio folder; existing files are kept
                    if (fileName.endsWith(".mp3")) {
                        file = new File(Constants.audioDir);
                    } else {
                        file = null;
                    }
                    if (file != null) {
                        // The audio folder is created on demand. If it is missing and mkdirs
                        // fails, the file is skipped without any log.
                        if (file.exists() || file.mkdirs()) {
                            File target = new File(file, fileName);
                            // An existing target is never overwritten, even when its content
                            // differs from the asset, so rerunning setup keeps what is already
                            // there.
                            if (!target.exists()) {
                                fileOutputStream = new FileOutputStream(target);
                                copyStream(inputStream, fileOutputStream);
                            }
                        }
                    }
                    // fileOutputStream stays null when a file is skipped, so only streams that
                    // were actually opened get closed.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e6) {
                            e6.printStackTrace();
                        }
                    }
                } catch (IOException unused2) {
                    Logger.error("FileUtils", "Failed to copy asset file: " + fileName);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e5) {
                            e5.printStackTrace();
                        }
                    }
                    throw th;
                }
            }
        }
    }

    /**
     * createNewFile returns false without error when the marker already exists, so repeated calls
     * leave it as is. It throws IOException when dir does not exist.
     */
    public static void createNoMediaFile(String dir) throws IOException {
        new File(dir, ".nomedia").createNewFile();
    }

    /**
     * Reads until read returns -1 and writes only the bytes read on each pass; a 2500-byte asset,
     * for example, is written as 1024, 1024 and 452. Neither stream is flushed or closed here,
     * because the caller owns both.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * True only when the path exists and lists exactly count entries.
     */
    public static boolean hasFileCount(String path, int count) {
        File file = new File(path);
        return file.exists() && file.listFiles().length == count;
    }


}
