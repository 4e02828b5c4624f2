package com.torvalia.ptgandroid.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.torvalia.ptgandroid.ShopTest;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.lang.reflect.Field;

/** Helpers of the account screens' tests: taps past the app's fast-click and ButterKnife guards. */
abstract class AccountTestBase extends ShopTest {

    static void signOut() {
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
    }

    /** Signs in (after creating the user when none has this phone) and caches the user as the "my" tab does. */
    static void signInCached(String phone) {
        if (server.userInfo(phone) == null) server.createUser(phone, null);
        signOut();
        signIn(phone);
        UserInfoManager.saveUserInfo(HttpRequest.getApiService().getGetUserInfo().compose(XApi.<UserBean>getApiTransformer()).blockingFirst());
    }

    /** A user's tap: the fast-click gate, ButterKnife's debounce and the picker's double-click gate (all static) start open. */
    static void tap(View v) throws Exception {
        Field last = SoftKeyBoardListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, SystemClock.elapsedRealtime() - 1000);
        Field on = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        on.setAccessible(true);
        on.setBoolean(null, true);
        Field picker = DoubleUtils.class.getDeclaredField("lastClickTime");
        picker.setAccessible(true);
        picker.setLong(null, 0);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity the given one started (waiting for answers from the server). */
    static Intent started(final Activity a) throws Exception {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
