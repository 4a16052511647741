/*
 * Builds the per-frame transform for a still image in a slideshow. applyMotion sends zoom types to
 * a scale between 1.0 and 1.2 centred in the view, and pan types to a 1.2 scale that slides along
 * one axis. Both locate the frame within the image's time slot, derived from
 * VideoMaker.imageDuration at 30 fps, where slots start every imageDuration minus half a second.
 * Both then interpolate linearly across that slot. The caller owns the Matrix: pan adds to it with
 * post calls, while zoom first resets it with setScale.
 */
package app.video.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.video.render.effect.ImageTransition;

public class MotionAnimator {

    public VideoMaker settings;

    public MotionAnimator(VideoMaker settings) {
        this.settings = settings;
    }

    /**
     * NONE leaves the matrix as the caller passed it.
     */
    public void applyMotion(ImageTransition t, Matrix m, Bitmap bm, int imgIdx, int frameIdx, int viewW, int viewH){
        switch (t) {
            case NONE:
                break;
            case ZOOM_IN:
            case ZOOM_OUT:
                applyZoom(m, bm, imgIdx, frameIdx, t, viewW, viewH);
                break;
            case DOWN:
            case UP:
            case LEFT:
            case RIGHT:
                applyPan(m, bm, imgIdx, frameIdx, t, viewW, viewH);
                break;
            default:
        }
    }

    public final void applyPan(Matrix m, Bitmap bitmap, int imageIdx, int frameId, ImageTransition panType, int w, int h) {
        int img_width = bitmap.getWidth();
        int img_height = bitmap.getHeight();

        // With imageDuration 3, image 2 starts at (int)(2 * 2.5 * 30) = 150, and its slot lasts 90
        // frames. Slots start every 75 frames, so neighbours overlap by 15 frames.
        final int start_frame = (int) (imageIdx * (VideoMaker.imageDuration - 0.5f) * 30.0f);
        final int number_frame_per_image_available = (int) (start_frame + VideoMaker.imageDuration * 30.0f) - start_frame;

        int zoomed_bm_w = (int) (img_width * 1.2f);
        int zoomed_bm_h = (int) (img_height * 1.2f);

        // start centred on the zoomed image and move a tenth of the view along the pan direction
        int minX = 0;
        int maxX;
        int minY;
        int maxY;
        // For a 1000x1000 view and bitmap, the zoomed size is 1200. DOWN therefore goes from minY
        // = -100 to maxY = 0 while x stays at -100, which keeps the enlarged image covering the
        // view.
        switch (panType) {
            case DOWN:
                minY = (h - zoomed_bm_h) / 2;
                maxY = (int) (minY + h * 0.1f);
                maxX = (w - zoomed_bm_w) / 2;
                minX = maxX;
                break;
            case UP:
                minY = (h - zoomed_bm_h) / 2;
                maxY = (int) (minY - h * 0.1f);
                maxX = (w - zoomed_bm_w) / 2;
                minX = maxX;
                break;
            case LEFT:
                minX = (w - zoomed_bm_w) / 2;
                maxX = (int) (minX + w * 0.1f);
                minY = (h - zoomed_bm_h) / 2;
                maxY = minY;
                break;
            case RIGHT:
                minX = (w - zoomed_bm_w) / 2;
                maxX = (int) (minX - w * 0.1f);
                minY = (h - zoomed_bm_h) / 2;
                maxY = minY;
                break;
            // Other types get no translation, only the 1.2 scale at the origin.
            default:
                minY = 0;
                maxX = 0;
                maxY = 0;
                break;
        }

        // At start_frame the offset is the minimum, and after a full slot it is the maximum.
        // Halfway through a 90-frame slot, DOWN above gives y = -100 + 100 * 45 / 90 = -50.
        final float curDistanceX = minX + (maxX - minX) * (frameId - start_frame) * 1f / (float) number_frame_per_image_available;
        final float curDistanceY = minY + (maxY - minY) * (frameId - start_frame) * 1f / (float) number_frame_per_image_available;

        // Scaling comes first, so the translation is applied in view pixels and is not itself
        // scaled.
        m.postScale(1.2f, 1.2f);
        m.postTranslate(curDistanceX, curDistanceY);

    }

    /**
     * setScale discards whatever the matrix held before.
     */
    public final void applyZoom(Matrix m, Bitmap bitmap, int imageIdx, int frameIdx, ImageTransition zoomType, int w, int h) {
        final int start_frame = (int) (imageIdx * (VideoMaker.imageDuration - 0.5f) * 30.0f);
        final int number_frame_per_image_available = (int) (start_frame + VideoMaker.imageDuration * 30.0f) - start_frame;
        final int curFrameOfImage = frameIdx - start_frame;

        final float startRatio;
        final float endRatio;
        if (zoomType == ImageTransition.ZOOM_IN) {
            startRatio = 1.2f;
            endRatio = 1.0f;
        } else if (zoomType == ImageTransition.ZOOM_OUT) {
            startRatio = 1.0f;
            endRatio = 1.2f;
        } else {
            startRatio = 1.0f;
            endRatio = 1.0f;
        }

        // ZOOM_IN goes from 1.2 down to 1.0. At frame 45 of a 90-frame slot, the ratio is 1.2 -
        // 0.2 * 45 / 90 = 1.1.
        final float curRatio = startRatio + (endRatio - startRatio) * curFrameOfImage / number_frame_per_image_available;

        m.setScale(curRatio, curRatio);
        // Centres the scaled bitmap. For w = 1000, a 1000-pixel-wide bitmap and ratio 1.1, this
        // gives (1000 - 1100) * 0.5 = -50.
        float moveToX = (float) ((w - (bitmap.getWidth() * curRatio)) * 0.5f);
        float moveToY = (float) ((h - (bitmap.getHeight() * curRatio)) * 0.5f);
        m.postTranslate(moveToX, moveToY);
    }

}
