package com.b01t.multigrouptimer.datalayers.retrofit;

import static org.junit.Assert.assertEquals;

import com.common.module.model.ChangeStatus;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiInterfaceTest {
    @Test
    public void getAdsSendsTheAppKeyAndParsesTheAnswer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"changeStatus\":{\"appLogo\":\"logo.png\","
                    + "\"description\":\"Track chores\",\"buttonText\":\"Chores##Install\",\"playStoreUrl\":\"store/chores\"}}"));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            ApiInterface api = new Retrofit.Builder().baseUrl(server.url("/"))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

            ChangeStatus status = api.getServerAdsUsingAppKey("timer-key").execute().body().getChangeStatus();

            assertEquals("/app/getAds?appKey=timer-key", server.takeRequest().getPath());
            assertEquals("logo.png", status.getAppLogo());
            assertEquals("Track chores", status.getDescription());
            assertEquals("Chores##Install", status.getButtonText());
            assertEquals("store/chores", status.getPlayStoreUrl());
        }
    }
}
