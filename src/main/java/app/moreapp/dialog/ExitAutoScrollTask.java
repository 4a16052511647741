package app.moreapp.dialog;

import com.raltavan.fragment.ExitAndAdsDialog;

public class ExitAutoScrollTask implements Runnable {

    private final ExitAndAdsDialog.ScrollTimerTask task;

    public ExitAutoScrollTask(ExitAndAdsDialog.ScrollTimerTask task_) {
        task = task_;
    }

    public void run() {
        // A tick that runs after auto-scroll stops does nothing.
        if (ExitAndAdsDialog.isAutoScrollStopped(task.dialog)) {
            return;
        }

        // Once the current page is the last one, it wraps to 0. Otherwise the dialog advances one
        // page.
        if (ExitAndAdsDialog.getCurrentPage(task.dialog) >= ExitAndAdsDialog.getPagerAdapter(task.dialog).getCount() - 1) {
            ExitAndAdsDialog.setCurrentPage(task.dialog, 0);
        } else {
            ExitAndAdsDialog.nextPage(task.dialog);
        }

        ExitAndAdsDialog.getViewPager(task.dialog).setCurrentItem(ExitAndAdsDialog.getCurrentPage(task.dialog), true);
    }
}
