/*
 * Trims a list of video segments and joins them into one MP4 in the project directory, reporting
 * to a Handler through Messages. start() sums the segment lengths, probes each source's width,
 * height and rotation on a worker thread, picks the most frequent size as the target, then calls
 * trimSegment(0). Each TrimCallback.onSuccess starts the next trim, and the last one calls
 * concatVideos. Its JoinCallback reports the result and deletes the temporary files. The fields
 * hold the state shared along this chain, including the cancelled flag that both callbacks read.
 */
package app.video.render;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.LorriLor.VideoSlideshow.model.Video;

import app.config.Constants;
import app.util.Logger;
import app.util.MediaUtils;
import app.util.TimeFormat;

import lib.command.CommandResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class VideoJoiner {
    public Handler handler;
    public int totalDuration;
    public List<Video> videos;
    public Thread worker = null;
    /**
     * Each entry holds a start and an end time in seconds; end minus start is the segment length.
     */
    public List<int[]> segments;
    /**
     * One probed entry per video, in segment order: width, height and rotation in degrees.
     */
    public List<int[]> sizes;
    public int progress;
    public String outputPath;
    public Context context;
    public boolean cancelled = false;
    public int[] targetSize;
    /**
     * Temporary clip paths in trim order; they feed the concat list and the cleanup in
     * JoinCallback.onFinish.
     */
    public List<String> trimmedPaths = new ArrayList<>();

    public VideoJoiner() {
        sizes = new ArrayList<int[]>();
    }

    public final void concatVideos() {
        cancelled = false;
        outputPath = Constants.projectDir + File.separator + "Joiner_" + TimeUtils.formatTimestamp(System.currentTimeMillis()) + ".mp4";

        String outPathJoinTxt = writeConcatList(trimmedPaths);
        String cmd;

        // Equal sizes and rotations allow the concat demuxer with stream copy. Otherwise the concat filter is
        // used, which re-encodes.
        if (hasUniformSizes()) {
            cmd = String.format(
                    Locale.US,
                    "-y -f concat -safe 0 -i \"%s\" -c copy \"%s\"",
                    outPathJoinTxt,
                    outputPath
            );
        } else {
            cmd = "";
            for (int i = 0; i < trimmedPaths.size(); i++)
                cmd += " -i " + trimmedPaths.get(i);
            cmd += " -filter_complex ";
            for (int k = 0; k < trimmedPaths.size(); k++) {
                // Every input supplies its first video and first audio stream, so each clip needs
                // an audio track. For two clips this builds
                // "[0:v:0][0:a:0][1:v:0][1:a:0]concat=n=2:v=1:a=1[v][a]".
                cmd += "[" + k + ":v:0][" + k + ":a:0]";
            }
            cmd += "concat=n=" + trimmedPaths.size() + ":v=1:a=1[v][a]";
            cmd += " -map [v] -map [a] -vsync vfr -preset ultrafast ";
            cmd += outputPath;
            cmd = cmd.trim();
        }
        FfmpegRunner.execute(context, cmd, new JoinCallback(this, outPathJoinTxt));
    }

    /**
     * Compares width, height and rotation with the first entry only. An empty list counts as
     * uniform.
     */
    public final boolean hasUniformSizes() {
        for (int i = 0; i < sizes.size(); i++) {
            if (!Arrays.equals(sizes.get(0), sizes.get(i))) return false;
        }
        return true;
    }

    /**
     * Picks the width and height pair that occurs most often, ignoring rotation in the count. A
     * pair wins only by a strictly higher count, so ties keep the earlier entry. Example: sizes A,
     * B, B give B with count 2. The list must not be empty, because get(0) is read first.
     */
    public final int[] findMostCommonSize() {
        int[] mostCommon = sizes.get(0); // worst case
        int mostCommonCount = 1; // worst case
        for (int i = 0; i < sizes.size(); i++) {
            int count = 0;
            for (int j = 0; j < sizes.size(); j++) {
                if (sizes.get(i)[0] == sizes.get(j)[0] && sizes.get(i)[1] == sizes.get(j)[1]) {
                    count++;
                }
            }
            if (count > mostCommonCount) {
                mostCommon = sizes.get(i);
                mostCommonCount = count;
            }
        }
        return mostCommon;
    }

    public void start(Context context, List<Video> videos, List<int[]> trims, Handler handler) {
        this.context = context;
        this.videos = videos;
        this.segments = trims;
        this.handler = handler;
        worker = new Thread(() -> {
            // Pairs segments with videos by index, so videos needs at least as many entries as
            // segments.
            for (int i = 0; i < segments.size(); i++) {
                int[] times = segments.get(i);
                totalDuration += times[1] - times[0];
                int[] sizeRaw = MediaUtils.probeVideoSize(context, videos.get(i).getPath());
                sizes.add(sizeRaw);
            }
            targetSize = findMostCommonSize();
            trimSegment(0);
        });
        worker.start();

        // Runs on the calling thread right after the worker starts, without waiting for probing.
        // JoinCallback compares progress with 5 to delay its finish message.
        progress = 0;
        (new JoinProgressTimer(this, 5 * 1000, 1000)).start();
    }

    /**
     * The cancelled flag makes a pending TrimCallback.onSuccess stop the chain and makes
     * JoinCallback send code 4. Passing null to removeCallbacksAndMessages drops everything queued
     * on the Handler.
     */
    public void cancel() {
        cancelled = true;
        try {
            if (worker != null && worker.isAlive()) {
                worker.interrupt();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Writes one "file '<path>'" line per clip, separated by newlines with none after the last, to
     * list.txt in the temp directory, replacing any earlier list. An IOException is only printed,
     * and the path is still returned.
     */
    public final String writeConcatList(List<String> list) {
        File jlist = new File(Constants.mvmTempDir + File.separator + "list.txt");
        String tvid = "";
        for (int i = 0; i < videos.size(); i++) {
            tvid += "file '" + list.get(i) + "'";
            if (i != list.size() - 1) tvid += "\n";
        }
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(jlist);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(tvid);
            outputStreamWriter.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jlist.getAbsolutePath();
    }

    public final void trimSegment(int index) {
        int[] times = segments.get(index);
        // Each index gets its own dot-prefixed name in the temp directory. Adding it to
        // trimmedPaths before the run lets the join and the cleanup find it.
        String justTrimmedPath = Constants.mvmTempDir + File.separator + "." + index + "_temp.mp4";

        trimmedPaths.add(justTrimmedPath);
        String vf;
        String extraInputParameters;

        // size or rotation differs from the target: re-encode with scale and pad
        if (!Arrays.equals(sizes.get(index), targetSize)) {

            int scaleWidth;
            int scaleHeight;
            int targetRotationDegree = targetSize[2];

            // rotations differ
            if (sizes.get(index)[2] != targetSize[2]) {
                // With a 90-degree target the box is taller than wide, otherwise wider than tall,
                // and the rotate tag is set to 0 in both cases. Example: target {1920, 1080, 90}
                // and a clip rotated 0 give a 1080x1920 box.
                if (targetSize[2] == 90) {
                    scaleWidth = targetSize[0] < targetSize[1] ? targetSize[0] : targetSize[1]; // min
                    scaleHeight = targetSize[0] >= targetSize[1] ? targetSize[0] : targetSize[1]; // max
                    targetRotationDegree = 0;
                } else {
                    scaleWidth = targetSize[0] > targetSize[1] ? targetSize[0] : targetSize[1]; // max
                    scaleHeight = targetSize[0] <= targetSize[1] ? targetSize[0] : targetSize[1]; // min
                    targetRotationDegree = 0;
                }
            } else {
                scaleWidth = targetSize[0];
                scaleHeight = targetSize[1];
            }

            // Scales the clip to fit inside the box while keeping its aspect ratio, then pads it
            // centred to the exact box size with square pixels. Example: 1280x720 into 1080x1920
            // scales by min(0.84375, 2.67) to 1080x607.5, padded by about 656 px above and below.
            vf = String.format(
                    Locale.US,
                    "-vf scale=iw*min(%d/iw\\,%d/ih):ih*min(%d/iw\\,%d/ih),pad=%d:%d:(%d-iw)/2:(%d-ih)/2,setsar=1:1 -metadata:s:v:0 rotate=%d",
                    scaleWidth, scaleHeight,
                    scaleWidth, scaleHeight,
                    scaleWidth, scaleHeight,
                    scaleWidth, scaleHeight,
                    targetRotationDegree
            );

            extraInputParameters = "-vsync vfr -strict experimental -preset ultrafast -pix_fmt yuv420p";
        } else {
            vf = "";
            // Same size and rotation as the target, so both streams are copied without
            // re-encoding.
            extraInputParameters = "-vcodec copy -acodec copy";
        }

        // -ss and -t follow -i, so they apply to the output, and input before the start offset is
        // discarded. +genpts regenerates presentation timestamps.
        String trimVideoCommand = String.format(
                Locale.US,
                "-y -i \"%s\" -ss %s -t %s %s %s -fflags +genpts \"%s\"",
                videos.get(index).getPath(),
                TimeFormat.formatHms(times[0]),
                TimeFormat.formatHms(times[1] - times[0]),
                vf,
                extraInputParameters,
                justTrimmedPath
        );

        FfmpegRunner.execute(context, trimVideoCommand, new TrimCallback(index, times[1] - times[0]));
    }

    /**
     * Handles the FFmpeg events of one trim step and moves the chain forward. index selects the
     * segment, and duration, its length in seconds, is the base of the progress percent.
     */
    private class TrimCallback implements CommandResponseHandler {

        public int index;
        public int duration;

        public TrimCallback(int index, int duration) {
            this.index = index;
            this.duration = duration;
        }

        @Override
        public void onProgress(String message) {
            if (handler != null) {
                int indexOfTime = message.indexOf("time=0");
                if (indexOfTime == -1) {
                    Logger.log("VideoJoiner", "ResponseHandler : onProgress : indexOfTime == -1 : " + 0);
                } else {
                    indexOfTime = indexOfTime + 5;
                    String timeText = message.substring(indexOfTime, indexOfTime + 11);
                    float currentDuration = parseTimestamp(timeText);
                    // Example: 12.5 s done of a 25 s segment gives 50, sent as "step 2/4:50%" for
                    // index 1 with three videos.
                    int percent = (int) (currentDuration * 1.0F / duration * 100.0F);
                    sendMessage(
                            handler,
                            1,
                            percent,
                            "step " +
                                    (index + 1) +
                                    "/" +
                                    (videos.size() + 1) +
                                    ":" +
                                    percent +
                                    "%"
                    );
                    Logger.log("VideoJoiner", "ResponseHandler : onProgress : " + percent);
                }
            }
        }

        @Override
        public void onFailure(String s) {
            Logger.log("VideoJoiner", "ResponseHandler : onFailure : " + s);
            // Sends code 4. In this class only onSuccess starts the next trim.
            sendMessage(handler, 4, 0, "");
        }

        @Override
        public void onFinish() {
            Logger.log("VideoJoiner", "ResponseHandler : onFinish : index :  " + index);
        }

        @Override
        public void onStart() {
            if (handler != null) {
                sendMessage(handler, 0, 0, "");
                Logger.log("VideoJoiner", "---------------------------------");
                Logger.log("VideoJoiner", "ResponseHandler : onStart : index : " + index);
            }
        }

        @Override
        public void onSuccess(String s) {
            // Bounded by videos.size(), not segments.size(); the last index starts the join. A
            // cancel stops the chain.
            if (cancelled) return;
            if (index < videos.size() - 1) {
                trimSegment(index + 1);
                Logger.log("VideoJoiner", "ResponseHandler : onSuccess trimVideo : index :  " + index);
            } else {
                concatVideos();
                Logger.log("VideoJoiner", "ResponseHandler : onSuccess concatVideo : index :  " + index);
            }
        }

    }

    /**
     * Example: "00:02:10.23" gives 0 * 3600 + 2 * 60 + 10.23 = 130.23 seconds. Fewer than three
     * colon-separated parts, or non-numeric parts, throw.
     */
    public final float parseTimestamp(String timestamp) {
        //It will be like 00:02:10.23
        String[] parts = timestamp.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]);
    }

    /**
     * arg1 carries the event code (0 start, 1 progress, 3 done, 4 failed), arg2 the percent or the
     * total duration, and obj the text or the output path.
     */
    public final void sendMessage(Handler handler, int arg1, int arg2, Object obj) {
        Message msg = new Message();
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
