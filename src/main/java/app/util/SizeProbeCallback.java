/*
 * Receives the events of the probe command run by SizeProbeTask and collects its text output in
 * the owner's shared buffer. When the command finishes, it reads width, height and rotation with
 * MediaMetadataRetriever and uses the command output to choose the order of width and height. It
 * then writes them into the owner's sizes array and clears running[0], so the waiting
 * probeVideoSize returns.
 */
package app.util;

import java.io.IOException;
import android.media.MediaMetadataRetriever;

import common.util.AppUtils;

import lib.command.CommandResponseHandler;

public class SizeProbeCallback implements CommandResponseHandler {

	public final SizeProbeTask owner;

	public SizeProbeCallback(SizeProbeTask owner) { this.owner = owner; }

	@Override public void onProgress(String message) { owner.output.append(message); }

	@Override public void onStart() { owner.running[0] = true; }

	/**
	 * The sizes are filled in onFinish, which also ends the wait.
	 */
	@Override public void onSuccess(String message) { }

	@Override public void onFinish() {
		String fullOutput = owner.output.toString();
		MediaMetadataRetriever metaDataRetrieval = new MediaMetadataRetriever();
		try {
			metaDataRetrieval.setDataSource(owner.path);
			String videoHeight = metaDataRetrieval.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			String videoWidth = metaDataRetrieval.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			String videoOrientation = metaDataRetrieval.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			DebugLog.debug("VideoUtils", "video - " + videoOrientation);

			DebugLog.debug("VideoUtils", "video - " + owner.path);

			// Example: metadata gives 1920 wide and 1080 high. If the output contains "1920x1080"
			// the result is 1920, 1080; otherwise the two are stored swapped as 1080, 1920.
			boolean inOrder = fullOutput.indexOf(videoWidth + "x" + videoHeight) != -1;
			// A missing or literal "null" rotation becomes "0" so that parseInt can read it.
			videoOrientation = AppUtils.isEmpty(videoOrientation) || videoOrientation.equalsIgnoreCase("null") ? "0" : videoOrientation;

			owner.sizes[0][2] = Integer.parseInt(videoOrientation);
			if (inOrder) {
				owner.sizes[0][0] = Integer.parseInt(videoWidth);
				owner.sizes[0][1] = Integer.parseInt(videoHeight);
			} else {
				owner.sizes[0][0] = Integer.parseInt(videoHeight);
				owner.sizes[0][1] = Integer.parseInt(videoWidth);
			}
		} catch (RuntimeException e) {
			// No video track or an unreadable file: the sizes stay 0.
			e.printStackTrace();
		} finally {
			// Cleared in finally so the waiting loop ends even when reading the metadata failed.
			owner.running[0] = false;
			try {
				metaDataRetrieval.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override public void onFailure(String message) { }
}
