/*
 * Lists font packs and installs the chosen ones. afterViewsInit starts a request whose completion
 * listener gets the stored count of list changes, and a 5 second TimeoutRunnable races it. The
 * helper classes share the fields timedOut, configFetched, timesChanged and cachedJson through the
 * static accessors. A tap on a pack goes through showDownloadDialog, DownloadClickListener,
 * unlockFontPack and then downloadFontPack. FontDownloadTask then writes the zip with
 * writeResponseToDisk, and extractFontPack moves its fonts into fontsDir. downloadId, downloadUrl
 * and fontPackName hold the pack in progress between these steps, so the path getters and
 * retryDownload read them instead of taking arguments.
 */
package com.bazooka.libpackfonts;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdRequestType;
import app.ads.core.AdRequester;
import app.config.Constants;
import app.config.DefaultSettings;
import app.support.task.core.AdTask;
import app.util.Logger;
import common.util.AppPrefs;
import common.util.AppUtils;
import common.utils.DefaultLoggingPolicy;
import font.manager.ActivityRefreshRunnable;
import font.manager.BackTouchListener;
import font.manager.ConfirmClickListener;
import font.manager.DismissClickListener;
import font.manager.DownloadClickListener;
import font.manager.DownloadDialogRunnable;
import font.manager.FontDownloadListener;
import font.manager.FontDownloadTask;
import font.manager.FontPacksCallback;
import font.manager.NoOpClickListener;
import font.manager.PackListCompleteListener;
import font.manager.RetryClickListener;
import font.manager.TimeoutRunnable;
import font.manager.UnlockAdCallback;
import font.manager.ZipExtractFailRunnable;
import font.manager.ZipUtils;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.model.FontPacks;
import com.google.gson.Gson;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Font packs of the content server. The list comes from the server when the remote config says
 * it changed since the cached copy (PackListCompleteListener, raced by TimeoutRunnable), else
 * from the cache. A pack is a zip of font files, downloaded (after a rewarded video when it is
 * locked) and unpacked into its own folder of Constants.fontsDir, where the text screen finds it.
 */
public class FontsManagerActivity extends BaseActivity {
    /**
     * Handed to the helper classes through getConfigKey.
     */
    private static final String CONFIG_KEY = "VIDEO_MAKER_REQUEST_LIST_FONT_PACKS";
    /** The remote count of list changes the cached list belongs to. */
    private static final String KEY_TIMES_CHANGED = "RELOAD_FONT_PACKS";
    /**
     * Preferences key for the last pack list JSON, written by cacheFontData and read by
     * loadFontPacks.
     */
    private static final String KEY_CACHE = "CACHE_JSON_FONT_DATA";
    /**
     * TimeoutRunnable runs this long after afterViewsInit unless onDestroy removes it first.
     */
    private static final long CONFIG_TIMEOUT_MS = 5000;
    /**
     * Request code passed to ConfirmClickListener along with the storage permission.
     */
    private static final int REQUEST_STORAGE = 141;

    public ImageView imgBack;
    public RecyclerView rclPacks;
    public TextView tvEmpty;
    public PackAdapter packAdapter;
    /**
     * Main-thread handler. The only thing posted here is the timeout, and onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced, not copied, by showFontPacks. PackAdapter reads it on every bind.
     */
    public List<FontPacks> packs = new ArrayList<>();
    /** Names of the packs whose folder is in fontsDir. */
    public final List<String> downloaded = new ArrayList<>();
    public ProgressDialog downloadDialog;
    /**
     * downloadId, downloadUrl and fontPackName describe the pack being fetched. downloadFontPack
     * sets them after the permission check and before the network check.
     */
    public String downloadId;
    public String downloadUrl;
    public String fontPackName;
    public String cachedJson;
    public int timesChanged;
    public boolean timedOut;
    public boolean configFetched;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fonts_manager;
    }

    @Override
    public void initComponents() {
        imgBack = findViewById(R.id.img_back_fonts);
        rclPacks = findViewById(R.id.recycler_font_packs);
        tvEmpty = findViewById(R.id.tv_empty_fonts);
        packAdapter = new PackAdapter();
        rclPacks.setLayoutManager(new LinearLayoutManager(this));
        rclPacks.setAdapter(packAdapter);
    }

    @Override
    public void bindListeners() {
        AppUtils.setTouchListener(imgBack, new BackTouchListener(this));
    }

    @Override
    public void afterViewsInit() {
        AdTask task = AdRequester.getInstance(this).request(false, DefaultSettings.createDefaults());
        task.setType(AdRequestType.TYPE_DEFAULT).onComplete(this,
                new PackListCompleteListener(this, task, AppPrefs.getInt(KEY_TIMES_CHANGED, 1)));
        handler.postDelayed(new TimeoutRunnable(this), CONFIG_TIMEOUT_MS);
    }

    @Override
    public void onDestroy() {
        // A null token removes every callback and message, so the timeout cannot run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void showDownloadDialog(FontPacks pack) {
        // The positive button's label depends on whether the pack is unlocked. Either way it leads
        // to DownloadClickListener with the pack's id, name and relative font URL.
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_download_font_dialog)
                .setMessage(getString(R.string.message_download_font_dialog, pack.getName()))
                .setPositiveButton(pack.isUnlock() ? R.string.textfonts_download : R.string.text_button_watch_video_unlock,
                        new DownloadClickListener(this, pack.getId(), pack.getName(), pack.getFontUrl()))
                .setNegativeButton(R.string.text_button_cancel, new NoOpClickListener(this))
                .show();
    }

    /** Marks the packs whose folder is in fontsDir. */
    public static void reloadFontPacks(FontsManagerActivity activity) {
        // Rebuilt from disk each time, so folders deleted outside this screen also stop counting
        // as downloaded.
        activity.downloaded.clear();
        // list() returns null when fontsDir is missing, and then no pack is marked as downloaded.
        String[] names = new File(Constants.fontsDir).list();
        if (names != null) {
            for (String name : names) {
                activity.downloaded.add(name);
            }
        }
    }

    public static void updateViews(FontsManagerActivity activity) {
        activity.tvEmpty.setVisibility(activity.packs.isEmpty() ? View.VISIBLE : View.GONE);
        activity.packAdapter.notifyDataSetChanged();
    }

    public static void showFontPacks(FontsManagerActivity activity, List<FontPacks> packs) {
        // Sets the list, then marks downloads, then redraws. PackAdapter needs both packs and
        // downloaded to be current before the redraw.
        activity.packs = packs;
        reloadFontPacks(activity);
        updateViews(activity);
    }

    /** A locked pack is downloaded after a rewarded video, a free one at once. */
    public static void unlockFontPack(FontsManagerActivity activity, String id, String name, String url) {
        // Only a pack in the current list that is still locked goes through the rewarded unlock.
        // Unlocked packs, and ids not in the list, download at once.
        for (FontPacks pack : activity.packs) {
            if (pack.getId().equals(id) && !pack.isUnlock()) {
                DefaultLoggingPolicy.getInstance().unlock(activity, new UnlockAdCallback(activity, id, name, url));
                return;
            }
        }
        downloadFontPack(activity, id, name, url);
    }

    /** Downloads pack {@code id} from {@code url} (a path on the content server). */
    public static void downloadFontPack(FontsManagerActivity activity, String id, String name, String url) {
        // Without write permission, it offers to ask for the permission and returns before any
        // download field is set.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.textfonts_permission_storage)
                    .setPositiveButton(R.string.text_button_ok,
                            new ConfirmClickListener(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE))
                    .setNegativeButton(R.string.text_button_cancel, new DismissClickListener(activity))
                    .show();
            return;
        }
        activity.downloadId = id;
        activity.fontPackName = name;
        activity.downloadUrl = url;
        if (!isNetworkConnected(activity)) {
            activity.runOnUiThread(new DownloadDialogRunnable(activity));
            return;
        }
        // Horizontal progress from 0 to 100. It cannot be cancelled, so only code can close it.
        activity.downloadDialog = new ProgressDialog(activity);
        activity.downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.downloadDialog.setMax(100);
        activity.downloadDialog.setMessage(activity.getString(R.string.message_download));
        activity.downloadDialog.setCancelable(false);
        activity.downloadDialog.show();
        new FontDownloadTask(activity, new FontDownloadListener(activity)).execute();
    }

    public static void retryDownload(FontsManagerActivity activity, String name) {
        // Reuses the stored id and relative URL. Only the display name comes from the caller.
        downloadFontPack(activity, activity.downloadId, name, activity.downloadUrl);
    }

    public static void showDownloadErrorDialog(FontsManagerActivity activity, String path, String url, String name) {
        Logger.debug("FontsManagerActivity12", "DOWNLOAD FAILED: " + url + " > " + path);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_dialog_download_error)
                .setMessage(activity.getString(R.string.message_download_error, name))
                .setPositiveButton(R.string.text_button_retry, new RetryClickListener(activity))
                .setNegativeButton(R.string.text_button_cancel, new NoOpClickListener(activity))
                .show();
    }

    public static String getDownloadPath(FontsManagerActivity activity) {
        // An id of "12" gives packDir + "/12.zip". The id names the zip and the temp folder, and
        // the pack name names the font folder.
        return Constants.packDir + "/" + activity.downloadId + ".zip";
    }

    public static String getDownloadUrl(FontsManagerActivity activity) {
        // Stored pack URLs are relative to the content server, so the base URL is prepended here.
        // The same is done for thumbnails.
        return NetworkConfig.getBaseUrl() + activity.downloadUrl;
    }

    public static String getFontPackName(FontsManagerActivity activity) {
        return activity.fontPackName;
    }

    /** The pack's folder of fonts. */
    public static String getExtractPath(FontsManagerActivity activity) {
        return Constants.fontsDir + "/" + activity.fontPackName;
    }

    /** Where the zip is unpacked before its fonts move to the pack's folder. */
    public static String getTempPath(FontsManagerActivity activity) {
        return Constants.tempDir + "/" + activity.downloadId;
    }

    public static ProgressDialog getProgressDialog(FontsManagerActivity activity) {
        return activity.downloadDialog;
    }

    public static boolean writeResponseToDisk(FontsManagerActivity activity, String path, ResponseBody body) {
        File file = new File(path);
        // Creates any missing parent folders first. The result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        // try-with-resources closes both streams on success and on failure. Any IOException gives
        // false.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the body.
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Unpacks the zip and moves its font files into the folder of pack {@code name}. */
    public static void extractFontPack(FontsManagerActivity activity, File zip, String name) {
        // Unzips into a temp folder named after the download id, not into the pack folder.
        ZipUtils.unzip(zip.getPath(), getTempPath(activity));
        File[] fonts = new File(getTempPath(activity)).listFiles(
                (dir, file) -> file.endsWith(".ttf") || file.endsWith(".otf"));
        // A zip with no matching font is treated as a failed extraction, and the failure is
        // reported on the UI thread.
        if (fonts == null || fonts.length == 0) {
            activity.runOnUiThread(new ZipExtractFailRunnable(activity));
            return;
        }
        File folder = new File(Constants.fontsDir, name);
        folder.mkdirs();
        for (File font : fonts) {
            // Files keep their names, and the text panel later shows each one without its
            // extension as the font name.
            font.renameTo(new File(folder, font.getName()));
        }
        // The temp folder and the zip are deleted only after the fonts have been moved.
        AppUtils.deleteFile(getTempPath(activity));
        zip.delete();
        // runOnUiThread runs the refresh at once on the main thread, and posts it there from any
        // other thread.
        activity.runOnUiThread(new ActivityRefreshRunnable(activity));
    }

    public static void cacheFontData(FontsManagerActivity activity, String json) {
        AppPrefs.putString(KEY_CACHE, json);
    }

    public static void saveTimesChanged(FontsManagerActivity activity, int times) {
        AppPrefs.putInt(KEY_TIMES_CHANGED, times);
    }

    public static int getTimesChanged(FontsManagerActivity activity) {
        return activity.timesChanged;
    }

    public static void setTimesChanged(FontsManagerActivity activity, int times) {
        activity.timesChanged = times;
    }

    public static void setCachedJson(FontsManagerActivity activity, String json) {
        activity.cachedJson = json;
    }

    public static String getCachedJson(FontsManagerActivity activity) {
        return activity.cachedJson;
    }

    public static boolean isTimedOut(FontsManagerActivity activity) {
        return activity.timedOut;
    }

    public static void setTimedOut(FontsManagerActivity activity, boolean timedOut) {
        activity.timedOut = timedOut;
    }

    public static boolean isConfigFetched(FontsManagerActivity activity) {
        return activity.configFetched;
    }

    public static void setConfigFetched(FontsManagerActivity activity, boolean fetched) {
        activity.configFetched = fetched;
    }

    public static String getConfigKey(FontsManagerActivity activity) {
        return CONFIG_KEY;
    }

    /** Asks the server for the list (FontPacksCallback caches and shows it). */
    public static void requestNewFontPacks(FontsManagerActivity activity) {
        DefaultLoggingPolicy.getInstance().show(activity);
        activity.getApiService().getFontPacks().enqueue(new FontPacksCallback(activity));
    }

    /** Shows the cached list, or asks the server when nothing is cached. */
    public static void loadFontPacks(FontsManagerActivity activity) {
        // The default is an empty string, so a missing cache leads to a server request instead of
        // parsing.
        activity.cachedJson = AppPrefs.getString(KEY_CACHE, "");
        if (TextUtils.isEmpty(activity.cachedJson)) {
            requestNewFontPacks(activity);
        } else {
            // Parses the cached JSON into Data with Gson and shows its pack list.
            showFontPacks(activity, new Gson().fromJson(activity.cachedJson, Data.class).getFontPacks());
        }
    }

    /** The packs: thumb, name and what a tap does (download, unlock by video, or nothing). */
    public class PackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_font_pack, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FontPacks pack = packs.get(position);
            // Downloaded means a folder in fontsDir has exactly this pack's name.
            boolean isDownloaded = downloaded.contains(pack.getName());
            AppUtils.loadImage(FontsManagerActivity.this, holder.itemView.findViewById(R.id.img_font_pack),
                    NetworkConfig.getBaseUrl() + pack.getUrlThumb());
            ((TextView) holder.itemView.findViewById(R.id.tv_name_font_pack)).setText(pack.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_state_font_pack)).setText(isDownloaded
                    ? R.string.textfonts_downloaded
                    : pack.isUnlock() ? R.string.textfonts_download : R.string.text_button_watch_video_unlock);
            // Downloaded rows get a null listener, which also clears any handler left from the
            // row's earlier use.
            holder.itemView.setOnClickListener(isDownloaded ? null : v -> showDownloadDialog(pack));
        }

        @Override
        public int getItemCount() {
            return packs.size();
        }
    }
}
