/*
 * The callback receives the row index, its view and the MoreApp entry shown there, all together.
 */
package app.sizing.listener;

import android.view.View;

import com.bazooka.networklibs.core.model.MoreApp;

/**
 * Receives a click on one row of the more-apps strip (MoreAppAdapter).
 */
public interface ItemClickListener {

    void onItemClick(int position, View view, MoreApp app);
}
