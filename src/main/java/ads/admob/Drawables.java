package ads.admob;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Drawables of the AdMob native ads. Values are taken from R.
 */
public final class Drawables {
    public static final int advanced_icon_website = R.drawable.advanced_icon_website;
}
