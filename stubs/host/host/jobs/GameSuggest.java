/*
 * Host side of runs (not part of the app): nothing in the app opens MoreGameSuggestDialog, so this
 * job shows it over Home as a caller would (exit finishes the activity, cancel closes the dialog),
 * pages through the suggested games from the server and cancels.
 */
package host.jobs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.raltavan.fragment.MoreGameSuggestDialog;

import host.Job;
import host.Screens;

public class GameSuggest implements Job {

    @Override
    public void run(Activity home) throws Exception {
        MoreGameSuggestDialog dialog = show((FragmentActivity) home);
        Screens.until(() -> dialog.adapter != null, 5000);
        Screens.idle(1000);
        Screens.shot("MoreGameSuggestDialog", dialog.getDialog().getWindow().getDecorView());
        dialog.viewPager.setCurrentItem(1);
        Screens.pass(1000);
        Screens.shot("MoreGameSuggestDialog", dialog.getDialog().getWindow().getDecorView());
        System.out.println("GAME SUGGEST page 2: " + dialog.appNameView.getText());
        dialog.cancelView.performClick();
        Screens.idle(300);
    }

    /** Shows the dialog as a caller would. */
    public static MoreGameSuggestDialog show(FragmentActivity host) {
        MoreGameSuggestDialog dialog = new MoreGameSuggestDialog();
        dialog.exitListener = new MoreGameSuggestDialog.ExitListener() {
            @Override
            public void onExit() {
                host.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        };
        dialog.show(host.getSupportFragmentManager(), "MoreGameSuggestDialog");
        return dialog;
    }
}
