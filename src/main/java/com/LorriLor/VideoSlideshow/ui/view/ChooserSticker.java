/*
 * Builds its layout in code: a horizontal strip of pack icons, a loading text, and a ViewPager
 * that takes the rest of the height. load only starts the request. The static helpers take the
 * chooser as an argument and give outside code access to its private list, icons and display step.
 * showContent must come after stickers and categories are filled, because the icons follow
 * categories and the pages follow stickers. Both must have the same order and length for an icon
 * to open its own pack.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.widget.StickerLoadCallback;
import app.ui.widget.StickerPageChangeListener;
import common.util.AppPrefs;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.ListSticker;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker chooser: a row of pack icons over a pager with one StickerPagerFragment per pack. The
 * packs come from the content server's sticker list, or from the list kept in the preferences
 * (SHARE_CACHE_STICKER_NEW, also Home's) when the server cannot be reached.
 */
public class ChooserSticker extends LinearLayout {
    /** The activity holding the chooser hears which sticker image was picked. */
    public interface OnStickerSelectedListener {
        void onStickerSelected(String path);
    }

    public final ViewPager viewPager;
    private final LinearLayout layoutCategories;
    private final TextView tvLoading;
    /**
     * This list is final and filled in place through getStickerList. The pager adapter reads it
     * live, so its size is the page count.
     */
    private final List<ListSticker> stickers = new ArrayList<>();
    /**
     * Holds icon URLs, one per pack in the same order as stickers. setCategories replaces it as a
     * whole.
     */
    private List<String> categories = new ArrayList<>();

    public ChooserSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        layoutCategories = new LinearLayout(context);
        scroll.addView(layoutCategories);
        addView(scroll);
        tvLoading = new TextView(context);
        tvLoading.setText(R.string.stickers_filters_loading);
        tvLoading.setTextColor(AppUtils.getColor(context, R.color.color_text_time));
        addView(tvLoading);
        viewPager = new ViewPager(context);
        // FragmentStatePagerAdapter adds its pages into the pager by this container id, so the
        // pager needs one.
        viewPager.setId(R.id.pager_chooser_sticker);
        // A height of 0 with weight 1 gives the pager whatever height the icon strip and loading
        // text leave.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Asks the content server for the sticker packs. */
    public void load(BaseActivity activity) {
        // Returns before the answer arrives. Until showContent runs, the loading text stays and
        // the pager has no adapter.
        activity.getApiService().getListSticker().enqueue(new StickerLoadCallback(this));
    }

    public static List<ListSticker> getStickerList(ChooserSticker chooser) {
        return chooser.stickers;
    }

    public static void cacheStickers(ChooserSticker chooser, String json) {
        AppPrefs.putString("SHARE_CACHE_STICKER_NEW", json);
    }

    /** The packs' icons: thumb_back under the server's pack images (Home keeps it as a whole URL). */
    public static List<String> buildCategories(ChooserSticker chooser) {
        List<String> icons = new ArrayList<>();
        for (ListSticker pack : chooser.stickers) {
            String thumb = pack.getThumbBack();
            // A thumb that starts with "http" is taken whole; any other is appended to the server
            // base. For example, "p1.png" becomes getBaseUrl() +
            // "App/VideoEditor/Stickers/Sticker_IMG_Pack/p1.png".
            icons.add(thumb.startsWith("http") ? thumb
                    : NetworkConfig.getBaseUrl() + "App/VideoEditor/Stickers/Sticker_IMG_Pack/" + thumb);
        }
        return icons;
    }

    public static void setCategories(ChooserSticker chooser, List<String> categories) {
        chooser.categories = categories;
    }

    /** Shows the packs: a tap on an icon turns the pager to its pack. */
    public static void showContent(ChooserSticker chooser) {
        Context context = chooser.getContext();
        chooser.tvLoading.setVisibility(GONE);
        // Clears the icons of an earlier call, so repeating showContent does not double the strip.
        chooser.layoutCategories.removeAllViews();
        // Icons are 40 dp squares, converted to pixels for the current screen.
        int size = (int) AppUtils.dpToPx(40, context);
        for (int i = 0; i < chooser.categories.size(); i++) {
            ImageView icon = new ImageView(context);
            AppUtils.loadImage(context, icon, chooser.categories.get(i));
            // The index is copied into an effectively final local, so each click lambda keeps its
            // own page number.
            int page = i;
            icon.setOnClickListener(v -> chooser.viewPager.setCurrentItem(page));
            chooser.layoutCategories.addView(icon, size, size);
        }
        // Each call makes a new adapter. Page i is built on demand from stickers.get(i), matching
        // icon i only while categories and stickers line up.
        chooser.viewPager.setAdapter(new FragmentStatePagerAdapter(
                ((FragmentActivity) context).getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return StickerPagerFragment.newInstance(chooser.stickers.get(position));
            }

            @Override
            public int getCount() {
                return chooser.stickers.size();
            }
        });
        chooser.viewPager.addOnPageChangeListener(new StickerPageChangeListener(chooser));
    }
}
