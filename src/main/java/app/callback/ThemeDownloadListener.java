/*
 * Receives theme events: preview start and stop, item picks, theme changes with a position,
 * progress as a float, a finished download with an id, cancellation and errors.
 */
package app.callback;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;

import app.util.ResourceIcons;

public interface ThemeDownloadListener {
        void onPreviewStart();

        void onPreviewStop();

        void onItemPicked(ResourceIcons.TransitionType type);

        void onThemeChanged(ThemeOnline onlineItem, int position);

        void onProgress(float progress);

        void onThemeDownloaded(ThemeOnline onlineItem, long id);

        void onCancel();

        void onError();
    }
