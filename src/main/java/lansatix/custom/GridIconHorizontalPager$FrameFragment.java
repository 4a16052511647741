/*
 * Shows a grid of frame thumbnails in a RecyclerView, configured entirely from the fragment's
 * arguments bundle. onCreateView inflates the layout and finds the list; onViewCreated then reads
 * the arguments, builds a CustomGridLayoutManager with the column count and scroll flags, creates
 * the adapter and registers a FrameLayoutListener on the list's global layout. The adapter starts
 * empty and shows cells only after addItems supplies the items together with the cell and image
 * sizes. Each cell stacks the frame image with the shared girl bitmap and hands clicks to a
 * FrameItemClickListener.
 */
package lansatix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.FrameInfo;
import app.frame.FrameItemClickListener;
import app.frame.FrameLayoutListener;
import app.listener.FrameSelectionListener;
import app.util.Logger;
import app.common.IdRes;
import app.common.LayoutRes;
import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GridIconHorizontalPager$FrameFragment extends Fragment {
    public List<FrameInfo> frameData;
    public Bitmap girlBitmap;
    public RecyclerView recyclerView;
    public View rootView;
    public FrameAdapter adapter;
    /**
     * Copied into the adapter in setupList, so it must be assigned before onViewCreated runs if
     * the adapter is to receive it.
     */
    public FrameSelectionListener selectionListener;
    public boolean scrollableHorizontal;
    public boolean scrollableVertical;
    public int thumbHeight;
    public int thumbWidth;
    /**
     * Null keeps whatever scale type the item layout declares for the frame image.
     */
    public ImageView.ScaleType scaleType;
    /**
     * Span count passed to the grid layout manager; stays 0 when the arguments omit COLUMN.
     */
    public int column;
    public int row;

    public GridIconHorizontalPager$FrameFragment() {
        this.scaleType = null;
        this.scrollableHorizontal = false;
        this.scrollableVertical = false;
        this.thumbWidth = 0;
        this.thumbHeight = 0;
        this.column = 0;
        this.row = 0;
    }

    /**
     * Each primitive getter falls back to the field's current value, so a missing key keeps the
     * constructor default, while a missing SCALE_TYPE or BITMAP_GIRL yields null. With no
     * arguments at all every field keeps its default.
     */
    public final void readArguments() {
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            this.scaleType = (ImageView.ScaleType)bundle.getSerializable("SCALE_TYPE");
            this.scrollableHorizontal = bundle.getBoolean("SCROLLABLE", this.scrollableHorizontal);
            this.scrollableVertical = bundle.getBoolean("SCROLLABLE", this.scrollableVertical);
            this.thumbWidth = bundle.getInt("THUMB_WIDTH", this.thumbWidth);
            this.thumbHeight = bundle.getInt("THUMB_HEIGHT", this.thumbHeight);
            this.column = bundle.getInt("COLUMN", this.column);
            this.row = bundle.getInt("ROW", this.row);
            this.girlBitmap = bundle.getParcelable("BITMAP_GIRL");
        }
    }

    /**
     * Requires arguments holding FRAME_DATA, because frameData.size() is read for the log line.
     * The list is stored on the fragment but not handed to the adapter here, so the grid stays
     * empty until addItems is called.
     */
    public final void setupList() {
        this.frameData = (List<FrameInfo>)this.getArguments().getSerializable("FRAME_DATA");
        this.adapter = new FrameAdapter(this.getActivity(), this.recyclerView, this.scaleType);
        this.adapter.setSelectionListener(this.selectionListener);
        this.recyclerView.setAdapter(this.adapter);
        Logger.debug("FrameFragment", "LIST FRAME: " + this.frameData.size());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutRes.lib_fragment_frame, container, false);
        this.recyclerView = this.rootView.findViewById(IdRes.recycler_list_frame);
        return this.rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        this.readArguments();
        // readArguments must run first because the column count, the scroll flags and the
        // scaleType used in setupList all come from the arguments.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this.getActivity(), this.column);
        layoutManager.setHorizontalScrollEnabled(this.scrollableHorizontal);
        layoutManager.setVerticalScrollEnabled(this.scrollableVertical);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(false);
        this.setupList();
        // Registered after setupList, so by the first layout pass the adapter and frame data the
        // listener can read already exist.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new FrameLayoutListener(this));
    }

    // Accessors used by FrameLayoutListener.
    public static RecyclerView getRecyclerView(GridIconHorizontalPager$FrameFragment f) { return f.recyclerView; }
    public static int getColumn(GridIconHorizontalPager$FrameFragment f) { return f.column; }
    public static int getRow(GridIconHorizontalPager$FrameFragment f) { return f.row; }
    public static int getThumbWidth(GridIconHorizontalPager$FrameFragment f) { return f.thumbWidth; }
    public static int getThumbHeight(GridIconHorizontalPager$FrameFragment f) { return f.thumbHeight; }
    public static FrameSelectionListener getSelectionListener(GridIconHorizontalPager$FrameFragment f) { return f.selectionListener; }
    public static FrameAdapter getAdapter(GridIconHorizontalPager$FrameFragment f) { return f.adapter; }
    public static List<FrameInfo> getFrameData(GridIconHorizontalPager$FrameFragment f) { return f.frameData; }

    /**
     * Keeps one shared set of sizes for all cells: marginWidth and marginHeight size each cell's
     * root, and itemWidth and itemHeight size both images inside it.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public Context context;
        public List<FrameInfo> items;
        public RecyclerView recyclerView;
        public int marginWidth;
        public int marginHeight;
        public int itemWidth;
        public int itemHeight;
        public ImageView.ScaleType scaleType;
        public FrameSelectionListener selectionListener;

        public FrameAdapter(Context context, RecyclerView recyclerView, ImageView.ScaleType scaleType) {
            this.marginWidth = 0;
            this.marginHeight = 0;
            this.itemWidth = 0;
            this.itemHeight = 0;
            this.scaleType = null;
            this.context = context;
            this.items = new ArrayList();
            this.recyclerView = recyclerView;
            this.scaleType = scaleType;
        }

        public void setSelectionListener(FrameSelectionListener selectionListener) {
            this.selectionListener = selectionListener;
        }

        /**
         * Appends instead of replacing, so passing the same list twice shows every frame twice;
         * the four sizes are overwritten on each call and apply to every cell, which is why the
         * whole set is rebound.
         */
        public void addItems(List<FrameInfo> items, int marginWidth, int marginHeight, int itemWidth, int itemHeight) {
            this.marginWidth = marginWidth;
            this.marginHeight = marginHeight;
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
            if(this.items == null) {
                this.items = new ArrayList<FrameInfo>();
            }

            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(this.context).inflate(LayoutRes.lib_item_choose_frame, parent, false);
            return new FrameViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            FrameInfo frame = this.items.get(position);
            // The image params are changed in place; setting the root params below requests a new
            // layout, which picks these sizes up.
            holder.frameImage.getLayoutParams().width = this.itemWidth;
            holder.frameImage.getLayoutParams().height = this.itemHeight;
            holder.girlImage.getLayoutParams().width = this.itemWidth;
            holder.girlImage.getLayoutParams().height = this.itemHeight;
            // The cast requires the list's layout manager to produce
            // GridLayoutManager.LayoutParams for its children.
            GridLayoutManager.LayoutParams rootParams = (GridLayoutManager.LayoutParams)holder.rootLayout.getLayoutParams();
            rootParams.width = this.marginWidth;
            rootParams.height = this.marginHeight;
            holder.rootLayout.setLayoutParams(rootParams);
            // Without a bitmap the girl image keeps whatever its layout or an earlier binding gave
            // it.
            if(GridIconHorizontalPager$FrameFragment.this.girlBitmap != null) {
                holder.girlImage.setImageBitmap(GridIconHorizontalPager$FrameFragment.this.girlBitmap);
            }

            // The frame's image is loaded from the value its getText returns.
            AppUtils.loadImage(this.context, holder.frameImage, frame.getText());
            // A new listener on each bind captures this position's frame and holder, so a recycled
            // holder never reports the frame it showed before.
            holder.rootLayout.setOnClickListener(new FrameItemClickListener(this, holder, frame));
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rootLayout;
            public ImageView frameImage;
            public ImageView girlImage;

            public FrameViewHolder(View itemView) {
                super(itemView);
                this.rootLayout = itemView.findViewById(IdRes.root_item_choose_frame);
                this.frameImage = itemView.findViewById(IdRes.image_frame);
                // Applied once when the holder is created, so every later binding of a recycled
                // holder reuses the same scale type.
                if(FrameAdapter.this.scaleType != null) {
                    this.frameImage.setScaleType(FrameAdapter.this.scaleType);
                }

                this.girlImage = itemView.findViewById(IdRes.image_girl);
            }
        }
    }
}
