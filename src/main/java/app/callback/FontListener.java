/*
 * Reports font events by list position: selection, application of a chosen font, deletion,
 * download progress, success and failure, plus a reset.
 */
package app.callback;

import com.LorriLor.VideoSlideshow.model.TextFont;

/**
 * Font-related callbacks.
 */
public interface FontListener {
    void onFontSelected(int position);
    void onFontApplied(int clickPos, TextFont font);
    void onFontDeleted(int clickPos);
    void onFontDownloaded(int position);
    void onFontProgress(int position);
    void onFontFailed(int position);
    void onFontsReset();
}
