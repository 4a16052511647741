/*
 * Stand-in for the device's MPEG-4 writer behind android.media.MediaMuxer (host side of runs and
 * tests, registered in robolectric.properties): the samples of its one video track (an H.264
 * stream, as AvcEncoderShadow gives) are gathered, and stop has the host's ffmpeg put them into an
 * MP4 file at the muxer's path, at the track's frame rate.
 */
package host;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

@Implements(MediaMuxer.class)
public class Mp4MuxerShadow {
    private String path;
    private int frameRate;
    private ByteArrayOutputStream samples;

    @Implementation
    protected void __constructor__(String path, int format) {
        this.path = path;
    }

    @Implementation
    protected int addTrack(MediaFormat format) {
        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        return 0;
    }

    @Implementation
    protected void start() {
        samples = new ByteArrayOutputStream();
    }

    /**
     * Only the bytes are kept: unlike the platform muxer, this ignores the track index and the
     * sample's presentationTimeUs, so timing comes from the frame rate alone.
     */
    @Implementation
    protected void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        byte[] sample = new byte[info.size];
        data.position(info.offset);
        data.get(sample);
        samples.writeBytes(sample);
    }

    /** As on a device, a muxer that never started cannot stop. */
    @Implementation
    protected void stop() throws IOException, InterruptedException {
        if (samples == null) {
            throw new IllegalStateException("Can't stop due to wrong state.");
        }
        File stream = File.createTempFile("muxer", ".h264");
        Files.write(stream.toPath(), samples.toByteArray());
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-framerate", String.valueOf(frameRate),
                "-f", "h264", "-i", stream.getPath(), "-c", "copy", path).inheritIO().start();
        ffmpeg.waitFor();
        stream.delete();
    }

    @Implementation
    protected void release() {
    }
}
