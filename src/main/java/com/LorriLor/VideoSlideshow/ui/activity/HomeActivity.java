/*
 * Builds the home screen, wires its tiles and buttons to the other screens, and loads the
 * new-theme and new-sticker lists in the background. Listener and callback classes hold the
 * activity and call its static helpers, which read and write its private lists, adapters, dialogs
 * and flags. The theme and sticker lists are filled in place, so their adapters keep the same list
 * objects and only need to be notified. The bottom bar swaps the home scroll view for a gallery
 * fragment, and the back button goes through two dialogs before the app is left.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads2.AdManager;
import app.config.Constants;
import app.config.DefaultSettings;
import app.network.api.VideoEditorApi;
import app.sizing.BannerHeight;
import app.ui.listener.AutoSlideRunnable;
import app.ui.listener.HomeAdCloseListener;
import app.ui.listener.HomeBannerListener;
import app.ui.listener.HomeBannerAdListener;
import app.ui.listener.HomeBackPressResetRunnable;
import app.ui.listener.HomeMoreAppListener;
import app.ui.listener.HomePageChangeCallback;
import app.ui.listener.HomeRateListener;
import app.ui.listener.ScalePageTransformer;
import app.ui.listener.StickerListCallback;
import app.ui.listener.ThemeListCallback;
import app.ui.listener.ThemeListLoadCallback;
import app.util.AppFileSetup;
import app.video.render.ThemeUtils;
import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadThemeMenu;
import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.LorriLor.VideoSlideshow.ui.adapter.HomeBannerAdapter;
import com.LorriLor.VideoSlideshow.ui.adapter.StickerNewMenuAdapter;
import com.LorriLor.VideoSlideshow.ui.adapter.ThemeNewMenuAdapter;
import com.LorriLor.VideoSlideshow.ui.fragment.MyVideoFragment;
import com.LorriLor.VideoSlideshow.ui.view.SlidingTabLayout;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.model.ListSticker;
import com.bazooka.networklibs.core.network.RestClient;
import com.google.gson.Gson;
import com.raltavan.fragment.MoreAppFullBannerDialog;
import com.raltavan.fragment.MoreAppHorizontalFragment;
import com.raltavan.fragment.MoreAppSuggestDialog;
import com.raltavan.fragment.RateUsDialogFragment;
import com.tikevideo.videosmaker.videoeditor.R;
import common.util.AppPrefs;
import common.util.AppUtils;

import io.realm.Realm;

import io.realm.RealmQuery;

import lib.util.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home screen: the video-maker button, the trim / join / mp3 / rate / share tiles, the banner
 * pager, the new-theme and new-sticker lists, the left drawer and the bottom Home / Gallery bar.
 * Views are bound by HomeActivity_ViewBinding.
 *
 * The new themes come from the content server (ThemeListCallback, which also stores them in the
 * Realm) or, when it can't be reached, from the Realm (ThemeListLoadCallback). The new sticker
 * packs come from the server (StickerListCallback) or from the copy of its answer kept in the prefs.
 * A tap on either list opens its download dialog. On first start, once storage may be written, the
 * app's folders and the bundled theme are set up.
 */
public class HomeActivity extends BaseActivity implements ThemeNewMenuAdapter.OnThemeClickListener {
    /** What a rewarded video unlocks. */
    public enum UnlockType {STICKER, THEME}

    /** Pref holding the sticker list answer as JSON. */
    private static final String STICKER_CACHE = "SHARE_CACHE_STICKER_NEW";

    public ImageView ivSettingHeader;
    public LinearLayout buttonVideoMaker;
    public ImageView ivMaker;
    public ImageView imgName;
    public ImageView imgHomeTrimmer;
    public ImageView imgHomeJoiner;
    public ImageView imgHomeMp3;
    public ImageView imgHomeRateUs;
    public ImageView imgHomeShare;
    public ImageView iconMainHome;
    public ImageView iconMainGallery;
    public LinearLayout btnMainGallery;
    public LinearLayout btnMainHome;
    public RecyclerView rclStickerNew;
    public RecyclerView rclThemeNew;
    public TextView tvNewSticker;
    public TextView tvNewTheme;
    public LinearLayout layoutAdTop;
    public DrawerLayout mDrawerLayout;
    public LinearLayout layoutMenuLeft;
    public LinearLayout layoutAdMenuLeft;
    public LinearLayout btnBackMenuLeft;
    public RelativeLayout rootTitle;
    public TextView btnStoreMenuLeft;
    public TextView txtAdTop;
    public ViewPager2 viewPager;
    /**
     * Main-looper handler shared by the banner auto-slide and the back-press reset; its posts are
     * removed only in onDestroy.
     */
    private final Handler slideHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once and reused, so callers get the same object through getAutoSlideRunnable and can
     * post or remove it by identity.
     */
    private final Runnable autoSlideRunnable = new AutoSlideRunnable(this);
    /**
     * Set by the first back press; it stays true until setBackPressedOnce clears it.
     */
    private boolean backPressedOnce;
    /**
     * Shared with themeAdapter; callbacks refill it through getThemeList, and the adapter must
     * then be notified.
     */
    private final List<ThemeOnline> themeList = new ArrayList<>();
    private ThemeNewMenuAdapter themeAdapter;
    /**
     * Shared with stickerAdapter; only setStickerPacks refills it, and it does so in place.
     */
    private final List<ListSticker> stickerPacks = new ArrayList<>();
    private StickerNewMenuAdapter stickerAdapter;
    /**
     * The open dialogs are kept so that callbacks can reach them through getThemeFragment,
     * getStickerFragment and getDismissTarget.
     */
    private DialogDownLoadThemeMenu themeFragment;
    private DialogDownloadStickerInMenu stickerFragment;
    private MoreAppSuggestDialog suggestDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public void initComponents() {
        // The banner pager shows three fixed images.
        viewPager.setAdapter(new HomeBannerAdapter(new int[]{
                R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3}));
        viewPager.setPageTransformer(new ScalePageTransformer(this));
        viewPager.registerOnPageChangeCallback(new HomePageChangeCallback(this));
        rclThemeNew.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeAdapter = new ThemeNewMenuAdapter(this, themeList);
        themeAdapter.setItemClickListener(this);
        rclThemeNew.setAdapter(themeAdapter);
        rclStickerNew.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerNewMenuAdapter(this, stickerPacks);
        stickerAdapter.setClickListener(position -> {
            // The dialog gets the whole pack list plus the tapped position, not just one pack.
            stickerFragment = DialogDownloadStickerInMenu.newInstance(stickerPacks, position);
            stickerFragment.show(getSupportFragmentManager(), "DialogDownloadStickerInMenu");
        });
        rclStickerNew.setAdapter(stickerAdapter);
        AdManager.getInstance().createBanner(this, layoutAdTop, BannerHeight.HEIGHT_50DP, new HomeBannerAdListener(this), "HomeActivity");
        AdManager.getInstance().loadInterstitial(this);
        // The more-apps row fills the drawer's ad slot.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutAdMenuLeft, new MoreAppHorizontalFragment()).commit();
    }

    @Override
    public void bindListeners() {
        ivSettingHeader.setOnClickListener(v -> mDrawerLayout.openDrawer(Gravity.START));
        btnStoreMenuLeft.setOnClickListener(v -> AppUtils.openStoreApp(this, getPackageName()));
        imgHomeShare.setOnClickListener(v -> shareApp());
        imgHomeRateUs.setOnClickListener(v -> showRateDialog());
        btnBackMenuLeft.setOnClickListener(v -> mDrawerLayout.closeDrawer(Gravity.START));
        imgHomeTrimmer.setOnClickListener(v -> openVideoList(VideoTrimmerActivity.TYPE_TRIM));
        imgHomeMp3.setOnClickListener(v -> openVideoList(VideoTrimmerActivity.TYPE_MP3));
        imgHomeJoiner.setOnClickListener(v -> startActivity(new Intent(this, ListVideoJoinActivity.class)));
        // Gallery and Home both go through showTab, with 1 and 0.
        btnMainGallery.setOnClickListener(v -> showTab(1));
        btnMainHome.setOnClickListener(v -> showTab(0));
        buttonVideoMaker.setOnClickListener(v -> startActivity(new Intent(this, ListPhotoActivity.class)));
    }

    /** Offers the app's store link to the apps that share text. */
    public void shareApp() {
        // The link is built from the package name, so it follows the installed app id.
        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.promo_share_text, getString(R.string.app_name), link));
        startActivity(Intent.createChooser(intent, getString(R.string.text_share_via)));
    }

    public void showRateDialog() {
        Bundle args = new Bundle();
        args.putString("KEY_APP_NAME_RATE", getString(R.string.app_name));
        RateUsDialogFragment dialog = RateUsDialogFragment.newInstance(args);
        dialog.setListener(new HomeRateListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "RateUsDialogFragment");
    }

    /** The arguments of the more-app dialogs: the remote-config defaults and the key to reload by. */
    private static Bundle moreAppArgs() {
        Bundle args = new Bundle();
        args.putString("KEY_RELOAD", "ALL_REQUEST_MORE_APP");
        args.putSerializable("DEFAULT_ID", DefaultSettings.createDefaults());
        return args;
    }

    /**
     * The bottom bar: Home shows the home lists, Gallery shows My videos (MyVideoFragment) in their
     * place; Gallery tapped again while it shows opens My videos on its own screen.
     */
    public void showTab(int index) {
        View gallery = findViewById(R.id.layout_gallery_home);
        // For example, a first Gallery tap adds the fragment, shows the gallery and hides the
        // scroll view; a second tap opens MyVideoActivity and leaves the views as they are.
        if (index == 1 && gallery.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(this, MyVideoActivity.class));
            return;
        }
        // The fragment is added only once, so later switches keep the same MyVideoFragment.
        if (index == 1 && getSupportFragmentManager().findFragmentById(R.id.layout_gallery_home) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_gallery_home, new MyVideoFragment()).commit();
        }
        gallery.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.scroll_home).setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        ((SlidingTabLayout) findViewById(R.id.tabs_main_home)).scrollToTab(index);
    }

    /** Opens the video picker for the trimmer's job of that type (trim or MP3). */
    public void openVideoList(String type) {
        // The chosen job travels as the "type" extra.
        startActivity(new Intent(this, ListVideoActivity.class).putExtra("type", type));
    }

    /** Loads both lists and asks for storage, which the first-start setup needs. */
    @Override
    public void afterViewsInit() {
        // Themes are requested for the country in the LOCALE pref, or for the device's country
        // when none is stored.
        RestClient.getInstance().create(VideoEditorApi.class)
                .fetchThemes(AppPrefs.getString("LOCALE", Locale.getDefault().getCountry()))
                .enqueue(new ThemeListCallback(this, true));
        // Both requests run asynchronously and answer through their callbacks, which fill the
        // lists and badges.
        getApiService().getListSticker().enqueue(new StickerListCallback(this));
        // The folder setup waits for the permission result instead of running here.
        requestStoragePermission();
    }

    /** Storage may be written: makes the app's folders and stores the bundled theme once. */
    @Override
    public void onPermissionResult() {
        AppFileSetup.initAppFolders(this);
        ThemeUtils.initDefaultTheme(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Setup runs only for request code 102 when the first permission was granted; a denial, an
        // empty result or any other code does nothing here.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionResult();
        }
    }

    @Override
    public void onThemeClick(int position) {
        // position indexes themeList, so it must match what themeAdapter shows.
        themeFragment = DialogDownLoadThemeMenu.newInstance(themeList.get(position));
        themeFragment.show(getSupportFragmentManager(), "DialogDownLoadThemeMenu");
    }

    /**
     * A first back press warns and shows the full banner of another app; a second one within 2 s
     * asks whether to leave, with suggested apps.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // The app is not left here: the dialog is kept so getDismissTarget can close it, and
            // its listener takes the next step.
            suggestDialog = new MoreAppSuggestDialog();
            suggestDialog.setArguments(moreAppArgs());
            suggestDialog.listener = new HomeMoreAppListener(this);
            suggestDialog.show(getSupportFragmentManager(), "MoreAppSuggestDialog");
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, R.string.homelists_back_again, Toast.LENGTH_SHORT).show();
        // For example, a press at 0 s shows the toast and banner, and a press at 1.5 s finds the
        // flag set; once the 2000 ms post has reset the flag, a press starts over.
        slideHandler.postDelayed(new HomeBackPressResetRunnable(this), 2000);
        MoreAppFullBannerDialog banner = new MoreAppFullBannerDialog();
        banner.setArguments(moreAppArgs());
        banner.listener = new HomeBannerListener(this);
        banner.show(getSupportFragmentManager(), "MoreAppFullBannerDialog");
    }

    /** Leaves after the interstitial, if one is ready. */
    public static void exitApp(HomeActivity activity) {
        AdManager.getInstance().showInterstitialWithCallback(new HomeAdCloseListener(activity));
    }

    public static void continueAfterAd(HomeActivity activity) {
        activity.finish();
    }

    public void hideLoadingDialog() {
        hideProgress();
    }

    public static MoreAppSuggestDialog getDismissTarget(HomeActivity activity) {
        return activity.suggestDialog;
    }

    @Override
    public void onDestroy() {
        // Removes the pending auto-slide and back-press reset posts so they never run on a
        // destroyed activity.
        slideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static Handler getSlideHandler(HomeActivity activity) {
        return activity.slideHandler;
    }

    public static Runnable getAutoSlideRunnable(HomeActivity activity) {
        return activity.autoSlideRunnable;
    }

    public static void setBackPressedOnce(HomeActivity activity, boolean backPressedOnce) {
        activity.backPressedOnce = backPressedOnce;
    }

    public static List<ThemeOnline> getThemeList(HomeActivity activity) {
        return activity.themeList;
    }

    public static ThemeNewMenuAdapter getThemeAdapter(HomeActivity activity) {
        return activity.themeAdapter;
    }

    /** New themes are those whose folder under extractDir is not complete. */
    public static int countNewThemes(HomeActivity activity) {
        return ThemeUtils.filterUndownloaded(activity.themeList, true).size();
    }

    public static void onThemeListLoaded(HomeActivity activity) {
        updateNewBadge(activity, countNewThemes(activity));
    }

    /** The server can't be reached: shows the themes stored by an earlier answer (ids above 1). */
    public static void onThemeListFailed(HomeActivity activity) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ThemeOnline> query = realm.where(ThemeOnline.class);
        // Only stored themes with an id above 1 are shown; ids 1, 2 and 5 give 2 and 5.
        query.greaterThan("id", 1);
        List<ThemeOnline> stored = query.findAll();
        realm.close();
        // The stored list goes to ThemeListLoadCallback, which the Dispatcher runs.
        Dispatcher.getInstance().execute(new ThemeListLoadCallback(activity, stored));
    }

    /** The theme list's badge. */
    public static void updateNewBadge(HomeActivity activity, int count) {
        showBadge(activity.tvNewTheme, count);
    }

    public static void updateNewStickerBadge(HomeActivity activity, int count) {
        showBadge(activity.tvNewSticker, count);
    }

    private static void showBadge(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        // A count of 3 shows "3"; a count of 0 hides the badge with GONE, so it takes no space.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public static void setStickerJson(HomeActivity activity, String json) {
        // Overwrites the single kept answer, which loadStickerPacks reads back.
        AppPrefs.putString(STICKER_CACHE, json);
    }

    /** The packs of the kept sticker list answer; none when nothing is kept. */
    public static List<ListSticker> loadStickerPacks(HomeActivity activity) {
        String json = AppPrefs.getString(STICKER_CACHE, "");
        // An empty pref means nothing is kept; a parsed answer without a pack list also yields an
        // empty list, so callers never get null.
        List<ListSticker> packs = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Data.class).getListStickers();
        return packs != null ? packs : new ArrayList<>();
    }

    public static void setStickerPacks(HomeActivity activity, List<ListSticker> packs) {
        // Replaced in place, so stickerAdapter, which holds this list, shows the new packs once
        // notified.
        activity.stickerPacks.clear();
        activity.stickerPacks.addAll(packs);
    }

    /** New packs are those not bundled whose folder under extractDir lacks images. */
    public static int countNewStickers(HomeActivity activity, List<ListSticker> packs) {
        int count = 0;
        for (ListSticker pack : packs) {
            // A bundled pack never counts; a downloaded pack counts while its folder fails
            // isThemeComplete for getTotalImage images.
            if (!pack.isAssetFile() && !ThemeUtils.isThemeComplete(Constants.extractDir + "/" + pack.getFolder(), pack.getTotalImage())) {
                count++;
            }
        }
        return count;
    }

    public static void onStickerListLoaded(HomeActivity activity) {
        activity.stickerAdapter.notifyDataSetChanged();
    }

    /** The server can't be reached: shows the packs of the kept answer. */
    public static void onStickerListFailed(HomeActivity activity) {
        // The list is filled before the badge is counted from it and the adapter is notified.
        setStickerPacks(activity, loadStickerPacks(activity));
        updateNewStickerBadge(activity, countNewStickers(activity, activity.stickerPacks));
        onStickerListLoaded(activity);
    }

    public static DialogDownLoadThemeMenu getThemeFragment(HomeActivity activity) {
        return activity.themeFragment;
    }

    public static DialogDownloadStickerInMenu getStickerFragment(HomeActivity activity) {
        return activity.stickerFragment;
    }
}
