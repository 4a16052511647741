/*
 * Relays events of an FFmpeg trim run to the VideoTrimmer's FileListener after LogListener has
 * seen each one, turning progress lines into a percent of the trimmed length. onStart zeroes the
 * trimmer's progress counter and starts a VideoTrimTimer that raises it each second. onFinish
 * holds its "Finish" notice until about five seconds after the start. The two one-element arrays
 * receive the wall-clock start and end times in element 0.
 */
package app.video.render;

import app.callback.LogListener;
import lib.util.Dispatcher;

public class VideoTrimCallback extends LogListener {
    public final long[] startTimeMillis;
    public final long[] endTimeMillis;
    public final int duration;
    public final VideoTrimmer trimmer;


    public VideoTrimCallback(VideoTrimmer trimmer, int duration, long[] startTimeMillis, long[] endTimeMillis) {
        this.trimmer = trimmer;
        this.duration = duration;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
    }

    @Override
    public void onProgress(String message) {
        super.onProgress(message);
        int indexOfTime = message.indexOf("time=0");
        if (VideoTrimmer.getListener(trimmer) == null) return;
        if (indexOfTime == -1) {
            VideoTrimmer.getListener(trimmer).onMessage("");
        } else {
            indexOfTime = indexOfTime + 5;
            // The 11 characters after "time=" form an hh:mm:ss.cc stamp.
            String timeText = message.substring(indexOfTime, indexOfTime + 11);
            // in seconds
            float currentDuration = VideoTrimmer.parseProgressTime(trimmer, timeText);
            // Example: 6 s elapsed of a 24 s trim gives 25.
            int percent = (int) (currentDuration * 1.0F / duration * 100.0F);
            VideoTrimmer.getListener(trimmer).onProgress(percent);
        }
    }

    @Override
    public void onFailure(String s) {
        super.onFailure(s);
        if (VideoTrimmer.getListener(trimmer) != null) {
            VideoTrimmer.getListener(trimmer).onFailure();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Written before the listener check, so the start time is recorded even without a
        // listener.
        startTimeMillis[0] = System.currentTimeMillis();
        if (VideoTrimmer.getListener(trimmer) != null) {
            VideoTrimmer.getListener(trimmer).onStart("Loading");
            VideoTrimmer.setProgress(trimmer, 0);
            (new VideoTrimTimer(this, 5 * 1000, 1000)).start();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        endTimeMillis[0] = System.currentTimeMillis();
        if (VideoTrimmer.getListener(trimmer) != null) {
            if (VideoTrimmer.getProgress(trimmer) >= 5) {
                VideoTrimmer.getListener(trimmer).onFinish("Finish");
            } else {
                // Example: progress 4 delays the notice by 5000 - 4 * 1000 = 1000 ms.
                Dispatcher.getInstance().postDelayed(() -> VideoTrimmer.getListener(trimmer).onFinish("Finish"), 5 * 1000 - VideoTrimmer.getProgress(trimmer) * 1000);
            }
        }
    }
}
