/*
 * Platform dialog for the full banner whose back button calls
 * MoreAppFullBannerDialog.callDismissDialog without calling super, so back uses the same dismiss
 * routine as the other close paths.
 */
package app.moreapp.dialog;

import android.app.Dialog;
import android.content.Context;

import com.raltavan.fragment.MoreAppFullBannerDialog;

public class FullBannerDialog extends Dialog {

    private final MoreAppFullBannerDialog dialog;

    public FullBannerDialog(MoreAppFullBannerDialog dialog_, Context context, int themeResId) {
        super(context, themeResId);
        dialog = dialog_;
    }

    @Override
    public void onBackPressed() {
      MoreAppFullBannerDialog.callDismissDialog(dialog);
    }
}
