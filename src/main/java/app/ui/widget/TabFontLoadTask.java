/*
 * Appends the default fonts and then the custom fonts to the list the caller supplied, in the
 * background. On completion, that same list goes to the tab adapter. The list is appended to, not
 * cleared, so any entries already in it stay ahead of the loaded fonts.
 */
package app.ui.widget;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.view.CustomTextView;

import java.util.List;

public class TabFontLoadTask implements Dispatcher.Callback {
    public final CustomTextView view;
    public final List fonts;

    public TabFontLoadTask(CustomTextView view, List fonts) {
        this.view = view;
        this.fonts = fonts;
    }

    @Override
    public void doInBackground() {
        fonts.addAll(CustomTextView.getDefaultFonts(view));
        fonts.addAll(CustomTextView.getCustomFonts(view));
    }

    @Override
    public void onComplete() {
        CustomTextView.getTabAdapter(view).setItems(fonts);
    }

    @Override
    public void onCancel() {}
}
