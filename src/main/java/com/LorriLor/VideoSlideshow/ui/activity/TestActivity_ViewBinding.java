/*
 * Finds the ok and fail buttons in TestActivity's layout and gives each one a listener that holds
 * both this binding and the activity. A missing button id makes the constructor throw. unbind
 * clears target first and the buttons after it, so a second call throws.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikevideo.videosmaker.videoeditor.R;

import app.ui.listener.TestFailClickListener;
import app.ui.listener.TestOkClickListener;

/**
 * Attaches the debug screen's two button listeners; unbind() detaches them.
 */
public class TestActivity_ViewBinding implements Unbinder {
    public TestActivity target;
    public View okView;
    public View failView;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;
        // The description string appears only in the exception thrown when the id is missing.
        okView = Utils.findRequiredView(source, R.id.btn_test_ok, "method 'onSuccess'");
        okView.setOnClickListener(new TestOkClickListener(this, target));
        failView = Utils.findRequiredView(source, R.id.btn_test_fail, "method 'onFailed'");
        failView.setOnClickListener(new TestFailClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        okView.setOnClickListener(null);
        okView = null;
        failView.setOnClickListener(null);
        failView = null;
    }
}
