/*
 * Builds Retrofit clients and supplies two Flowable transformers that callers chain onto request
 * streams: one maps any error to NetError, the other runs work on the io scheduler and delivers it
 * on the main thread. getInstance hands out one lazily created XApi, while each getRetrofit call
 * builds a new OkHttpClient and Retrofit.
 */
package com.torvalia.ptgandroid.mvp.net;

import com.torvalia.ptgandroid.net.GlobalParamInterceptor;
import com.torvalia.ptgandroid.net.TokenInterceptor;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp with GlobalParamInterceptor (headers, login codes) and, inside it,
 * TokenInterceptor (token refresh); Gson bodies; the RxJava 2 call adapter when useRx is set.
 */
public class XApi {
    private static XApi instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        // A new client is built on every call, so two Retrofit objects from this method share no
        // connection pool and no interceptor instances.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new GlobalParamInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());
        // Without this adapter, a service method that returns Flowable or another RxJava type
        // fails when it is called, because Retrofit then supports only its own Call return type.
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }

    /**
     * Turns any error of the request into a NetError.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Throwable throwable) {
                        // Wrapping through onErrorResumeNext keeps the stream's subscriber but
                        // replaces whatever exception reached it with a NetError carrying the
                        // original as its cause.
                        return Flowable.error(throwable instanceof NetError ? throwable : new NetError(throwable));
                    }
                });
            }
        };
    }

    /**
     * Requests run on the io scheduler, results arrive on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn decides where the upstream subscription, and with it the request,
                // runs, while observeOn moves onNext, onError and onComplete to the main thread,
                // so operators placed after this transformer also run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
