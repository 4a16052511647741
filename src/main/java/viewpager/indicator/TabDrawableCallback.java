/*
 * Sets a loaded image as the top icon of one TabIconIndicator tab, sized to a square two thirds of
 * the tab height. Failed loads leave the tab unchanged.
 */
package viewpager.indicator;

import android.graphics.drawable.Drawable;

import app.sizing.listener.ImageLoadListener;

import com.viewpagerindicator.TabIconIndicator;

public class TabDrawableCallback implements ImageLoadListener {
    public final TabIconIndicator indicator;
    public final TabIconIndicator.TabView tab;

    public TabDrawableCallback(TabIconIndicator indicator, TabIconIndicator.TabView tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void onLoaded(Drawable drawable) {
        try {
            // Square icon with side getTabHeight(indicator) / 1.5, truncated. For example, 60 gives 40.
            int iconSize = (int) (TabIconIndicator.getTabHeight(indicator) / 1.5f);
            drawable.setBounds(0, 0, iconSize, iconSize);
            tab.setCompoundDrawables(null, drawable, null, null);
        } catch (Exception e) {
            // Any exception while sizing or setting the drawable is printed, and the tab keeps its
            // earlier drawables.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed() {

    }
}
