/*
 * Lists the gray palette from its own string array resource, read once in the constructor, and
 * works like ColorAdapter row for row. Each row is painted with its parsed colour, and a tap
 * reports that colour through a ColorAdapter.ColorListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tikevideo.videosmaker.videoeditor.R;

public class GrayColorAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * This uses ColorAdapter's listener type, so one callback can serve both palettes.
     */
    public ColorAdapter.ColorListener listener;
    public String[] colors;

    public GrayColorAdapter(Context context) {
        this.context = context;
        colors = context.getResources().getStringArray(R.array.gray_color);
    }

    public void setListener(ColorAdapter.ColorListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_list_color,
                viewGroup, false);
        return new GrayColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GrayColorHolder holder = (GrayColorHolder) viewHolder;

        // Every entry must parse with Color.parseColor, or binding throws
        // IllegalArgumentException.
        int color = Color.parseColor(colors[i]);

        holder.colorView.setBackgroundColor(color);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    private class GrayColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView colorView;

        public GrayColorHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.imgColor);

            colorView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set.
            if (listener != null) {
                int color = Color.parseColor(colors[getLayoutPosition()]);
                listener.onColorSelected(color);
            }
        }
    }

    /**
     * Declares no methods; the setter takes a ColorAdapter.ColorListener instead.
     */
    public interface GrayColorListener {

    }
}
