/*
 * Encodes frames painted on a Canvas into an H.264 video inside an MP4 file. prepareEncoder sets
 * up a surface-input codec and a muxer. drawFrame first drains any finished output, then has
 * VideoMaker paint the next frame onto the input surface. finish drains until end of stream and
 * releases everything. The muxer track is added when the codec first reports its output format,
 * and each written sample is stamped from a counter that advances one frame at 30 fps. stopRunning
 * clears the running flag, which turns drawFrame into a no-op and, if set during a drain, makes
 * the drain loop signal end of input and release.
 */
package app.video.render;

import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import app.util.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ConcatEncoder {
  public VideoMaker settings;

  /**
   * Cleared only by stopRunning. While it is false, drawFrame returns at once and drainEncoder's
   * loop is skipped or cut short.
   */
  public boolean running = true;

  public MediaCodec encoder;
  public Surface inputSurface;
  public MediaMuxer muxer;
  public MediaCodec.BufferInfo bufferInfo;
  /**
   * Stays -1 until drainEncoder adds the track on the codec's format change.
   */
  public int trackIndex;
  public boolean muxerStarted;
  /**
   * Starts at 0 and grows by 33333 for each sample written, so 30 samples reach 999990 rather than
   * a full second, since 1000000 / 30 truncates.
   */
  public long presentationTimeUs;

  public ConcatEncoder() {
    this.running = true;
    settings = VideoMaker.getInstance();
  }

  /**
   * Must run before drawFrame or finish, because drainEncoder dereferences encoder and bufferInfo
   * without checking them.
   */
  public void prepareEncoder(File videoFile) {
    Logger.debug("ConcatImageUtils", "prepareEncoder() ");
    bufferInfo = new MediaCodec.BufferInfo();

    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, settings.getScreenWidth(), settings.getScreenHeight());
    // Surface color format means input arrives through createInputSurface rather than through
    // input buffers.
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    int sWidth = settings.getScreenWidth();
    // Bitrate is 2,000,000 unless the width is 720 or 1088. For 720x1280 it is
    // computeBitrate(0.25, 720, 1280) = 0.25 * 30 * 720 * 1280 = 6,912,000.
    int bitrate = 2000000;
    if (sWidth == 720) {
      bitrate = computeBitrate(0.25f, sWidth, settings.getScreenHeight());
    } else if (sWidth == 1088) {
      bitrate = computeBitrate(0.15f, sWidth, settings.getScreenHeight());
    }
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
    format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
    // One key frame every 5 seconds.
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);

    try {
      encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
    } catch (IOException ex) {
      Logger.error("ConcatImageUtils", "prepareEncoder() > Encoder if the codec cannot be created. ");
      throw new IllegalStateException(ex);
    }
    encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

    // MediaCodec only allows the input surface to be created after configure and before start, so
    // this order is fixed.
    inputSurface = encoder.createInputSurface();
    encoder.start();

    try {
      muxer = new MediaMuxer(videoFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    } catch (IOException ex) {
      Logger.error("ConcatImageUtils", "prepareEncoder() > MediaMuxer if failed to open the file for write.");
      // The codec is already started here, so it is stopped and released before the failure is
      // rethrown.
      releaseEncoder();
      throw new IllegalStateException(ex);
    }
    // Reset so the first INFO_OUTPUT_FORMAT_CHANGED in drainEncoder adds the track and starts the
    // muxer.
    trackIndex = -1;
    muxerStarted = false;
  }

  /**
   * MediaMuxer.stop() throws IllegalStateException if start() never ran, so it is stopped only
   * once started.
   */
  public final void releaseEncoder() {
    // Each field is nulled after release. A second call, such as finish after the drain loop has
    // already released, therefore skips what is gone.
    Logger.debug("ConcatImageUtils", "releaseEncoder()");
    if (encoder != null) {
      encoder.stop();
      encoder.release();
      encoder = null;
    }
    if (inputSurface != null) {
      inputSurface.release();
      inputSurface = null;
    }
    if (muxer != null) {
      if (muxerStarted) muxer.stop();
      muxer.release();
      muxer = null;
    }
  }

  public void stopRunning() {
    running = false;
  }

  /**
   * Draining first frees codec output before another frame is queued. An IllegalStateException
   * from the drain is only logged, and the frame is still drawn.
   */
  public synchronized void drawFrame(int frameId) {
    if (!running) {
      return;
    }
    try {
      drainEncoder(false);
    } catch (IllegalStateException e) {
      Logger.error("ConcatImageUtils", "concatImage: > IllegalStateException: " + e.getMessage());
      e.printStackTrace();
    }
    // Null once released, in which case the frame is dropped.
    if (inputSurface != null) {
      Canvas canvas = inputSurface.lockCanvas(null);
      if (canvas != null) {
        // Posting the canvas hands the painted frame to the codec as its next input.
        settings.drawFrame(canvas, frameId, settings.getScreenWidth(), settings.getScreenHeight());
        inputSurface.unlockCanvasAndPost(canvas);
      }
    }
  }

  public void finish() {
    Logger.debug("ConcatImageUtils", "finishConcatImage() ");
    try {
      drainEncoder(true);
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    // Released even when draining failed, e.g. after the codec errored.
    try {
      releaseEncoder();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * With endOfStream false, it writes whatever output is ready and returns after one 2500 µs wait
   * finds nothing. With endOfStream true, it keeps polling until a buffer carries the
   * end-of-stream flag.
   */
  public final void drainEncoder(boolean endOfStream) throws IllegalStateException {
    if (endOfStream) {
      encoder.signalEndOfInputStream();
    }
    ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
    while (running) {
      int encoderOutputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 2500);
      // Before end of stream an empty poll ends the drain, but during finish the loop keeps
      // waiting for the remaining output.
      if (encoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
        if (!endOfStream) {
          break; // out of while
        }
      } else if (encoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        outputBuffers = encoder.getOutputBuffers();
      } else if (encoderOutputBufferIndex ==
              MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        // The muxer can take only one track, which is added from the codec's actual output format,
        // so a second change is an error.
        if (muxerStarted) {
          throw new RuntimeException("format changed twice");
        }
        MediaFormat newFormat = encoder.getOutputFormat();
        trackIndex = muxer.addTrack(newFormat);
        muxer.start();
        muxerStarted = true;
      } else if (encoderOutputBufferIndex < 0) {
        // Other negative codes are logged and the loop polls again.
        Logger.warn("ConcatImageUtils", "unexpected result from encoder.dequeueOutputBuffer: " +
                encoderOutputBufferIndex);
      } else {
        ByteBuffer encodedData = outputBuffers[
                encoderOutputBufferIndex];
        if (encodedData == null) {
          throw new RuntimeException("encoderOutputBuffer " +
                  encoderOutputBufferIndex +
                  " was null");
        }
        // Codec config data is not written as a sample, because the muxer receives it through the
        // track format passed to addTrack.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
          bufferInfo.size = 0;
        }
        if (bufferInfo.size != 0) {
          // A sample before the format change has no track to go into.
          if (!muxerStarted) {
            throw new RuntimeException("muxer hasn't started");
          }
          // Limits the buffer to this sample's bytes so writeSampleData copies exactly
          // bufferInfo.size bytes.
          encodedData.position(bufferInfo.offset);
          encodedData.limit(bufferInfo.offset + bufferInfo.size);
          // timestamps advance by one frame at 30 fps
          bufferInfo.presentationTimeUs = presentationTimeUs;
          // The codec's own timestamp is replaced by this counter.
          presentationTimeUs += 1000000 / 30;
          muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
        }
        // The buffer goes back to the codec after writing; false means nothing is rendered.
        encoder.releaseOutputBuffer(encoderOutputBufferIndex, false);
        // Either way the loop ends on the end-of-stream buffer. An unexpected end is only logged.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          if (!endOfStream) {
            Logger.warn("ConcatImageUtils", "reached end of stream unexpectedly");

            break; // out of while
          } else {
            Logger.debug("ConcatImageUtils", "end of stream reached");
          }
          break; // out of while
        }
      }
      // Cancellation during a drain ends the stream and releases the codec, surface and muxer
      // here. Later calls then find those fields null.
      if (!running) {
        try {
          encoder.signalEndOfInputStream();
          releaseEncoder();
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }

  /**
   * Returns quality times 30 times width times height, truncated to int; see the example in
   * prepareEncoder.
   */
  public final int computeBitrate(float videoQuality, int width, int height) {
    return (int) (videoQuality * 30.0f * width * height);
  }
}
