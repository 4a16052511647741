/*
 * Helpers, all static except loadFrameBitmaps, load slideshow themes and their frame images, seed
 * and update theme records in Realm, and read audio metadata. Theme JSON comes from assets or from
 * a theme folder under Constants.extractDir. Gson parses it with a BooleanTypeAdapter registered
 * for both boxed and primitive booleans. The GIF url builders then give each GIF a comma-joined
 * list of image paths before the theme is stored. A theme's folder name is its thumb name up to
 * the first dot, and the completeness checks compare a recursive entry count of that folder with
 * the theme's total file count.
 */
package app.video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.LorriLor.VideoSlideshow.model.Music;
import com.LorriLor.VideoSlideshow.model.theme_online.Gif;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeMusic;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config.Constants;
import app.realm.RealmManager;
import app.util.Logger;
import app.util.AppFileSetup;
import app.util.BooleanTypeAdapter;
import app.util.DebugLog;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ThemeUtils
{
    /**
     * Decodes in two passes. The first, with inJustDecodeBounds set, only fills outWidth and
     * outHeight so calculateInSampleSize can pick a factor. The second decodes pixels at that
     * reduced scale and returns what decodeFile gives, which is null when the file cannot be
     * decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Seeds the first bundled asset theme only when countThemes finds no theme with an id above 1.
     * The seeded theme gets id 1, so it never counts itself, and it is parsed and written again on
     * each call while no higher id exists. Returns the seeded theme, or null when other themes
     * exist; the Realm is closed on both paths.
     */
    public static ThemeOnline initDefaultTheme(Context context)
    {
        Realm realm = Realm.getDefaultInstance();
        int numThemes = countThemes(realm);
        Logger.log("ThemeUtils", "initDefaultTheme count = " + numThemes);
        if (numThemes == 0)
        {
            BooleanTypeAdapter booleanAdapter = new BooleanTypeAdapter();
            Gson gson = (new GsonBuilder())
                .registerTypeAdapter(Boolean.class, booleanAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanAdapter)
                .create();

            String themeName = AppFileSetup.getFirstThemeName(context);
            String themeJson = readAssetText(context, "theme/" + themeName + "/theme.json");

            ThemeOnline theme = gson.fromJson(themeJson, ThemeOnline.class);
            theme.setName(themeName);
            theme.setId(1);
            theme.setDownloaded(true);

            // Gives each GIF /<name>/Image/themeN.png paths, numbered from 1 and running on across
            // all GIFs.
            assignGifUrls(themeName, theme);

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(theme);
            realm.commitTransaction();
            realm.close();
            return theme;
        }
        else
        {
            realm.close();
            return null;
        }
    }

    /**
     * Inserts or updates the theme in one transaction on the Realm held by RealmManager, and does
     * not close that Realm.
     */
    public static void saveTheme(ThemeOnline theme)
    {
        Realm realm = RealmManager.getInstance().getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(theme);
        realm.commitTransaction();
    }

    // Builds a per-theme GIF URL list from the theme's gifs
    public static ThemeOnline buildGifUrlList(ThemeOnline mThemeTmp)
    {
        List<Gif> gifs = mThemeTmp.getGifs();
        int sizeGifs = gifs.size();
        DebugLog.error("TAG___123", "sizeGifs: " + sizeGifs);
        int startIndex = 0;
        // Paths are built from the theme's own name, so the name must already be set before this
        // call.
        String subPath = mThemeTmp.getName();

        for (int i = 0; i < sizeGifs; ++i)
        {
            Gif gif = gifs.get(i);

            // Both branches come to startIndex + 1. With GIF sizes 3 and 2, the first GIF gets
            // theme1..theme3 and the second gets theme4..theme5. Each path is followed by a comma,
            // so every url string ends in a comma.
            int start = (startIndex == 0) ? 1 : (startIndex + 1);
            int maxIndex = gif.getSize() + start - 1;
            startIndex += gif.getSize();

            DebugLog.error("TAG___123", "start: " + start);
            DebugLog.error("TAG___123", "startIndex: " + startIndex);
            DebugLog.error("TAG___123", "maxIndex: " + maxIndex);

            StringBuilder gifUrls = new StringBuilder();
            for (int j = start; j <= maxIndex; ++j)
            {
                String path = "/" + subPath + "/Image/theme" + j + ".png";
                DebugLog.error("TAG___123", "GIF INDEX: " + path);
                gifUrls.append(path);
                gifUrls.append(",");
            }

            DebugLog.error("TAG___123", "setGif: " + gifUrls);
            gif.setUrls(gifUrls.toString());
        }

        return mThemeTmp;
    }

    /**
     * Returns 1 when both sides already fit the request. Otherwise it takes the rounded height and
     * width ratios and keeps the smaller one: a 4000x3000 image asked for 1000x1000 gives
     * widthRatio 4 and heightRatio 3, so 3. When one side is well under its request this can give
     * 0, and BitmapFactory treats any value at or below 1 as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize;
        if (height <= reqHeight)
        {
            inSampleSize = 1;
            if (width <= reqWidth)
            {
                return inSampleSize;
            }
        }

        int heightRatio = Math.round((float)height / (float)reqHeight);
        int widthRatio = Math.round((float)width / (float)reqWidth);

        if (heightRatio < widthRatio)
        {
            inSampleSize = heightRatio;
        }
        else
        {
            inSampleSize = widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Sizes the buffer with available(), fills it with a single read and decodes it as UTF-8.
     * Returns null on IOException.
     */
    public static String readAssetText(Context context, String assetPath)
    {
        try
        {
            InputStream stream = context.getAssets().open(assetPath);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins the lines with no separators, so line breaks are dropped. Returns an empty string when
     * the file is missing or unreadable.
     */
    public static String readFileText(String jsonPath)
    {
        try
        {
            File jsonFile = new File(jsonPath);
            FileInputStream fis = new FileInputStream(jsonFile);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);

            StringBuilder stringBuilder = new StringBuilder();
            String line;

            while ((line = bufferedReader.readLine()) != null)
            {
                stringBuilder.append(line);
            }

            fis.close();
            return stringBuilder.toString();
        }
        catch (FileNotFoundException e)
        {
            DebugLog.error("FileToJson", "File not found: " + e.toString());
        }
        catch (IOException e)
        {
            DebugLog.error("FileToJson", "Can not read file: " + e.toString());
        }

        return "";
    }

    /**
     * Folder is the thumb name up to its first dot. A missing or empty theme.json leaves fromJson
     * with null, so themeOnline is left unchanged and null is returned.
     */
    public static ThemeOnline reloadTheme(ThemeOnline themeOnline)
    {
        String folderName = getThumbBaseName(themeOnline);
        BooleanTypeAdapter booleanAdapter = new BooleanTypeAdapter();
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, booleanAdapter)
            .registerTypeAdapter(Boolean.TYPE, booleanAdapter)
            .create();

        // The path is Constants.extractDir/<folder>/theme.json.
        String strJson = readFileText(Constants.extractDir + "/" + folderName + "/theme.json");
        ThemeOnline theme = gson.fromJson(strJson, ThemeOnline.class);

        if (theme != null)
        {
            theme.setDownloaded(true);
            // GIF url lists are rebuilt from the parsed name before the fresh data is merged into
            // the caller's object, and that object is what gets returned.
            buildGifUrlList(theme);
            themeOnline.updateTheme(theme);
            return themeOnline;
        }
        return null;
    }

    /**
     * Collects decoded bitmaps for every GIF active at frameIndex, in GIF order and then frame
     * order. With isPreCache true the inner loop never runs, so the list comes back empty. Files
     * that fail to decode are skipped, so fewer bitmaps than frames can be returned.
     */
    public List<Bitmap> loadFrameBitmaps(ThemeOnline theme, int frameIndex, int targetHeight, int targetWidth, boolean isPreCache)
    {
        List<Bitmap> bitmaps = new ArrayList<>();
        List<Gif> gifs = theme.getGifs();
        List<Gif> activeGifs = new ArrayList<>();
        int i;
        int j;
        int n1;

        // Collect gifs that apply to the current frame index
        for (i = 0, j = gifs.size(); i < j; ++i)
        {
            Gif gif = gifs.get(i);
            // The start is cut to its whole part in int arithmetic (a start of 2.7 gives 27 / 10 =
            // 2), while the end is compared as it is. A GIF is therefore active from the whole
            // part of startAt up to, but not including, endAt.
            if ((int)(gif.getStartAt() * 10) / 10 <= frameIndex && frameIndex < gif.getEndAt())
            {
                activeGifs.add(gif);
            }
        }

        // Load corresponding bitmaps from each active gif
        for (i = 0, j = activeGifs.size(); i < j; ++i)
        {
            Gif activeGif = activeGifs.get(i);

            int start = 0;
            // Offset into the GIF's paths: with startAt 2, fps 10 and frameIndex 4, start is (4 -
            // 2) * 10 = 20. A GIF starting at or after frameIndex begins at path 0.
            if (activeGif.getStartAt() < frameIndex)
            {
                start = (int) ((frameIndex - activeGif.getStartAt()) * activeGif.getFps());
            }

            int end;
            // When the GIF ends before frameIndex + 1, every remaining path up to the end is read;
            // otherwise one fps-sized block is read, 20..29 in the example above.
            if (activeGif.getEndAt() < frameIndex + 1)
            {
                end = activeGif.getPaths().size();
            }
            else
            {
                end = start + activeGif.getFps();
            }

            n1 = start;
            while (n1 < end && !isPreCache)
            {
                String imageFile = Constants.extractDir + "/" + activeGif.getPaths().get(n1);
                Bitmap image = decodeSampledBitmap(imageFile, targetWidth, targetHeight);
                ++n1;
                if (image != null)
                {
                    bitmaps.add(image);
                }
            }
        }

        return bitmaps;
    }

    /**
     * Counts only ThemeOnline rows whose id is greater than 1, which leaves out the seeded id-1
     * theme.
     */
    public static int countThemes(Realm realm)
    {
        RealmQuery<ThemeOnline> query = realm.where(ThemeOnline.class);
        query.greaterThan("id", 1);
        return query.findAll().size();
    }

    /**
     * Uses the same 1-based running numbering as buildGifUrlList, but takes the folder name as a
     * parameter instead of reading it from the theme.
     */
    public static ThemeOnline assignGifUrls(String themeName, ThemeOnline mThemeTmp)
    {
        int runningTotal = 0;

        for (int i = 0, n = mThemeTmp.getGifs().size(); i < n; ++i)
        {
            // Chain for urls here
            StringBuilder urls = new StringBuilder();
            Gif gif = mThemeTmp.getGifs().get(i);

            int start = (runningTotal == 0) ? 1 : (runningTotal + 1);
            int max = gif.getSize() + start - 1;
            runningTotal += gif.getSize();

            DebugLog.info("TAG__2", "START---------------------------");
            DebugLog.info("TAG__2", "START: " + start);
            DebugLog.info("TAG__2", "MAX: " + max);

            for (int j = start; j <= max; ++j)
            {
                String path = "/" + themeName + "/Image/theme" + j + ".png";
                urls.append(path);
                urls.append(",");
            }

            gif.setUrls(urls.toString());
        }

        return mThemeTmp;
    }

    /**
     * Lists .mp3 names in the assets music folder but reads each file from Constants.audioDir on
     * disk, keeping only files already present there. Durations are cut to whole seconds, so
     * 185400 ms becomes 185. Any exception, such as missing duration metadata failing parseInt,
     * ends the scan and returns the entries gathered so far.
     */
    public static List<Music> listBundledMusic(Context context)
    {
        List<Music> musicList = new ArrayList<>();
        try
        {
            String[] musicFiles = context.getAssets().list("music");
            if (musicFiles != null)
            {
                for (String fileName : musicFiles)
                {
                    if (fileName.endsWith(".mp3"))
                    {
                        // No separator is added, so audioDir must end with one.
                        String musicPath = Constants.audioDir + fileName;
                        File musicFile = new File(musicPath);
                        if (musicFile.exists())
                        {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(musicFile.getAbsolutePath());
                            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            retriever.release();

                            Music music = new Music();
                            music.setAssetAudioFile(true);
                            int durationMillis = Integer.parseInt(durationStr);
                            int durationSeconds = durationMillis / 1000;
                            music.setDuration(durationSeconds);
                            music.setUrl(musicPath);
                            music.setName(fileName);
                            music.setDownload(true);
                            music.setSelect(false);
                            musicList.add(music);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return musicList;
    }

    /**
     * Fills a ThemeMusic from the default music file with its duration in whole seconds, its bare
     * file name, and a url rebuilt under Constants.audioDir. When a step fails, the object is
     * still returned with only the fields set before the failure. Throwables that are neither
     * IOException nor RuntimeException are passed to the default uncaught handler.
     */
    public static ThemeMusic loadMusicInfo() throws IllegalArgumentException
    {
        ThemeMusic music = new ThemeMusic();

        FileInputStream fis = null;
        MediaMetadataRetriever metaRetriver = null;
        try
        {
            metaRetriver = new MediaMetadataRetriever();
            fis = new FileInputStream(VideoMaker.getDefaultMusicPath());
            metaRetriver.setDataSource(fis.getFD());
            String durationStr = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Parse duration and then save it in
            int durationMillis = Integer.parseInt(durationStr);
            // Convert into seconds
            int durationSecond = durationMillis / 1000;
            music.setDuration(durationSecond);
            // For /dir/song.mp3 the name is song. A path without .mp3 makes substring throw, which
            // is caught as a RuntimeException.
            String name = VideoMaker.getDefaultMusicPath().substring(VideoMaker.getDefaultMusicPath()
                    .lastIndexOf(File.separator) + 1, VideoMaker.getDefaultMusicPath().lastIndexOf(".mp3"));
            music.setAudioName(name);
            music.setAudioUrl(Constants.audioDir + music.getAudioName() + ".mp3");

            // Release
            metaRetriver.release();
        }
        catch (FileNotFoundException e1)
        {

            e1.printStackTrace();
        }
        catch (IOException e1)
        {

            e1.printStackTrace();
        }
        catch (RuntimeException ex)
        {
            ex.printStackTrace();
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
        finally
        {

            // Runs whether or not the try block finished, releasing the retriever and closing the
            // stream.
            if (metaRetriver != null)
            {
                try { metaRetriver.release(); } catch (IOException e) { e.printStackTrace(); }
            }
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return music;
    }

    /**
     * Themes with a null thumb are never returned. When isDetail is true, only folder completeness
     * decides; otherwise a theme is also kept when its downloaded flag is false.
     */
    public static List<ThemeOnline> filterUndownloaded(List<ThemeOnline> themes, boolean isDetail)
    {
        List<ThemeOnline> list = new ArrayList<>();
        ThemeOnline theme;
        int i, size;
        String folderName;
        int totalFiles;
        String folderPath;
        boolean complete;

        for (i = 0, size = themes.size(); i < size; ++i)
        {
            theme = themes.get(i);
            if (theme.getThumb() != null)
            {
                // The thumb must contain a dot; indexOf gives -1 otherwise and substring throws.
                int endIndex = theme.getThumb().indexOf(".");
                folderName = theme.getThumb().substring(0, endIndex);
                totalFiles = theme.getTotalFiles();
                folderPath = Constants.extractDir + "/" + folderName;
                complete = isThemeComplete(folderPath, totalFiles);

                if (isDetail)
                {
                    if (!complete)
                    {
                        list.add(theme);
                    }
                }
                else
                {
                    if (!theme.isDownloaded() || !complete)
                    {
                        list.add(theme);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Only ever clears the downloaded flag, and only for themes marked downloaded whose folder is
     * missing or has a different entry count. Each such theme is written in its own transaction on
     * a freshly opened default Realm that is closed right after.
     */
    public static void markMissingDownloads(List<ThemeOnline> themes)
    {
        Realm realm;
        int i, size;
        String folderName;
        int totalFiles;
        String folderPath;
        boolean complete;

        for (i = 0, size = themes.size(); i < size; ++i)
        {
            ThemeOnline theme = themes.get(i);
            if (theme.getThumb() != null)
            {
                int endIndex = theme.getThumb().indexOf(".");
                folderName = theme.getThumb().substring(0, endIndex);
                totalFiles = theme.getTotalFiles();
                folderPath = Constants.extractDir + "/" + folderName;
                complete = isThemeComplete(folderPath, totalFiles);

                if (theme.isDownloaded() && !complete)
                {
                    theme.setDownloaded(false);

                    realm = Realm.getDefaultInstance();
                    realm.executeTransaction(e -> e.insertOrUpdate(theme));
                    realm.close();
                }
            }
        }
    }

    // Recursively counts files in a directory
    public static int countFiles(File directory)
    {
        // Counts entries at every depth, directories included: a folder holding a.png and a
        // subfolder with two files gives 1 + 1 + 2 = 4. listFiles returns null for a non-directory
        // or on an I/O error, which gives 0.
        if (directory.listFiles() == null)
        {
            return 0;
        }

        File[] files = directory.listFiles();
        int totalFound = 0;

        if (files != null)
        {
            for (File file : files)
            {
                totalFound++;
                if (file.isDirectory())
                {
                    totalFound = totalFound + countFiles(file);
                }
            }
            return totalFound;
        }
        else
        {
            return 0;
        }
    }

    // Verifies a theme folder exists and has the expected total files count
    public static boolean isThemeComplete(String folderPath, int totalFiles)
    {
        // An exact match is required, so extra files also make a theme incomplete; a missing
        // folder is incomplete without any counting.
        File folder = new File(folderPath);
        if (!folder.exists())
        {
            return false;
        }

        int totalFileCounts = countFiles(folder);
        return totalFileCounts == totalFiles;
    }

    // Derives the base folder name from the theme's thumb filename
    public static String getThumbBaseName(ThemeOnline oneTheme)
    {
        // Cuts at the first dot, so a.b.zip gives a.
        int endIndex = oneTheme.getThumb().indexOf(".");
        return oneTheme.getThumb().substring(0, endIndex);
    }
}
