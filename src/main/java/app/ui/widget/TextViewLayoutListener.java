/*
 * Waits for the first global layout in which the font tab's layout view has a nonzero height, then
 * compares that height with a 60sdp target. If the view is more than twice the target, the font
 * RecyclerView switches to a vertical linear layout that fills its parent height, and the adapter,
 * if any, is told its data changed. The listener removes itself after that one measurement.
 */
package app.ui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.LorriLor.VideoSlideshow.ui.view.CustomTextView;
import com.tikevideo.videosmaker.videoeditor.R;

import common.util.AppUtils;
import app.util.Logger;

public class TextViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    public final CustomTextView tabView;

    public TextViewLayoutListener(CustomTextView tabView, Context context) {
        this.tabView = tabView;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        final int tabHeight = CustomTextView.getLayoutView(tabView).getHeight();
        Logger.log(CustomTextView.class.getSimpleName(), "TAB FONT HEIGHT: " + tabHeight);
        // A zero height means layout has not happened yet, so the listener stays registered and
        // tries again on the next pass.
        if (tabHeight != 0) {
            final int targetHeight = tabView.getResources().getDimensionPixelSize(R.dimen._60sdp);
            // A view 360 pixels tall with a 120-pixel target gives 3.0, which switches to
            // vertical; 240 pixels gives exactly 2.0, which does not.
            final float h = (float) tabHeight / (float) targetHeight;
            Logger.log(CustomTextView.class.getSimpleName(), "targetPixel HEIGHT: " + targetHeight);
            Logger.log(CustomTextView.class.getSimpleName(), "RATIO: " + h);
            if (h > 2.0f) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                CustomTextView.getRecyclerView(tabView).setLayoutManager(layoutManager);
                CustomTextView.getRecyclerView(tabView).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                if (CustomTextView.getTabAdapter(tabView) != null) {
                    CustomTextView.getTabAdapter(tabView).notifyDataSetChanged();
                }
            }
            // Removed whether or not the layout was switched, but only once a nonzero height has
            // been seen.
            AppUtils.removeOnGlobalLayoutListener(CustomTextView.getLayoutView(tabView), this);
        }
    }
}
