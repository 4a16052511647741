/*
 * Stand-in for the device's media store (host side of runs and tests, not part of the app).
 * install() grants the storage and camera permissions, makes a folder of sample videos, photos and
 * an mp3 with the host's ffmpeg (target/media, made once), and registers a ContentProvider for the
 * "media" authority that answers MediaStore queries (Images, Video, Audio, Files) with rows over
 * those files and over every path the app has scanned (MediaScannerConnection). Media players get
 * the real duration of their file (ffprobe).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Media {
    /** Folder of the samples: Camera/, Movies/, Pictures/, Music/. */
    public static final File ROOT = new File("target/media").getAbsoluteFile();

    private static final Map<String, Integer> IDS = new HashMap<>();
    private static final Map<String, String[]> PROBES = new HashMap<>();

    private Media() {
    }

    /** Prepares the media store for the app of this test or run; returns the sample folder. */
    public static File install() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        makeSamples();
        // Native graphics and SQLite set up their JNI class references on first use; doing it
        // here on the main thread keeps that first use off the app's worker threads.
        try (FileInputStream photo = new FileInputStream(new File(ROOT, "Pictures/photo_1.jpg"))) {
            BitmapFactory.decodeFileDescriptor(photo.getFD());
        }
        SQLiteDatabase.create(null).close();
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) (seconds(ReflectionHelpers.getField(source, "dataSource")) * 1000), 0));
        return ROOT;
    }

    private static synchronized void makeSamples() throws IOException, InterruptedException {
        File done = new File(ROOT, ".made");
        if (done.exists()) {
            return;
        }
        // Like a phone camera's: a key frame every second and no B-frames; the download in Movies
        // of another size has another frame rate.
        String video = "-f lavfi -i %s=size=%s:rate=%d:duration=%d -f lavfi -i sine=frequency=%d:duration=%d"
                + " -c:v libx264 -bf 0 -g %3$d -pix_fmt yuv420p -c:a aac -shortest ";
        ffmpeg(String.format(Locale.US, video, "testsrc", "320x240", 10, 6, 440, 6) + "Camera/clip_a.mp4");
        ffmpeg(String.format(Locale.US, video, "testsrc2", "320x240", 10, 4, 660, 4) + "Camera/clip_b.mp4");
        ffmpeg(String.format(Locale.US, video, "smptebars", "320x240", 10, 5, 330, 5) + "Movies/clip_c.mp4");
        ffmpeg(String.format(Locale.US, video, "rgbtestsrc", "240x320", 15, 3, 550, 3) + "Movies/clip_d.mp4");
        for (int i = 1; i <= 3; i++) {
            ffmpeg("-f lavfi -i testsrc=size=480x360:rate=1 -vf hue=h=" + (i * 100) + " -frames:v 1 Pictures/photo_" + i + ".jpg");
        }
        ffmpeg("-f lavfi -i mandelbrot=size=480x360:rate=1 -frames:v 1 Camera/photo_cam.jpg");
        ffmpeg("-f lavfi -i sine=frequency=520:duration=8 -c:a libmp3lame Music/tune.mp3");
        done.createNewFile();
    }

    private static void ffmpeg(String args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args.split(" ")));
        new File(ROOT, command.get(command.size() - 1)).getParentFile().mkdirs();
        Process process = new ProcessBuilder(command).directory(ROOT).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("ffmpeg failed: " + args);
        }
    }

    /** Length of a media file in seconds (ffprobe), 0 when it has none. */
    public static double seconds(String path) {
        String value = probe(path)[0];
        return value.isEmpty() || value.equals("N/A") ? 0 : Double.parseDouble(value);
    }

    /**
     * {duration seconds, width, height, codec names, clockwise rotation in degrees}, from ffprobe,
     * cached per file version.
     */
    public static synchronized String[] probe(String path) {
        File file = new File(path);
        String key = path + "@" + file.lastModified() + ":" + file.length();
        String[] known = PROBES.get(key);
        if (known != null) {
            return known;
        }
        String[] result = {"", "0", "0", "", "0"};
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:stream=codec_name,width,height:stream_side_data=rotation", "-of",
                    "default=nw=1", path).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] pair = line.split("=", 2);
                    if (pair.length < 2) continue;
                    if (pair[0].equals("duration")) result[0] = pair[1];
                    if (pair[0].equals("width")) result[1] = pair[1];
                    if (pair[0].equals("height")) result[2] = pair[1];
                    if (pair[0].equals("codec_name")) result[3] += pair[1] + " ";
                    // ffprobe answers -180..179 (-90 for a tag of 270); a device answers 0..359.
                    if (pair[0].equals("rotation")) result[4] = String.valueOf((Integer.parseInt(pair[1]) % 360 + 360) % 360);
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            return result;
        }
        PROBES.put(key, result);
        return result;
    }

    /** Answers MediaStore queries with a table of the media files, run through SQLite. */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> segments = uri.getPathSegments();
            String kind = segments.size() > 1 ? segments.get(1) : "file";
            if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
                // The uri of one item (.../images/media/<id>), as pickers hand back.
                selection = "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
                List<String> withId = new ArrayList<>(Arrays.asList(uri.getLastPathSegment()));
                if (args != null) withId.addAll(Arrays.asList(args));
                args = withId.toArray(new String[0]);
            }
            SQLiteDatabase db = SQLiteDatabase.create(null);
            try {
                db.execSQL("CREATE TABLE files (_id INTEGER, _data TEXT, _display_name TEXT, title TEXT,"
                        + " mime_type TEXT, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                        + " duration INTEGER, width INTEGER, height INTEGER, size INTEGER, date_added INTEGER,"
                        + " date_modified INTEGER, is_music INTEGER, artist TEXT, album TEXT, orientation INTEGER)");
                for (File file : files()) {
                    ContentValues row = row(file);
                    if (row != null && (kind.equals("file") || kind.equals(row.getAsString("kind")))) {
                        row.remove("kind");
                        db.insert("files", null, row);
                    }
                }
                // SQLite here has no LOCALIZED collation, so that clause is dropped and text sorts
                // by plain byte comparison, unlike a device's media store, which sorts names by
                // locale.
                String order = sort == null ? null : sort.replaceAll("(?i)COLLATE\\s+LOCALIZED", "");
                try (Cursor rows = db.query("files", projection, selection, args, null, null, order)) {
                    MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
                    while (rows.moveToNext()) {
                        Object[] values = new Object[rows.getColumnCount()];
                        for (int i = 0; i < values.length; i++) {
                            int type = rows.getType(i);
                            values[i] = type == Cursor.FIELD_TYPE_INTEGER ? rows.getLong(i)
                                    : type == Cursor.FIELD_TYPE_NULL ? null : rows.getString(i);
                        }
                        copy.addRow(values);
                    }
                    return copy;
                }
            } finally {
                db.close();
            }
        }

        private static List<File> files() {
            List<File> files = new ArrayList<>();
            walk(ROOT, files);
            for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
                walk(new File(path), files);
            }
            return files;
        }

        private static void walk(File file, List<File> into) {
            File[] children = file.listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File child : children) walk(child, into);
            } else if (file.isFile() && !into.contains(file)) {
                into.add(file);
            }
        }

        private static ContentValues row(File file) {
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
            String kind;
            String mime;
            if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png")) {
                kind = "images";
                mime = ext.equals("png") ? "image/png" : "image/jpeg";
            } else if (ext.equals("mp4") || ext.equals("3gp") || ext.equals("mkv")) {
                kind = "video";
                // Every video type, 3gp and mkv included, is reported as video/mp4, and every
                // audio type as audio/mpeg. A device's media store gives each format its own MIME
                // type.
                mime = "video/mp4";
            } else if (ext.equals("mp3") || ext.equals("m4a") || ext.equals("aac")) {
                kind = "audio";
                mime = "audio/mpeg";
            } else {
                return null;
            }
            String path = file.getAbsolutePath();
            String[] probe = probe(path);
            ContentValues row = new ContentValues();
            synchronized (IDS) {
                IDS.putIfAbsent(path, IDS.size() + 1);
                row.put("_id", IDS.get(path));
            }
            row.put("kind", kind);
            row.put("_data", path);
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("mime_type", mime);
            row.put("media_type", kind.equals("images") ? 1 : kind.equals("audio") ? 2 : 3);
            row.put("bucket_id", file.getParent().hashCode());
            row.put("bucket_display_name", file.getParentFile().getName());
            row.put("duration", kind.equals("images") ? 0 : (long) (seconds(path) * 1000));
            row.put("width", Integer.parseInt(probe[1]));
            row.put("height", Integer.parseInt(probe[2]));
            row.put("size", file.length());
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("is_music", kind.equals("audio") ? 1 : 0);
            row.put("artist", "<unknown>");
            row.put("album", file.getParentFile().getName());
            // Orientation is always 0 here, whereas a device's media store gives each photo its
            // stored rotation.
            row.put("orientation", 0);
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given for any uri, unlike the media store, which names the type of
            // an item or a table.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts are dropped and answer null, and delete and update below change nothing and
            // answer 0. The media store on a device keeps such changes and counts the rows they
            // touch.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
