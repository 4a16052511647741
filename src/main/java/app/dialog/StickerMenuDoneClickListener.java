/*
 * Debounced click route for the in-menu sticker download dialog; doClick is the only place the
 * stored dialog is used, with the binding kept beside it.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu_ViewBinding;

/**
 * Forwards every click to the dialog's onViewClicked with the same view.
 */
public class StickerMenuDoneClickListener extends DebouncingOnClickListener {
    public final DialogDownloadStickerInMenu_ViewBinding binding;
    public final DialogDownloadStickerInMenu dialog;

    public StickerMenuDoneClickListener(DialogDownloadStickerInMenu_ViewBinding binding, DialogDownloadStickerInMenu dialog) {
        super();
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the base class lets through, on the main thread, with the same
        // view object that was tapped.
        dialog.onViewClicked(v);
    }
}
