/*
 * Produces a filtered copy of a bitmap with the GPUImage library. applyFilter maps each FilterType
 * to a configured filter and gives it, together with the source bitmap, to a new GPUImage. It then
 * returns the rendered bitmap, except for NONE, which returns the source itself. Two helpers build
 * the filters that need more setup: a lookup filter fed from a drawable resource and a sharpen
 * filter. Every call creates its own GPUImage and filter, so nothing is kept between calls.
 */
package app.video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.tikevideo.videosmaker.videoeditor.R;

import app.video.render.effect.FilterType;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

public class FilterFactory {

    public FilterFactory() {

    }

    /**
     * NONE returns src itself, not a new bitmap. Every other type runs src through gpuImage with
     * the filter chosen below and returns its result.
     */
    public Bitmap applyFilter(Context context, Bitmap src, FilterType type) {
        // A new GPUImage for each call keeps calls independent of one another.
        GPUImage gpuImage = new GPUImage(context);
        // src is handed to gpuImage before the switch, so this also runs for NONE.
        gpuImage.setImage(src);
        GPUImageFilter filter = null;
        // Switching on a null type throws NullPointerException before any filter is built.
        switch (type) {
            case NONE:
                return src;
            case MONOCHROME:
                // Full intensity blended toward the given RGBA color.
                filter = new GPUImageMonochromeFilter(1f, new float[] {0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case AMATORKA:
                filter = createAmatorka(context);
                break;
            case BEAUTY:
                filter = createBeauty();
                break;
            case BMW:
                filter = new GPUImageGrayscaleFilter();
                break;
            case SWIRL:
                filter = new GPUImageSwirlFilter();
                break;
            case BULGE_DISTORTION:
                filter = new GPUImageBulgeDistortionFilter();
                break;
            case TOON:
                filter = new GPUImageToonFilter();
                break;
            case SKETCH:
                filter = new GPUImageSketchFilter();
                break;
            case CGA_COLORSPACE:
                filter = new GPUImageCGAColorspaceFilter();
                break;
            case BRIGHTNESS:
                // Adds 0.3 to brightness.
                filter = new GPUImageBrightnessFilter(0.3f);
                break;
            case HAZE:
                filter = new GPUImageHazeFilter();
                break;
            case HALFTONE:
                filter = new GPUImageHalftoneFilter();
                break;
            case FALSE_COLOR:
                filter = new GPUImageFalseColorFilter();
                break;
            case COLOR_BALANCE:
                filter = new GPUImageColorBalanceFilter();
                break;
            case LEVELS_FILTER_MIN:
                // Levels set on all channels with minimum 0, midtone 3 and maximum 1.
                filter = new GPUImageLevelsFilter();
                ((GPUImageLevelsFilter) filter).setMin(0.0f, 3.0f, 1.0f);
                break;
            case LAPLACIAN:
                filter = new GPUImageLaplacianFilter();
                break;
            case NON_MAXIMUM_SUPPRESSION:
                filter = new GPUImageNonMaximumSuppressionFilter();
                break;
            case SMOOTH_TOON:
                filter = new GPUImageSmoothToonFilter();
                break;
            case WHITE_BALANCE:
                // Temperature 5000 with tint 0.
                filter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                break;
            case VIGNETTE:
                // Centred at the middle of the image, with a black color, starting at 0.2 and
                // ending at 0.75 of the distance from the centre.
                filter = new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.2f, 0.75f);
                break;
            case DILATION:
                filter = new GPUImageDilationFilter();
                break;
            case KUWAHARA:
                filter = new GPUImageKuwaharaFilter();
                break;
            case RGB_DILATION:
                filter = new GPUImageRGBDilationFilter();
                break;
        }
        // Every case except NONE reaches this point with the filter it built.
        gpuImage.setFilter(filter);
        // Renders the bitmap given to setImage through the chosen filter and returns the result.
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Decodes the lookup table from the drawable on every call and sets it as the second input of
     * the two-input lookup filter.
     */
    public final GPUImageFilter createAmatorka(final Context context) {
        GPUImageTwoInputFilter lookup = new GPUImageLookupFilter();
        lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.lookup_amatorka));
        return lookup;
    }

    /**
     * A sharpen filter at sharpness 2.0.
     */
    public final GPUImageFilter createBeauty() {
        GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
        sharpen.setSharpness(2.0f);
        return sharpen;
    }
}
