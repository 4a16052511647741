/*
 * Handles a touch on a category row. After the row's one-second debounce, and only when the
 * adapter has a listener, it reports the tapped item, clears the flag on the previously selected
 * item, flags the new one and refreshes the list.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import common.callback.ActivityCallback;

import app.model.SelectableItem;

public class CategoryTouchListener implements ActivityCallback {
    public final CategoryAdapter.CategoryHolder holder;
    public final SelectableItem item;
    public final int position;

    public CategoryTouchListener(CategoryAdapter.CategoryHolder holder, SelectableItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onViewTouch(View view, MotionEvent motionEvent) {
        if (!holder.canClick()) {
            return;
        }
        if (CategoryAdapter.getListener(holder.adapter) != null) {
            holder.container.setSelected(true);
            // The position passed here is the selection from before this tap, because
            // selectedPosition is updated only afterwards.
            CategoryAdapter.getListener(holder.adapter).onCategoryClick(item, CategoryAdapter.getSelectedPosition(holder.adapter));
            CategoryAdapter.getItems(holder.adapter).get(CategoryAdapter.getSelectedPosition(holder.adapter)).setSelected(false);
            // Positions 3 to 5 keep the previously selected item highlighted
            (CategoryAdapter.getItems(holder.adapter).get(position == 3 ? CategoryAdapter.getSelectedPosition(holder.adapter) : position == 4 ? CategoryAdapter.getSelectedPosition(holder.adapter) : position == 5 ? CategoryAdapter.getSelectedPosition(holder.adapter) : position)).setSelected(true);
            // selectedPosition takes the tapped position even when an earlier row kept the flag;
            // the refresh rebinds rows, and bind sets it again from any row bound as selected.
            CategoryAdapter.setSelectedPosition(holder.adapter, position);
            holder.adapter.notifyDataSetChanged();
        }
    }
}
