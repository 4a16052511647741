package ads.admob;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Colour of the native ads' rating stars. Values are taken from R.
 */
public final class NativeAdLoadCallback {
    public static final int star_fill = R.color.star_fill;
}
