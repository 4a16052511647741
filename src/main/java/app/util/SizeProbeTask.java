/*
 * Runnable that runs the command "-i <path>" through the CommandRunner singleton, handing it a
 * SizeProbeCallback bound to this task. Its public fields are the flag array, output buffer and
 * sizes array shared with probeVideoSize, and an exception thrown by execute is only printed.
 */
package app.util;

import android.content.Context;

import lib.command.CommandRunner;

public final class SizeProbeTask implements Runnable {

	public final Context context;
	public final String path;
	public final boolean[] running;
	public final StringBuilder output;
	public final int[][] sizes;

	public SizeProbeTask(Context context, String path, boolean[] running, StringBuilder output, int[][] sizes) {
		this.context = context;
		this.path = path;
		this.running = running;
		this.output = output;
		this.sizes = sizes;
	}

	@Override public void run() {
		try {
			CommandRunner.getInstance(new ContextHolder(context)).execute(
					MediaUtils.splitCommand("-i " + path),
					new SizeProbeCallback(this)
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Context unwrapContext(Context context) {
		return context;
	}
}
