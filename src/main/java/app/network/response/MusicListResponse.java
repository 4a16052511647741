/*
 * Gson model whose musicList is read from the JSON key list_audio; it stays null when that key is
 * absent.
 */
package app.network.response;

import com.LorriLor.VideoSlideshow.model.Music;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicListResponse {

    @SerializedName("list_audio")
    public List<Music> musicList;

    public List<Music> getMusicList() {
        return musicList;
    }
}
