/*
 * Click listener for the my-video screen built on Butter Knife's debouncing base, which ignores
 * rapid repeat clicks. Each accepted click is forwarded to the activity's onClick with the clicked
 * view.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.ui.activity.MyVideoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.MyVideoActivity_ViewBinding;

public class MyVideoClickListener extends DebouncingOnClickListener {
    private final MyVideoActivity activity;

    public MyVideoClickListener(MyVideoActivity_ViewBinding viewBinding, MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
