/*
 * Builds the view, then registers page-change and global-layout listeners that are given the
 * dialog itself. onRootSizeReady reads rootWidth, so setRootWidth must run before it. It sizes the
 * pager and picks the cache or a network call, and setMoreApps is where both paths meet.
 * setMoreApps either hides the more-apps part or installs an ImagePagerAdapter of ImageFragments
 * and starts a Timer whose ScrollTimerTask posts page turns to the main-thread handler. The public
 * static methods read and write the dialog's fields for the helper objects built with it, and
 * onDestroyView stops the turns.
 */
package com.raltavan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.moreapp.dialog.ExitAutoScrollTask;
import app.moreapp.dialog.ExitLayoutListener;
import app.moreapp.dialog.ExitPageChangeListener;
import app.moreapp.dialog.ImageClickListener;
import app.moreapp.dialog.ImageLoadCallback;
import app.moreapp.dialog.MoreAppCallback;
import app.util.Logger;
import common.util.AppPrefs;
import common.util.AppUtils;

import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.model.MoreApp;
import com.bazooka.networklibs.core.network.NetworkError;
import com.bazooka.networklibs.core.network.RestClient;
import com.google.gson.Gson;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Exit confirmation with the maker's other apps as a pager of their images, which turns by itself
 * every 3 s. The more-apps list comes from the cache ("MORE_EXIT_APP") when there is one, else
 * from the content server, which then fills the cache. Exit finishes the activity, cancel closes
 * the dialog, and a tap on an image opens that app's store page.
 */
public class ExitAndAdsDialog extends DialogFragment implements View.OnClickListener {
    private static final String CACHE = "MORE_EXIT_APP";
    /**
     * Used both as the delay before the first turn and as the gap between turns, so nothing moves
     * during the first 3000 ms.
     */
    private static final long SCROLL_PERIOD = 3000;

    public View rootLayout;
    public View moreAppsLayout;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public List<MoreApp> moreApps = new ArrayList<>();
    /**
     * Written through setRootWidth and read by onRootSizeReady; it stays 0 until set, which would
     * give the pager a height of 0.
     */
    public int rootWidth;
    public int rootHeight;
    /**
     * Only changed through setCurrentPage and nextPage; nothing here keeps it within the adapter's
     * count.
     */
    public int currentPage;
    public boolean pageChanged;
    /**
     * Set only in onDestroyView and exposed through isAutoScrollStopped.
     */
    public boolean autoScrollStopped;
    /**
     * Null until setMoreApps finds at least one app, hence the null check in onDestroyView.
     */
    public Timer timer;
    /**
     * Bound to the main looper, so anything posted from the timer's background thread runs on the
     * UI thread, where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme for this style; only the title bar is dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment puts the returned view into its window
        // itself.
        rootLayout = inflater.inflate(R.layout.promo_dialog_exit_and_ads, container, false);
        moreAppsLayout = rootLayout.findViewById(R.id.promo_exit_more_apps);
        viewPager = rootLayout.findViewById(R.id.viewpager_more_app);
        viewPager.addOnPageChangeListener(new ExitPageChangeListener(this));
        rootLayout.findViewById(R.id.text_view_cancel).setOnClickListener(this);
        rootLayout.findViewById(R.id.text_view_exit).setOnClickListener(this);
        // This listener stays on the root after the first pass unless something removes it, for
        // example through AppUtils.removeOnGlobalLayoutListener.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ExitLayoutListener(this));
        return rootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = AppUtils.getDisplayMetrics();
        // The dialog window exists by onStart, so it is sized here: a 1080 px wide screen gives a
        // 972 px wide dialog, and its height follows the content.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // The flag is set before the timer is cancelled, because cancel stops later runs but does
        // not remove a page turn already posted to the handler.
        autoScrollStopped = true;
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only cancel and exit have this listener, so every other id reaching here is cancel.
        if (v.getId() == R.id.text_view_exit) {
            getActivity().finish();
        } else {
            dismiss();
        }
    }

    /** The pager gets half the root's width as height, then the list is loaded. */
    public static void onRootSizeReady(ExitAndAdsDialog dialog) {
        // Half the width gives a 2:1 pager; a root 972 px wide gets a 486 px tall pager.
        dialog.viewPager.getLayoutParams().height = dialog.rootWidth / 2;
        dialog.viewPager.requestLayout();
        String cached = AppPrefs.getString(CACHE, "");
        // Once saveMoreAppsJson has stored a list, later opens always use it and never ask the
        // server again.
        if (TextUtils.isEmpty(cached)) {
            // The list is requested in the device language code, such as "en".
            RestClient.getInstance().getService().getListMoreApp(Locale.getDefault().getLanguage())
                    .enqueue(new MoreAppCallback(dialog));
        } else {
            setMoreApps(dialog, new Gson().fromJson(cached, ListMoreApp.class).getListMoreApp());
        }
    }

    /** Pages the apps and starts the auto-scroll; no apps hides the more-apps part. */
    public static void setMoreApps(ExitAndAdsDialog dialog, List<MoreApp> apps) {
        // A network answer can arrive after the dialog has been removed; without this check,
        // getChildFragmentManager would throw on a detached fragment.
        if (!dialog.isAdded()) return;
        // A null list is treated as empty, so it also hides the more-apps part.
        dialog.moreApps = apps != null ? apps : new ArrayList<>();
        if (dialog.moreApps.isEmpty()) {
            dialog.moreAppsLayout.setVisibility(View.GONE);
            return;
        }
        // The pages are fragments nested in this dialog, so they go through its child fragment
        // manager.
        dialog.pagerAdapter = dialog.new ImagePagerAdapter(dialog.getChildFragmentManager());
        dialog.viewPager.setAdapter(dialog.pagerAdapter);
        dialog.timer = new Timer();
        dialog.timer.schedule(new ScrollTimerTask(dialog), SCROLL_PERIOD, SCROLL_PERIOD);
    }

    public static void saveMoreAppsJson(ExitAndAdsDialog dialog, String json) {
        // Stores the raw JSON that onRootSizeReady parses on every later open.
        AppPrefs.putString(CACHE, json);
    }

    public static void handleError(ExitAndAdsDialog dialog, String tag, NetworkError error) {
        // Logs only; the more-apps part keeps whatever state it had.
        Logger.log(tag, "LIST ERROR: " + error.getMessage());
    }

    public static View getMoreAppsLayout(ExitAndAdsDialog dialog) {
        return dialog.moreAppsLayout;
    }

    public static void onItemClick(ExitAndAdsDialog dialog, MoreApp app) {
        AppUtils.openStoreApp(dialog.getContext(), app.getPackageName());
    }

    public static boolean isAutoScrollStopped(ExitAndAdsDialog dialog) {
        return dialog.autoScrollStopped;
    }

    public static int getCurrentPage(ExitAndAdsDialog dialog) {
        return dialog.currentPage;
    }

    public static void setCurrentPage(ExitAndAdsDialog dialog, int page) {
        dialog.currentPage = page;
    }

    public static void nextPage(ExitAndAdsDialog dialog) {
        // Adds one with no upper bound; nothing here wraps it back against getCount.
        dialog.currentPage++;
    }

    public static ImagePagerAdapter getPagerAdapter(ExitAndAdsDialog dialog) {
        return dialog.pagerAdapter;
    }

    public static ViewPager getViewPager(ExitAndAdsDialog dialog) {
        return dialog.viewPager;
    }

    public static void setPageChanged(ExitAndAdsDialog dialog, boolean changed) {
        dialog.pageChanged = changed;
    }

    public static View getRootLayout(ExitAndAdsDialog dialog) {
        return dialog.rootLayout;
    }

    public static void setRootWidth(ExitAndAdsDialog dialog, int width) {
        dialog.rootWidth = width;
    }

    public static void setRootHeight(ExitAndAdsDialog dialog, int height) {
        dialog.rootHeight = height;
    }

    public static int getRootWidth(ExitAndAdsDialog dialog) {
        return dialog.rootWidth;
    }

    public static int getRootHeight(ExitAndAdsDialog dialog) {
        return dialog.rootHeight;
    }

    /** Runs on the timer's thread; the page turn itself runs on the main thread. */
    public static class ScrollTimerTask extends TimerTask {
        public final ExitAndAdsDialog dialog;

        public ScrollTimerTask(ExitAndAdsDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // Each tick, every SCROLL_PERIOD, posts a new ExitAutoScrollTask to the main thread
            // rather than touching the pager from the timer's thread.
            dialog.handler.post(new ExitAutoScrollTask(this));
        }
    }

    /** One app's image; a tap goes to the dialog. */
    public static class ImageFragment extends Fragment {
        /**
         * dialog and item are set by ImagePagerAdapter.getItem before the fragment is shown;
         * onCreateView needs item to be non-null.
         */
        public ExitAndAdsDialog dialog;
        public MoreApp item;
        public ImageView imageView;

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The page view is a bare ImageView made in code; CENTER_CROP fills the pager and cuts
            // off any overflow.
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new ImageClickListener(this));
            // Both listeners are built with this fragment, and getItem and getImageView are the
            // static accessors to its fields.
            AppUtils.loadImage(getContext(), item.getUrlImage(), new ImageLoadCallback(this));
            return imageView;
        }

        public static MoreApp getItem(ImageFragment fragment) {
            return fragment.item;
        }

        public static ImageView getImageView(ImageFragment fragment) {
            return fragment.imageView;
        }
    }

    /**
     * The page count and the item of each page are read from moreApps at the moment they are asked
     * for.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is made for each position the pager asks for; it gets its app from
            // moreApps at that index.
            ImageFragment fragment = new ImageFragment();
            fragment.dialog = ExitAndAdsDialog.this;
            fragment.item = moreApps.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return moreApps.size();
        }
    }
}
