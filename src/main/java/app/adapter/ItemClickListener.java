package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickListener implements View.OnClickListener {
    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(BaseListAdapter adapter,
                             RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.getAdapterPosition() is read at click time, not at construction; the adapter's
        // clickListener must still be non-null then.
        adapter.clickListener.onItemClick(holder.getAdapterPosition());
    }
}
