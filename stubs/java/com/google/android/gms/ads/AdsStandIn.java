// Stand-in for Google Mobile Ads (play-services-ads 19) and Facebook Audience Network: the one
// switch both ad stand-ins read. Not part of either SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Every ad load answers "no fill" unless a test calls setFill(true). With fill on, loads succeed
 * with a plain placeholder ad and a rewarded ad pays its reward when shown and closed.
 */
public final class AdsStandIn {
    /** Colour of every placeholder ad surface. */
    public static final int PLACEHOLDER_COLOR = Color.rgb(0x3F, 0x7F, 0xBF);

    private static volatile boolean fill = false;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdsStandIn() {
    }

    public static void setFill(boolean fill) {
        AdsStandIn.fill = fill;
    }

    public static boolean isFill() {
        return fill;
    }

    /** Runs the SDK callback on the main looper, as both SDKs do. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** A solid block labelled as a test ad, sized in pixels. */
    public static TextView placeholder(Context context, int widthPx, int heightPx) {
        TextView view = new TextView(context);
        view.setText("Test ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        view.setMinimumWidth(widthPx);
        view.setMinimumHeight(heightPx);
        return view;
    }
}
