package com.torvalia.ptgandroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.ShopServer;

/** Base of the app's tests: one stand-in shop server on 127.0.0.1 for the whole run, which AppConstants points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ShopServer();
            System.setProperty("ptg.server.url", server.start(0));
            System.setProperty("ptg.ws.url", server.webSocketUrl());
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Signs in as a seeded user, the way CodeActivity stores a login. */
    protected static void signIn(String phone) {
        TokenBean token = new TokenBean();
        token.setData(server.tokenFor(phone));
        UserInfoManager.saveUserToken(token);
    }
}
