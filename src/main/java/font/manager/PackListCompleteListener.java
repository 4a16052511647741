package font.manager;

import androidx.annotation.NonNull;

import common.utils.Logger;

import com.bazooka.libpackfonts.FontsManagerActivity;

import e.j.b.b.m.c_2;
import e.j.b.b.m.g_2;
import e.j.c.m.f_2;

/**
 * Completion handler that races with TimeoutRunnable. Whichever runs first decides how the font
 * pack list is loaded.
 */
public class PackListCompleteListener implements c_2<Void> {
    public final FontsManagerActivity activity;
    public final f_2 task;
    public final int requestCount;

    public PackListCompleteListener(FontsManagerActivity activity, f_2 task, int requestCount) {
        this.activity = activity;
        this.task = task;
        this.requestCount = requestCount;
    }

    @Override
    public void a(@NonNull g_2<Void> task) throws NumberFormatException {
        // If the timeout already fired and loaded the packs, stop here so they are not loaded
        // twice.
        if (FontsManagerActivity.isTimedOut(activity)) return;
        // Set before anything else so that a TimeoutRunnable running later only clears its flag
        // instead of loading.
        FontsManagerActivity.setConfigFetched(activity, true);
        this.task.a();
        if (task.e()) {
            // The value is cast to int before it is stored and compared.
            FontsManagerActivity.setTimesChanged(activity, (int) this.task.b(FontsManagerActivity.getConfigKey(activity)));
            Logger.debug("FontsManagerActivity12", "TIMES CHANGED: " + FontsManagerActivity.getTimesChanged(activity));
            // Any difference from requestCount, higher or lower, triggers a fresh request. An
            // equal count uses loadFontPacks.
            if (FontsManagerActivity.getTimesChanged(activity) != requestCount) {
                Logger.debug("FontsManagerActivity12", ">> REQUEST NEW...");
                FontsManagerActivity.requestNewFontPacks(activity);
            } else {
                FontsManagerActivity.loadFontPacks(activity);
            }
        } else {
            // When e() is false, the stored count is left as it was and the packs are loaded as on
            // a match.
            Logger.debug("FontsManagerActivity12", "Task UNSUCCESSFUL: ");
            FontsManagerActivity.loadFontPacks(activity);
        }
    }
}
