/*
 * Opens a frame page over a running home screen through FramePage.open. It checks that the page's
 * list has one row per entry of frameData and that the rows are laid out. It then checks that
 * tapping the row at position 3 hands that same frame entry to the job's picked field.
 */
package com.LorriLor.VideoSlideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Screens;
import host.jobs.FramePage;
import lansatix.custom.GridIconHorizontalPager$FrameFragment;

@RunWith(RobolectricTestRunner.class)
public class FramePageTest {

    @Test
    public void pageShowsItsFramesAndReportsThePickedOne() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FramePage job = new FramePage();
        GridIconHorizontalPager$FrameFragment page = FramePage.open(home, job);
        assertEquals(page.frameData.size(), page.recyclerView.getAdapter().getItemCount());
        // A positive width shows the row was measured and laid out, not only bound to the adapter.
        assertTrue(page.recyclerView.findViewHolderForAdapterPosition(3).itemView.getWidth() > 0);

        page.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The pick reaches job.picked only after posted work runs, so the main thread is idled
        // before the comparison.
        Screens.idle(100);
        assertEquals(page.frameData.get(3), job.picked);
    }
}
