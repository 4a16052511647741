/*
 * Lists named text animations and stores the choice as a selected flag on each SelectableSource,
 * so at most one row is flagged after a tap or selectItem. A row tap clears every flag, flags the
 * tapped row, reports its position and redraws the list. bind then shows the flag as the name
 * view's selected state. selectItem and clearSelection change the flags from outside without
 * calling the listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tikevideo.videosmaker.videoeditor.R;

import app.model.SelectableSource;

import java.util.List;

public class TextAnimationAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SelectableSource> items;
    public AnimationListener listener;

    /**
     * Position of the last tapped row; selectItem and clearSelection leave it unchanged.
     */
    public int selectedPosition;

    public TextAnimationAdapter(Context context, List<SelectableSource> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_animation,
                viewGroup, false);
        return new AnimationHolder(view);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AnimationHolder holder = (AnimationHolder) viewHolder;
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        // items must not be null, since it is read here without a check.
        return items.size();
    }

    class AnimationHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public AnimationHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvNameAnimation);
            itemView.setOnClickListener(v -> {
                // A row whose position is pending a refresh has none yet; the tap is dropped.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                selectedPosition = getAdapterPosition();

                for (SelectableSource selectableItem : items) {
                    selectableItem.setSelected(false);
                }
                items.get(selectedPosition).setSelected(true);
                // The listener is called without a null check, so setListener must run before any
                // row can be tapped.
                listener.onAnimationSelected(getAdapterPosition());

                // A full refresh is needed so that the previously flagged row, wherever it is,
                // loses its selected look.
                notifyDataSetChanged();
            });
        }

        /**
         * The selected state on the TextView lets its selector drawables or colours show the
         * choice.
         */
        public void bind(int position) {
            nameView.setText(items.get(position).getName());
            nameView.setSelected(items.get(position).isSelected());
        }
    }

    /**
     * Clears every flag first; a position at or past the end leaves nothing flagged and skips the
     * refresh, while a negative position makes get throw.
     */
    public void selectItem(int position) {
        for (SelectableSource selectableSource : items) {
            selectableSource.setSelected(false);
        }
        if (position < items.size()) {
            items.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Unflags all rows and redraws them without informing the listener.
     */
    public void clearSelection() {
        for (SelectableSource selectableSource : items) {
            selectableSource.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public interface AnimationListener {
        void onAnimationSelected(int position);
    }
}
