/*
 * Routes debounced clicks from one render-video dialog view to the dialog; it keeps no state
 * beyond the two references set in the constructor.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.LorriLor.VideoSlideshow.dialog.DialogRenderVideo;
import com.LorriLor.VideoSlideshow.dialog.DialogRenderVideo_ViewBinding;

/**
 * Passes each click straight to the dialog's onclickView unchanged.
 */
public class RenderWaitClickListener extends DebouncingOnClickListener {
    public final DialogRenderVideo_ViewBinding binding;
    public final DialogRenderVideo dialog;

    public RenderWaitClickListener(DialogRenderVideo_ViewBinding binding, DialogRenderVideo dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        // View clicks arrive on the main thread, so onclickView runs there too and may touch the
        // dialog's views directly.
        dialog.onclickView(v);
    }
}
