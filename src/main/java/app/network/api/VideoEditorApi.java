/*
 * Retrofit GET calls for the audio list and the theme list, each sending the locale as a query
 * parameter and parsing the body into a NetResponse-wrapped model.
 */
package app.network.api;

import com.bazooka.networklibs.core.network.NetResponse;

import app.network.response.MusicListResponse;
import app.network.response.ThemeListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface VideoEditorApi {
    @GET("App/VideoEditor/Audio/video_get_audio.php")
    Call<NetResponse<MusicListResponse>> fetchAudioList(@Query("locale") String locale);

    @GET("App/VideoEditor/Themes/VideoMaker_Northwind_GetThemes.php")
    Call<NetResponse<ThemeListResponse>> fetchThemes(@Query("locale") String locale);
}
