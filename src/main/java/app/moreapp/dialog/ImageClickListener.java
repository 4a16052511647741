/*
 * Click handler for an image page in the exit dialog; a click passes the page fragment's item to
 * the owning dialog's onItemClick, taking the dialog from the fragment.
 */
package app.moreapp.dialog;

import android.view.View;

import com.raltavan.fragment.ExitAndAdsDialog;

public class ImageClickListener implements View.OnClickListener {

    private final ExitAndAdsDialog.ImageFragment fragment;

    public ImageClickListener(ExitAndAdsDialog.ImageFragment fragment_) {
        fragment = fragment_;
    }

    public void onClick(View v) {
        ExitAndAdsDialog.onItemClick(fragment.dialog, ExitAndAdsDialog.ImageFragment.getItem(fragment));
    }
}
