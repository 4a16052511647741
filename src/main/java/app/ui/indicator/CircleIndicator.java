/*
 * Extends the library's dot indicator so code outside it can read and write its animators,
 * background resources and last position, and can rebuild the dots on demand. getViewPager and
 * rebuildIndicators both depend on the pager stored by setViewPager, so that call must come first.
 */
package app.ui.indicator;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The app's dot indicator: circleindicator's widget plus the static accessors that
 * IndicatorPageListener and IndicatorDataObserver read. It keeps its own reference to the pager,
 * since the library's is private.
 */
public class CircleIndicator extends me.relex.circleindicator.CircleIndicator {
    /**
     * Set only through setViewPager and null until then, so rebuildIndicators before that call has
     * no pager to read.
     */
    private ViewPager viewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // The pager is stored before the library call, so the copy always matches the pager the
        // library was given.
        this.viewPager = viewPager;
        super.setViewPager(viewPager);
    }

    public static ViewPager getViewPager(CircleIndicator ci) { return ci.viewPager; }
    /**
     * Writes the library's last-position field directly. No redraw happens here.
     */
    public static void setLastPosition(CircleIndicator ci, int lastPosition) { ci.mLastPosition = lastPosition; }
    public static Animator getAnimatorIn(CircleIndicator ci) { return ci.mAnimatorIn; }
    public static Animator getAnimatorOut(CircleIndicator ci) { return ci.mAnimatorOut; }
    public static int getLastPosition(CircleIndicator ci) { return ci.mLastPosition; }
    public static int getUnselectedBackgroundResId(CircleIndicator ci) { return ci.mIndicatorUnselectedBackgroundResId; }
    public static int getBackgroundResId(CircleIndicator ci) { return ci.mIndicatorBackgroundResId; }

    /** Rebuilds the dots for the adapter's current count, as the library does on a data change. */
    public static void rebuildIndicators(CircleIndicator ci) {
        PagerAdapter adapter = ci.viewPager.getAdapter();
        // With no adapter the count is 0 and every dot is removed. Otherwise there is one dot per
        // page, with the pager's current item as the selected one.
        ci.createIndicators(adapter == null ? 0 : adapter.getCount(), ci.viewPager.getCurrentItem());
    }
}
