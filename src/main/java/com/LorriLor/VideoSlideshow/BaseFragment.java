/*
 * Base fragment that inflates its layout once and keeps it in rootView, so loadData runs only on
 * the first onCreateView of an instance and later views reuse the same tree. Subclasses supply
 * getLayoutResId and loadData, and may override setupViews and setupListeners, which onViewCreated
 * runs before marking the view as created. The viewCreated, isVisibleToUser and isLoaded flags
 * make markLoaded run once both the view exists and the fragment is visible, whichever comes last;
 * onDestroyView and onDetach reset them.
 */
package com.LorriLor.VideoSlideshow;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.ads.core.AnalyticsEvent;
import common.util.AppUtils;
import app.util.InterstitialHelper;

/**
 * @description Fragment base, cho phép set layout mặc định, tách rời view và data
 */
public abstract class BaseFragment<ParentActivity extends Activity> extends Fragment {

    public View rootView;
    /**
     * Filled in onCreate by an unchecked cast to the type parameter and set back to null in
     * onDetach, so it is null outside that span.
     */
    public ParentActivity parentActivity;
    public Boolean isVisibleToUser = false;
    public Boolean viewCreated = false;
    public boolean isLoaded;

    public abstract @LayoutRes
    int getLayoutResId();

    public void markLoaded() {
        isLoaded = true;
    }

    public void setupViews() {

    }

    public void setupListeners() {

    }

    public void logScreenView() {
        // Skips the event when the host activity is gone; isDestroyed needs API 17, hence the
        // version check.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return;
        }
        String name = this.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putString("cls_name_log", name);
        InterstitialHelper.showAdWithOptions(getActivity(), AnalyticsEvent.INTERSTITIAL_ADS, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            // Binds the annotated fields to the cached rootView rather than to the fragment's
            // current view.
            ButterKnife.bind(this, rootView);
            loadData();
        }
        return rootView;
    }

    public abstract void loadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Clearing the bundle before super.onCreate means nothing saved is restored from it.
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);

        if (this.getActivity() != null) parentActivity = (ParentActivity) this.getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Covers the case where the view was created before the fragment became visible;
        // onViewCreated covers the reverse order.
        if (viewCreated && this.isVisibleToUser && !isLoaded) {
            markLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Reset so markLoaded can run again once a new view is created and visible.
        isLoaded = false;
        isVisibleToUser = false;
        // The cached rootView must leave its old parent before it can be added to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        viewCreated = false;
        isLoaded = false;
        isVisibleToUser = false;
        parentActivity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupListeners();
        viewCreated = true;
        if (isVisibleToUser && !isLoaded) {
            markLoaded();
        }
    }
}
