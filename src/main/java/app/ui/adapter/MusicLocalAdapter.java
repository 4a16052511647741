/*
 * Reuses MusicAdapter's row holder and layout for the fragment's MediaItem list; both taps pass
 * the holder's current position to the fragment.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.ui.fragment.MusicLocalFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import app.model.MediaItem;

import java.util.List;

/**
 * Rows of the device's mp3 files (MusicLocalFragment): title, length and "Use". A tap on the row
 * plays or stops its preview, whose progress the row shows.
 */
public class MusicLocalAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    private final MusicLocalFragment fragment;
    private final List<MediaItem> items;

    public MusicLocalAdapter(MusicLocalFragment fragment, List<MediaItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @NonNull
    @Override
    public MusicAdapter.MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicAdapter.MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicAdapter.MusicViewHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.name.setText(item.getTitle());
        holder.length.setText(item.getFormattedDuration());
        // There is no loading or download state here; every row gets the use text and colour on
        // each bind.
        holder.state.setText(R.string.music_use);
        holder.state.setBackgroundResource(R.color.music_state_use);
        if (item.isPlaying()) {
            // Passes the length in seconds, which showProgress turns into a max in ms, so 185 s
            // gives 185000.
            holder.showProgress(0, item.getDurationSeconds());
        } else {
            holder.hideProgress();
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when tapped, so rows shifted by list changes still report the
            // right index; NO_POSITION taps are dropped.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                fragment.onItemClick(index);
            }
        });
        holder.state.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                fragment.onItemPicked(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
