/*
 * Handles the events of the final FFmpeg join run started by VideoJoiner.concatVideos and reports
 * them to the joiner's Handler. The Messages carry a code in arg1: 0 on start and success, 1 with
 * a percent during progress, 3 with the total duration and output path when finished, and 4 after
 * a failure. When the run finishes it deletes the trimmed temporary clips and the concat list
 * file, whatever the outcome.
 */
package app.video.render;

import app.callback.LogListener;
import lib.util.Dispatcher;
import common.util.FileOps;
import app.util.Logger;

import java.io.File;

public class JoinCallback extends LogListener {
    public final String listPath;
    public final VideoJoiner joiner;

    public JoinCallback(VideoJoiner joiner, String listPath) {
        this.joiner = joiner;
        this.listPath = listPath;
    }

    @Override
    public void onProgress(String message) {
        if (joiner.handler != null) {
            int indexOfTime = message.indexOf("time=0");
            if (indexOfTime == -1) {
                Logger.log("VideoJoiner", "concatVideo : onProgress : indexOfTime == -1 : " + 0);
            } else {
                indexOfTime = indexOfTime + 5;
                // The 11 characters after "time=" hold an hh:mm:ss.cc stamp, measured against the
                // summed length of all trimmed segments.
                String timeText = message.substring(indexOfTime, indexOfTime + 11);
                // in seconds
                float currentDuration = joiner.parseTimestamp(timeText);
                int percent = (int) (currentDuration * 1.0F / joiner.totalDuration * 100.0F);
                if (percent > 100) percent = 100;
                if (joiner.handler != null) {
                    // The join is reported as the last step of videos.size() + 1, after one trim
                    // step per video, e.g. "step 4/4: 37%" for three videos.
                    joiner.sendMessage(joiner.handler, 1, percent, "step " + (joiner.videos.size() + 1) + "/" + (joiner.videos.size() + 1) + ": " + percent + "%");
                    Logger.log("VideoJoiner", "concatVideo : onProgress : " + percent);
                }
            }
        }
    }

    @Override
    public void onFailure(String s) {
        super.onFailure(s);
        Logger.log("VideoJoiner", "concatVideo : onFailure: " + s);
        // Makes onFinish() below send code 4 instead of code 3.
        joiner.cancelled = true;
        FileOps.delete(new File(joiner.outputPath));
        // cancel() also interrupts the worker thread if it is alive and clears every pending
        // message and callback on the Handler.
        joiner.cancel();
    }

    @Override
    public void onStart() {
        if (joiner.handler != null) joiner.sendMessage(joiner.handler, 0, 0, "");
        Logger.log("VideoJoiner", "---------------------------------");
        Logger.log("VideoJoiner", "concatVideo : onStart ");
    }

    @Override
    public void onSuccess(String s) {
        if (joiner.handler != null) {
            joiner.sendMessage(joiner.handler, 0, 0, "");
            Logger.log("VideoJoiner", "concatVideo : onSuccess : ");
        }
    }

    @Override
    public void onFinish() {

        for (int wasteFileCounter = 0; wasteFileCounter < joiner.trimmedPaths.size(); wasteFileCounter++) {
            File file = new File(joiner.trimmedPaths.get(wasteFileCounter));
            if (file.isFile() || file.exists()) {
                file.delete();
            }
        }
        new File(listPath).delete();


        if (joiner.handler != null) {
            if (!joiner.cancelled) {
                // progress is the joiner's counter, reset to 0 in start(). Below 5, the finish
                // message is posted 5000 - progress * 1000 ms later, e.g. 3 gives 2000 ms.
                if (joiner.progress >= 5) {
                    joiner.sendMessage(joiner.handler, 3, joiner.totalDuration, joiner.outputPath);
                } else {
                    Dispatcher.getInstance().postDelayed(() -> joiner.sendMessage(joiner.handler, 3, joiner.totalDuration, joiner.outputPath), 5 * 1000 - joiner.progress * 1000);
                }
            } else {
                joiner.sendMessage(joiner.handler, 4, 0, "");
            }
        }

        Logger.log("VideoJoiner", "concatVideo : onFinish  : outPathJoin : " + joiner.outputPath);
    }
}
