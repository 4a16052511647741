/*
 * Binds a caller-owned Video list to item_video rows, loading each thumbnail from the file path.
 * Taps are reported by the holder's current position to an optional listener that release clears.
 * The list is only read, so the caller notifies the adapter after changing it.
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

import app.util.TimeFormat;

import java.io.File;
import java.util.List;

/**
 * Videos of one folder: a frame, the file name and the length (the pickers keep a video's length
 * in ms in its width field). A tap hands the position to the listener. Mode 1 is the single
 * picker and 2 the join picker; both list the same way.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    private final Activity activity;
    private final List<Video> videos;
    /**
     * Null until setListener and after release; a tap then does nothing.
     */
    private OnVideoClickListener listener;

    public VideoAdapter(Activity activity, List<Video> videos, int mode, boolean selectable) {
        this.activity = activity;
        this.videos = videos;
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /** Drops the listener, so a late tap after the screen closed does nothing. */
    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        Video video = videos.get(position);
        holder.name.setText(video.getTitle());
        // The width field holds the length in ms, and integer division turns it into whole
        // seconds, so 95400 becomes 95; that seconds value is what formatMs receives here, as in
        // MusicAdapter.
        holder.length.setText(TimeFormat.formatMs(video.getWidth() / 1000));
        // Glide takes a frame straight from the video file and centre-crops it into the thumbnail.
        Glide.with(activity).load(new File(video.getPath())).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row moved since binding reports its current
            // index; NO_POSITION taps are ignored.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onVideoClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final TextView length;

        VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_video_thumb);
            name = itemView.findViewById(R.id.tv_video_name);
            length = itemView.findViewById(R.id.tv_video_length);
        }
    }
}
