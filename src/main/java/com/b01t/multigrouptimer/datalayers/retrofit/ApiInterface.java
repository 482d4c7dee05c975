/*
 * Retrofit endpoint that fetches ad data, sending the app key as a GET query parameter.
 */
package com.b01t.multigrouptimer.datalayers.retrofit;

import com.common.module.model.AdDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);

}
