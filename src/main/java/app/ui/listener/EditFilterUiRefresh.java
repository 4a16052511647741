/*
 * UI-thread follow-up to EditFilterInitCallback. It runs the policy's dismiss for the activity,
 * then fires the stored click listener with a null view.
 */
package app.ui.listener;

import common.utils.DefaultLoggingPolicy;

public class EditFilterUiRefresh implements Runnable {
    public final EditFilterInitCallback parent;

    public EditFilterUiRefresh(EditFilterInitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DefaultLoggingPolicy.getInstance().dismiss(parent.activity);

        parent.listener.onClick(null);
    }
}
