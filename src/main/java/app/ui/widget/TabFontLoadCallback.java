/*
 * In the background, appends the default fonts and then the custom fonts to the text view's own
 * font list. When that finishes, the list is handed to the tab adapter. Nothing clears the list
 * first, so running this twice adds the fonts twice.
 */
package app.ui.widget;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.view.CustomTextView;

public class TabFontLoadCallback implements Dispatcher.Callback {
    public final CustomTextView view;

    public TabFontLoadCallback(CustomTextView view) {
        this.view = view;
    }

    @Override
    public void doInBackground() {
        CustomTextView.getFontList(view).addAll(CustomTextView.getDefaultFonts(view));
        CustomTextView.getFontList(view).addAll(CustomTextView.getCustomFonts(view));
    }

    @Override
    public void onComplete() {
        CustomTextView.getTabAdapter(view).setItems(CustomTextView.getFontList(view));
    }

    @Override
    public void onCancel() {}
}
