/*
 * Shows a dialog with a single banner image for an app that is not yet installed, using a JSON
 * payload cached in AppPrefs under "FULL_BANNER_APP" or fetched from the API. onCreateView reads
 * the "KEY_RELOAD" and "DEFAULT_ID" arguments and binds the views, onViewCreated styles the window
 * and calls loadBanners, and onStart sizes the window and the close button. With an empty cache
 * and a network, loadBanners fetches; with a cached payload it starts an ad request through
 * fetchAndShow. loadData parses the cache, drops installed packages and displays the first banner
 * left. Static wrappers at the end take the dialog as an argument and read or write its fields or
 * call its methods.
 */
package com.raltavan.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import common.util.AppPrefs;
import common.util.AppUtils;
import lib.util.Dispatcher;
import app.util.Logger;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.model.MoreAppFullBanner;
import com.bazooka.networklibs.core.network.RestClientTimeout;
import com.google.gson.Gson;

import app.moreapp.R;
import app.moreapp.dialog.BannerAdDismissCallback;
import app.moreapp.dialog.BannerCloseClickListener;
import app.moreapp.dialog.BannerClickListener;
import app.moreapp.dialog.BannerCloseCallback;
import app.moreapp.dialog.BannerDismissCallback;
import app.moreapp.dialog.BannerTimeoutTask;
import app.moreapp.dialog.FullBannerDialog;
import app.moreapp.dialog.ImageLoadedCallback;
import app.moreapp.dialog.MoreAppFullBannerCallback;
import app.moreapp.dialog.BannerTaskCompleteListener;

import app.ads.core.AdRequestType;
import app.ads.core.AdRequester;
import app.ads.core.AdsManager;
import app.support.task.core.AdTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MoreAppFullBannerDialog extends DialogFragment {

    private static final String TAG = "MoreAppFullBannerDialog";

    /**
     * Bound in onCreateView, where contentLayout is set to GONE; getContentLayout and
     * getLoadingBar give other code access to it and to the progress bar.
     */
    public RelativeLayout contentLayout;
    public ProgressBar loadingBar;
    public ImageView imageView;
    public ImageView closeButton;

    /**
     * Receives onClose from notifyClosed; when it is null, closing notifies nobody.
     */
    public FullBannerListener listener;

    /**
     * Filled in by onStart: imageSize is the close button's side in pixels and dialogWidth is the
     * window width; both stay 0 until the first onStart.
     */
    public int imageSize = 0;
    public int dialogWidth = 0;
    /**
     * Set to true when the filtered list passed to showBanners is null or empty.
     */
    public boolean allInstalled = false;

    public boolean started = false;
    public boolean isFetching = false;
    /**
     * Static, so it is shared by every instance: dismiss sets it to true, and setDismissed can
     * reset it.
     */
    public static boolean isDismissed = false;
    public boolean adShown = false;
    /**
     * Read from the "KEY_RELOAD" argument; fetchAndShow logs it and getReloadKey exposes it.
     */
    public String reloadKey;
    /**
     * From the "DEFAULT_ID" argument; it is passed to every ad request that fetchAndShow makes.
     */
    public HashMap<String, Object> defaultId;

    public AdsManager adsManager;
    public AdRequester adRequester;
    /**
     * In-memory value written by updateReloadFlag; it is separate from the persisted value under
     * "RELOAD_FULL_BANNER_APP", which setReloadFlag(int) writes.
     */
    public int reloadFlag = 1;

    @Override
    public void dismiss() {
        // The ads manager is released after the fragment dismissal, then the static flag is set
        // and the listener is told, so onClose fires on every call to dismiss.
        super.dismiss();
        if (this.adsManager != null) this.adsManager.release();
        isDismissed = true;
        notifyClosed();
    }

    public final void fetchAndShow() {
        // Both flags are cleared before the request, so values from an earlier run do not carry
        // over.
        isFetching = false;
        adShown = false;
        // The stored reload value, 1 when it was never written, is handed to the completion
        // listener together with the task.
        int lastChanged = getLastChanged();
        Logger.log(TAG, "KEY: " + reloadKey);
        Logger.log(TAG, "LAST CHANGED: " + lastChanged);
        // The completion listener is bound to the activity and to this task, and BannerTimeoutTask
        // is queued on the ads manager right after, so both are registered for the same request.
        AdTask task = adRequester.request(false, defaultId);
        task.setType(AdRequestType.TYPE_DEFAULT).onComplete(
                getActivity(), new BannerTaskCompleteListener(this, task, lastChanged));
        adsManager.loadAd(new BannerTimeoutTask(this));
    }


    //--------------------- PRIVATE ------------------------
    public final void dismissDialog() {
        Logger.log(TAG, "dismissDialog ...");
        // Notifies the listener first, then posts BannerAdDismissCallback through the Dispatcher
        // instead of dismissing directly.
        notifyClosed();
        Dispatcher.getInstance().post(new BannerAdDismissCallback(this));
    }

    public final String getCachedBanner() {
        // Returns "" when nothing is cached; loadBanners and loadData treat that as no cache.
        return AppPrefs.getString("FULL_BANNER_APP", "");
    }

    public final int getLastChanged() {
        return AppPrefs.getInt("RELOAD_FULL_BANNER_APP", 1);
    }

    public final void saveCachedBanner(String data) {
        AppPrefs.putString("FULL_BANNER_APP", data);
    }

    public final void setReloadFlag(int value) {
        AppPrefs.putInt("RELOAD_FULL_BANNER_APP", value);
    }

    public final void fetchBanners() {
        Logger.log(TAG, "getListMoreAppFullBanner ...");
        // The request runs asynchronously through enqueue; MoreAppFullBannerCallback receives the
        // response along with a reference to this dialog.
        ApiService service = createApiService();
        service.getMoreAppFullBanner(getLanguageCode()).enqueue(new MoreAppFullBannerCallback(this));
    }

    public final List<MoreAppFullBanner> filterInstalled(List<MoreAppFullBanner> items) {
        // Never returns null: null input gives an empty list, null entries are skipped and order
        // is kept. For example, [A installed, null, B missing] yields [B]. Because
        // isPackageInstalled answers false while the dialog is detached, a detached dialog keeps
        // every non-null banner.
        List<MoreAppFullBanner> result = new ArrayList<>();
        if (items == null) return result;
        for (MoreAppFullBanner banner : items) {
            if (banner == null) continue;
            if (!isPackageInstalled(banner.getPackageName())) {
                result.add(banner);
            }
        }
        return result;
    }

    public final void showBanners(List<MoreAppFullBanner> items) {
        // Does nothing when detached, because image loading and the listeners need an activity and
        // a context.
        if (getActivity() == null || !isAdded()) return;
        if (items == null || items.isEmpty()) {
            // An empty list after filtering means every advertised app is present, so the dialog
            // closes through dismissDialog.
            allInstalled = true;
            Logger.log(TAG, "ALL app was advertised is installed");
            dismissDialog();
            return;
        }
        // Only the first banner is used; its image loads asynchronously into ImageLoadedCallback,
        // and the click listener is bound to that same banner.
        MoreAppFullBanner banner = items.get(0);
        Logger.log(TAG, "ADS URL: " + banner.getUrlImage());
        AppUtils.loadImage(getContext(), banner.getUrlImage(), new ImageLoadedCallback(this));
        imageView.setOnClickListener(new BannerClickListener(this, banner));
    }

    public final void loadBanners() {
        // Empty cache: with a network, the stored reload value is reset to 1 and the API is
        // fetched; offline, BannerDismissCallback is posted. A cached payload goes straight to the
        // ad request path.
        if (TextUtils.isEmpty(getCachedBanner())) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                setReloadFlag(1);
                fetchBanners();
            } else {
                Dispatcher.getInstance().post(new BannerDismissCallback(this));
            }
        } else {
            fetchAndShow();
        }
    }

    public final void loadData() {
        // Reads the same key as getCachedBanner. A cached payload is parsed as one
        // MoreAppFullBanner object whose getMoreAppFullBanners list is filtered and shown; with no
        // cache it fetches, or posts BannerCloseCallback when offline.
        String content = AppPrefs.getString("FULL_BANNER_APP", "");
        if (TextUtils.isEmpty(content)) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                fetchBanners();
            } else {
                Dispatcher.getInstance().post(new BannerCloseCallback(this));
            }
        } else {
            Logger.log(TAG, "loadDataFromCache");
            List<MoreAppFullBanner> listMoreAppFullBanner = new Gson().fromJson(content,
                    MoreAppFullBanner.class).getMoreAppFullBanners();
            showBanners(filterInstalled(listMoreAppFullBanner));
        }
    }

    public ApiService createApiService() {
        // Public and non-final, so a subclass can supply another service; this one builds a new
        // RestClientTimeout client on each call.
        return RestClientTimeout.newInstance(3).getService();
    }

    public final void notifyClosed() {
        if (listener != null) listener.onClose();
    }

    //--------------------- OVERRIDE ------------------------
    public void setupWindow() {
        // Requests no title and a transparent window background so that only the inflated layout
        // is drawn; getDialog() already exists when onViewCreated calls this.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public String getLanguageCode() {
        // ISO language code of the default locale, such as "en"; it is sent with the banner
        // request.
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the window to 90% of the screen width, with wrap-content height and a 0.6 dim
        // behind it, and sizes the close button to 11% of the screen width. For example, a 1080 px
        // wide screen gives a 972 px window and a 118 px button, because 1080 / 100 * 11 = 118.8
        // is truncated.
        started = true;
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics();
        int widthInPixels = displayMetrics.widthPixels;
        int heightInPixels = displayMetrics.heightPixels;

        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.width = (int) (widthInPixels * 0.9d);
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param.dimAmount = 0.6f;
        param.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(param);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageSize = (int) ((widthInPixels / 100f) * 11f);
        // closeButton is already bound here, because onCreateView runs before onStart.
        this.closeButton.getLayoutParams().width = imageSize;
        this.closeButton.getLayoutParams().height = imageSize;
        dialogWidth = param.width;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final boolean isPackageInstalled(String packageName) {
        // Returns false for an empty name and when detached, because the package manager comes
        // from the activity; a lookup that throws NameNotFoundException also counts as not
        // installed.
        if (TextUtils.isEmpty(packageName) || !isAdded()) return false;
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getArguments() must be set, with a Serializable HashMap under "DEFAULT_ID"; the cast
        // throws for any other type.
        adsManager = AdsManager.getInstance();
        adRequester = AdRequester.getInstance(getActivity());
        this.reloadKey = getArguments().getString("KEY_RELOAD");
        this.defaultId = (HashMap<String, Object>)
                getArguments().getSerializable("DEFAULT_ID");

        View view = inflater.inflate(R.layout.dialog_more_app_full_banner, container, false);
        contentLayout = view.findViewById(R.id.layoutContent);
        contentLayout.setVisibility(View.GONE);
        this.imageView = view.findViewById(R.id.image);
        loadingBar = view.findViewById(R.id.loadingMoreAppFullBanner);
        this.closeButton = view.findViewById(R.id.btnClose);
        // Close clicks go to BannerCloseClickListener, which receives this dialog.
        this.closeButton.setOnClickListener(new BannerCloseClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        // Loading starts as soon as the views are bound and the window is styled.
        loadBanners();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is a FullBannerDialog built from this fragment, the activity and the theme
        // returned by getTheme().
        return new FullBannerDialog(this, getActivity(), getTheme());
    }

    public interface FullBannerListener {
        /**
         * Implemented by the host; onClose is what notifyClosed invokes.
         */
        void onAppOpened(String appName, String packageName);

        void onClose();
    }

    // ----------------------- ACCESSOR ---------------------

    public static RelativeLayout getContentLayout(MoreAppFullBannerDialog dialog) {
        // Static wrappers from here down take the dialog as an argument; the setters return the
        // value they were given.
        return dialog.contentLayout;
    }

    public static ProgressBar getLoadingBar(MoreAppFullBannerDialog dialog) {
        return dialog.loadingBar;
    }

    public static int getImageSize(MoreAppFullBannerDialog dialog) {
        return dialog.imageSize;
    }

    public static int getDialogWidth(MoreAppFullBannerDialog dialog) {
        return dialog.dialogWidth;
    }

    public static boolean setDismissed(boolean isDismissed) {
        // Writes the static flag that all instances share and returns the value passed in.
        MoreAppFullBannerDialog.isDismissed = isDismissed;
        return isDismissed;
    }

    public static ImageView getImageView(MoreAppFullBannerDialog dialog) {
        return dialog.imageView;
    }

    public static FullBannerListener getListener(MoreAppFullBannerDialog dialog) {
        return dialog.listener;
    }

    public static void callDismissDialog(MoreAppFullBannerDialog dialog) {
        dialog.dismissDialog();
    }

    public static void callLoadData(MoreAppFullBannerDialog dialog) {
        dialog.loadData();
    }

    public static boolean isStarted(MoreAppFullBannerDialog dialog) {
        return dialog.started;
    }

    public static boolean setFetching(MoreAppFullBannerDialog dialog, boolean isFetching) {
        dialog.isFetching = isFetching;
        return isFetching;
    }

    public static void setReloadFlag(MoreAppFullBannerDialog dialog, int flag) {
        // Forwards to the instance method, so it writes AppPrefs, unlike updateReloadFlag, which
        // sets only the field.
        dialog.setReloadFlag(flag);
    }

    public static void saveCachedBanner(MoreAppFullBannerDialog dialog, String data) {
        dialog.saveCachedBanner(data);
    }

    public static void fetchBanners(MoreAppFullBannerDialog dialog) {
        dialog.fetchBanners();
    }

    public static int updateReloadFlag(MoreAppFullBannerDialog dialog, int newValue) {
        dialog.reloadFlag = newValue;
        return newValue;
    }

    public static String getReloadKey(MoreAppFullBannerDialog dialog) {
        return dialog.reloadKey;
    }

    public static boolean isFetching(MoreAppFullBannerDialog dialog) {
        return dialog.isFetching;
    }

    public static int getReloadFlag(MoreAppFullBannerDialog dialog) {
        return dialog.reloadFlag;
    }

    public static boolean isAdShown(MoreAppFullBannerDialog dialog) {
        return dialog.adShown;
    }

    public static boolean setAdShown(MoreAppFullBannerDialog dialog, boolean adShown) {
        dialog.adShown = adShown;
        return adShown;
    }

    public static void showBanners(MoreAppFullBannerDialog dialog, List<MoreAppFullBanner> data) {
        dialog.showBanners(data);
    }

    public static boolean isAllInstalled(MoreAppFullBannerDialog dialog) {
        return dialog.allInstalled;
    }

    public static boolean setStarted(MoreAppFullBannerDialog dialog, boolean started) {
        dialog.started = started;
        return started;
    }

    public static List<MoreAppFullBanner> filterInstalled(MoreAppFullBannerDialog dialog,
                                                          List<MoreAppFullBanner> items) {
        return dialog.filterInstalled(items);
    }
}
