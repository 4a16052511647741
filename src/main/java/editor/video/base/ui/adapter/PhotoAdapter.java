/*
 * Binds one folder's photos, loaded by Glide from their file paths, and reports a tapped tile's
 * index to the listener through addChosenPhoto. The list is the caller's own, so it is changed
 * there and shown after refresh, which rebinds every row.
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
 * The photos of one folder as square tiles; a tap hands the photo's position to the listener.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    private final Activity activity;
    /**
     * Held by reference; the item count and every bind read it directly.
     */
    private final List<LocalImage> photos;
    private OnPhotoClickListener listener;

    public PhotoAdapter(Activity activity, List<LocalImage> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.editor_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        // centerCrop fills the tile and cuts off the overflow rather than leaving empty bands.
        Glide.with(activity).load(new File(photos.get(position).getPath())).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The position is taken when the tap happens, not when the holder was bound, so a
            // recycled holder reports its current row; NO_POSITION taps are ignored.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.addChosenPhoto(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public interface OnPhotoClickListener {
        void addChosenPhoto(int position);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.editor_img_photo);
        }
    }
}
