/*
 * Butter Knife debounced listener tied to one new-theme holder rather than to the adapter; the
 * base class filters clicks before doClick runs.
 */
package app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.ui.adapter.ThemeNewMenuAdapter;
import com.LorriLor.VideoSlideshow.ui.adapter.ThemeNewMenuAdapter$ThemeNewMenuHolder_ViewBinding;

/**
 * Click callback for one new-theme holder; every click goes to the holder's onClick with the
 * clicked view.
 */
public class ThemeNewMenuClickListener extends DebouncingOnClickListener {
    public final ThemeNewMenuAdapter$ThemeNewMenuHolder_ViewBinding binding;
    public final ThemeNewMenuAdapter.ThemeNewMenuHolder holder;

    public ThemeNewMenuClickListener(ThemeNewMenuAdapter$ThemeNewMenuHolder_ViewBinding binding, ThemeNewMenuAdapter.ThemeNewMenuHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The holder decides what to do from the view it receives; this class does nothing else
        // with the click.
        this.holder.onClick(view);
    }
}
