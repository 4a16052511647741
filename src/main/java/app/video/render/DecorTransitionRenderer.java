/*
 * Draws a decoration or text bitmap onto a canvas for one video frame and animates it inside an
 * enter window and an exit window, counting frames at 30 per second. The enter window starts at
 * getOffsetX seconds and the exit window ends at getOffsetY seconds. The two dispatch methods
 * choose an effect by TransitionType, and each effect first tests the frame against those windows.
 * Inside a window it draws a variant driven by progress, meaning frames since the window start
 * divided by the window length; outside both it draws the bitmap unchanged. Effects either change
 * paint alpha and restore it, change the caller's matrix in place, or draw a masked copy of the
 * bitmap, and the only shared state is transitionLength and charLength.
 */
package app.video.render;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.LorriLor.VideoSlideshow.model.Decor;
import com.LorriLor.VideoSlideshow.model.DecorText;

import app.video.render.transition.TransitionType;

/**
 * Holds no per-frame state; changing transitionLength or charLength between calls resizes every
 * later window and progress value.
 */
public class DecorTransitionRenderer {

	// transition length in seconds, frames are counted at 30 per second
	public float transitionLength = 1.0f; 
	// text transition length per character, in seconds
	public float charLength = 0.1f; 

	/**
	 * Method choose proper decorated texts transitions 
	 */
	public void drawTransition(Canvas canvas, Matrix m, Paint easyPaint, DecorText decor, int framePosition, TransitionType type, Bitmap bmp) {
		// A DecorText is accepted wherever a Decor is expected, so every type except FLY uses the
		// fixed-length decor windows rather than the per-character ones.
		switch(type) {
		case FADE :
			drawFadeFrame(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case LANDING :
			drawLanding(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case FLY :
			drawFlyText(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case GROW :
			drawStretchTransition(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case FLIP_H:
		case FLIP_V:
			// The flip axis comes from decor.getMode(), compared against FLIP_V in drawFlipFrame,
			// not from the switch value.
			drawFlipTransition(canvas, m, easyPaint, decor, framePosition, decor.getMode(), bmp);
			break;
		case ROTATION:
			drawRotation(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case RANDOM_BAR:
			drawStripsTransition(canvas, decor, m, easyPaint, framePosition, bmp);
			break;
		default:
			canvas.drawBitmap(bmp, m, easyPaint);
		}
	}
	
	/**
	 * Method choose proper decor transitions 
	 */
	public void drawDecorTransition(Canvas canvas, Matrix m, Paint easyPaint, Decor decor, int framePosition, TransitionType type, Bitmap bmp) {
		switch(type) {
		case FADE :
			drawFadeFrame(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case LANDING :
		// FLY falls through to the same grow-and-fade landing effect, because the clipping fly
		// effect takes a DecorText.
		case FLY :
			drawLanding(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case GROW :
			drawStretchTransition(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case FLIP_H:
		case FLIP_V:
			drawFlipTransition(canvas, m, easyPaint, decor, framePosition, decor.getMode(), bmp);
			break;
		case ROTATION:
			drawRotation(canvas, m, easyPaint, decor, framePosition, bmp);
			break;
		case RANDOM_BAR:
			drawStripsTransition(canvas, decor, m, easyPaint, framePosition, bmp);
			break;
		// Types without a case draw the bitmap as is, on every frame.
		default:
			canvas.drawBitmap(bmp, m, easyPaint);
		}
	}
	
	
	public final void drawFlyText(Canvas canvas, Matrix m, Paint easyPaint, DecorText decor, int framePosition, Bitmap bmp) {
		// With empty text both text windows have zero length, so neither test passes and
		// clipTextBitmap is never reached with a zero divisor.
		if (isInEnterWindow(framePosition, decor)) {
			Bitmap b = clipTextBitmap(decor, framePosition, true, bmp);
			canvas.drawBitmap(b, m, easyPaint);
		} else if (isInExitWindow(framePosition, decor)) {
			Bitmap b = clipTextBitmap(decor, framePosition, false, bmp);
			canvas.drawBitmap(b, m, easyPaint);
		} else {
			canvas.drawBitmap(bmp, m, easyPaint);
		}
	}
	
	
	/**
	 * Method to create special bitmap with imitation of flying text transitions.
	 * 
	 * @param decor - decorated text
	 * @param enter - true for appearing text, false for disappearing
	 * @param src - decorated text original bitmap
	 */
	public final Bitmap clipTextBitmap(DecorText decor, int framePosition, boolean enter, Bitmap src) {
		final int width = src.getWidth();
		final int height = src.getHeight();
	
		int left = 0; 
		
		final float charNumber = decor.getText().length();
		// For example, 10 characters at 0.1 seconds each give 0.1 × 10 × 30 = 30 frames of
		// transition.
		final float transFrames = charNumber*charLength * 30;
		
		final int frame = (int)((enter ? (decor.getOffsetX()) * 30 : (decor.getOffsetY() * 30 - transFrames)));
		// Progress runs from 0 to 1 across the text window; for example, 15 frames into a 30-frame
		// window gives 0.5.
		float scaleUp = (framePosition - frame) * 1f / transFrames;

		left = (enter ? width - (int) (width * scaleUp) : (int) (width * scaleUp));
		
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		// The source is copied first, then CLEAR rectangles punch transparent areas into the copy,
		// so the source bitmap is left as it was.
		c.drawBitmap(src, 0, 0, p);
		p.setAntiAlias(true);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		if (enter) {
			// On enter the visible part grows from the left edge: at 0.5 of a 200-pixel width,
			// columns 100 to 200 are cleared.
			c.drawRect((int) (width * scaleUp), 0, width, height, p);
		} else {
			// On exit the cleared area grows from the left, so text vanishes from left to right.
			c.drawRect(0, 0, left, height, p);
		}
		
		return b;
	} 



	public final void drawStretchTransition(Canvas canvas, Matrix m, Paint easyPaint, Decor decor, int framePosition, Bitmap bmp) {
		if (isInDecorEnterWindow(framePosition, decor)) {
			drawStretchFrame(canvas, decor, m, easyPaint, framePosition, true, bmp);
		} else if (isInDecorExitWindow(framePosition, decor)) {
			drawStretchFrame(canvas, decor, m, easyPaint, framePosition, false, bmp);
		} else {
			canvas.drawBitmap(bmp, m, easyPaint);
		}	
	}
	
	public final void drawFadeFrame(final Canvas canvas, Matrix m, Paint easyPaint, Decor t,
			int framePosition, Bitmap bmp) {
		if (isInDecorEnterWindow(framePosition, t)) {
			final int transFrames = (int)(transitionLength * 30);
			final int frame = (int)(t.getOffsetX() * 30);

			// For example, with offsetX 2 and transFrames 30, frame is 60; at framePosition 75
			// alpha is 15 / 30 × 255 = 127.
			int alpha = (int)((framePosition - frame) * 1f / transFrames * 255);
			
			final int oldAlpha = easyPaint.getAlpha();
			easyPaint.setAlpha(alpha);
			canvas.drawBitmap(bmp, m, easyPaint);
			// The shared paint is restored so later draws that use it are not faded.
			easyPaint.setAlpha(oldAlpha);
			
		} else if (isInDecorExitWindow(framePosition, t)) {
			final int transFrames = (int)(transitionLength * 30);
			// The exit window opens transFrames before the end; it excludes its first frame and
			// includes offsetY × 30, so alpha falls from just under 255 to 0.
			final int frame = (int)(t.getOffsetY() * 30) - transFrames;
			int alpha = 255 - (int) ((framePosition - frame) * 1f / transFrames * 255);
			
			final int oldAlpha = easyPaint.getAlpha();
			easyPaint.setAlpha(alpha);
			canvas.drawBitmap(bmp, m, easyPaint);
			easyPaint.setAlpha(oldAlpha);
		} else {
			canvas.drawBitmap(bmp, m, easyPaint);
		}
	}
	
	public final void drawFlipTransition(Canvas canvas, Matrix m, Paint easyPaint, Decor t, int framePosition, TransitionType type, Bitmap bmp) {
		if (isInDecorEnterWindow(framePosition, t)) {
			drawFlipFrame(canvas, t, m, easyPaint, framePosition, type, true, bmp);
		} else if (isInDecorExitWindow(framePosition, t)) {
			drawFlipFrame(canvas, t, m, easyPaint, framePosition, type, false, bmp);
		} else {
			canvas.drawBitmap(bmp, m, easyPaint);
		}	
	}
	
	// scales vertically from -1 to 1 on enter and from 1 to -1 on exit
	public final void drawStretchFrame(final Canvas canvas, Decor t, Matrix m, Paint easyPaint, 
			int framePosition, boolean enter, Bitmap bitmap) {

		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		
		final int transFrames = (int)(transitionLength * 30);
		final int frame = (enter ? (int)(t.getOffsetX() * 30) : (int)(t.getOffsetY() * 30) - transFrames);

		
		float scaleUp;
		if (enter) {
			// Enter goes from -1 (flipped upside down) through 0 (flat) at mid-window to 1; for
			// example, 15 of 30 frames gives 15 × 2 / 30 − 1 = 0. Exit runs the same path in
			// reverse.
			scaleUp = (framePosition - frame) * 2 * 1f / transFrames + (-1f);
		} else {
			scaleUp = (framePosition - frame) * -2 * 1f / transFrames + 1f;
		}

		// preScale changes the caller's matrix in place, so the stretch stays in m after this
		// call. The pivot is the bitmap centre in bitmap coordinates.
		m.preScale(1f, scaleUp, width / 2, height / 2);
		
		canvas.drawBitmap(bitmap, m, easyPaint);	
	}
	
	public final void drawFlipFrame(final Canvas canvas, Decor t, Matrix m, Paint easyPaint, 
			int framePosition, TransitionType type, boolean enter, Bitmap bitmap) {

		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		
		final int transFrames = (int)(transitionLength * 30);
		final int frame = (enter ? (int)(t.getOffsetX() * 30) : (int)(t.getOffsetY() * 30) - transFrames);

		
		// Progress is clamped to 0..1 so frames at window edges, or rounding in frame, never give
		// a scale outside that range.
		float scaleUp = (framePosition - frame) * 1f / transFrames;
		
		if (scaleUp>1) scaleUp = 1;
		if (scaleUp<0) scaleUp = 0;
		
		float scale;
		if (enter) {
			scale = 0 + scaleUp * 1f;
		} else {
			scale = 1-scaleUp;
		}
		
		float[] values = new float[9];
		m.getValues(values);
				
		m.preRotate(0);
		m.preTranslate(0, 0);
		
		// FLIP_V shrinks height and any other type shrinks width, about the bitmap centre, and
		// preScale leaves the change in the caller's matrix.
		if (type == TransitionType.FLIP_V) {
			m.preScale(1f, scale, width / 2, height / 2);
		} else {
			m.preScale(scale, 1f, width / 2, height / 2);
		}

		canvas.drawBitmap(bitmap, m, easyPaint);	
	}
	
	public final void drawStrips(Canvas canvas, Decor t, Matrix m, Paint easyPaint,
			int framePosition, boolean enter, Bitmap bmp) {
		final int transFrames = (int)(transitionLength * 30);
		final int frame = (enter ? (int)(t.getOffsetX() * 30) : (int)(t.getOffsetY() * 30) - transFrames);

		// Seven strips are used, and progress is passed as a frame count relative to the window
		// start.
		canvas.drawBitmap(maskStrips(bmp, framePosition - frame, transFrames, 7, enter), m, easyPaint);
	}
	
	public final void drawStripsTransition(Canvas canvas, Decor t, Matrix m, Paint easyPaint, int framePosition, Bitmap bitmap) {
		if (isInDecorEnterWindow(framePosition, t)) {
			drawStrips(canvas, t, m, easyPaint, framePosition, true, bitmap);
		} else if (isInDecorExitWindow(framePosition, t)) {
			drawStrips(canvas, t, m, easyPaint, framePosition, false, bitmap);
		} else {
			canvas.drawBitmap(bitmap, m, easyPaint);
		}	
	}
	
	/**
	 * Method to create special bitmap with imitation of frames-regions (stripes) transitions 
	 */
	public final Bitmap maskStrips(Bitmap src, int framePosition, int maxFrames, int stripes, boolean enter) {
		final int width = src.getWidth();
		final int height = src.getHeight();
		
		// Each strip is height / stripes pixels tall; for example, 140 / 7 = 20.
		float f = 1f * height / stripes;
		// With 30 max frames at frame 15, maxOffset is 20 / 30 × 15 = 10 rows cleared at the top
		// of each strip.
		int maxOffset = (int) (f / maxFrames * framePosition); 
		
		if (enter) {
			// On enter the cleared band shrinks from the full strip height to 0, so strips fill
			// in; on exit it grows, so they empty.
			maxOffset = (int) (f - maxOffset);
		}
		
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		c.drawBitmap(src, 0, 0, p);
		p.setAntiAlias(true);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		for (int i=0; i<stripes; i++) {
			// The strip top uses integer division, so with a height not divisible by stripes the
			// strips differ by up to one pixel.
			c.drawRect(0, 
						i * height / stripes, 
						width, 
						i * height / stripes + maxOffset,
						p);
		}
		
		return b;
	}

	public final boolean isInExitWindow(int framePosition, DecorText t) {
		// The text exit window is (offsetY − charLength × length) × 30 exclusive to offsetY × 30
		// inclusive, so its length follows the character count.
		return t.getOffsetY() * 30 >= framePosition 
				&& (t.getOffsetY() - charLength * t.getText().length()) * 30 < framePosition;
	}
	
	public final boolean isInEnterWindow(int framePosition, DecorText t) {
		return t.getOffsetX() * 30 <= framePosition 
				&& (t.getOffsetX() + charLength * t.getText().length()) * 30 > framePosition;
	}
	
	public final boolean isInDecorExitWindow(int framePosition, Decor t) {
		// With offsetY 5 and transitionLength 1, frames 121 to 150 qualify; frame 120 does not.
		return t.getOffsetY() * 30 >= framePosition 
				&& (t.getOffsetY() - transitionLength) * 30 < framePosition;
	}
	
	public final boolean isInDecorEnterWindow(int framePosition, Decor t) {
		// With offsetX 2 and transitionLength 1, frames 60 to 89 qualify; this window includes its
		// start but not its end.
		return t.getOffsetX() * 30 <= framePosition 
				&& (t.getOffsetX() + transitionLength) * 30 > framePosition;
	}
	
	public final void drawGrow(final Canvas canvas, Decor t, Matrix m, Paint easyPaint,
			int framePosition, boolean enter, Bitmap bitmap) {
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();

		final int transFrames = (int)(transitionLength * 30);
		final int frame = (enter ? (int)(t.getOffsetX() * 30) : (int)(t.getOffsetY() * 30) - transFrames);
		float scaleUp = (framePosition - frame) * 1f / transFrames;
		// Alpha rises with progress on enter and is inverted on exit.
		int alpha = (int) (255*scaleUp);

		float scI = 1.0f; 
		float scF = 1.2f; 
		
		if (enter) {
			// Enter shrinks from 1.2 to 1.0 and exit grows from 1.0 to 1.2; for example, 15 of 30
			// frames in on enter gives 1.2 + 15 × (−0.2) / 30 = 1.1 at alpha 127.
			scI = 1.2f;
			scF = 1.0f;
		} else {
			alpha = 255 - alpha;
		}
		final int oldAlpha = easyPaint.getAlpha();
		easyPaint.setAlpha(alpha);
		
		float scale = scI+ ((framePosition - frame) * (scF - scI)/transFrames);
		// A new scaled bitmap is made each frame and drawn with the unchanged matrix, so the
		// growth is anchored at the matrix origin rather than the centre.
		Bitmap transition = Bitmap.createScaledBitmap(bitmap, (int)(width*scale), (int)(height*scale), true);
		
		canvas.drawBitmap(transition, m, easyPaint);
		
		easyPaint.setAlpha(oldAlpha);
				
	}
	
	public final void drawRotationFrame(final Canvas canvas, Decor t, Matrix m, Paint easyPaint,
			int framePosition, boolean enter, Bitmap bitmap) {

		final int transFrames = (int)(transitionLength * 30);
		final int frame = (enter ? (int)(t.getOffsetX() * 30) : (int)(t.getOffsetY() * 30) - transFrames);
		float angle;
		float k;
		if (enter) {
			k = (-90f);
			angle = (framePosition - frame)*90;
		} else {
			k = 0f;
			angle = (framePosition - frame)*(-90);
		}

		// Enter turns from -90 to 0 degrees and exit from 0 to -90; for example, 15 of 30 frames
		// on enter gives -90 + 15 × 90 / 30 = -60.
		angle = k+ angle * 1f / transFrames;

		Matrix matrix = new Matrix();
		Camera camera = new Camera();

		// A fresh Camera and Matrix per frame keep earlier frames' rotations out of this one.
		camera.rotateZ(angle);
        camera.getMatrix(matrix);

		// postConcat applies the rotation after m's own mapping, so it turns about the canvas
		// origin, and the rotation stays in the caller's matrix after the call.
		m.postConcat(matrix);
		canvas.drawBitmap(bitmap, m, easyPaint);
	}
	
	public final void drawRotation(Canvas canvas, Matrix m, Paint easyPaint, Decor t,int framePosition, Bitmap bmp) {
		if (isInDecorEnterWindow(framePosition, t)) {
			drawRotationFrame(canvas, t, m, easyPaint, framePosition, true, bmp);
		} else if (isInDecorExitWindow(framePosition, t)) {
			drawRotationFrame(canvas, t, m, easyPaint, framePosition, false, bmp);
		} else {
			canvas.drawBitmap(bmp, m, easyPaint);
		}
	}
	
	/**
	 * Both landing phases are drawn by drawGrow, which combines scaling with a fade.
	 */
	public final void drawLanding(Canvas canvas, Matrix m, Paint easyPaint, Decor t, int framePosition, Bitmap bmp) {
		if (isInDecorEnterWindow(framePosition, t)) {
			drawGrow(canvas, t, m, easyPaint, framePosition, true, bmp);
		} else if (isInDecorExitWindow(framePosition, t)) {
			drawGrow(canvas, t, m, easyPaint, framePosition, false, bmp);
		} else {
			canvas.drawBitmap(bmp, m, easyPaint);
		}
	}
	
}
