/*
 * Gson maps the JSON keys font_url and url_thumb onto these fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class FontPackInfo {
    @SerializedName("font_url")
    public String fontUrl;

    @SerializedName("url_thumb")
    public String thumbUrl;
}
