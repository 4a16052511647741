/*
 * Reuses the save screen's player for a gallery file: open passes the path in EXTRA_PATH, and back
 * simply finishes.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Plays a file of the gallery with the result screen's player; the file is already kept, so
 * leaving asks nothing.
 */
public class GalleryPlayerActivity extends SaveActivity {

    /** Opens the player for the file at path. */
    public static void open(Activity from, String path) {
        from.startActivity(new Intent(from, GalleryPlayerActivity.class).putExtra(EXTRA_PATH, path));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
