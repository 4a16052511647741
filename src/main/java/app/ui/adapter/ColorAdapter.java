/*
 * Lists a palette of colours read once, in the constructor, from a string array resource, so the
 * palette is fixed for the adapter's life. Each row's image is painted with its parsed colour. A
 * tap parses the same entry again and passes the integer colour to the listener, if one is set.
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

public class ColorAdapter extends RecyclerView.Adapter {
    public Context context;
    public ColorListener listener;
    public String[] colors;

    public ColorAdapter(Context context) {
        this.context = context;
        colors = context.getResources().getStringArray(R.array.array_color);
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_list_color,
                viewGroup, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ColorHolder holder = (ColorHolder) viewHolder;

        // Color.parseColor throws IllegalArgumentException for an entry it cannot parse, so every
        // array entry must be a valid colour string.
        int color = Color.parseColor(colors[i]);

        holder.colorView.setBackgroundColor(color);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    private class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView colorView;

        public ColorHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.imgColor);

            colorView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getLayoutPosition gives the index the row shows on screen; it is used to look
                // the entry up again instead of storing the colour in the holder.
                int color = Color.parseColor(colors[getLayoutPosition()]);
                listener.onColorSelected(color);
            }
        }
    }

    public interface ColorListener {
        void onColorSelected(int color);
    }
}
