/*
 * Tests the app's network rules by sending requests through HttpRequest's ApiService and XApi's
 * transformer to the shop server that ShopTest starts, then checking what the server recorded and
 * what the app stored or showed. The helpers build calls and canned JSON replies.
 * server.answerNext sets the reply for one coming request to a path, so a single call can meet a
 * chosen business code or HTTP failure while later calls get normal answers. All tests share the
 * server and UserInfoManager's stored token and user info, so each test sets its own sign-in state
 * before it asserts anything.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ApiService;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.activity.LoginTypeActivity;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

import io.reactivex.Flowable;

import java.net.ServerSocket;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** GlobalParamInterceptor, TokenInterceptor and ErrCodeMessage.Network, through the app's own network stack. */
public class NetRulesTest extends ShopTest {

    /**
     * Applies XApi's API transformer and blocks for the first item, so the reply is read on the
     * calling thread. A failed request comes out as an exception from blockingFirst.
     */
    private static <T> T call(Flowable<T> request) {
        return request.compose(XApi.<T>getApiTransformer()).blockingFirst();
    }

    private static UserBean userInfo() {
        // Fetches the user through the app's own ApiService. Tests read its result code to see
        // which rule the interceptors applied.
        return call(HttpRequest.getApiService().getGetUserInfo());
    }

    /**
     * A JSON reply that carries the given business code and null data, with the default HTTP
     * status. For example, answer(6201003) makes one getUserInfo call end with that code.
     */
    private static MockResponse answer(int code) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody("{\"code\":" + code + ",\"message\":\"登录已失效\",\"data\":null}");
    }

    /** Signs in as CodeActivity leaves it: the token and the user's info stored. */
    private static void signedInWithInfo() {
        // signIn stores only the token. Saving the fetched info as well lets
        // assertSignedOutToLogin show that a sign-out cleared both stores.
        signIn("13800000001");
        UserInfoManager.saveUserInfo(userInfo());
    }

    private static void assertSignedOutToLogin(Activity screen) {
        assertNull(UserInfoManager.getUserToken());
        assertNull(UserInfoManager.getUserInfo());
        // Robolectric's getNextStartedActivity removes the intent it returns, so each check sees
        // only the start made since the previous check.
        assertEquals(LoginTypeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestsCarryTheHeadersAndTheirWholeQuery() throws Exception {
        // Clearing both stores makes the next request anonymous, so it must go out without a token
        // header.
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
        assertEquals(true, call(HttpRequest.getApiService().getPhoneExists("13800000001")).getData());
        RecordedRequest anonymous = server.lastRequest("ptg/phone/exists");
        assertNull(anonymous.getHeader("token"));
        // The version and content-type headers are added even when there is no token.
        assertEquals("1.0.0", anonymous.getHeader("APP_VERSION"));
        assertEquals("application/json", anonymous.getHeader("Content-Type"));

        signIn("13800000001");
        call(HttpRequest.getApiService().getSearchList(2, 5, "手机 耳机"));
        RecordedRequest search = server.lastRequest("ptg/index/v2/search");
        // Once signed in, every request carries the stored token in the "token" header.
        assertEquals(UserInfoManager.getUserToken().getData(), search.getHeader("token"));
        // The query is read back from the recorded URL, so the space inside the keyword must
        // survive encoding and decoding intact.
        HttpUrl url = search.getRequestUrl();
        assertEquals("2", url.queryParameter("page"));
        assertEquals("5", url.queryParameter("size"));
        assertEquals("手机 耳机", url.queryParameter("keyword"));

        // Takes the OkHttpClient behind XApi's Retrofit for AppConstants.URL, so raw requests pass
        // through the same interceptors without going through ApiService.
        OkHttpClient client = (OkHttpClient) XApi.getInstance().getRetrofit(AppConstants.URL, false).callFactory();
        client.newCall(new Request.Builder().url(AppConstants.URL + "ptg/phone/exists?phone=13800000001&tag=a&tag=b").build()).execute().close();
        // A repeated query parameter must reach the server with both values, in order.
        assertEquals(Arrays.asList("a", "b"), server.lastRequest("ptg/phone/exists").getRequestUrl().queryParameterValues("tag"));
        // Queues an empty 200 reply for the form post that follows.
        server.answerNext("ptg/phone/exists", new MockResponse());
        client.newCall(new Request.Builder().url(AppConstants.URL + "ptg/phone/exists")
                .post(new FormBody.Builder().add("tag", "a").add("tag", "b").build()).build()).execute().close();
        // The form body must arrive with both repeated fields still in their order.
        assertEquals("tag=a&tag=b", server.lastRequest("ptg/phone/exists").getBody().readUtf8());
    }

    @Test
    public void expiredTokenIsRenewedAndTheRequestRetried() {
        // Starts from a stored "expired-token" token. The call still ending with code 20000, with
        // a different token now stored, shows that the token was renewed and the request retried
        // without the caller seeing it.
        signedInWithInfo();
        TokenBean expired = new TokenBean();
        expired.setData("expired-token");
        UserInfoManager.saveUserToken(expired);
        assertEquals(20000, userInfo().getResultCode());
        String renewed = UserInfoManager.getUserToken().getData();
        assertNotEquals("expired-token", renewed);

        // Business code 1111 on one reply triggers the same renewal: the retried call returns the
        // user's phone, and the token changes a second time.
        server.answerNext("ptg/user/getUserInfo", answer(1111));
        assertEquals("13800000001", userInfo().getData().getPhone());
        assertNotEquals(renewed, UserInfoManager.getUserToken().getData());
    }

    @Test
    public void loginCodesSignOutAndOpenTheLoginScreen() {
        // A bare activity is set up so that the start of the login screen can be read from its
        // shadow.
        Activity screen = Robolectric.setupActivity(Activity.class);
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
        // With no token at all, the server answers 50006, and that code signs the user out.
        assertEquals(50006, userInfo().getResultCode());
        assertSignedOutToLogin(screen);

        for (int code : new int[]{6201003, 6201004}) {
            // Each pass signs in again, because the previous pass cleared the token and the info.
            signedInWithInfo();
            server.answerNext("ptg/user/getUserInfo", answer(code));
            assertEquals(code, userInfo().getResultCode());
            assertSignedOutToLogin(screen);
        }
    }

    /** What a presenter shows when the request fails: ErrCodeMessage.Network of the error's message. */
    private static String failureToast(Flowable<?> request) throws Exception {
        // Clearing earlier toasts means the wait below ends only on this request's toast.
        ShadowToast.reset();
        // Subscribes instead of blocking, because ApiSubscriber sends failures to onFail, which
        // passes the error's message to ErrCodeMessage.Network to choose and show the toast.
        request.compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            protected void onFail(NetError error) {
                ErrCodeMessage.Network(error.getMessage());
            }
        });
        // Delivery does not happen on the calling thread, so the test idles the main looper until
        // a toast shows up.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void networkFailuresAreToldApart() throws Exception {
        signIn("13800000001");
        // A 502 with an HTML body is reported as a server error. A 500 with an empty body gets the
        // network-error text instead, so the two failures are told apart.
        server.answerNext("ptg/user/getUserInfo", new MockResponse().setResponseCode(502)
                .setHeader("Content-Type", "text/html").setBody("<html><body>502 Bad Gateway</body></html>"));
        assertEquals("服务器异常！", failureToast(HttpRequest.getApiService().getGetUserInfo()));
        server.answerNext("ptg/user/getUserInfo", new MockResponse().setResponseCode(500).setBody(""));
        assertEquals("网络异常！请检查网络重试！", failureToast(HttpRequest.getApiService().getGetUserInfo()));

        // Binds a free port and closes it at once, so a connection to that port is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Uses the same base URL with only the port replaced, which makes this the
        // connection-failure case.
        ApiService nowhere = XApi.getInstance()
                .getRetrofit(HttpUrl.get(AppConstants.URL).newBuilder().port(closedPort).build().toString(), true)
                .create(ApiService.class);
        assertEquals("网络连接失败！请检查网络重试！", failureToast(nowhere.getGetUserInfo()));
    }
}
