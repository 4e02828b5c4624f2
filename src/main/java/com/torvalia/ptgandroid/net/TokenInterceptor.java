/*
 * Retries a call after a session-expired result by logging in again for a fresh token. intercept
 * proceeds once, and isTokenExpired reads the whole body into resultStr and parses its result code
 * with Gson; ErrCodeMessage.LOGIN or 1111 counts as expired. getNewToken then logs in with the
 * stored phone. If that yields a non-empty token, the request is sent again with that token header
 * and the retried response is returned as it is. Otherwise the consumed body is rebuilt from
 * resultStr, so callers can still read it.
 */
package com.torvalia.ptgandroid.net;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.util.BeanUtils;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 自动刷新Token的拦截器
 */
public class TokenInterceptor implements Interceptor {


    /**
     * token is set by the login callback in getNewToken. resultStr holds the body last read by
     * isTokenExpired. Both are shared across all calls through this instance, so intercept runs
     * one call at a time.
     */
    private String token;
    private String resultStr;
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request mRequest = originalRequest.newBuilder()
                .build();
        Response response = chain.proceed(mRequest);
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        if (isTokenExpired(response)) {
            Log.e("OkHttpManager", "静默自动刷新Token,然后重新请求数据");
            //获取最新的Token
            String newToken = getNewToken();
            //使用新的Token，创建新的请求
            if (newToken != null && newToken.length() > 0) {
                Request newRequest = mRequest.newBuilder()
                        .header("token", newToken)
                        .build();
                Request newRequest1 = newRequest.newBuilder()
                        .build();
                // The retried response is not checked again, so a second expiry reaches the caller
                // unchanged.
                return chain.proceed(newRequest1);

            }
        }
        // resultStr stays null only when reading the body failed; a body that was read but would
        // not parse is still passed on.
        if (resultStr == null) {
            throw new IOException("response body could not be read");
        }
        // string() consumed and closed the original body, so the response needs a new body made
        // from the saved text.
        Response response2 = response.newBuilder()
                .body(ResponseBody.create( mediaType,resultStr))
                .build();

        return response2;
    }


    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
            // Cleared first, so a body from an earlier call is never taken for this one.
            resultStr = null;
            try {
                resultStr = response.body().string();
                NullBean simpleResponse = new GsonBuilder()
                        .registerTypeAdapterFactory(new BeanUtils.NullStringEmptyTypeAdapterFactory<>())
                        .create()
                        .fromJson(resultStr, NullBean.class);
                // Text that is not JSON makes Gson throw, and an empty body yields a null bean;
                // both end in the catch and count as not expired.
                Log.e("OkHttpManager", simpleResponse.getResultCode()+"----requestCode");
                if (simpleResponse.getResultCode() == ErrCodeMessage.LOGIN) {
                    Log.e("OkHttpManager", "----requestCode,Token过期了");
                    return true;
                } else if(simpleResponse.getResultCode() == 1111) {
                    Log.e("OkHttpManager", "----requestCode,Token登录过期了");
                    return true;
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }

        return false;
    }

    /**
     * 获取最新的Token
     */
    private String getNewToken() {
        // With no stored user info there is no phone to log in with, so no retry happens.
        if (UserInfoManager.getUserInfo() == null) return null;
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("phone", UserInfoManager.getUserInfo().getData().getPhone());
        objectMap.put("code", "PTV7");
        HttpRequest.getApiService()
                .getLogin(RxJavaBodyUtils.getRequestBody(objectMap))
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<TokenBean>() {
                    @Override
                    public void onNext(TokenBean tokenBean) {
                        // Only a SUCCESS result stores the token, both in UserInfoManager and in
                        // the field this method returns.
                        if(tokenBean.getResultCode()==ErrCodeMessage.SUCCESS){
                            UserInfoManager.saveUserToken(tokenBean);
                            token=tokenBean.getData();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A failed login only shows its message, and the token field keeps its
                        // earlier value.
                        ToastUtil.showShortToast(e.getMessage());

                    }
                });
        // The login above runs on this thread, so a successful one has set the token field.
        return token;
    }
}
