package viewpager.indicator;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineShowRunnable implements Runnable {

    public final UnderlinePageIndicator indicator;

    public UnderlineShowRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        // Checked at run time rather than when scheduled, so a change to getFades(indicator) in
        // between cancels posting getFadeRunnable(indicator).
        if (UnderlinePageIndicator.getFades(indicator)) {
            indicator.post(UnderlinePageIndicator.getFadeRunnable(indicator));
        }
    }
}
