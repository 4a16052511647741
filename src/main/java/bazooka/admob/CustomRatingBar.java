/*
 * Tints a rating bar's stars with the app's star_fill color as soon as it is built, because every
 * constructor calls tintStars after the superclass has set up the progress drawable. Below API 21
 * it applies an SRC_IN color filter to a mutated drawable; from API 21 it tints through
 * DrawableCompat and sets the drawable back on the bar.
 */
package bazooka.admob;

import com.tikevideo.videosmaker.videoeditor.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.graphics.drawable.DrawableCompat;

import app.util.Logger;
import common.util.AppUtils;

public class CustomRatingBar extends AppCompatRatingBar {
    public final String tag;

    public CustomRatingBar(Context context) {
        super(context);
        this.tag = "CustomRatingBar";
        this.tintStars();
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = "CustomRatingBar";
        this.tintStars();
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tag = "CustomRatingBar";
        this.tintStars();
    }

    public final void tintStars() {
        Drawable progressDrawable = this.getProgressDrawable();
        // With no progress drawable there is nothing to tint, so the bar keeps its default look.
        if(progressDrawable == null) {
            return;
        }
        if(AppUtils.getSdkVersion() < 21) {
            try {
                // mutate gives this bar its own drawable state, so the color filter does not
                // spread to other views that share the same drawable resource.
                progressDrawable = progressDrawable.mutate();
                if(progressDrawable == null) {
                    return;
                }
                progressDrawable.setColorFilter(AppUtils.getColor(this.getContext(), R.color.star_fill), PorterDuff.Mode.SRC_IN);
            }
            catch(NullPointerException nullPointerException) {
                Logger.error("CustomRatingBar", "CustomRatingBar : changeColor NullPointerException");
            }
            return;
        }
        DrawableCompat.setTint(progressDrawable, AppUtils.getColor(this.getContext(), R.color.star_fill));
        this.setProgressDrawable(progressDrawable);
    }
}
