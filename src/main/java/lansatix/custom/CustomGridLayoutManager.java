/*
 * GridLayoutManager whose scrolling in each direction can be turned off at runtime by a flag.
 */
package lansatix.custom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid layout manager whose scrolling can be switched off in either direction.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean horizontalScrollEnabled = true;
    private boolean verticalScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
        this.horizontalScrollEnabled = enabled;
    }

    public void setVerticalScrollEnabled(boolean enabled) {
        this.verticalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both the flag and the grid's own answer have to allow it, so enabling the flag never
        // lets a vertical grid scroll horizontally.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
