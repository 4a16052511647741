package ads.admob;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Layouts of the AdMob app-install native ads. Values are taken from R.
 */
public final class Layouts {
    public static final int admob_ad_app_install_100dp = R.layout.admob_ad_app_install_100dp;
    public static final int admob_ad_app_install_300dp = R.layout.admob_ad_app_install_300dp;
}
