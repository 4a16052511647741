/*
 * Handles clicks on an app feature menu row: the ButterKnife debouncing base class filters out
 * repeated clicks, and doClick passes each accepted click to the holder's onClickView. The click
 * path reads only the holder.
 */
package app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.ui.adapter.AppFeatureMenuAdapter;
import com.LorriLor.VideoSlideshow.ui.adapter.AppFeatureMenuAdapter$AppFeatureHolder_ViewBinding;

public class AppFeatureClickListener extends DebouncingOnClickListener {
    public final AppFeatureMenuAdapter$AppFeatureHolder_ViewBinding binding;
    public final AppFeatureMenuAdapter.AppFeatureHolder holder;

    public AppFeatureClickListener(AppFeatureMenuAdapter$AppFeatureHolder_ViewBinding binding, AppFeatureMenuAdapter.AppFeatureHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        this.holder.onClickView();
    }
}
