/*
 * Shows a dialog that pages through suggested apps not installed on the device, or an exit
 * confirmation when no suggestion is left. When the view is created, it either requests
 * suggestions from the API (when AppConfig is enabled and the network is up) or reads a JSON cache
 * from AppPrefs. An empty cache falls back to the network, or to the exit prompt when offline. The
 * list is filtered by removeInstalledApps and kept in moreAppList, and updateContent then shows
 * either the pager, whose adapter builds one MoreFragment per entry, or the exit prompt. Cancel
 * and exit clicks go to an optional ExitListener, and onStart sizes the window from the screen
 * size cached in onAttach.
 */
package com.raltavan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.moreapp.dialog.GameSuggestCallback;
import app.moreapp.dialog.GameSuggestPageListener;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import core.util.AppConfig;
import common.util.AppPrefs;
import common.util.AppUtils;
import app.util.Logger;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.model.MoreAppSuggest;
import com.bazooka.networklibs.core.network.RestClient;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MoreGameSuggestDialog extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public TextView cancelView;
    public TextView exitView;
    public TextView titleView;
    public ViewPager viewPager;
    /**
     * Suggestions left after removeInstalledApps; null until loaded, and read live by the
     * adapter's getCount, so it must be set before showSuggestions installs an adapter.
     */
    public List<MoreAppSuggest> moreAppList;
    public CirclePageIndicator pageIndicator;
    public LinearLayout layoutContainer;
    public ImageView iconView;
    public TextView appNameView;
    public TextView storeNameView;
    /**
     * The app shown in the header row; showSuggestions sets it to the first entry of the list.
     */
    public MoreAppSuggest currentApp;
    /**
     * Raw cached JSON read by loadSuggestions; it stays null when onViewCreated goes straight to
     * the network, and onStart treats null like an empty cache.
     */
    public String suggestJson;
    public SuggestPagerAdapter adapter;
    public boolean cacheOnly = false;
    public int currentPage = 0;
    /**
     * Screen size in pixels, filled in onAttach and read by onStart to size the window; both are
     * zero before attach.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Optional; while it is null, taps on cancel or exit do nothing.
     */
    public ExitListener exitListener;

    // Accessors used by the page listener and the network callback.
    public static MoreAppSuggest getCurrentApp(MoreGameSuggestDialog dialog) {
        return dialog.currentApp;
    }

    public static List<MoreAppSuggest> getMoreAppList(MoreGameSuggestDialog dialog) {
        return dialog.moreAppList;
    }

    public static ViewPager getViewPager(MoreGameSuggestDialog dialog) {
        return dialog.viewPager;
    }

    public static TextView getAppNameView(MoreGameSuggestDialog dialog) {
        return dialog.appNameView;
    }

    public static TextView getStoreNameView(MoreGameSuggestDialog dialog) {
        return dialog.storeNameView;
    }

    public static ImageView getIconView(MoreGameSuggestDialog dialog) {
        return dialog.iconView;
    }

    public static void refreshContent(MoreGameSuggestDialog dialog) {
        dialog.updateContent();
    }

    public static void displayExitPrompt(MoreGameSuggestDialog dialog) {
        dialog.showExitPrompt();
    }

    public static boolean isCacheOnly(MoreGameSuggestDialog dialog) {
        return dialog.cacheOnly;
    }

    public static MoreAppSuggest setCurrentApp(MoreGameSuggestDialog dialog, MoreAppSuggest app) {
        dialog.currentApp = app;
        return app;
    }

    public static List filterInstalledApps(MoreGameSuggestDialog dialog, List list) {
        return dialog.removeInstalledApps(list);
    }

    public static List setMoreAppList(MoreGameSuggestDialog dialog, List list) {
        dialog.moreAppList = list;
        return list;
    }

    public static void storeSuggestCache(MoreGameSuggestDialog dialog, String json) {
        dialog.saveSuggestCache(json);
    }

    public interface ExitListener {
        void onExit();

        void onCancel();
    }

    /**
     * Builds one MoreFragment per entry of moreAppList; showSuggestions creates a new adapter each
     * time it runs.
     */
    public class SuggestPagerAdapter extends FragmentStatePagerAdapter {

        public SuggestPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return moreAppList.size();
        }

        @Override
        public Fragment getItem(int position) {
            MoreAppSuggest currentApp = moreAppList.get(position);
            return MoreFragment.newInstance()
                    .withSuggest(currentApp)
                    .withPager(viewPager, cacheOnly);
        }
    }

    /**
     * One or more entries show the pager, and a null or empty list shows the exit prompt, for
     * example when every suggested app was found installed.
     */
    public final void updateContent() {
        if (moreAppList != null && moreAppList.size() > 0) {
            showSuggestions();
        } else {
            showExitPrompt();
        }
    }

    public final void showExitPrompt() {
        viewPager.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.GONE);
        layoutContainer.setVisibility(View.GONE);
        // getResources needs the fragment attached to a context, so the title change is skipped
        // when detached; the views are hidden either way.
        if (isAdded()) {
            titleView.setText(StringRes.message_confirm_exit_app);
            titleView.setTextColor(getResources().getColor(android.R.color.black));
        }
    }

    public final void updateButtonLabels() {
        // setAllCaps exists from API 14; on older versions the labels are upper-cased by hand,
        // using the default locale.
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            cancelView.setAllCaps(true);
            exitView.setAllCaps(true);
        } else {
            String cancelLabel = getResources().getString(StringRes.text_button_cancel_dialog);
            String exitLabel = getResources().getString(StringRes.text_title_exit);
            cancelView.setText(cancelLabel.toUpperCase());
            exitView.setText(exitLabel.toUpperCase());
        }
    }

    /**
     * Reads the JSON cached under "SUGGEST_GAME", the key saveSuggestCache writes. An empty cache
     * means a network fetch when online, or the exit prompt when offline. A cached response is
     * filtered again, so apps installed since it was saved are dropped too.
     */
    public final void loadSuggestions() {
        suggestJson = AppPrefs.getString("SUGGEST_GAME", "");
        if (TextUtils.isEmpty(suggestJson)) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                loadSuggestionsFromNetwork();
            } else {
                showExitPrompt();
            }
        } else {
            Gson gson = new Gson();
            MoreAppSuggest response = gson.fromJson(suggestJson, MoreAppSuggest.class);
            // If the cached response holds no list, removeInstalledApps returns null and
            // updateContent falls back to the exit prompt.
            moreAppList = removeInstalledApps(response.getListMoreApp());
            updateContent();
        }
    }

    /**
     * Language code of the default locale, sent as the only argument of the suggestion request.
     */
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public ApiService getApiService() {
        return RestClient.getInstance().getService();
    }

    public final void loadSuggestionsFromNetwork() {
        // The response is handled asynchronously by GameSuggestCallback, which is given this
        // dialog; nothing here waits for it.
        getApiService().getMoreGameSuggest(getLanguageCode())
                .enqueue(new GameSuggestCallback(this));
    }

    public final void showSuggestions() {
        // Uses the child fragment manager so the page fragments belong to this dialog; the header
        // is then filled from the first app, matching the page selected by setCurrentItem(0).
        adapter = new SuggestPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        pageIndicator.setViewPager(viewPager);
        // Repeats the non-empty check because this method is public and can be called without
        // going through updateContent.
        if (moreAppList != null && moreAppList.size() > 0) {
            MoreAppSuggest firstApp = moreAppList.get(0);
            currentApp = firstApp;
            appNameView.setText(firstApp.getName());
            storeNameView.setText(firstApp.getStoreName());
            AppUtils.loadImage(getContext(), iconView, firstApp.getUrlIcon());
        }
    }

    public void setupDialogStyle() {
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Width is 70% of the screen width stored in onAttach(Context), e.g. 1080 px gives 756.
        // Height wraps content unless the branch below sets it to 95% of the screen height, e.g.
        // 1920 gives 1824.
        params.width = (int) (screenWidth * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6f;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // With no network and no cache, loadSuggestions shows only the exit prompt, so the window
        // keeps its wrapped height; suggestJson is already read here because onViewCreated runs
        // before onStart.
        if (AppUtils.isNetworkAvailable(getContext()) || !TextUtils.isEmpty(suggestJson)) {
            params.height = (int) (screenHeight * 0.95f);
            applyWindowParams(params);
        } else {
            applyWindowParams(params);
        }
    }

    public final void applyWindowParams(WindowManager.LayoutParams params) {
        // Applies the params to the dialog's window; called from onStart, once the dialog exists.
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Matches on view id; clicks from any other view are ignored.
        int viewId = v.getId();
        if (viewId == IdRes.text_view_cancel) {
            if (exitListener != null) {
                exitListener.onCancel();
            }
        } else if (viewId == IdRes.text_view_exit) {
            if (exitListener != null) {
                exitListener.onExit();
            }
        }
    }

    /**
     * Returns a new list in the input order, leaving out entries whose package is installed; null
     * in gives null out, and an empty list gives an empty list. For example, [A installed, B not]
     * gives [B], and A is logged.
     */
    public final List<MoreAppSuggest> removeInstalledApps(List<MoreAppSuggest> original) {
        if (original == null) {
            return null;
        }
        List<MoreAppSuggest> filtered = new ArrayList<>();
        int size = original.size();
        for (int i = 0; i < size; i++) {
            MoreAppSuggest item = original.get(i);
            if (!AppUtils.isPackageInstalled(item.getPackageName(), getActivity())) {
                filtered.add(item);
            } else {
                Logger.log("MoreGameSuggestDialog", "PKG INSTALLED: " + item.getPackageName());
            }
        }
        return filtered;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void saveSuggestCache(String json) {
        // Stores the raw JSON under the key loadSuggestions reads, so a later load can skip the
        // network.
        AppPrefs.putString("SUGGEST_GAME", json);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept in fields because onStart, which runs later, sizes the window from these values.
        DisplayMetrics metrics = AppUtils.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.dialog_more_game_suggestion, container, false);
        viewPager = rootView.findViewById(IdRes.viewpager_more_app);
        pageIndicator = rootView.findViewById(IdRes.circle_indicator);
        cancelView = rootView.findViewById(IdRes.text_view_cancel);
        exitView = rootView.findViewById(IdRes.text_view_exit);
        titleView = rootView.findViewById(IdRes.text_dialog_suggest_title);
        layoutContainer = rootView.findViewById(IdRes.layoutInForGame);
        iconView = rootView.findViewById(IdRes.image_icon_app);
        appNameView = rootView.findViewById(IdRes.text_app_title_name);
        storeNameView = rootView.findViewById(IdRes.text_store_name);
        // Registered before any adapter is set, so page changes are reported from the first
        // showSuggestions onward.
        viewPager.addOnPageChangeListener(new GameSuggestPageListener(this));
        cancelView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here, after onCreateView has bound every view field; with AppConfig
        // enabled and the network up the cache is bypassed, and otherwise loadSuggestions reads
        // the cache first.
        setupDialogStyle();
        updateButtonLabels();
        if (AppConfig.getInstance().isEnabled()) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                loadSuggestionsFromNetwork();
            } else {
                loadSuggestions();
            }
        } else {
            loadSuggestions();
        }
    }

    /**
     * One page of the pager: a promo image and an install button for a single suggestion, both
     * opening the same target.
     */
    public static class MoreFragment extends Fragment implements View.OnClickListener {

        public MoreAppSuggest suggest;
        public View rootView;
        public ImageView adImageView;
        public Button installButton;
        public ViewPager pager;

        public static MoreFragment newInstance() {
            return new MoreFragment();
        }

        public MoreFragment withSuggest(MoreAppSuggest item) {
            suggest = item;
            return this;
        }

        public MoreFragment withPager(ViewPager viewPager, boolean cacheOnly) {
            pager = viewPager;
            return this;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(LayoutRes.item_more_game_suggestion, container, false);
            adImageView = rootView.findViewById(IdRes.image_app_ads);
            installButton = rootView.findViewById(IdRes.button_install_app);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The suggestion is held in a field, not in the fragment arguments; when it is null,
            // no click listener is set, so onClick never runs for this page.
            if (suggest != null) {
                AppUtils.loadImage(getContext(), adImageView, suggest.getUrlImage());
                adImageView.setOnClickListener(this);
                installButton.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            String target = suggest.getUrlTarget();
            // A null or empty target URL falls back to the store page for the package name;
            // otherwise the URL itself is opened.
            if (TextUtils.isEmpty(target)) {
                AppUtils.openStoreApp(getContext(), suggest.getPackageName());
            } else {
                AppUtils.openUrl(getContext(), target);
            }
        }
    }
}
