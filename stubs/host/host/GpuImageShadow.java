/*
 * Stand-in for the device's GPU behind GPUImage's filtered bitmaps
 * (jp.co.cyberagent.android.gpuimage.GPUImage.getBitmapWithFilterApplied; host side of runs and
 * tests, registered in robolectric.properties). Robolectric has no EGL, so instead of the
 * filter's shader a plain pixel change in software stands for each filter: grey for the grey
 * filters, brighter for the brightness filter, darker edges for the vignette, and for every
 * other filter a colour mix of its own (picked by its class name), so each filter changes the
 * image as on a device and two filters differ.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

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
        if (filter instanceof GPUImageGrayscaleFilter || filter instanceof GPUImageMonochromeFilter) {
            matrix.setSaturation(0);
        } else if (filter instanceof GPUImageBrightnessFilter) {
            matrix.set(new float[]{1, 0, 0, 0, 77, 0, 1, 0, 0, 77, 0, 0, 1, 0, 77, 0, 0, 0, 1, 0});
        } else if (!(filter instanceof GPUImageVignetteFilter)) {
            int mix = Math.abs(filter.getClass().getSimpleName().hashCode());
            matrix.setRotate(mix % 3, 60 + mix % 240);
        }
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (filter instanceof GPUImageVignetteFilter) {
            Paint edge = new Paint();
            float radius = Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.75f;
            edge.setShader(new RadialGradient(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius,
                    new int[]{0, 0, 0xFF000000}, new float[]{0, 0.2f / 0.75f, 1}, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), edge);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out;
    }
}
