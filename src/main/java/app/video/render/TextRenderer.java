package app.video.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.video.render.effect.ImageEffect;

/**
 * Image effects and fades of a frame (the members VideoMaker calls). Only its shape is here so
 * that VideoMaker, and ThemeUtils through it, compile; the drawing is not written yet and every
 * call throws.
 */
public class TextRenderer {

    public TextRenderer(VideoMaker maker) {
    }

    public void applyEffect(ImageEffect effect, Canvas canvas, Matrix prevMatrix, Matrix curMatrix, Bitmap bitmap,
                            Paint paint, int imageIndex, int frame, int width, int height) {
        throw new UnsupportedOperationException("frame drawing is not written yet");
    }

    public void applyFadeIn(int startFrame, float seconds, int frame, int x, int y, Paint paint) {
        throw new UnsupportedOperationException("frame drawing is not written yet");
    }

    public void applyFadeOut(int endFrame, float seconds, int frame, int x, int y, Paint paint) {
        throw new UnsupportedOperationException("frame drawing is not written yet");
    }
}
