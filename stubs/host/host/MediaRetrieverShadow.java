/*
 * Stand-in for the device's media decoder behind android.media.MediaMetadataRetriever (host side
 * of runs and tests, registered in robolectric.properties): metadata comes from the host's
 * ffprobe and frames from its ffmpeg, for a path, a file descriptor or a MediaDataSource (those
 * two read through a copy).
 */
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Locale;

@Implements(MediaMetadataRetriever.class)
public class MediaRetrieverShadow {
    private String path;

    /**
     * The path is only stored, not opened or checked, unlike the platform retriever, which throws
     * IllegalArgumentException for a path it cannot use.
     */
    @Implementation
    protected void setDataSource(String path) {
        this.path = path;
    }

    /** Read through a copy, like a descriptor. */
    @Implementation
    protected void setDataSource(MediaDataSource source) throws IOException {
        File copy = File.createTempFile("retriever", ".media");
        copy.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[65536];
            long at = 0;
            for (int n; (n = source.readAt(at, buffer, 0, buffer.length)) > 0; at += n) out.write(buffer, 0, n);
        }
        path = copy.getPath();
    }

    /** The descriptor is not closed here: it belongs to the caller. */
    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        File copy = File.createTempFile("retriever", ".media");
        copy.deleteOnExit();
        FileChannel in = new FileInputStream(fd).getChannel();
        try (FileOutputStream out = new FileOutputStream(copy)) {
            in.transferTo(offset, Math.min(length, in.size() - offset), out.getChannel());
        }
        path = copy.getPath();
    }

    @Implementation
    protected String extractMetadata(int key) {
        String[] probe = Media.probe(path);
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return probe[0].isEmpty() ? null : String.valueOf((long) (Media.seconds(path) * 1000));
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return probe[1].equals("0") ? null : probe[1];
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return probe[2].equals("0") ? null : probe[2];
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return probe[1].equals("0") ? null : probe[4];
            // Every other key gives null here, unlike the platform retriever, which also answers
            // keys such as METADATA_KEY_MIMETYPE and METADATA_KEY_HAS_VIDEO.
            default:
                return null;
        }
    }

    /**
     * The option is ignored here, as in getScaledFrameAtTime, whereas the platform retriever
     * chooses a sync or exact frame by it.
     */
    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        return frame(timeUs, "null");
    }

    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        return frame(timeUs, "scale=" + width + ":" + height + ":force_original_aspect_ratio=decrease");
    }

    /** The sync frame nearest the time: times past the end give the last second's frame. */
    private Bitmap frame(long timeUs, String filter) {
        double end = Math.max(0, Media.seconds(path) - 0.5);
        double at = Math.min(Math.max(0, timeUs / 1e6), end);
        try {
            Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss",
                    String.format(Locale.US, "%.3f", at), "-i", path, "-vf", filter, "-frames:v", "1",
                    "-f", "image2pipe", "-vcodec", "png", "-").start();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) > 0; ) png.write(buffer, 0, n);
            }
            process.waitFor();
            byte[] bytes = png.toByteArray();
            return bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}
