/*
 * A plain callback contract with no order stated between its two calls; cell size and chosen frame
 * arrive separately.
 */
package app.listener;

import android.view.View;

import app.frame.FrameInfo;

/**
 * Told by the frame picker page the cell size of its grid and the frame the user picks.
 */
public interface FrameSelectionListener {

    void onItemSelected(int position, View view, FrameInfo frame);

    void onItemSize(int width, int height);
}
