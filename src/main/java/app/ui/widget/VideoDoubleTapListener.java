/*
 * On a double tap, notifies the edit listener with the selected decor's index, but only when a
 * decor is selected, its type is 0 and a listener is set. It returns true whether or not the
 * listener was notified, which consumes the gesture.
 */
package app.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.LorriLor.VideoSlideshow.model.Decor;
import com.LorriLor.VideoSlideshow.ui.view.CustomDrawView;

public class VideoDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final CustomDrawView view;

    public VideoDoubleTapListener(CustomDrawView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // -1 means no decor is selected; any other value is used directly as an index into the
        // decor list.
        if (CustomDrawView.getSelectedIndex(view) != -1) {
            if (((Decor) CustomDrawView.getDecors(view).get(CustomDrawView.getSelectedIndex(view))).getType() == 0
                    && CustomDrawView.getEditListener(view) != null) {
                CustomDrawView.getEditListener(view)
                        .onDecorDoubleTap(CustomDrawView.getSelectedIndex(view));
            }
        }
        return true;
    }
}
