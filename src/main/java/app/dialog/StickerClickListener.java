package app.dialog;

import android.view.View;

import b.a.b_2;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadSticker;
import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadSticker_ViewBinding;

/**
 * Forwards every click to the dialog's onClick, passing the clicked view unchanged.
 */
public class StickerClickListener extends b_2 {
    public final DialogDownLoadSticker_ViewBinding binding;
    public final DialogDownLoadSticker dialog;

    public StickerClickListener(DialogDownLoadSticker_ViewBinding binding, DialogDownLoadSticker dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void a(View v) {
        dialog.onClick(v);
    }
}
