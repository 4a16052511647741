/*
 * Click handler for one adapter row. It keeps the adapter, holder and bound app, and on click
 * fetches the adapter's current listener and passes it the holder's current adapter position, the
 * root layout and the app. With no listener set, a click does nothing.
 */
package app.moreapp.adapter;

import android.view.View;

import app.sizing.listener.ItemClickListener;

import com.bazooka.networklibs.core.model.MoreApp;

public class MoreAppClickListener implements View.OnClickListener {

    private final MoreAppAdapter adapter;
    private final MoreAppAdapter.ViewHolder holder;
    private final MoreApp app;

    public MoreAppClickListener(MoreAppAdapter adapter, MoreAppAdapter.ViewHolder holder, MoreApp app) {
        this.adapter = adapter;
        this.holder = holder;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        final ItemClickListener listener = MoreAppAdapter.getListener(adapter);
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition(), MoreAppAdapter.ViewHolder.getRootLayout(holder), app);
        }
    }
}
