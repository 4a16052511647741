/*
 * Keeps a DialogDownloadStickerInMenu in step with its ViewPager. Only a page selection does
 * anything; scroll events are ignored.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;

public class StickerMenuPageListener implements ViewPager.OnPageChangeListener {
    public final DialogDownloadStickerInMenu menu;

    public StickerMenuPageListener(DialogDownloadStickerInMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page is stored first, so the title, status and button refreshes that follow run
        // after the new position is set.
        DialogDownloadStickerInMenu.setCurrentPage(menu, position);
        DialogDownloadStickerInMenu.updatePageTitle(menu);
        DialogDownloadStickerInMenu.updateDownloadStatus(menu);
        DialogDownloadStickerInMenu.updateDownloadButton(menu);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
