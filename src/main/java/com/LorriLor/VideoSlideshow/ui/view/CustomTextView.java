/*
 * Builds the text screen's style panel from an inflated layout. Four icon tabs each show one panel
 * and hide the others, and background tasks run through Dispatcher fill the font list. The user's
 * choices leave through one StyleListener. The alignment buttons and font rows call it directly,
 * and setStyleListener hands it to the colour and animation adapters. It must be set before the
 * user taps, because the click handlers call it without checking. The fonts are either system
 * families or files in each pack folder under Constants.fontsDir, and getTypeface turns either
 * kind into a Typeface. Static accessors give the helper tasks the private fields.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.Constants;
import app.model.SelectableSource;
import app.ui.adapter.ColorAdapter;
import app.ui.adapter.GrayColorAdapter;
import app.ui.adapter.TextAnimationAdapter;
import app.ui.widget.TabFontLoadCallback;
import app.ui.widget.TabFontLoadTask;
import app.ui.widget.TextViewLayoutListener;
import app.util.ResourceIcons;
import app.video.render.transition.TransitionType;
import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.TextFont;
import com.bazooka.libpackfonts.FontsManagerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The text screen's style panel (not a TextView): tabs for the fonts with the more-fonts button,
 * the alignment (FONT_STYLE), the colours and the enter/exit animation. The fonts are the
 * system's families and those of the downloaded font packs (one folder each in fontsDir).
 */
public class CustomTextView extends LinearLayout {
    /**
     * Request code sent with the font manager launch, so the hosting activity's onActivityResult
     * can tell this result apart.
     */
    public static final int REQUEST_FONTS = 132;
    /**
     * Index i of TABS goes with index i of PANELS and with child i of layoutTabs, so the three
     * must keep the same order and length.
     */
    private static final ResourceIcons.TextTab[] TABS = {ResourceIcons.TextTab.FONT,
            ResourceIcons.TextTab.FONT_STYLE, ResourceIcons.TextTab.COLOR, ResourceIcons.TextTab.ANIMATION};
    private static final int[] PANELS = {R.id.layout_font_text, R.id.layout_align_text,
            R.id.layout_color_text, R.id.recycler_animation_text};
    /**
     * Generic family names that getTypeface passes to Typeface.create for fonts without a file
     * path.
     */
    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace"};

    /** What the user chose in the panel. */
    public interface StyleListener extends ColorAdapter.ColorListener, TextAnimationAdapter.AnimationListener {
        void onFontSelected(TextFont font);

        void onAlignmentSelected(int alignment);
    }

    private final List<TextFont> fontList = new ArrayList<>();
    private final FontAdapter tabAdapter = new FontAdapter();
    private final View layoutFont;
    private final RecyclerView rclFont;
    private final LinearLayout layoutTabs;
    private final ColorAdapter colorAdapter;
    private final GrayColorAdapter grayAdapter;
    private final TextAnimationAdapter animationAdapter;
    private StyleListener listener;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_custom_text, this, true);
        layoutTabs = findViewById(R.id.layout_tabs_text);
        layoutFont = findViewById(R.id.layout_font_text);
        rclFont = findViewById(R.id.recycler_font_text);
        rclFont.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rclFont.setAdapter(tabAdapter);
        // The context is cast to Activity because startActivityForResult needs one, so this panel
        // only works when inflated inside an Activity.
        findViewById(R.id.tv_more_font).setOnClickListener(v -> ((Activity) context).startActivityForResult(
                new Intent(context, FontsManagerActivity.class), REQUEST_FONTS));
        // Runs on every global layout of the font panel, not only the first.
        layoutFont.getViewTreeObserver().addOnGlobalLayoutListener(new TextViewLayoutListener(this, context));

        // The array position is the value given to onAlignmentSelected: 0 for left, 1 for center,
        // 2 for right.
        int[] alignments = {R.id.tv_align_left, R.id.tv_align_center, R.id.tv_align_right};
        for (int i = 0; i < alignments.length; i++) {
            // Copied to an effectively final local so each lambda captures its own index instead
            // of the loop counter.
            int alignment = i;
            findViewById(alignments[i]).setOnClickListener(v -> listener.onAlignmentSelected(alignment));
        }
        colorAdapter = new ColorAdapter(context);
        grayAdapter = new GrayColorAdapter(context);
        horizontal(R.id.recycler_color_text).setAdapter(colorAdapter);
        horizontal(R.id.recycler_gray_text).setAdapter(grayAdapter);
        List<SelectableSource> animations = new ArrayList<>();
        for (TransitionType type : TransitionType.values()) {
            // One item per TransitionType, labelled with its enum name. Only NONE starts selected,
            // wherever it sits in the enum order.
            animations.add(new SelectableSource(type.name(), type == TransitionType.NONE, null));
        }
        animationAdapter = new TextAnimationAdapter(context, animations);
        horizontal(R.id.recycler_animation_text).setAdapter(animationAdapter);

        // Icons start without an image, with width 0 and weight 1, so the tabs share the row
        // equally. showTab sets their images afterwards.
        for (int i = 0; i < TABS.length; i++) {
            int tab = i;
            ImageView icon = new ImageView(context);
            icon.setOnClickListener(v -> showTab(tab));
            layoutTabs.addView(icon, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Must come after the icons are added, because showTab casts child i of layoutTabs to
        // ImageView for every tab.
        showTab(0);
        // Font loading starts as soon as the view is built, so the list can fill before any
        // listener is set.
        Dispatcher.getInstance().execute(new TabFontLoadCallback(this));
    }

    /**
     * Gives the list a horizontal, non-reversed LinearLayoutManager and returns it so the caller
     * can chain setAdapter.
     */
    private RecyclerView horizontal(int id) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    /**
     * The same listener object serves the alignment buttons, the font rows and the three adapters.
     */
    public void setStyleListener(StyleListener listener) {
        this.listener = listener;
        colorAdapter.setListener(listener);
        grayAdapter.setListener(listener);
        animationAdapter.setListener(listener);
    }

    /** Shows the panel of tab {@code index} and marks its icon. */
    public void showTab(int index) {
        // For index 2, icons 0, 1 and 3 get their unselected image and icon 2 the selected one.
        // Panels 0, 1 and 3 become GONE and the colour panel VISIBLE. An index outside 0 to 3
        // hides every panel.
        for (int i = 0; i < TABS.length; i++) {
            ((ImageView) layoutTabs.getChildAt(i)).setImageResource(ResourceIcons.getTextTabIcon(TABS[i], i == index));
            findViewById(PANELS[i]).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    /** Reads the fonts again, e.g. after a font pack was downloaded. */
    public void loadFonts() {
        // Starts from a fresh empty list each time, so repeated reloads do not add to an earlier
        // result.
        Dispatcher.getInstance().execute(new TabFontLoadTask(this, new ArrayList<TextFont>()));
    }

    /** The font's typeface: a file's, else the system family of its name (null: the default). */
    public static Typeface getTypeface(TextFont font) {
        if (font == null) {
            return Typeface.DEFAULT;
        }
        // A null path means a system family. For example, TextFont("serif", false, null) gives
        // Typeface.create("serif", NORMAL). The bold flag is only read on this branch.
        if (font.getFilePath() == null) {
            return Typeface.create(font.getName(), font.isBold() ? Typeface.BOLD : Typeface.NORMAL);
        }
        // A file font is loaded as the file stands, and isBold has no effect on it.
        return Typeface.createFromFile(font.getFilePath());
    }

    public static List<TextFont> getDefaultFonts(CustomTextView view) {
        List<TextFont> fonts = new ArrayList<>();
        // Always the three FAMILIES in their declared order, none bold and none with a file.
        for (String family : FAMILIES) {
            fonts.add(new TextFont(family, false, null));
        }
        return fonts;
    }

    /** The font files of the downloaded packs, named after the file. */
    public static List<TextFont> getCustomFonts(CustomTextView view) {
        List<TextFont> fonts = new ArrayList<>();
        // listFiles returns null when fontsDir is missing or not a folder, and the method then
        // returns the empty list.
        File[] packs = new File(Constants.fontsDir).listFiles();
        if (packs == null) {
            return fonts;
        }
        // Sorting by path keeps packs, and fonts within a pack, in the same order on every load.
        Arrays.sort(packs);
        for (File pack : packs) {
            File[] files = pack.listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                // The shown name drops only the last extension: "Bold.ttf" becomes "Bold" and
                // "a.b.otf" becomes "a.b". The full path is kept for getTypeface.
                fonts.add(new TextFont(name.substring(0, name.lastIndexOf('.')), false, file.getPath()));
            }
        }
        return fonts;
    }

    public static List<TextFont> getFontList(CustomTextView view) {
        return view.fontList;
    }

    public static FontAdapter getTabAdapter(CustomTextView view) {
        return view.tabAdapter;
    }

    public static View getLayoutView(CustomTextView view) {
        return view.layoutFont;
    }

    public static RecyclerView getRecyclerView(CustomTextView view) {
        return view.rclFont;
    }

    /** The font list: each font's name written in that font; a tap chooses it. */
    public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own list. setItems replaces its contents, not the reference, so later
         * changes to the caller's list do not reach the adapter.
         */
        public final List<TextFont> items = new ArrayList<>();

        public void setItems(List<TextFont> fonts) {
            items.clear();
            items.addAll(fonts);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code: padding in pixels, white text, size 18 sp.
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 16, 24, 16);
            row.setTextColor(0xFFFFFFFF);
            row.setTextSize(18);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextFont font = items.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(font.getName());
            // Each row shows its name in its own font, so getTypeface, and for a file font a file
            // read, runs on every bind.
            row.setTypeface(getTypeface(font));
            // The lambda captures the font bound now, so a recycled row reports its current item,
            // not an older one.
            row.setOnClickListener(v -> listener.onFontSelected(font));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
