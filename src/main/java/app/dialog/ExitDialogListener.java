/*
 * ExitDialog calls these for its Save and No choices; Cancel calls neither.
 */
package app.dialog;

public interface ExitDialogListener {
    void onSaveClicked();

    void onNoClicked();
}
