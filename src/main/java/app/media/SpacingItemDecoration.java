/*
 * Adds a horizontal gap before the first item and, in lists of more than 10, after the last one,
 * leaving top and bottom offsets alone.
 */
package app.media;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int lastPosition = 0;

    public SpacingItemDecoration(final int spacing, int lastPosition) {
        this.spacing = spacing;
        this.lastPosition = lastPosition;
    }

    @Override
    public void getItemOffsets(Rect rect, final View view, RecyclerView parent, RecyclerView.State state) {
        final int adapterPosition = parent.getChildAdapterPosition(view);

        if (adapterPosition == 0) {
            rect.left = this.spacing;
            rect.right = 0;
        } else if (lastPosition > 10 && adapterPosition == lastPosition - 1) {
            // This branch treats lastPosition as the item count: with 12 items, position 11 gets
            // the right gap, and with 5 items no item does.
            rect.left = 0;
            rect.right = this.spacing;
        } else {
            rect.left = 0;
            rect.right = 0;
        }
    }
}
