/*
 * Inflates a horizontal RecyclerView whose adapter was given the fragment's apps list. In
 * onViewCreated it shows the loading bar and requests the list with MoreAppListCallback. Every
 * path that shows data goes through showMoreApps, which hides the bar, refills apps in place and
 * redraws. saveCachedData and loadFromCache write and read the "MORE_FRAME" JSON, and getListener
 * exposes the listener that may be null.
 */
package com.raltavan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.moreapp.adapter.MoreAppAdapter;
import app.moreapp.dialog.MoreAppListCallback;
import app.sizing.listener.ItemClickListener;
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

/**
 * Horizontal strip of the maker's other apps, from the content server's more-apps list. Each
 * answer is kept as JSON under "MORE_FRAME", which is shown when the server can't be reached. A tap
 * opens the app's store page.
 */
public class MoreAppHorizontalFragment extends Fragment implements ItemClickListener {
    private static final String CACHE = "MORE_FRAME";

    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    /**
     * Final and refilled in place, since this same object was passed to the adapter when it was
     * created.
     */
    public final List<MoreApp> apps = new ArrayList<>();
    public MoreAppAdapter adapter;
    /** Told when the list can be had neither from the server nor from the cache; may be null. */
    public LoadListener listener;

    public interface LoadListener {
        void onLoadFailed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promo_more_app_horizontal, container, false);
        loadingBar = view.findViewById(R.id.promo_more_app_loading);
        recyclerView = view.findViewById(R.id.promo_more_app_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new MoreAppAdapter(getContext(), apps, Color.BLACK);
        // Sizes go through dpToPx, so at a density of 3.0 the items are 192 px wide with 12 px of
        // padding.
        adapter.setItemWidth((int) AppUtils.dpToPx(64, getContext()));
        adapter.setPadding((int) AppUtils.dpToPx(4, getContext()));
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bar shows before the request is queued, and it stays until showMoreApps runs.
        setLoading(this, true);
        RestClient.getInstance().getService().getListMoreApp(Locale.getDefault().getLanguage())
                .enqueue(new MoreAppListCallback(this));
    }

    @Override
    public void onItemClick(int position, View view, MoreApp app) {
        AppUtils.openStoreApp(getContext(), app.getPackageName());
    }

    public static void saveCachedData(MoreAppHorizontalFragment fragment, String json) {
        AppPrefs.putString(CACHE, json);
    }

    public static void showMoreApps(MoreAppHorizontalFragment fragment, List<MoreApp> apps) {
        setLoading(fragment, false);
        fragment.apps.clear();
        // A null list leaves the strip empty but still hides the loading bar.
        if (apps != null) fragment.apps.addAll(apps);
        fragment.adapter.notifyDataSetChanged();
    }

    public static void setLoading(MoreAppHorizontalFragment fragment, boolean loading) {
        // GONE also frees the bar's space in the layout.
        fragment.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public static void logError(MoreAppHorizontalFragment fragment, String tag, NetworkError error) {
        Logger.log(tag, "LIST ERROR: " + error.getMessage());
    }

    public static void loadFromCache(MoreAppHorizontalFragment fragment) {
        ListMoreApp cached = new Gson().fromJson(AppPrefs.getString(CACHE, ""), ListMoreApp.class);
        showMoreApps(fragment, cached.getListMoreApp());
    }

    /**
     * Callers must check for null, because nothing here sets the listener.
     */
    public static LoadListener getListener(MoreAppHorizontalFragment fragment) {
        return fragment.listener;
    }
}
