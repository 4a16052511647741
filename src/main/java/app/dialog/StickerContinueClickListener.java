/*
 * Second debounced listener on the sticker download dialog; like StickerCloseClickListener it
 * holds the binding and dialog and reaches the dialog only through doClick.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadSticker;
import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadSticker_ViewBinding;

/**
 * Forwards every click to the dialog's onClick, passing the clicked view unchanged.
 */
public class StickerContinueClickListener extends DebouncingOnClickListener {
    public final DialogDownLoadSticker_ViewBinding binding;
    public final DialogDownLoadSticker dialog;

    public StickerContinueClickListener(DialogDownLoadSticker_ViewBinding binding, DialogDownLoadSticker dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        // A click the base class drops as too close to an earlier one never reaches onClick, so
        // the dialog sees at most one of a rapid pair.
        dialog.onClick(v);
    }
}
