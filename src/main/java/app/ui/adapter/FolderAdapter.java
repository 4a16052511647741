/*
 * Binds a caller-owned list of VideoFolder to rows inflated from item_video_folder; the list is
 * only read, so the caller notifies the adapter after changing it. A tap looks up the holder's
 * current position and calls onFolderIndex and then showFolderVideos, in that order, only while a
 * listener is set.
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

import com.bumptech.glide.Glide;
import com.tikevideo.videosmaker.videoeditor.R;

import app.model.VideoFolder;

import java.io.File;
import java.util.List;

/**
 * Video folders of the pickers: a frame of the folder's first video, its name and video count. A
 * tap opens the folder through the listener.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    private final Activity activity;
    private final List<VideoFolder> folders;
    /**
     * Null until setListener and again after release; every tap checks it before calling.
     */
    private OnFolderClickListener listener;

    public FolderAdapter(Activity activity, List<VideoFolder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    /** Drops the listener, so a late tap after the screen closed does nothing. */
    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        VideoFolder folder = folders.get(position);
        holder.name.setText(folder.getFolder());
        // The count is passed twice, once to choose the plural form and once as the number in the
        // text, so a folder with 1 video gets the singular string showing 1.
        holder.count.setText(activity.getResources().getQuantityString(R.plurals.trim_video_count,
                folder.getVideos().size(), folder.getVideos().size()));
        // The thumbnail comes from get(0), so every folder bound here must hold at least one
        // video.
        Glide.with(activity).load(new File(folder.getVideos().get(0).getPath())).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a row that has
            // moved still reports its current index; NO_POSITION means the row is leaving the list
            // and the tap is ignored.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onFolderIndex(index);
                listener.showFolderVideos(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface OnFolderClickListener {
        void showFolderVideos(int index);

        void onFolderIndex(int index);
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final TextView count;

        FolderHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_folder_thumb);
            name = itemView.findViewById(R.id.tv_folder_name);
            count = itemView.findViewById(R.id.tv_folder_count);
        }
    }
}
