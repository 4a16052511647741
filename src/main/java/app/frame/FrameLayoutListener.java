/*
 * Sizes the frame grid once the fragment's RecyclerView has been laid out. Each cell gets the
 * view's width and height divided by the fragment's column and row counts, minus the
 * Dimens.no_space spacing. The thumbnail is fitted inside that cell while keeping its aspect
 * ratio. The cell size goes to the selection listener, and the fragment's frame data, cell size
 * and thumbnail size go to the adapter through addItems. The listener then unregisters itself, so
 * this work runs only for the first layout pass.
 */
package app.frame;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import common.util.AppUtils;
import app.util.Dimens;
import app.util.Logger;

import lansatix.custom.GridIconHorizontalPager$FrameFragment;

/**
 * An observer listening to changes in the layout bounds of the fragment's list view.
 */
public class FrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GridIconHorizontalPager$FrameFragment fragment;

    /**
     * A view layout changes listener
     *
     * @param frameFragment the fragment
     */
    public FrameLayoutListener(GridIconHorizontalPager$FrameFragment frameFragment) {
        this.fragment = frameFragment;
    }

    @Override
    public void onGlobalLayout() {
        int space = fragment.getResources().getDimensionPixelSize(Dimens.no_space);
        int rvWidth = GridIconHorizontalPager$FrameFragment.getRecyclerView(fragment).getWidth();
        int rvHeight = GridIconHorizontalPager$FrameFragment.getRecyclerView(fragment).getHeight();
        // For example, a 1000x600 view with 4 columns, 2 rows and zero space gives 250x300 cells.
        int containerWidth = (rvWidth / GridIconHorizontalPager$FrameFragment.getColumn(fragment)) - space;
        int containerHeight = (rvHeight / GridIconHorizontalPager$FrameFragment.getRow(fragment)) - space;

        int width;
        int height;
        if (GridIconHorizontalPager$FrameFragment.getThumbWidth(fragment) > 0
                && GridIconHorizontalPager$FrameFragment.getThumbHeight(fragment) > 0) {
            // The smaller ratio keeps the thumbnail inside the cell on both axes. A 200x100
            // thumbnail in a 250x300 cell gives min(1.25, 3.0) = 1.25, so it becomes 250x125.
            float ratio = Math.min((float) containerWidth / GridIconHorizontalPager$FrameFragment.getThumbWidth(fragment),
                    (float) containerHeight / GridIconHorizontalPager$FrameFragment.getThumbHeight(fragment));

            width = Math.round(GridIconHorizontalPager$FrameFragment.getThumbWidth(fragment) * ratio);
            height = Math.round(ratio * GridIconHorizontalPager$FrameFragment.getThumbHeight(fragment));
        } else {
            // Without a positive thumbnail width and height, the adapter gets 0x0 as the image
            // size.
            width = 0;
            height = 0;
        }

        if (GridIconHorizontalPager$FrameFragment.getSelectionListener(fragment) != null) {
            GridIconHorizontalPager$FrameFragment.getSelectionListener(fragment).onItemSize(containerWidth, containerHeight);
        }

        GridIconHorizontalPager$FrameFragment.getAdapter(fragment).addItems(
                GridIconHorizontalPager$FrameFragment.getFrameData(fragment),
                containerWidth, containerHeight, width, height);

        // Removing the listener here makes the sizing and addItems call happen once, instead of on
        // every later layout change.
        AppUtils.removeOnGlobalLayoutListener(GridIconHorizontalPager$FrameFragment.getRecyclerView(fragment), this);

        Rect rectf = new Rect();
        GridIconHorizontalPager$FrameFragment.getRecyclerView(fragment).getGlobalVisibleRect(rectf);
        Logger.log("FrameFragment", "RECT RECT: " + rectf.left);
    }
}
