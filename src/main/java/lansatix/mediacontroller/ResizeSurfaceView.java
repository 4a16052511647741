/*
 * Sizes a SurfaceView so a video of the given resolution fits while keeping its aspect ratio, then
 * fixes the surface buffer to that resolution and makes the view visible. The screen metrics pick
 * the orientation: in portrait the video fits the width and height box passed by the caller, in
 * landscape it fits the full screen size.
 */
package lansatix.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class ResizeSurfaceView extends SurfaceView {
    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height, int videoWidth, int videoHeight) {
        // Zero or negative video sizes leave the view's size, buffer and visibility unchanged.
        if (videoWidth > 0 && videoHeight > 0) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int navigationBarheight = (int) (0.0F * this.getContext().getResources().getDisplayMetrics().density);

            float aspectRatio;
            // The ratio is width over height in portrait and height over width in landscape, so
            // the branches below use it in opposite ways; a square screen falls through both
            // branches and the view keeps its current size.
            if (screenWidth < screenHeight) {
                aspectRatio = (float) videoWidth / (float) videoHeight;
            } else {
                aspectRatio = (float) videoHeight / (float) videoWidth;
            }

            float projectedWidth;
            if (screenWidth < screenHeight) {
                if (videoWidth > videoHeight) {
                    // Example: a 1920x1080 video in a 1080x1920 box gives a ratio of 1.78 and a
                    // fitted height of 1080 / 1.78 = 607, which fits, so the view becomes 1080
                    // wide and 607 high.
                    projectedWidth = (float) width / aspectRatio;
                    if (projectedWidth > (float) height) {
                        params.height = height;
                        params.width = (int) ((float) height * aspectRatio);
                    } else {
                        params.height = (int) projectedWidth;
                        params.width = width;
                    }
                } else {
                    float projectedHeight = (float) height * aspectRatio;
                    if (projectedHeight > (float) width) {
                        params.height = (int) ((float) width / aspectRatio);
                        params.width = width;
                    } else {
                        params.height = height;
                        params.width = (int) projectedHeight;
                    }
                }
            } else if (screenWidth > screenHeight) {
                if (videoWidth > videoHeight) {
                    // Here the ratio is height over width, so this product is the height the video
                    // needs at full screen width; a 1920x1080 video on a 2400x1080 screen needs
                    // 2400 * 0.5625 = 1350, which is too tall, so the height becomes 1080 and the
                    // width 1080 / 0.5625 = 1920.
                    projectedWidth = (float) screenWidth * aspectRatio;
                    if (projectedWidth > (float) screenHeight) {
                        params.width = (int) (((float) (params.height = screenHeight - navigationBarheight) / aspectRatio));
                    } else {
                        params.height = (int) projectedWidth;
                        params.width = screenWidth;
                    }
                } else if (videoWidth < videoHeight) {
                    params.width = (int) ((float) (screenHeight - navigationBarheight) / aspectRatio);
                    params.height = screenHeight - navigationBarheight;
                } else {
                    params.height = screenHeight - navigationBarheight;
                    params.width = params.height;
                }
            }

            this.setLayoutParams(params);
            SurfaceHolder holder = this.getHolder();
            holder.setFixedSize(videoWidth, videoHeight);
            this.setVisibility(View.VISIBLE);
        }
    }
}
