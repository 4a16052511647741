/*
 * Shows a growing list of bitmaps as thumbnails, one ImageView per item, each forced to the same
 * width. addBitmap appends a bitmap and refreshes the whole list. As with any RecyclerView adapter
 * change, it must be called on the main thread.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tikevideo.videosmaker.videoeditor.R;

import app.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Bitmap> bitmaps = new ArrayList<>();

    public LayoutInflater inflater = null;
    public int thumbWidth = 0;

    /**
     * itemWidth is in pixels, since it is assigned directly to the layout width.
     */
    public ThumbnailAdapter(final Context context, final int itemWidth) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.thumbWidth = itemWidth;
    }

    public void addBitmap(Bitmap bitmap) {
        this.bitmaps.add(bitmap);
        DebugLog.debug("bitmap", "" + bitmaps.size());
        // Rebinds every item on each addition instead of notifying only the new position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_thumb_item_layout, parent, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        viewHolder.thumbView.setImageBitmap(bitmaps.get(position));
        // The cast requires the image view's parent in video_thumb_item_layout to be a
        // LinearLayout, or binding throws ClassCastException. A null bitmap just leaves the view
        // empty.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.thumbView.getLayoutParams();
        layoutParams.width = thumbWidth;
        viewHolder.thumbView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    private final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);

            thumbView = itemView.findViewById(R.id.thumb_item_tile_view);
        }
    }
}
