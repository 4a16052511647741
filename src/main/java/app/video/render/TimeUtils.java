/*
 * Computes a slide's frame window from VideoMaker.imageDuration and tests whether a frame count
 * lies within 15 frames of its start or end; also formats timestamps.
 */
package app.video.render;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static boolean isWithinEndWindow(int startFrame, int frameCount) {
        int start = computeWindowBounds(startFrame)[1];
        return frameCount >= start - 15 && frameCount <= start;
    }

    public static boolean isWithinStartWindow(int startFrame, int frameCount) {
        int[] bounds = computeWindowBounds(startFrame);
        int start = bounds[0];
        return frameCount >= start && frameCount <= start + 15;
    }

    /**
     * With imageDuration 3 and startFrame 2, start is (int)(2 * 2.5 * 30) = 150 and end is 150 +
     * 90 = 240, so the start window is 150..165 and the end window is 225..240.
     */
    public static int[] computeWindowBounds(int startFrame) {
        float duration = VideoMaker.imageDuration;
        int windowStart = (int)((float)startFrame * (duration - 0.5f) * 30.0f);
        int windowEnd   = (int)(windowStart + duration * 30.0f);
        return new int[]{windowStart, windowEnd};
    }

    /**
     * Uses a 12-hour clock with no AM/PM marker, in the default time zone, and returns xx on
     * failure.
     */
    public static String formatTimestamp(long timeInMillis) {
        try {
            return new SimpleDateFormat("MM-dd-yyyy_hh-mm-ss", Locale.US)
                    .format(new Date(timeInMillis));
        } catch (Exception e) {
            return "xx";
        }
    }
}
