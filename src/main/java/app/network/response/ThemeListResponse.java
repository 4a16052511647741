/*
 * Gson model that reads the theme list from the JSON key list_themes; the field stays null when
 * the key is missing.
 */
package app.network.response;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeListResponse {
    @SerializedName("list_themes")
    public List<ThemeOnline> themeList;

    public List<ThemeOnline> getThemeList() {
        return themeList;
    }
}
