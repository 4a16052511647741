package app.network.api;

import com.bazooka.networklibs.core.network.NetResponse;

import app.network.response.MusicListResponse;
import app.network.response.ThemeListResponse;

import p.a.e_2;
import p.a.p_2;
import p.c_2;

public interface VideoEditorApi {
    /**
     * Both calls send the caller's locale under the name "locale"; the paths are fixed and differ
     * only in the script they name.
     */
    @e_2("App/VideoEditor/Audio/video_get_audio.php")
    c_2<NetResponse<MusicListResponse>> fetchAudioList(@p_2("locale") String locale);

    @e_2("App/VideoEditor/Themes/VideoMaker_Northwind_GetThemes.php")
    c_2<NetResponse<ThemeListResponse>> fetchThemes(@p_2("locale") String locale);
}
