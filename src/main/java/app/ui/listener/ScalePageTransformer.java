/*
 * Shrinks pager pages vertically the farther they are from the centre.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

public class ScalePageTransformer implements ViewPager2.PageTransformer {
    public final HomeActivity activity;

    public ScalePageTransformer(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        // A centred page (position 0) gets 1.0 and a neighbour at ±1 gets 0.85. Pages farther out
        // keep shrinking, so ±2 gives 0.7.
        float scale = 0.85f + (1 - Math.abs(position)) * 0.15f;
        view.setScaleY(scale);
    }
}
