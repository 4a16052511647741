/*
 * When a sticker page is selected, gets that page's item from the pager adapter and tells it to
 * refresh. Scroll events are ignored.
 */
package app.ui.widget;

import androidx.viewpager.widget.ViewPager;

import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.LorriLor.VideoSlideshow.ui.view.ChooserSticker;

public class StickerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ChooserSticker chooser;

    public StickerPageChangeListener(ChooserSticker sticker) {
        this.chooser = sticker;
    }

    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override public void onPageSelected(int position) {
        // The item is looked up by getCurrentItem rather than the position argument. It is cast to
        // StickerPagerFragment, so any other item type throws ClassCastException.
        if (chooser.viewPager.getAdapter() != null) {
            ((StickerPagerFragment) chooser.viewPager.getAdapter()
                    .instantiateItem(chooser.viewPager, chooser.viewPager.getCurrentItem())).refreshPage();
        }
    }
}
