// Stand-in for the maker's network library (com.bazooka.networklibs): the content server's
// endpoints the app calls, as paths under NetworkConfig.getBaseUrl(). "locale" is the language
// code the caller passes. Each answers the JSON envelope NetResponse, except getCountryCode
// (plain text, a country ISO code such as "US").
package com.bazooka.networklibs.core;

import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.model.MoreAppFullBanner;
import com.bazooka.networklibs.core.model.MoreAppSuggest;
import com.bazooka.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Endpoints of the content server. */
public interface ApiService {

    @GET("moreapp/full_banner")
    Call<NetResponse<MoreAppFullBanner>> getMoreAppFullBanner(@Query("locale") String locale);

    @GET("moreapp/suggest")
    Call<NetResponse<MoreAppSuggest>> getMoreAppSuggest(@Query("locale") String locale);

    @GET("moreapp/game_suggest")
    Call<NetResponse<MoreAppSuggest>> getMoreGameSuggest(@Query("locale") String locale);

    @GET("moreapp/list")
    Call<NetResponse<ListMoreApp>> getListMoreApp(@Query("locale") String locale);

    /** data.list_sticker (and list_cate_sticker). */
    @GET("stickers/list")
    Call<NetResponse<Data>> getListSticker();

    /** data.font_packs. */
    @GET("fonts/packs")
    Call<NetResponse<Data>> getFontPacks();

    @GET("advertisement")
    Call<NetResponse<Advertisement>> getAdvertisement();

    @GET("country")
    Call<String> getCountryCode();
}
