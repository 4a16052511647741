/*
 * Debounced click listener for the test screen's OK button. Butter Knife's base drops rapid repeat
 * clicks, and each accepted click is passed to the activity's onSuccess with the clicked view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.ui.activity.TestActivity;
import com.LorriLor.VideoSlideshow.ui.activity.TestActivity_ViewBinding;

public class TestOkClickListener extends DebouncingOnClickListener {
    private final TestActivity activity;

    public TestOkClickListener(TestActivity_ViewBinding viewBinding, TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSuccess(v);
    }
}
