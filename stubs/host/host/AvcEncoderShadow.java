/*
 * Stand-in for the device's video encoder behind android.media.MediaCodec (host side of runs and
 * tests, registered in robolectric.properties): each frame drawn on the canvas of the encoder's
 * input surface goes to the host's ffmpeg (libx264, at the format's size, frame rate, bit rate and
 * key-frame interval), and the H.264 stream it writes comes out of the encoder's output buffers,
 * in the chunks ffmpeg hands over, for the muxer (Mp4MuxerShadow).
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@Implements(MediaCodec.class)
public class AvcEncoderShadow {
    private static final byte[] END = new byte[0];

    private final BlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();
    private final ByteBuffer[] outputBuffers = new ByteBuffer[4];
    private MediaFormat format;
    private Process ffmpeg;
    private OutputStream frames;
    private int nextBuffer;
    private boolean formatReported;

    /**
     * The name and the encoder flag are ignored, so every codec made here acts as an H.264
     * encoder. A device instead makes the codec that was asked for, a decoder when encoder is
     * false, and fails on a name it lacks.
     */
    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
    }

    @Implementation
    protected void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        this.format = format;
    }

    @Implementation
    protected Surface createInputSurface() {
        return new FrameSurface(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
    }

    @Implementation
    protected void start() {
        int rate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        try {
            ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "rawvideo", "-pix_fmt", "bgra",
                    "-s", format.getInteger(MediaFormat.KEY_WIDTH) + "x" + format.getInteger(MediaFormat.KEY_HEIGHT),
                    "-r", String.valueOf(rate), "-i", "-", "-c:v", "libx264", "-preset", "ultrafast",
                    "-pix_fmt", "yuv420p", "-b:v", String.valueOf(format.getInteger(MediaFormat.KEY_BIT_RATE)),
                    "-g", String.valueOf(rate * format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL)), "-f", "h264", "-")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        frames = new BufferedOutputStream(ffmpeg.getOutputStream(), 1 << 20);
        InputStream stream = ffmpeg.getInputStream();
        new Thread(() -> {
            byte[] buffer = new byte[65536];
            try {
                for (int n; (n = stream.read(buffer)) > 0; ) chunks.add(Arrays.copyOf(buffer, n));
            } catch (IOException ignored) {
                // the process was ended: the stream ends here
            }
            chunks.add(END);
        }, "AvcEncoderShadow").start();
    }

    @Implementation
    protected void signalEndOfInputStream() {
        try {
            frames.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected ByteBuffer[] getOutputBuffers() {
        return outputBuffers;
    }

    /** The format comes first; then each chunk of the stream, and at its end the end-of-stream flag. */
    @Implementation
    protected int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) throws InterruptedException {
        if (!formatReported) {
            formatReported = true;
            return MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
        }
        byte[] chunk = chunks.poll(timeoutUs, TimeUnit.MICROSECONDS);
        if (chunk == null) {
            return MediaCodec.INFO_TRY_AGAIN_LATER;
        }
        int index = nextBuffer;
        nextBuffer = (nextBuffer + 1) % outputBuffers.length;
        outputBuffers[index] = ByteBuffer.wrap(chunk);
        // Offset and presentation time are always 0 and no key-frame or codec-config flag is set.
        // A device encoder instead stamps each buffer with its frame's time and marks its
        // parameter-set buffer as codec config.
        info.set(0, chunk.length, 0, chunk == END ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
        return index;
    }

    @Implementation
    protected void releaseOutputBuffer(int index, boolean render) {
        outputBuffers[index] = null;
    }

    @Implementation
    protected MediaFormat getOutputFormat() {
        // The configured input format comes back unchanged, without the csd-0 and csd-1 parameter
        // sets that a device encoder adds to its output format.
        return format;
    }

    /** Ends the input if the caller did not, and waits for ffmpeg to write the rest. */
    @Implementation
    protected void stop() throws InterruptedException {
        signalEndOfInputStream();
        ffmpeg.waitFor();
    }

    @Implementation
    protected void release() {
        ffmpeg.destroy();
    }

    /** The encoder's input surface: a canvas over one frame, sent to ffmpeg when posted. */
    private final class FrameSurface extends Surface {
        private final Bitmap bitmap;
        private final int[] pixels;
        private final ByteBuffer bytes;

        FrameSurface(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels = new int[width * height];
            bytes = ByteBuffer.allocate(pixels.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return new Canvas(bitmap);
        }

        /** ARGB ints written little-endian are the bytes of ffmpeg's bgra. */
        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            bytes.clear();
            bytes.asIntBuffer().put(pixels);
            try {
                frames.write(bytes.array());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void release() {
        }
    }
}
