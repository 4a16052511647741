package app.ui.listener;

import android.view.View;

import b.a.b_2;

import com.LorriLor.VideoSlideshow.ui.activity.MyVideoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.MyVideoActivity_ViewBinding;

/**
 * Forwards clicks to MyVideoActivity.onClick; the view binding argument is accepted but not
 * stored.
 */
public class MyVideoClickListener extends b_2 {
    private final MyVideoActivity activity;

    public MyVideoClickListener(MyVideoActivity_ViewBinding viewBinding, MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.onClick(v);
    }
}
