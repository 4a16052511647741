package viewpager.indicator;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineHideRunnable implements Runnable {

    public final UnderlinePageIndicator indicator;

    public UnderlineHideRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        if (UnderlinePageIndicator.getFades(indicator)) {
            // Alpha falls by getFadeBy(indicator) each step, floored at 0. For example, 255 with step 20
            // reaches 0 after 13 steps.
            int alpha = Math.max(UnderlinePageIndicator.getPaint(indicator).getAlpha() - UnderlinePageIndicator.getFadeBy(indicator), 0);
            UnderlinePageIndicator.getPaint(indicator).setAlpha(alpha);
            indicator.invalidate();
            if (alpha > 0) {
                // Reposts every 30 ms until alpha is 0. If getFades(indicator) turns false, the fade
                // stops where it is.
                indicator.postDelayed(this, 30);
            }
        }
    }
}
