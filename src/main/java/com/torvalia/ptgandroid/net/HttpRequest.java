/*
 * Lazily builds a single ApiService from XApi's Retrofit for the AppConstants base URL and hands
 * that same instance to every caller.
 */
package com.torvalia.ptgandroid.net;

import com.torvalia.ptgandroid.AppConstants;
import com.torvalia.ptgandroid.mvp.net.XApi;

public class HttpRequest {


    private final static String API_BASE_URL = AppConstants.URL;


    private static volatile ApiService apiService;


    /**
     * 调用接口时用此方法获取ApiService
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (HttpRequest.class) {
                // The second null check inside the lock, together with the volatile field, stops
                // two threads from each creating an instance.
                if (apiService == null) {
                    apiService = XApi.getInstance()
                            .getRetrofit(API_BASE_URL, true)
                            .create(ApiService.class);
                }
            }
        }
        return apiService;
    }



}
