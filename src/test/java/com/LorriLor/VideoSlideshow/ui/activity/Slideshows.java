/*
 * Makes single-colour PNG photos in temporary files, registers them with the media scanner, and
 * opens VideoMakerActivity on them with their paths as LocalImage items under the
 * BUNDLE_LIST_CHOSEN_PHOTO extra. openEditor returns only after the editor's playing flag turns
 * true. pause waits for that flag again before tapping the play button, so a caller pauses only
 * once its change has restarted the preview.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.LorriLor.VideoSlideshow.model.LocalImage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import host.Screens;

/** The editor on photos made for a test, as the photo picker hands them over. */
final class Slideshows {

    private Slideshows() {
    }

    /** A photo of one colour, made for the test (also known to the media store). */
    static String photo(int color) throws Exception {
        File file = File.createTempFile("photo", ".png");
        // Every pixel of the 240 by 180 bitmap holds the one colour, so any sampled point can be
        // checked against it.
        Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scan puts the path into the media store, where VideoMakerTest.pick looks up its id.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[]{file.getPath()}, null, null);
        return file.getPath();
    }

    /** The editor on one photo per colour, once its preview plays. */
    static VideoMakerActivity openEditor(int... colors) throws Exception {
        ArrayList<LocalImage> photos = new ArrayList<>();
        for (int color : colors) {
            LocalImage image = new LocalImage();
            image.setPath(photo(color));
            photos.add(image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMakerActivity.class)
                .putParcelableArrayListExtra("BUNDLE_LIST_CHOSEN_PHOTO", photos);
        VideoMakerActivity editor = Robolectric.buildActivity(VideoMakerActivity.class, intent).setup().get();
        Screens.until(() -> editor.playing, 5000);
        return editor;
    }

    /** Waits for the change in progress to restart the preview, then pauses it. */
    static void pause(VideoMakerActivity editor) throws Exception {
        Screens.until(() -> editor.playing, 5000);
        // Since playing was just seen true, this tap pauses the preview.
        editor.imgPlay.performClick();
        Screens.idle(50);
    }
}
