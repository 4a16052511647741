/*
 * Binds the caller's list of chosen photos to tiles that Glide loads from each photo's file path.
 * The list is kept by reference, so the caller changes it and then calls refresh, which rebinds
 * every row. A tap reports the tile's current index to the listener.
 */
package editor.video.base.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.model.LocalImage;
import com.bumptech.glide.Glide;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;
import java.util.List;

/**
 * The strip of chosen photos, in the order they were chosen; a tap asks the listener to remove
 * that one.
 */
public class ChosenPhotoAdapter extends RecyclerView.Adapter<ChosenPhotoAdapter.ChosenHolder> {
    private final Activity activity;
    /**
     * The caller's list itself; its size is the item count, so it has to be updated before refresh
     * is called.
     */
    private final List<LocalImage> photos;
    private OnChosenPhotoClickListener listener;

    public ChosenPhotoAdapter(Activity activity, List<LocalImage> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    public void setOnChosenPhotoClickListener(OnChosenPhotoClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChosenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChosenHolder(LayoutInflater.from(activity).inflate(R.layout.editor_item_chosen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChosenHolder holder, int position) {
        Glide.with(activity).load(new File(photos.get(position).getPath())).centerCrop().into(holder.image);
        // The click handler is set again on every bind, because a holder is reused for other rows.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bind. After photo 0 is
            // removed, the tile first bound at 3 reports 2. Taps while the holder has no position
            // (NO_POSITION) are dropped.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.removeChosenPhoto(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public interface OnChosenPhotoClickListener {
        void removeChosenPhoto(int position);
    }

    static class ChosenHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ChosenHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.editor_img_chosen);
        }
    }
}
