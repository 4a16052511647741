// Stand-in for com.facebook.ads.AdOptionsView (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The AdChoices mark of a native ad: "i" alone as a single icon, else "i AdChoices".
 */
public class AdOptionsView extends LinearLayout {
    private final TextView label;

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        label = new TextView(context);
        // A text label stands in for the AdChoices icon, and tapping it does nothing.
        label.setText("i AdChoices");
        addView(label);
    }

    public void setSingleIcon(boolean singleIcon) {
        label.setText(singleIcon ? "i" : "i AdChoices");
    }

    public void setIconColor(int color) {
        label.setTextColor(color);
    }
}
