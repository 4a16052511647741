/*
 * Shows a borderless, transparent exit dialog over a SaveActivity and routes touches on its three
 * buttons through onViewTouch. Save and No notify the ExitDialogListener and then close the
 * dialog, while Cancel only closes it. Closing goes through dismissIfActive, which skips the
 * dismiss once the activity is null or finishing.
 */
package app.dialog;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import common.callback.ActivityCallback;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.tikevideo.videosmaker.videoeditor.R;

public class ExitDialog extends Dialog implements ActivityCallback {

    public SaveActivity activity;
    public ExitDialogListener listener;

    public ExitDialog(SaveActivity activity, ExitDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;

        // requestFeature has to run before setContentView, because Android rejects a window
        // feature request after content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.dialog_exit);

        LinearLayout btnOkluu = findViewById(R.id.btnSave);
        Button btnHuyluu = findViewById(R.id.btnNo);
        Button btnDong = findViewById(R.id.btnCancel);
        // The dialog itself gets these touches through its ActivityCallback onViewTouch.
        AppUtils.setTouchListener(btnOkluu, this);
        AppUtils.setTouchListener(btnHuyluu, this);
        AppUtils.setTouchListener(btnDong, this);
    }

    public final void dismissIfActive() {
        // A null or finishing activity leaves the dialog as it is.
        if (activity == null || activity.isFinishing()) {
            // do nothing
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btnSave:
                if (listener != null) listener.onSaveClicked();
                dismissIfActive();
                break;
            case R.id.btnNo:
                if (listener != null) listener.onNoClicked();
                dismissIfActive();
                break;
            case R.id.btnCancel:
                dismissIfActive();
                break;
        }
    }
}
