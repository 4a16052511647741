/*
 * Base RecyclerView adapter that keeps an activity, an item list and an inflater made from that
 * activity, and attaches item click and long-click handlers to each bound row. A subclass that
 * overrides onBindViewHolder needs to call this one for ItemClickListener and
 * ItemLongClickListener to be attached. Those handlers report the holder's adapter position, read
 * when the user clicks, to ClickCallback or LongClickCallback.
 */
package app.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ClickCallback clickListener;
    public LongClickCallback longClickListener;

    public Activity activity;
    public List<T> items;
    public final LayoutInflater inflater;

    public BaseListAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Scales the view to the screen width, taking 720px as the reference width.
     */
    public void resizeView(View imageView, int imageWidth, int imageHeight) {

        // Scales against a 720-pixel reference width: on a 1080-pixel screen, a 360x200 image gets
        // newW = 1080*360/720 = 540 and newH = 200*540/360 = 300, keeping the aspect ratio. The
        // steps use integer division, and imageWidth must be nonzero.
        int newW = Resources.getSystem().getDisplayMetrics().widthPixels * imageWidth / 720;
        int newH = imageHeight * newW / imageWidth;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = newW;
        params.height = newH;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        try {
            if (holder.itemView != null) {
                // A handler is attached only if its callback is set when the row is bound, so rows
                // bound earlier keep their old handlers.
                if (clickListener != null) {
                    holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
                }
                if (longClickListener != null) {
                    holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
                }
            }
        } catch (Exception e) {
            // Any failure while wiring the handlers hides the row instead of crashing the bind.
            e.printStackTrace();
            holder.itemView.setVisibility(View.GONE);
        }
    }

    public interface LongClickCallback {
        void onItemLongClick(int p);
    }

    public interface ClickCallback {
        void onItemClick(int p);
    }
}
