/*
 * Runs when the full banner image has loaded. It sizes the dialog's content layout to the dialog
 * width and the image's aspect ratio, and insets the image view by the image size on both axes. It
 * then hides the loading bar and reveals the content with a scale-in animation. The reveal only
 * happens while the hosting activity exists and isn't finishing. The static dismissed flag is set
 * after every load, even when an exception was caught.
 */
package app.moreapp.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.moreapp.AnimRes;
import app.sizing.listener.ImageLoadListener;
import common.util.AppUtils;

import com.raltavan.fragment.MoreAppFullBannerDialog;

public class ImageLoadedCallback implements ImageLoadListener {

  private final MoreAppFullBannerDialog dialog;

  public ImageLoadedCallback(MoreAppFullBannerDialog dialog_) {
    dialog = dialog_;
  }

  @Override
  public void onLoaded(Drawable loadedDrawable) {
    try {
      AppUtils.applyDrawable(MoreAppFullBannerDialog.getImageView(dialog), loadedDrawable);
      MoreAppFullBannerDialog.getImageView(dialog).setImageBitmap(null);
      // Multiplying before dividing keeps integer precision: dialog width 1000 with a 600x300
      // image gives 1000*300/600 = 500. An intrinsic width of 0 throws ArithmeticException, which
      // the generic catch prints.
      int calculatedHeight = MoreAppFullBannerDialog.getDialogWidth(dialog) *
              loadedDrawable.getIntrinsicHeight() / loadedDrawable.getIntrinsicWidth();

      MoreAppFullBannerDialog.getContentLayout(dialog).getLayoutParams().width = MoreAppFullBannerDialog.getDialogWidth(dialog);
      MoreAppFullBannerDialog.getContentLayout(dialog).getLayoutParams().height = calculatedHeight;
      // The image view is smaller than the content by getImageSize on each axis; with image size
      // 80, the 1000x500 content above gets a 920x420 image view.
      int imgWidth = MoreAppFullBannerDialog.getDialogWidth(dialog) - MoreAppFullBannerDialog.getImageSize(dialog);
      int imgHeight = calculatedHeight - MoreAppFullBannerDialog.getImageSize(dialog);
      MoreAppFullBannerDialog.getImageView(dialog).getLayoutParams().width = imgWidth;
      MoreAppFullBannerDialog.getImageView(dialog).getLayoutParams().height = imgHeight;

      // Without a live activity there is no context for loading the animation, so the sizes are
      // still applied but the loading bar and content stay as they were.
      if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
        MoreAppFullBannerDialog.getLoadingBar(dialog).setVisibility(View.GONE);
        Animation scaleIn = AnimationUtils.loadAnimation(dialog.getActivity(), AnimRes.anim_scale_in);
        MoreAppFullBannerDialog.getContentLayout(dialog).startAnimation(scaleIn);
        MoreAppFullBannerDialog.getContentLayout(dialog).setVisibility(View.VISIBLE);
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Sits outside the try block, so it runs whether the sizing succeeded or threw.
    MoreAppFullBannerDialog.setDismissed(true);
  }

  @Override
  public void onFailed() {
  }
}
