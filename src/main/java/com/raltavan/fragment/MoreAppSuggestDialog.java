/*
 * Builds an exit dialog that pages through suggested apps not yet installed, with cancel and exit
 * buttons whose clicks go to a SuggestListener. The suggestion payload is JSON cached in AppPrefs
 * under "SUGGEST_APP". onViewCreated styles the window, reads the arguments and calls loadData;
 * loadData starts an ad request through fetchAndShow when a cache exists, fetches from the API
 * otherwise, or, offline, collapses the dialog to a plain exit confirmation. loadCachedOrFetch
 * parses the cache, removes installed packages and hands the list to showSuggestions, which
 * resizes the window and installs a SuggestPagerAdapter that creates one MoreFragment per entry.
 * Static wrappers at the end expose fields and methods through a dialog argument.
 */
package com.raltavan.fragment;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.util.AppPrefs;
import common.util.AppUtils;
import app.util.Logger;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.model.MoreAppSuggest;
import com.bazooka.networklibs.core.network.RestClient;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import app.moreapp.R;
import app.moreapp.dialog.MoreAppSuggestCallback;
import app.moreapp.dialog.SuggestTaskCompleteListener;
import app.moreapp.dialog.SuggestTimeoutTask;

import app.ads.core.AdRequestType;
import app.ads.core.AdsManager;
import app.ads.core.AdRequester;
import app.support.task.core.AdTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class MoreAppSuggestDialog extends DialogFragment implements View.OnClickListener {
    // --------------- CLASS --------------------
    public static class MoreFragment extends Fragment implements View.OnClickListener {

        /**
         * Data arrives through withSuggest and withPager after construction rather than through
         * arguments, so a fragment recreated by the system has a null suggest and a null listener.
         */
        public SuggestListener listener;
        public MoreAppSuggest suggest;
        public ViewPager viewPager;

        public ImageView iconView;
        public TextView nameView;
        public TextView storeNameView;
        public TextView descriptionView;
        public ImageView adImageView;
        public Button installButton;
        public View rootView;

        /**
         * Pair with withSuggest before the fragment is shown; otherwise onViewCreated leaves the
         * page empty.
         */
        public static MoreFragment newInstance() {
            return new MoreFragment();
        }

        public MoreFragment withSuggest(MoreAppSuggest suggest, SuggestListener listener) {
            this.suggest = suggest;
            this.listener = listener;
            return this;
        }

        /**
         * Stores the pager and returns this, so it can be chained like withSuggest.
         */
        public MoreFragment withPager(ViewPager viewPager, boolean started) {
            this.viewPager = viewPager;
            return this;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Only binds views here; they are filled in onViewCreated, after suggest has been
            // checked.
            rootView = inflater.inflate(R.layout.item_more_app_suggestion, container, false);
            this.iconView = rootView.findViewById(R.id.image_icon_app);
            this.nameView = rootView.findViewById(R.id.text_app_title_name);
            this.storeNameView = rootView.findViewById(R.id.text_store_name);
            this.descriptionView = rootView.findViewById(R.id.text_app_description);
            this.adImageView = rootView.findViewById(R.id.image_app_ads);
            this.installButton = rootView.findViewById(R.id.button_install_app);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Without a suggestion, the views stay empty and no click handlers are attached, so
            // onClick can rely on suggest being non-null.
            if (suggest == null) return;
            // Icon and banner images load through AppUtils by URL; the texts come straight from
            // the suggestion.
            AppUtils.loadImage(getContext(), iconView, suggest.getUrlIcon());
            AppUtils.loadImage(getContext(), adImageView, suggest.getUrlImage());
            nameView.setText(suggest.getName());
            storeNameView.setText(suggest.getStoreName());
            descriptionView.setText(suggest.getAppDescription());
            // The banner image and the install button share onClick.
            adImageView.setOnClickListener(this);
            installButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener hears about the choice before navigation starts. An empty target URL
            // opens the store page for the package, and any other value is opened as a URL. For
            // example, a urlTarget of "" with package p opens the store page for p.
            if (listener != null) listener.onAppSelected(suggest.getName(), suggest.getPackageName());
            String linkTo = suggest.getUrlTarget();
            if (TextUtils.isEmpty(linkTo)) {
                AppUtils.openStoreApp(getContext(), suggest.getPackageName());
            } else {
                AppUtils.openUrl(getContext(), linkTo);
            }
        }
    }

    // --------------- INTERFACE ----------------
    public interface SuggestListener {
        /**
         * onCancel and onExit are raised by the dialog's buttons and onAppSelected by a page; the
         * dialog itself dismisses on none of them.
         */
        void onExit();

        void onAppSelected(String appName, String packageName);

        void onCancel();
    }

    // ----------------------- CONSTANT ---------------
    private static final String LOG_TAG = "MoreAppSuggestDialog";

    // ------------------------- UI --------------------
    public ViewPager viewPager;
    /**
     * Bound to viewPager in setupPager after the adapter is set, and hidden together with the
     * pager in hideMainLayout.
     */
    public CirclePageIndicator pageIndicator;

    public TextView cancelButton;
    public TextView exitButton;
    public TextView titleView;
    /**
     * A new adapter is created each time setupPager runs.
     */
    public SuggestPagerAdapter pagerAdapter;

    // ---------------------- DATA ----------------------
    public View rootView;
    /**
     * Public and set by the host; every call site checks it for null.
     */
    public SuggestListener listener;

    /**
     * The last value read from AppPrefs by loadData or loadCachedOrFetch; onStart uses it to
     * choose the window height.
     */
    public String cachedData;
    /**
     * Installed apps are already removed. It may be null, which showSuggestions treats as empty;
     * the adapter reads it for every page and for the page count.
     */
    public List<MoreAppSuggest> suggestions;

    // ---------------------- FLAGS --------------------
    public boolean started = false;
    public int currentPage = 0;
    /**
     * Cleared by fetchAndShow and set through setFetching and setLoaded.
     */
    public boolean isFetching = false;
    public boolean isLoaded = false;
    public AdsManager adsManager;
    public AdRequester adRequester;
    public String reloadKey;
    public HashMap<String, Object> defaultId;
    /**
     * In-memory value written by updateReloadFlag; the persisted value under "RELOAD_SUGGEST_APP"
     * is written by setReloadFlag(int).
     */
    public int reloadFlag = 1;

    @Override
    public void dismiss() {
        // An IllegalStateException from the fragment dismissal is printed and swallowed, so the
        // ads manager is still released.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (this.adsManager != null) this.adsManager.release();
    }

    public final void  fetchAndShow() {
        // The flags are reset before each ad request. The stored reload value (1 by default) goes
        // to SuggestTaskCompleteListener along with the task, and SuggestTimeoutTask is queued on
        // the ads manager for the same run.
        isFetching = false;
        isLoaded = false;
        int lastChanged = getReloadFlagSaved();
        Logger.log(LOG_TAG, "LAST CHANGED: " + lastChanged);
        AdTask task = adRequester.request(false, defaultId);
        task.setType(AdRequestType.TYPE_DEFAULT).onComplete(getActivity(),
                new SuggestTaskCompleteListener(this, task, lastChanged));
        adsManager.loadAd(new SuggestTimeoutTask(this));
    }

    public final void hideMainLayout() {
        Logger.log(LOG_TAG, "hideMainLayout");
        // Leaves only the title and the two buttons, which turns the dialog into an exit
        // confirmation. Resources are touched only while attached, because getResources needs a
        // host.
        this.viewPager.setVisibility(View.GONE);
        this.pageIndicator.setVisibility(View.GONE);
        if (isAdded()) {
            this.titleView.setText(R.string.message_confirm_exit_app);
            this.titleView.setTextColor(getResources().getColor(android.R.color.black));
        }
    }

    public final void setupButtonText() {
        // Uppercases the button labels: from API 14 on through setAllCaps, and otherwise by
        // replacing the text with uppercased copies of the string resources, using the default
        // locale.
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.cancelButton.setAllCaps(true);
            this.exitButton.setAllCaps(true);
        } else {
            String textCancel = getResources().getString(R.string.text_button_cancel_dialog);
            String textExit = getResources().getString(R.string.text_title_exit);
            this.cancelButton.setText(textCancel.toUpperCase());
            this.exitButton.setText(textExit.toUpperCase());
        }
    }

    public final void showSuggestions() {
        // A null or empty list, or a detached dialog, falls back to the exit-confirmation layout.
        // Otherwise the window is resized to 93% by 85% of the screen before the pager is set up;
        // for example, 1080 x 1920 gives 1004 x 1632.
        if (suggestions == null || suggestions.size() <= 0 || !isAdded()) {
            hideMainLayout();
        } else {
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics();
            if (displayMetrics != null && getDialog() != null && getDialog().getWindow() != null)
                getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.93d),
                (int) (displayMetrics.heightPixels * 0.85d));
            setupPager();
        }
    }

    public final void loadData() {
        // A non-empty cache goes to the ad request path. With no cache and a network, the stored
        // reload value is reset to 1 and the API is fetched; offline, the pager is hidden.
        this.cachedData = getCachedSuggest();
        if (!TextUtils.isEmpty(cachedData)) {
            fetchAndShow();
        } else {
            if (AppUtils.isNetworkAvailable(getContext())) {
                setReloadFlag(1);
                fetchSuggestions();
            } else {
                hideMainLayout();
            }
        }
    }

    public final void loadCachedOrFetch() {
        // Unlike loadData, this parses a cached payload as one MoreAppSuggest whose getListMoreApp
        // list is filtered and shown; the empty-cache branch fetches without touching the reload
        // value.
        this.cachedData = getCachedSuggest();
        if (TextUtils.isEmpty(cachedData)) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                fetchSuggestions();
            } else {
                hideMainLayout();
            }
        } else {
            Logger.log(LOG_TAG, "LOAD PHOTO FRAMES FROM CACHED");
            MoreAppSuggest suggest = new Gson().fromJson(cachedData, MoreAppSuggest.class);
            this.suggestions = filterInstalled(suggest.getListMoreApp());
            showSuggestions();
        }
    }

    public final int getReloadFlagSaved() {
        // Defaults to 1 when the key was never written.
        return AppPrefs.getInt("RELOAD_SUGGEST_APP", 1);
    }

    public final String getCachedSuggest() {
        // Returns "" when nothing is cached, which both loaders treat as no cache.
        return AppPrefs.getString("SUGGEST_APP", "");
    }

    public final void saveCachedSuggest(String data) {
        AppPrefs.putString("SUGGEST_APP", data);
    }

    public final void setReloadFlag(int value) {
        AppPrefs.putInt("RELOAD_SUGGEST_APP", value);
    }

    public final void fetchSuggestions() {
        Logger.log(LOG_TAG, "getListMoreApp ...");
        // Runs asynchronously through enqueue; MoreAppSuggestCallback receives the response along
        // with this dialog, and the request carries the default locale's language code.
        ApiService service = createApiService();
        service.getMoreAppSuggest(getLanguageCode()).enqueue(new MoreAppSuggestCallback(this));
    }

    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public ApiService createApiService() {
        // Uses the shared RestClient instance; it is public and non-final, so a subclass can
        // return another service.
        return RestClient.getInstance().getService();
    }

    public final void setupPager() {
        // Returns early when detached, when there is no activity or when the activity is
        // finishing, because the child fragment manager and the pages need a live host. The child
        // manager makes the page fragments belong to this dialog, and the indicator is attached
        // only after the adapter, so it sees the page count.
        if (!isAdded()) return;
        FragmentManager fm = getChildFragmentManager();
        Activity activity = getActivity();
        if (fm == null || activity == null || activity.isFinishing()) return;
        this.pagerAdapter = new SuggestPagerAdapter(fm);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(0);
        this.pageIndicator.setViewPager(viewPager);
    }

    public void setupWindow() {
        // Requests no title and a transparent background; getDialog() already exists when
        // onViewCreated calls this.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(LOG_TAG, "onStart >>");
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics();
        int widthInPixels = displayMetrics.widthPixels;
        int heightInPixels = displayMetrics.heightPixels;
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.width = (int) (widthInPixels * 0.93d);
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param.dimAmount = 0.6f;

        param.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // cachedData was set by loadData during onViewCreated, which comes before onStart. Without
        // a cache, the height wraps the content; with a cache, it is fixed at 85% of the screen
        // (1920 px gives 1632 px). The width is 93% in both branches.
        if (TextUtils.isEmpty(cachedData)) {
            applyLayoutParams(param);
            Logger.log(LOG_TAG, "setSizeDialog NOT SET HEIGHT ...");
        } else {
            param.height = (int) (heightInPixels * 0.85d);
            applyLayoutParams(param);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    public final void applyLayoutParams(WindowManager.LayoutParams param) {
        // Skips quietly when the dialog has no window; getDialog() itself must be non-null.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setAttributes(param);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.log(LOG_TAG, "onCreateView >>");
        // The ad singletons are taken before any load, because fetchAndShow uses both.
        this.adsManager = AdsManager.getInstance();
        this.adRequester = AdRequester.getInstance(getActivity());
        rootView = inflater.inflate(R.layout.dialog_more_app_suggestion, container, false);
        this.viewPager = rootView.findViewById(R.id.viewpager_more_app);
        this.pageIndicator = rootView.findViewById(R.id.circle_indicator);
        this.cancelButton = rootView.findViewById(R.id.text_view_cancel);
        this.exitButton = rootView.findViewById(R.id.text_view_exit);
        this.titleView = rootView.findViewById(R.id.text_dialog_suggest_title);
        // Both text buttons share this dialog's onClick, which tells them apart by view id.
        this.cancelButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        setupButtonText();
        // Arguments are read before loadData because fetchAndShow passes defaultId to the ad
        // request; getArguments() must be set, and "DEFAULT_ID" must hold a HashMap or the cast
        // throws.
        this.reloadKey = getArguments().getString("KEY_RELOAD");
        this.defaultId = (HashMap<String, Object>)
                getArguments().getSerializable("DEFAULT_ID");
        loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only forwards to the listener; dismissing is left to the listener.
        if (id == R.id.text_view_cancel) {
            if (listener != null) listener.onCancel();
        } else if (id == R.id.text_view_exit) {
            if (listener != null) listener.onExit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(LOG_TAG, "onCreate >>");
    }

    public final List<MoreAppSuggest> filterInstalled(List<MoreAppSuggest> suggestions) {
        // Null input yields null rather than an empty list, which showSuggestions accepts. Order
        // is kept, and entries must be non-null because each one is dereferenced. For example, [A
        // installed, B missing, C missing] gives [B, C], and A is logged.
        if (suggestions == null) return null;
        List<MoreAppSuggest> filtered = new ArrayList<>();
        // -------------- REMOVE ALL INSTALLED APP ---------------
        for (int i = 0, len = suggestions.size(); i < len; i++) {
            MoreAppSuggest suggest = suggestions.get(i);
            if (!AppUtils.isPackageInstalled(suggest.getPackageName(), getActivity())) {
                filtered.add(suggest);
            } else {
                Logger.log(LOG_TAG, "PKG INSTALLED: " + suggest.getPackageName());
            }
        }
        return filtered;
    }

    // ----------------- PAGER ADAPTER ----------------
    public class SuggestPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * FragmentStatePagerAdapter destroys off-screen page fragments and keeps only their saved
         * state, so getItem must be able to rebuild any page.
         */
        public SuggestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new MoreFragment on each call, fed the entry at that position plus the
            // current listener and pager.
            return MoreFragment.newInstance()
                    .withSuggest(suggestions.get(position), getListener(MoreAppSuggestDialog.this))
                    .withPager(getViewPager(MoreAppSuggestDialog.this), isStarted(MoreAppSuggestDialog.this));
        }

        @Override
        public int getCount() {
            // suggestions must be non-null while the adapter is attached; setupPager is only
            // reached after showSuggestions has checked it.
            return getSuggestions(MoreAppSuggestDialog.this).size();
        }
    }

    // ------------- ACCESSOR ------------------
    public static ViewPager getViewPager(MoreAppSuggestDialog context) {
        // Static wrappers from here down take the dialog as an argument; the setters return the
        // value they were given.
        return context.viewPager;
    }

    public static SuggestListener getListener(MoreAppSuggestDialog context) {
        return context.listener;
    }

    public static String getCachedData(MoreAppSuggestDialog context) {
        return context.cachedData;
    }

    public static List<MoreAppSuggest> getSuggestions(MoreAppSuggestDialog context) {
        return context.suggestions;
    }

    public static String setCachedData(MoreAppSuggestDialog context, String cachedData) {
        context.cachedData = cachedData;
        return cachedData;
    }

    public static List<MoreAppSuggest> setSuggestions(MoreAppSuggestDialog context,
                                                      List<MoreAppSuggest> suggestions) {
        context.suggestions = suggestions;
        return suggestions;
    }

    public static boolean isStarted(MoreAppSuggestDialog context) {
        return context.started;
    }

    public static boolean setFetching(MoreAppSuggestDialog context, boolean fetching) {
        context.isFetching = fetching;
        return fetching;
    }

    public static boolean setLoaded(MoreAppSuggestDialog context, boolean loaded) {
        context.isLoaded = loaded;
        return loaded;
    }

    public static boolean isLoaded(MoreAppSuggestDialog context) {
        return context.isLoaded;
    }

    public static boolean isFetching(MoreAppSuggestDialog context) {
        return context.isFetching;
    }

    public static void saveCachedSuggest(MoreAppSuggestDialog context, String result) {
        context.saveCachedSuggest(result);
    }

    public static void fetchSuggestions(MoreAppSuggestDialog context) {
        context.fetchSuggestions();
    }

    public static void setReloadFlag(MoreAppSuggestDialog context, int flag) {
        // Forwards to the instance method, so it writes AppPrefs, unlike updateReloadFlag, which
        // sets only the field.
        context.setReloadFlag(flag);
    }

    public static String getReloadKey(MoreAppSuggestDialog context) {
        return context.reloadKey;
    }

    public static int getReloadFlag(MoreAppSuggestDialog context) {
        return context.reloadFlag;
    }

    public static int updateReloadFlag(MoreAppSuggestDialog context, int newValue) {
        context.reloadFlag = newValue;
        return newValue;
    }

    public static void loadCachedOrFetch(MoreAppSuggestDialog context) {
        // Runs the cache-first path, which parses and shows cached suggestions or fetches them.
        context.loadCachedOrFetch();
    }

    public static String getCachedSuggest(MoreAppSuggestDialog context) {
        return context.getCachedSuggest();
    }

    public static List<MoreAppSuggest> filterInstalled(MoreAppSuggestDialog context,
                                                       List<MoreAppSuggest> items) {
        return context.filterInstalled(items);
    }

    public static void callHideMainLayout(MoreAppSuggestDialog context) {
        context.hideMainLayout();
    }

    public static void showLayout(MoreAppSuggestDialog context) {
        // Runs showSuggestions, which may still fall back to the exit-confirmation layout.
        context.showSuggestions();
    }
}
