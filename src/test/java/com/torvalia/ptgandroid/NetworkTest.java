package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;

import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

import org.junit.Test;

/** The app's network stack (HttpRequest, XApi, both interceptors) against the stand-in server. */
public class NetworkTest extends ShopTest {

    @Test
    public void signedInRequestCarriesTheStoredToken() {
        signIn("13800000001");
        UserBean user = HttpRequest.getApiService().getGetUserInfo()
                .compose(XApi.<UserBean>getApiTransformer()).blockingFirst();
        assertEquals(20000, user.getResultCode());
        assertEquals("13800000001", user.getData().getPhone());
    }
}
