package viewpager.indicator;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineHideRunnable implements Runnable {

    public final UnderlinePageIndicator indicator;

    public UnderlineHideRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        if (UnderlinePageIndicator.a(indicator)) {
            // Alpha falls by c(indicator) each step, floored at 0. For example, 255 with step 20
            // reaches 0 after 13 steps.
            int alpha = Math.max(UnderlinePageIndicator.b(indicator).getAlpha() - UnderlinePageIndicator.c(indicator), 0);
            UnderlinePageIndicator.b(indicator).setAlpha(alpha);
            indicator.invalidate();
            if (alpha > 0) {
                // Reposts every 30 ms until alpha is 0. If a(indicator) turns false, the fade
                // stops where it is.
                indicator.postDelayed(this, 30);
            }
        }
    }
}
