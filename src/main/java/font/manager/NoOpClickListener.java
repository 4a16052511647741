/*
 * Dialog button handler that does nothing on click, for a button whose click needs no action. It
 * keeps the activity but never reads it.
 */
package font.manager;

import android.content.DialogInterface;

import com.bazooka.libpackfonts.FontsManagerActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public final FontsManagerActivity activity;

    public NoOpClickListener(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // *NO OP*
    }
}
