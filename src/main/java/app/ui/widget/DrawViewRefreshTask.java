/*
 * Runnable that sets the draw view's redraw-needed flag to true when it runs.
 */
package app.ui.widget;

import com.LorriLor.VideoSlideshow.ui.view.CustomDrawView;

public class DrawViewRefreshTask implements Runnable {
    public final CustomDrawView view;

    public DrawViewRefreshTask(CustomDrawView view) {
        this.view = view;
    }

    @Override
    public void run() {
        CustomDrawView.setRedrawNeeded(view, true);
    }
}
