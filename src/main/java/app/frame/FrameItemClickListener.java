/*
 * Handles a click on one frame cell by marking the holder's root layout selected, then notifying
 * the adapter's selectionListener if one is set. The selected state is applied even when no
 * listener exists. The listener receives the holder's position read at click time, the root
 * layout, and the FrameInfo captured when this handler was created.
 */
package app.frame;

import android.view.View;

import lansatix.custom.GridIconHorizontalPager$FrameFragment;

public class FrameItemClickListener implements View.OnClickListener {
    public final GridIconHorizontalPager$FrameFragment.FrameAdapter owner;
    public final GridIconHorizontalPager$FrameFragment.FrameAdapter.FrameViewHolder holder;
    public final FrameInfo item;

    public FrameItemClickListener(GridIconHorizontalPager$FrameFragment.FrameAdapter frameAdapter,
                                  GridIconHorizontalPager$FrameFragment.FrameAdapter.FrameViewHolder viewHolder,
                                  FrameInfo frameInfo) {
        this.owner = frameAdapter;
        this.holder = viewHolder;
        this.item = frameInfo;
    }

    @Override
    public void onClick(View view) {
        holder.rootLayout.setSelected(true);
        if (owner.selectionListener != null) {
            owner.selectionListener
                    .onItemSelected(holder.getAdapterPosition(), holder.rootLayout, item);
        }
    }
}
