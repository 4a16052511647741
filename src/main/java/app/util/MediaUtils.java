/*
 * Collects media from the device. MediaStore video rows are either filtered into project videos or
 * grouped into folders keyed by parent directory name, and .mp3 files are listed straight from a
 * directory. Path helpers split on "/" to derive file, directory and parent names.
 * getMediaDuration reads a duration from a file with MediaMetadataRetriever. probeVideoSize starts
 * a SizeProbeTask on a new thread and blocks until its SizeProbeCallback clears the shared running
 * flag, then returns the width, height and rotation that the callback wrote.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import app.util.Logger;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.model.Video;

import app.model.VideoFolder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaUtils {

	public static List<Video> listProjectVideos(Context context) {
		Logger.log("ttt","====: dumpVideos");
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// 储存权限没有拿到，直接返回
			return null;
		}
		// Stays null when the query returns no cursor, so callers see null for both a missing
		// permission and a failed query, and an empty list when no path matches.
		List<Video> videos = null;
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[]{
				MediaStore.Video.VideoColumns.DATA,
				MediaStore.Video.VideoColumns.DURATION,
				MediaStore.Video.VideoColumns._ID,
				MediaStore.Video.VideoColumns.DATE_MODIFIED
		};

		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

		if (cursor != null) {
			videos = new ArrayList<>();
			int count = cursor.getCount();
			cursor.moveToFirst();
			for (int j = 0; j < count; j++) {
				cursor.moveToPosition(j);

				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
				// Only rows whose file path contains the fixed folder-name substring are kept;
				// rows without a path are skipped.
				if (path != null&&path.contains("ProVideoMaker")) {
					String fileName = getFileName(path);
					int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
					int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
					int id = cursor.getInt(idColumn);
					long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED));
					Logger.log("ttt", "Video Path: " + path);
					Logger.log("ttt", "Video DATE: " + date);

					Video v = new Video(id, path, fileName, duration);
					v.setDuration(date);
					videos.add(v);
				}
			}
			cursor.close();

		}
		return videos;
	}

	/**
	 * Takes the last "/"-separated segment, e.g. "/sdcard/Movies/a.mp4" gives "a.mp4"; a path
	 * without slashes comes back whole.
	 */
	public static String getFileName(String path) {
		String[] zips = path.split("/");
		return zips[zips.length - 1];
	}

	/**
	 * Strips the file name and keeps the trailing slash: "/sdcard/Movies/a.mp4" gives
	 * "/sdcard/Movies/".
	 */
	public static String getDirectory(String path) {
		String[] zips = path.split("/");
		String folderName = zips[zips.length - 1];
		return path.substring(0, path.length() - folderName.length());
	}


	public static List<VideoFolder> listVideoFolders(Context context) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// 储存权限没有拿到，直接返回
			return null;
		}

		List<Video> videos = new ArrayList<>();
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[]{
				MediaStore.Video.VideoColumns.DATA,
				MediaStore.Video.VideoColumns.DURATION,
				MediaStore.Video.VideoColumns._ID,
		};

		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

		if (cursor != null) {
			int count = cursor.getCount();
			cursor.moveToFirst();
			for (int j = 0; j < count; j++) {
				if (cursor.isClosed()) {
					break;
				}
				cursor.moveToPosition(j);

				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
				if (!AppUtils.isEmpty(path)) {
					String fileName = getFileName(path);
					int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
					int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
					int id = cursor.getInt(idColumn);
					videos.add(new Video(id, path, fileName, duration));
				}
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		// Without a cursor the video list is empty, so an empty folder list is returned rather
		// than null; the result is a fresh copy of the grouped list.
		List<VideoFolder> groupedVideos = groupByFolder(videos);
		return new ArrayList<>(groupedVideos);
	}

	/**
	 * Keeps input order: each video joins the first folder whose name equals its parent folder
	 * name. Otherwise it opens a new folder whose label is that video's directory.
	 */
	public static List<VideoFolder> groupByFolder(List<Video> videos) {
		List<VideoFolder> dividedVideos = new ArrayList<>();
		for (Video video : videos) {
			if (!addToFolder(dividedVideos, video)) {
				List<Video> newCat = new ArrayList<>();
				newCat.add(video);
				VideoFolder folder = new VideoFolder(getParentFolderName(video.getPath()), newCat);
				folder.setLabel(getDirectory(video.getPath()));
				dividedVideos.add(folder);
			}
		}
		return dividedVideos;
	}

	/**
	 * Linear scan over the existing folders. It returns true after appending to the first name
	 * match, and false when none match so the caller creates the folder.
	 */
	public static boolean addToFolder(List<VideoFolder> videoFolders, Video video) {
		for (int i = 0; i < videoFolders.size(); i++) {
			if (getParentFolderName(video.getPath()).equals(videoFolders.get(i).getFolder())) {
				videoFolders.get(i).getVideos().add(video);
				return true;
			}
		}
		return false;
	}

	public static List<Video> listAudioFiles(Context context, String folderPath) {
		List<Video> videos = new ArrayList<>();
		File directory = new File(folderPath);
		if (directory.isDirectory()) {
			// The suffix match is case-sensitive, so "song.MP3" is not listed.
			FileFilter fileFilter = file -> file.getName().endsWith(".mp3");
			// listFiles returns null on an I/O error, which gives an empty list, as does an empty
			// folder or a path that is not a directory.
			File[] listFile = directory.listFiles(fileFilter);

			if (listFile != null && listFile.length > 0) {
				for (File file : listFile) {
					String path = file.getAbsolutePath();
					if (!AppUtils.isEmpty(path)) {
						// Each file is opened to read its duration, which is 0 when unreadable;
						// the long is narrowed to int for the Video constructor.
						long duration = getMediaDuration(path);

						Video video = new Video(0, path, file.getName(), (int) duration);
						video.setDuration(file.lastModified());
						videos.add(video);
					}
				}
			}
		}
		return videos;
	}

	public static long getMediaDuration(String dataSource) {
		long duration = 0;
		FileInputStream inputStream = null;
		MediaMetadataRetriever mmr = null;
		try {
			mmr = new MediaMetadataRetriever();

			inputStream = new FileInputStream(dataSource);
			mmr.setDataSource(inputStream.getFD());
			// extractMetadata returns null when the file has no duration; parseLong then throws
			// NumberFormatException, which is caught below, so the result stays 0.
			String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			duration = Long.parseLong(time);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// Anything else goes to the default uncaught exception handler
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		} finally {
			// The retriever and the stream are both released whether or not reading succeeded;
			// release can throw IOException on newer API levels, hence the nested try.
			if (mmr != null) {
				try {
					mmr.release();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return duration;
	}

	public static String getParentFolderName(String path) {
		String[] zips = path.split("/");
		// Returns the second-to-last segment, e.g. "/sdcard/Movies/a.mp4" gives "Movies"; with
		// fewer than two segments the sole segment is returned.
		return zips.length >= 2 ? zips[zips.length - 2] : zips[0];
	}

	// Splits on whitespace, keeping double-quoted parts together and dropping the quotes
	public static String[] tokenize(String string) {
		List<String> matchList = new ArrayList<>();
		// Example: -i "my clip.mp4" yields the two tokens -i and my clip.mp4. The first
		// alternative takes an unquoted run and the second a lazily matched quoted run.
		Pattern regex = Pattern.compile("([^\"]\\S*|\".+?\")\\s*");
		Matcher regexMatcher = regex.matcher(string);
		while (regexMatcher.find())
			matchList.add(regexMatcher.group(1).replace("\"", ""));
		String[] tokens = new String[matchList.size()];
		for (int i = 0; i < matchList.size(); i++)
			tokens[i] = matchList.get(i);
		return tokens;
	}

	public static int[] probeVideoSize(Context context, String path) {
		// Results pass through one-element arrays so that the worker thread and the callback can
		// write into them. sizes[0] holds width, height and rotation, all 0 until filled.
		int[][] sizes = new int[][]{new int[3]};
		StringBuilder output = new StringBuilder();
		boolean[] running = new boolean[]{true};

		new Thread(
				new SizeProbeTask(
						context,
						path,
						running,
						output,
						sizes
				)
		).start();

		// Blocks the calling thread, polling every 100 ms until SizeProbeCallback.onFinish sets
		// running[0] to false.
		while (running[0]) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		DebugLog.error("VideoUtils", sizes[0][0] + "x" + sizes[0][1]);

		return sizes[0];
	}

	/**
	 * The command string is split with tokenize, so quoted arguments stay whole.
	 */
	public static String[] splitCommand(String cmd) {
		return tokenize(cmd);
	}

}
