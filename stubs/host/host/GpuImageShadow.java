/*
 * Stand-in for the device's GPU behind GPUImage's filtered bitmaps
 * (jp.co.cyberagent.android.gpuimage.GPUImage.getBitmapWithFilterApplied; host side of runs and
 * tests, registered in robolectric.properties). Robolectric has no EGL, so the filter's shader
 * is done in software: the brightness, monochrome and vignette filters as their shaders do, with
 * the values read from the filter object; grey for the grayscale filter; and for every other
 * filter a plain colour mix of its own (picked by its class name), so each filter changes the
 * image and two filters differ.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(GPUImage.class)
public class GpuImageShadow {
    @RealObject
    private GPUImage real;

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        GPUImageFilter filter = ReflectionHelpers.getField(real, "filter");
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        boolean mixed = filter instanceof GPUImageMonochromeFilter || filter instanceof GPUImageVignetteFilter;
        if (filter instanceof GPUImageGrayscaleFilter) {
            matrix.setSaturation(0);
        } else if (filter instanceof GPUImageBrightnessFilter) {
            float add = 255 * ReflectionHelpers.<Float>getField(filter, "brightness");
            matrix.set(new float[]{1, 0, 0, 0, add, 0, 1, 0, 0, add, 0, 0, 1, 0, add, 0, 0, 0, 1, 0});
        } else if (!mixed) {
            // Unlike GPUImage on a device, a filter not handled above never runs its shader. It
            // gets a hue rotation from its simple class name's hash instead: for a hash of 1000,
            // 60 + 1000 % 240 = 100 degrees about axis 1000 % 3 = 1, the green axis.
            int mix = Math.abs(filter.getClass().getSimpleName().hashCode());
            matrix.setRotate(mix % 3, 60 + mix % 240);
        }
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (mixed) {
            mixPixels(out, filter);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Mixes each pixel towards a colour as the shaders do: the monochrome filter towards its
     * colour overlaid on the pixel's luminance, by its intensity; the vignette towards its colour,
     * by smoothstep(start, end, distance from its centre) in texture coordinates.
     */
    private static void mixPixels(Bitmap out, GPUImageFilter filter) {
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean mono = filter instanceof GPUImageMonochromeFilter;
        float[] color = ReflectionHelpers.getField(filter, mono ? "color" : "vignetteColor");
        float intensity = mono ? ReflectionHelpers.<Float>getField(filter, "intensity") : 0;
        PointF centre = mono ? null : ReflectionHelpers.getField(filter, "vignetteCenter");
        float start = mono ? 0 : ReflectionHelpers.<Float>getField(filter, "vignetteStart");
        float end = mono ? 0 : ReflectionHelpers.<Float>getField(filter, "vignetteEnd");
        for (int i = 0; i < pixels.length; i++) {
            float[] rgb = {Color.red(pixels[i]) / 255f, Color.green(pixels[i]) / 255f, Color.blue(pixels[i]) / 255f};
            float amount = intensity;
            if (!mono) {
                float distance = (float) Math.hypot((i % width + 0.5f) / width - centre.x, (i / width + 0.5f) / height - centre.y);
                float t = Math.min(1, Math.max(0, (distance - start) / (end - start)));
                amount = t * t * (3 - 2 * t);
            }
            float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
            int[] mixed = new int[3];
            for (int c = 0; c < 3; c++) {
                float target = !mono ? color[c]
                        : luminance < 0.5f ? 2 * luminance * color[c] : 1 - 2 * (1 - luminance) * (1 - color[c]);
                mixed[c] = Math.round(255 * Math.min(1, Math.max(0, rgb[c] + (target - rgb[c]) * amount)));
            }
            pixels[i] = Color.argb(mono ? Color.alpha(pixels[i]) : 255, mixed[0], mixed[1], mixed[2]);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
