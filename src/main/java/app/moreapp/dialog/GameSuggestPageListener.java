/*
 * Keeps a MoreGameSuggestDialog's header in step with its pager. When a page is selected, the app
 * at that index becomes the current app, and its name, store name and icon are shown. Scroll and
 * scroll-state events are ignored.
 */
package app.moreapp.dialog;

import androidx.viewpager.widget.ViewPager;

import common.util.AppUtils;

import com.raltavan.fragment.MoreGameSuggestDialog;

public class GameSuggestPageListener implements ViewPager.OnPageChangeListener {
    public final MoreGameSuggestDialog dialog;

    public GameSuggestPageListener(MoreGameSuggestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        // The page number is used directly as the list index, so pages must follow the list order.
        MoreGameSuggestDialog.setCurrentApp(dialog, MoreGameSuggestDialog.getMoreAppList(dialog).get(page));
        MoreGameSuggestDialog.getAppNameView(dialog).setText(MoreGameSuggestDialog.getCurrentApp(dialog).getName());
        MoreGameSuggestDialog.getStoreNameView(dialog).setText(MoreGameSuggestDialog.getCurrentApp(dialog).getStoreName());
        AppUtils.loadImage(dialog.getContext(), MoreGameSuggestDialog.getIconView(dialog), MoreGameSuggestDialog.getCurrentApp(dialog).getUrlIcon());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
