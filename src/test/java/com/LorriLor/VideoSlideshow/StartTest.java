/*
 * Launches the app through Screens.launch, expects LoadingActivity first, and follows it to
 * HomeActivity, allowing 20000 for that. It then checks that home's pager has an adapter and that
 * the loading screen is finishing.
 */
package com.LorriLor.VideoSlideshow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.LorriLor.VideoSlideshow.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Screens;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHomeWithItsViewsBound() throws Exception {
        Activity loading = Screens.launch();
        assertTrue(loading instanceof LoadingActivity);
        HomeActivity home = (HomeActivity) Screens.follow(loading, 20000);
        assertNotNull(home.viewPager.getAdapter());
        assertTrue(loading.isFinishing());
    }
}
