/*
 * Keeps one bitmap of baseWidth × scaleX by baseHeight × scaleY and draws each frame into it,
 * reusing it while that size holds. onDraw only stretches the latest bitmap over the view, so
 * drawing a frame is separate from painting it. The other methods pass straight through to the
 * VideoMaker singleton, so the effects, theme and cached frames live there and are shared with
 * anything else that uses it.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.video.render.VideoMaker;
import app.video.render.effect.FilterType;
import app.video.render.effect.ImageEffect;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;

import java.util.List;

/**
 * Square preview of the slideshow: drawFrame has VideoMaker draw one frame into a bitmap of the
 * slideshow's size, which the view shows scaled to its own size. It is also the editor's renderer:
 * seeking, the frame count, effects and the theme go through it to VideoMaker. drawFrame and
 * seekTo may run off the main thread.
 */
public class CustomPreviewView extends View {
    private final Rect bounds = new Rect();
    /**
     * Replaced whenever the size changes. onDraw copies it into a local first, so a swap during a
     * draw still paints one whole bitmap.
     */
    private Bitmap frameBitmap;
    private boolean playing;
    /** With the sound off the editor's music preview plays silent. */
    public boolean muted;

    public CustomPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is set to the width and the height spec is ignored, so the view is always
        // square.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = frameBitmap;
        if (bitmap != null) {
            // With a null source the whole bitmap is drawn, scaled into the view's bounds.
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }

    /**
     * Draws frame {@code frame} of the slideshow and shows it; while the slideshow is exported, the
     * recorder draws it into the video too.
     */
    public void drawFrame(int frame) {
        VideoMaker maker = VideoMaker.getInstance();
        // For example, scale factors of 0.5 give a bitmap half the slideshow's size in each
        // direction; the cast drops any fraction.
        int width = (int) (VideoMaker.baseWidth * maker.scaleX);
        int height = (int) (VideoMaker.baseHeight * maker.scaleY);
        // A new bitmap is made only when there is none or the size has changed; otherwise the same
        // one is drawn over.
        if (frameBitmap == null || frameBitmap.getWidth() != width || frameBitmap.getHeight() != height) {
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        maker.drawAt(new Canvas(frameBitmap), frame);
        // While recording, the recorder gets the same frame number after the preview has drawn it.
        if (maker.recording) {
            maker.recorder.drawFrame(frame);
        }
        // postInvalidate is used rather than invalidate, because drawFrame may run off the main
        // thread.
        postInvalidate();
    }

    /**
     * Goes to {@code frame}. With reloadGifs the theme's frames of that second are read again
     * (VideoMaker only keeps the seconds it has played towards), with draw the frame is shown.
     */
    public void seekTo(float frame, boolean reloadGifs, boolean draw) {
        VideoMaker maker = VideoMaker.getInstance();
        if (reloadGifs) {
            // Every held frame is dropped and lastSecond is reset before this one second is read
            // again.
            maker.clearFrameCache();
            maker.lastSecond = -1;
            if (maker.theme != null) {
                // At 30 frames per second, frame 95.7 is cast to 95 and falls in second 3 by
                // integer division.
                int second = (int) frame / 30;
                // Theme frames are read as squares, with both sides taken from the width scale.
                int size = (int) (VideoMaker.baseWidth * maker.scaleX);
                List<Bitmap> frames = maker.themeLoader.loadFrameBitmaps(maker.theme, second, size, size, false);
                // The put is made under frameCache's lock, since drawFrame and seekTo may run on
                // different threads.
                synchronized (maker.frameCache) {
                    // An empty result is not stored, so that second stays uncached.
                    if (!frames.isEmpty()) {
                        maker.frameCache.put(second, frames);
                    }
                }
            }
        }
        if (draw) {
            // The float frame is truncated to a whole frame number.
            drawFrame((int) frame);
        }
    }

    /** Shows frame {@code frame} (the filter and sticker screens' frame loops). */
    public void setFrame(int frame) {
        drawFrame(frame);
    }

    /** Gives image {@code index} the filter {@code type}; its photo is filtered again now. */
    public void setFilter(int index, FilterType type) {
        VideoMaker.getInstance().applyFilter(index, type);
    }

    public int getFrameCount() {
        return VideoMaker.getInstance().getTotalFrames();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** Drops the one effect chosen for all images: each image gets a random one again. */
    public void clearEffect() {
        VideoMaker.getInstance().randomizeEffects();
    }

    /** Gives every image {@code effect}; with random the images keep random motions. */
    public void applyEffect(ImageEffect effect, boolean random) {
        VideoMaker.getInstance().setAllEffects(effect, random);
    }

    /** Drops the theme frames held for the preview. */
    public void clearThemes() {
        VideoMaker.getInstance().clearFrameCache();
    }

    /** Lays the theme's gifs over the slideshow (null: no theme) and reads its first second. */
    public void setTheme(ThemeOnline theme) {
        VideoMaker maker = VideoMaker.getInstance();
        // The theme is set first, so refreshFrames(true) works with the new one.
        maker.setTheme(theme);
        maker.refreshFrames(true);
    }
}
