/*
 * Effects are drawn by clipping, scaling or fading the draw of the new image over what is already
 * on the canvas. The exception is SLIDE, which repaints the whole frame itself. The canvas state
 * is saved and restored around each effect, so the caller gets it back unchanged, and the paint's
 * alpha is reset to full afterwards. The clip path and flash paint are reused between calls, so
 * concurrent use of one renderer would share them. applyFadeIn and applyFadeOut only set the
 * paint's alpha for the caller's next draw.
 */
package app.video.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.video.render.effect.ImageEffect;

/**
 * Draws a slideshow image with the effect that brings it in over the image before it, and fades
 * decors and texts in and out. An image comes in during the first 15 frames of its window
 * (TimeUtils.isWithinStartWindow), which overlap the last frames of the previous image; the
 * previous image is already on the canvas then.
 */
public class TextRenderer {
    /**
     * Progress reaches 1 at 15 frames after the window's first frame.
     */
    private static final int EFFECT_FRAMES = 15;
    private static final int STRIPS = 8;
    private static final int CELLS = 8;

    private final VideoMaker maker;
    private final Path clip = new Path();
    private final Paint flash = new Paint();

    public TextRenderer(VideoMaker maker) {
        this.maker = maker;
    }

    /**
     * Draws {@code bitmap} (image {@code imageIndex}) with its motion matrix {@code curMatrix}.
     * Inside its start window the effect runs with progress 0..1; prevMatrix is the previous
     * image's matrix at this frame (SLIDE moves that image out).
     */
    public void applyEffect(ImageEffect effect, Canvas canvas, Matrix prevMatrix, Matrix curMatrix, Bitmap bitmap,
                            Paint paint, int imageIndex, int frame, int width, int height) {
        // The first image has no image before it, so it is drawn plainly. So is any frame outside
        // an image's start window.
        if (imageIndex == 0 || effect == ImageEffect.NONE || !TimeUtils.isWithinStartWindow(imageIndex, frame)) {
            canvas.drawBitmap(bitmap, curMatrix, paint);
            return;
        }
        // For example, a window starting at frame 90 and frame 96 give 6 / 15 = 0.4. The float
        // cast keeps this from rounding down to 0.
        float progress = (frame - TimeUtils.computeWindowBounds(imageIndex)[0]) / (float) EFFECT_FRAMES;
        // Saved before clipping or transforming, so the restore below removes both.
        canvas.save();
        clip.reset();
        switch (effect) {
            case CLOCK:
                clip.moveTo(width / 2f, height / 2f);
                // The sweep starts at the top (-90 degrees) and goes clockwise; progress 0.25
                // opens a quarter. The oval is three times the view's size, so its edge lies
                // beyond every corner.
                clip.arcTo(new RectF(-width, -height, 2 * width, 2 * height), -90, 360 * progress);
                clip.close();
                canvas.clipPath(clip);
                break;
            case CIRCLE:
                // At progress 1 the radius is half the diagonal, which just reaches the corners.
                clip.addCircle(width / 2f, height / 2f, progress * (float) Math.hypot(width, height) / 2, Path.Direction.CW);
                canvas.clipPath(clip);
                break;
            case DISSOLVE:
                // Blocks of a 16 x 16 grid appear in a fixed scattered order.
                for (int block = 0; block < 256; block++) {
                    // Because 149 is odd, block * 149 % 256 gives each block its own threshold
                    // from 0 to 255. For example, block 0 appears as soon as progress > 0, and
                    // block 1 once progress > 149 / 256, about 0.58.
                    if ((block * 149 % 256) < progress * 256) {
                        float left = block % 16 * width / 16f;
                        float top = block / 16 * height / 16f;
                        // The extra pixel on each side overlaps neighbouring blocks, so rounding
                        // leaves no gaps between them.
                        clip.addRect(left, top, left + width / 16f + 1, top + height / 16f + 1, Path.Direction.CW);
                    }
                }
                canvas.clipPath(clip);
                break;
            case BLINDV:
                for (int i = 0; i < STRIPS; i++) {
                    float left = i * width / (float) STRIPS;
                    // Each of the 8 strips widens from its left edge; at progress 0.5 every strip
                    // is half filled.
                    clip.addRect(left, 0, left + progress * width / STRIPS, height, Path.Direction.CW);
                }
                canvas.clipPath(clip);
                break;
            case BLINDH:
                for (int i = 0; i < STRIPS; i++) {
                    float top = i * height / (float) STRIPS;
                    clip.addRect(0, top, width, top + progress * height / STRIPS, Path.Direction.CW);
                }
                canvas.clipPath(clip);
                break;
            case BOARD:
                // Black cells of the board open in the first half, white cells in the second.
                for (int i = 0; i < CELLS * CELLS; i++) {
                    // Example: cell 0 (row 0, col 0) is even, so at progress 0.3 it is 0.6 open
                    // while cell 1 is still 0. At progress 0.75, cell 0 is fully open and cell 1
                    // is 0.5.
                    float open = (i / CELLS + i % CELLS) % 2 == 0 ? Math.min(1, 2 * progress) : Math.max(0, 2 * progress - 1);
                    float left = i % CELLS * width / (float) CELLS;
                    float top = i / CELLS * height / (float) CELLS;
                    clip.addRect(left, top, left + open * width / CELLS, top + height / CELLS, Path.Direction.CW);
                }
                canvas.clipPath(clip);
                break;
            case ZOOM:
                // The image grows from nothing at the centre to full size.
                canvas.scale(progress, progress, width / 2f, height / 2f);
                break;
            case SLIDE:
                // The previous image moves out to the left while this one follows it in.
                Bitmap previous = maker.getPreviousBitmap(imageIndex);
                // The black fill covers the previous image that was already drawn, so it appears
                // only at its shifted place.
                canvas.drawColor(Color.BLACK);
                if (previous != null && !previous.isRecycled()) {
                    Matrix out = new Matrix(prevMatrix);
                    out.postTranslate(-progress * width, 0);
                    canvas.drawBitmap(previous, out, paint);
                }
                // Example: at progress 0.25 the previous image is moved 0.25 width to the left and
                // this one starts 0.75 width to the right, so their edges meet.
                canvas.translate((1 - progress) * width, 0);
                break;
            case FADE:
            case FLASHW:
            case FLASHB:
                // All three effects fade the image in; the flash variants add their overlay after
                // the restore.
                paint.setAlpha((int) (255 * progress));
                break;
            default:
                break;
        }
        canvas.drawBitmap(bitmap, curMatrix, paint);
        // Reset so the caller's paint does not stay translucent for later draws.
        paint.setAlpha(255);
        // Restored before the flash, so the flash covers the whole frame without the clip or
        // transform.
        canvas.restore();
        if (effect == ImageEffect.FLASHW || effect == ImageEffect.FLASHB) {
            // The flash is brightest halfway through the effect.
            flash.setColor(effect == ImageEffect.FLASHW ? Color.WHITE : Color.BLACK);
            // Example: progress 0.5 gives 255, progress 0.25 gives 127, and progress 0 or 1 gives
            // 0.
            flash.setAlpha((int) (255 * (1 - Math.abs(2 * progress - 1))));
            canvas.drawRect(0, 0, width, height, flash);
        }
    }

    /**
     * Alpha of a decor or text that starts at {@code startFrame}: 0 there, full after
     * {@code seconds}. x and y are not used.
     */
    public void applyFadeIn(int startFrame, float seconds, int frame, int x, int y, Paint paint) {
        // Frames before startFrame give a negative count, which the clamp turns into 0.
        paint.setAlpha(alpha(frame - startFrame, seconds));
    }

    /** Alpha of a decor or text that ends at {@code endFrame}: full {@code seconds} before, 0 there. */
    public void applyFadeOut(int endFrame, float seconds, int frame, int x, int y, Paint paint) {
        paint.setAlpha(alpha(endFrame - frame, seconds));
    }

    private static int alpha(int frames, float seconds) {
        // Seconds are converted to frames at 30 per second. For example, seconds 0.5 means 15
        // frames, so 5 frames in gives 255 * 5 / 15 = 85. Values outside the range are clamped to
        // 0 or 255.
        return (int) Math.max(0, Math.min(255, 255 * frames / (seconds * 30)));
    }
}
