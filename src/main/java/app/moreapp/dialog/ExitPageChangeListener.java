/*
 * Pager listener for the exit dialog that reacts only to page selection. The dialog's page-changed
 * flag is set true for any page but the first: selecting position 2 sets it, and position 0 clears
 * it.
 */
package app.moreapp.dialog;

import androidx.viewpager.widget.ViewPager;

import com.raltavan.fragment.ExitAndAdsDialog;

public class ExitPageChangeListener implements ViewPager.OnPageChangeListener {

  private final ExitAndAdsDialog dialog;

  public ExitPageChangeListener(ExitAndAdsDialog dialog_) {
    dialog = dialog_;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
    ExitAndAdsDialog.setPageChanged(dialog, position != 0);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
