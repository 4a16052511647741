/*
 * Forwards a long press on a row to the adapter's longClickListener, passing the holder's adapter
 * position read at press time. That callback must be non-null when the press happens.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener(BaseListAdapter adapter,
                                 RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.longClickListener.onItemLongClick(holder.getAdapterPosition());
        // Consumed, so no regular click fires when the finger lifts.
        return true;
    }
}
