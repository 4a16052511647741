/*
 * Polls the video-join player every 250 ms so that clips play back to back within their trim
 * ranges. When the position reaches the current clip's trim end, it moves to the next clip. It
 * loads that clip's duration and stored range into the trimmer, restarts playback on it, and
 * selects and scrolls to it in the list. After the last clip it simply stops playback.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.VideoJoinActivity;

public class PlaybackProgressTicker implements Runnable {
    public final VideoJoinActivity activity;

    public PlaybackProgressTicker(VideoJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The trim end is multiplied by 1000 before comparing it with the player position; e.g. an
        // end of 12 triggers at position 12000.
        if ((float) (VideoJoinActivity.getPlayer(activity).getCurrentPosition()) >= VideoJoinActivity.getTrimRanges(activity).get(VideoJoinActivity.getCurrentIndex(activity))[1] * 1000) {
            if (VideoJoinActivity.getCurrentIndex(activity) < VideoJoinActivity.getVideos(activity).size() - 1) {
                VideoJoinActivity.nextIndex(activity);
                // The trimmer gets the new clip's duration in seconds (the pickers keep its length
                // in ms in the width field) and its stored range before playback of that clip starts.
                VideoJoinActivity.getTrimmer(activity).setDuration(VideoJoinActivity.getVideos(activity).get(VideoJoinActivity.getCurrentIndex(activity)).getWidth() / 1000);
                int[] range = VideoJoinActivity.getTrimRanges(activity).get(VideoJoinActivity.getCurrentIndex(activity));
                VideoJoinActivity.getTrimmer(activity).setRange(range[0], range[1]);
                VideoJoinActivity.stopPlayback(activity);

                VideoJoinActivity.playVideo(activity, VideoJoinActivity.getCurrentIndex(activity));

                VideoJoinActivity.getAdapter(activity).setSelectedPosition(VideoJoinActivity.getCurrentIndex(activity));

                VideoJoinActivity.scrollToVideo(activity, VideoJoinActivity.getCurrentIndex(activity));
            } else {
                // No repost here, so polling ends once the last clip reaches its trim end.
                VideoJoinActivity.stopPlayback(activity);
            }
        } else {
            // This is the only branch that reposts the ticker.
            VideoJoinActivity.getPlaybackHandler(activity).postDelayed(this, 250L);
        }
    }
}
