/*
 * Decodes in the background the theme's GIF frames that are due during one second of the video,
 * the second just after startFrame. It stores them in the owner VideoMaker's frame cache under
 * that second. A first pass keeps the GIFs whose time span covers that second. A second pass
 * picks, for each kept GIF, the slice of frame paths it shows then and decodes them at the given
 * size. Cancellation is checked at every step, and a cancelled run returns early.
 */
package app.video.render;

import android.graphics.Bitmap;

import com.LorriLor.VideoSlideshow.model.theme_online.Gif;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;

import app.config.Constants;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class GifFrameLoader extends AsyncTask<Void, Void, Void> {
    public final int startFrame;
    public final int width;
    public final int height;
    public final ThemeOnline theme;
    public final VideoMaker owner;

    public GifFrameLoader(VideoMaker owner, ThemeOnline theme, int startFrame, int width, int height) {
        this.owner = owner;
        this.theme = theme;
        this.startFrame = startFrame;
        this.width = width;
        this.height = height;
    }

    @Override
    public Void doInBackground(Void... params) {

        List<Bitmap> perFrameGifImages = new ArrayList<>();

        List<Gif> gifList = theme.getGifs();
        List<Gif> perFrameGifList = new ArrayList<>();
        int gifCounter;
        Gif gif;


        // populate gif in this frame
        gifCounter = 0;
        while (gifCounter < gifList.size()) {
            if (isCancelled()) return null;
            gif = gifList.get(gifCounter);
            // The start is cut to a whole number before comparing, so a GIF is kept when its
            // start, rounded down, is at or before the second and its end lies after it.
            if ((int) (gif.getStartAt() * 10) / 10 <= startFrame + 1) {
                if ((startFrame + 1) < gif.getEndAt()) {
                    perFrameGifList.add(gif);
                }
            }
            gifCounter++;
        }

        gifCounter = 0;
        while (gifCounter < perFrameGifList.size()) {
            if (isCancelled()) return null;
            gif = perFrameGifList.get(gifCounter);
            int startIndex = 0;
            int endIndex;

            if (gif.getStartAt() < (startFrame + 1)) {
                // Example: at second 3, a GIF starting at 1 with fps 10 skips its first (3 - 1) *
                // 10 = 20 paths.
                startIndex = (int) (((startFrame + 1) - gif.getStartAt()) * gif.getFps());
            }

            // A GIF ending within the next second plays out to its last path; otherwise one
            // second's worth, fps paths, is taken, e.g. paths 20 to 29.
            if (gif.getEndAt() < (startFrame + 1) + 1) {
                endIndex = gif.getPaths().size();
            } else {
                endIndex = startIndex + gif.getFps();
            }

            for (int i = startIndex; i < endIndex; i++) {
                if (isCancelled()) return null;
                Bitmap bitmap = ThemeUtils.decodeSampledBitmap(Constants.extractDir + "/" +
                        gif.getPaths().get(i), width, height);
                // A path that fails to decode is skipped, so the list can hold fewer bitmaps than
                // paths.
                if (bitmap != null) perFrameGifImages.add(bitmap);
            }
            gifCounter++;
        }


        // Nothing is cached for an empty result or when isCancelled() is true.
        if (!isCancelled() && perFrameGifImages.size() != 0) {
            // Locking on the shared cache object keeps concurrent loaders from writing it at the
            // same time.
            synchronized (VideoMaker.getFrameCache(owner)) {
                VideoMaker.getFrameCache(owner).put(startFrame + 1, perFrameGifImages);
            }
        }

        return null;
    }
}
