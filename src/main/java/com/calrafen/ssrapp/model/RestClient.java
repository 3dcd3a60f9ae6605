/*
 * Builds a Retrofit RestAdapter and the ServiceModel proxy on every construction. The endpoint is
 * read when the client is created and falls back to BuildConfig.BASE_URL, so a property set before
 * a screen creates its client takes effect.
 */
package com.calrafen.ssrapp.model;

import com.calrafen.ssrapp.BuildConfig;

import retrofit.RestAdapter;

public class RestClient {

    private final ServiceModel apiService;

    public RestClient() {
        // The system property points the app at another backend, such as the stand-in on this machine.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("ssrapp.base_url", BuildConfig.BASE_URL))
                .build();
        apiService = restAdapter.create(ServiceModel.class);
    }

    public ServiceModel getApiService() {
        return apiService;
    }
}
