/*
 * Binds the caller's list of Video to item_join_video rows, numbered from 1 by list position. The
 * adapter never edits the list itself: the listener gets the position, and the caller then changes
 * the list and notifies the adapter.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.model.Video;
import com.bumptech.glide.Glide;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;
import java.util.List;

/**
 * The join picker's strip of chosen videos in join order: a frame of each and its place. A tap
 * hands the position to the listener, which removes it.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    private final Activity activity;
    private final List<Video> videos;
    /**
     * Stays null until setListener; taps before then are ignored.
     */
    private OnPhotoRemovedListener listener;

    public PhotoAdapter(Activity activity, List<Video> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    public void setListener(OnPhotoRemovedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_join_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        // Shows position + 1, so the first video reads 1; after a removal, rows below keep their
        // old numbers until they are rebound.
        holder.number.setText(String.valueOf(position + 1));
        Glide.with(activity).load(new File(videos.get(position).getPath())).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            // The index comes from the holder at tap time rather than the bound position, so it
            // stays right after earlier rows are removed; NO_POSITION taps are skipped.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onPhotoRemoved(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface OnPhotoRemovedListener {
        void onPhotoRemoved(int position);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView number;

        PhotoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_join_thumb);
            number = itemView.findViewById(R.id.tv_join_number);
        }
    }
}
