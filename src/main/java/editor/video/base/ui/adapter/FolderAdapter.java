/*
 * Shows each photo folder from the caller's ImageFolder list as a row with its first photo, its
 * name and a pluralised photo count. The caller changes that list and calls refresh. A tap passes
 * the row's current index to the listener, and release cuts the listener off.
 */
package editor.video.base.ui.adapter;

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

import app.model.ImageFolder;

import java.io.File;
import java.util.List;

/**
 * Photo folders of the slideshow picker: the first photo, the folder's name and its photo count. A
 * tap opens the folder through the listener.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    private final Activity activity;
    private final List<ImageFolder> folders;
    private OnFolderClickListener listener;

    public FolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Drops the listener, so a late tap after the screen closed does nothing. */
    public void release() {
        // With the listener null, the click handler's null check turns every later tap into a
        // no-op.
        listener = null;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        ImageFolder folder = folders.get(position);
        // The size of the folder's image list drives both the plural form and the number shown.
        int count = folder.getImages().size();
        holder.name.setText(folder.getFolder());
        // getQuantityString picks the plural form from the first count and formats the second into
        // it. So 1 gives the resource's singular string and 5 its plural one.
        holder.count.setText(activity.getResources().getQuantityString(R.plurals.editor_photo_count, count, count));
        // The thumbnail is loaded from the folder's first image path and center-cropped to fill
        // the view.
        Glide.with(activity).load(new File(folder.getFirstImagePath())).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            // The index is read at tap time, since the holder may have been rebound to another
            // row; NO_POSITION taps are dropped.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.openFolder(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface OnFolderClickListener {
        void openFolder(int position);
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
