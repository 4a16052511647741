/*
 * Builds a fresh map of default setting values on each call, so a caller can change it without
 * affecting later calls.
 */
package app.config;

import java.util.HashMap;

/**
 * Provides default remote-config values.
 */
public class DefaultSettings {

    /**
     * Returns a map of default setting keys → values.
     */
    public static HashMap<String, Object> createDefaults() {
        HashMap<String, Object> map = new HashMap<>();
        // Values mix Integer, Boolean and String types, so readers must cast according to the key.
        map.put("VIDEO_MAKER_TIMER_SHOW_FULL", 20_000);
        map.put("VIDEO_MAKER_TIME_DELAY_DECREASE_RPM", 2_000);
        map.put("VIDEO_MAKER_ENABLE_DECREASE_RPM", false);
        map.put("ALL_REQUEST_MORE_APP", 1);
        map.put("VIDEO_MAKER_REQUEST_CHECK_UPDATE_APP", 1);
        map.put("VIDEO_MAKER_REQUEST_LIST_STICKER", 1);
        map.put("VIDEO_MAKER_REQUEST_LIST_FONT_PACKS", 1);
        map.put("ALL_REQUEST_VIDEO_AUDIO", 1);
        map.put("ALL_REQUEST_VIDEO_THEME", 1);
        map.put("VIDEO_MAKER_NAVIGATE_APP", "");
        return map;
    }
}
