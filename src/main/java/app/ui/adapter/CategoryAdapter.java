/*
 * Shows a list of selectable editor categories, where each row draws an icon and a name whose look
 * follows the item's selected flag. Binding a selected row records its position in
 * selectedPosition. Touches go to a CategoryTouchListener, which reads the adapter's listener,
 * items and selectedPosition through the static accessors, moves the selection and redraws the
 * whole list. Row views are sized against a 720-pixel-wide reference screen.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tikevideo.videosmaker.videoeditor.R;

import app.model.SelectableItem;
import common.util.AppUtils;
import app.util.ResourceIcons;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SelectableItem> items;
    public CategoryListener listener;

    /**
     * Index of the row most recently bound as selected or set by a touch; it is 0 until either
     * happens.
     */
    public int selectedPosition;

    public CategoryAdapter(Context context, List<SelectableItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * These static accessors are used by CategoryTouchListener; setSelectedPosition returns the
     * value it stores.
     */
    public static CategoryListener getListener(CategoryAdapter adapter) {
        return adapter.listener;
    }

    public static int getSelectedPosition(CategoryAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static List<SelectableItem> getItems(CategoryAdapter adapter) {
        return adapter.items;
    }

    public static int setSelectedPosition(CategoryAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category,
                viewGroup, false);
        return new CategoryHolder(view);
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CategoryHolder holder = (CategoryHolder) viewHolder;
        holder.bind(items.get(i), i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return items == null ? 0 : items.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ImageView icon;
        public RelativeLayout container;

        /**
         * Time of this holder's last accepted click, in elapsedRealtime milliseconds; each row
         * keeps its own debounce window.
         */
        public long lastClickTime = 0;

        // Owning adapter, read by CategoryTouchListener
        public final CategoryAdapter adapter = CategoryAdapter.this;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgCategory);
            nameView = itemView.findViewById(R.id.tvNameCategory);
            container = itemView.findViewById(R.id.rlItemCategory);


            // Sizes are given in pixels of a 720-wide design and scaled to the real screen width.
            resizeView(icon, 85, 66);
            resizeView(container, 160, 133);
        }

        // Ignores clicks that come within one second of the last accepted one
        public final boolean canClick() {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return false;
            } else {
                lastClickTime = SystemClock.elapsedRealtime();
            }
            return true;
        }

        /**
         * Width scales by screen width over 720, and height keeps the given aspect ratio, with
         * integer truncation: on a 1080-pixel screen, 85 by 66 gives w = 1080*85/720 = 127 and h =
         * 127*66/85 = 98.
         */
        public final void resizeView(View view, int width, int height) {
            int screenWidth = AppUtils.getDisplayMetrics().widthPixels;
            int w = screenWidth * width / 720;
            int h = w * height / width;
            // Only the existing layout params are changed, so the view must already have them from
            // the inflated layout.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
        }

        /**
         * The icon resource and the text colour both follow the item's selected flag, so rebinding
         * after the flags change is enough to redraw the selection.
         */
        public void bind(SelectableItem item, int position) {
            boolean isSelected = item.isSelected();
            container.setSelected(isSelected);
            int resId = ResourceIcons.getEditorTabIcon(item.getSource(), isSelected);
            icon.setImageResource(resId);
            if (isSelected) {
                // Binding keeps selectedPosition in step with the flags, and the touch listener
                // reads it as the previous selection.
                selectedPosition = position;
                nameView.setTextColor(
                        AppUtils.getColor(CategoryAdapter.this.context, R.color.color_text_click));
            } else {
                nameView.setTextColor(
                        AppUtils.getColor(CategoryAdapter.this.context, R.color.color_text_time));
            }
            nameView.setText(item.getKey());
            // A new touch listener is attached on every bind, so it carries this row's current
            // item and position.
            AppUtils.setTouchListener(container, new CategoryTouchListener(this, item, position));
        }
    }

    public interface CategoryListener {
        void onCategoryClick(SelectableItem item, int position);
    }
}
