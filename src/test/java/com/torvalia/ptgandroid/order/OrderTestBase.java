/*
 * Shared fixtures for the order tests. Each test starts signed out, builds users and orders
 * through the app's own API service, and drives screens under Robolectric. Setup calls go through
 * XApi's transformer and must return result code 20000, so a refused call fails the test at once.
 * Screens open when a NavigationHelper call starts from a throwaway host activity and the captured
 * Intent is replayed. UI helpers advance the shadow clock and idle the main looper so taps, layout
 * and loads settle before anything is asserted.
 */
package com.torvalia.ptgandroid.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.ShopTest;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the order and cashier tests: users and orders made on the stand-in server, taps, lists. */
abstract class OrderTestBase extends ShopTest {
    /**
     * Static suffix counter for new phone numbers. newUser increments it before every try, so a
     * number already taken is skipped and never retried.
     */
    private static int users;

    interface Nav {
        void go(Activity from);
    }

    @Before
    public void signedOutAndTapsOpen() throws Exception {
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
        // Sets the static lastClickTime far in the past so the first tap of a test is not taken as
        // a double tap. Half of Long.MIN_VALUE keeps a now-minus-last subtraction from wrapping
        // around.
        Field last = SoftKeyBoardListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Signs in as a new user of the server; with an address when asked. */
    static String newUser(boolean address) {
        String phone;
        while (true) {
            // Formats the counter to four digits: with users at 4 it becomes 5 and the phone is
            // 13710100005. When createUser throws IllegalArgumentException, the loop moves on to
            // the next number.
            phone = String.format("1371010%04d", ++users);
            try {
                server.createUser(phone, null);
                break;
            } catch (IllegalArgumentException taken) {
                // next number
            }
        }
        signIn(phone);
        if (address) {
            post(HttpRequest.getApiService().getAddressSave(body("consignee", "李四", "consigneePhone", phone,
                    "province", "浙江省", "city", "杭州市", "district", "西湖区", "address", "文三路2号")));
        }
        return phone;
    }

    /** An unpaid order of the signed-in user. */
    static String order(int goodsId, int orderType) {
        return "" + post(HttpRequest.getApiService().getOrderCreate(body("goodsId", goodsId, "orderType", orderType))).getData();
    }

    /** An order paid through the billing side. */
    static String paidOrder(int goodsId, int orderType) {
        String no = order(goodsId, orderType);
        server.markPaid(no);
        return no;
    }

    /** Signs in as a new user whose paid two-person group order (goods 3) was drawn and lost: refunded to the balance. */
    static String[] lostGroupOrder() {
        List<String[]> mine = new ArrayList<>();
        // Each of up to 30 rounds adds a fresh user with a paid goods-3 group order. It then
        // rescans every order made so far, since an earlier order's status can change after later
        // rounds.
        for (int i = 0; i < 30; i++) {
            mine.add(new String[]{newUser(true), paidOrder(3, 2)});
            for (String[] o : mine) {
                if (state(o[1]).startsWith("未拍中")) {
                    // newUser left the latest user signed in, so the owner of the lost order is
                    // signed in again before returning.
                    signIn(o[0]);
                    return o;
                }
            }
        }
        throw new AssertionError("no group drawn");
    }

    /** The order's status text on the server. */
    static String state(String orderNo) {
        return server.order(orderNo).getAsJsonObject("status").get("statusDesc").getAsString();
    }

    static NullBean post(io.reactivex.Flowable<NullBean> call) {
        // Blocks for the first emission. Fails with the server's message as the assertion text
        // unless the result code is 20000.
        NullBean b = call.compose(XApi.<NullBean>getApiTransformer()).blockingFirst();
        assertEquals(b.getMessage(), 20000, b.getResultCode());
        return b;
    }

    static okhttp3.RequestBody body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key and value: body("goodsId", 3, "orderType", 1) gives {goodsId=3,
        // orderType=1}. A repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return RxJavaBodyUtils.getRequestBody(m);
    }

    /** Opens the screen with the Intent that the given NavigationHelper call builds. */
    static <T extends Activity> T open(Class<T> screen, Nav nav) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        nav.go(host);
        // The NavigationHelper call only records the start on the host's shadow. The Intent is
        // read back and checked against the expected screen before that screen is built from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap past the app's double-tap gate (SoftKeyBoardListener.isFastClick). */
    static void click(View v) {
        // Moves the shadow clock 600 ms before every click so back-to-back clicks pass the gate.
        // Then idles the main looper so the work the click posts has run before the caller
        // asserts.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The scroll only requests layout, and idling lets it happen. Without that,
        // findViewHolderForAdapterPosition can return null and the call throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView list, int position) {
        click(row(list, position).findViewById(R.id.items));
    }

    static int count(RecyclerView list) {
        // Gives -1 while no adapter is set, so a wait for a count of 0 cannot pass before the list
        // is filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog now showing that holds the given view. */
    static Dialog dialogWith(int id) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static Intent awaitStarted(Activity a, Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the Intent. getNextStartedActivity removes the
        // Intent from the shadow's queue, so it is stored on the same poll that sees it.
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static Intent started(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        click(d.findViewById(R.id.tv_confirm));
    }

    static String clipboard() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void loadMore(Activity a) {
        // autoLoadMore returns true when a load starts. The two-second idle lets the load and its
        // reply finish.
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits for the reply that ends the list (the footer's no-more-data); a pull up then loads nothing. */
    static void atEnd(Activity a) throws Exception {
        SmartRefreshLayout r = a.findViewById(R.id.mRefreshLayout);
        // The no-more-data flag is private, so it is read by reflection on the library's class
        // until the final reply sets it. After that, autoLoadMore has to refuse.
        Field none = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        none.setAccessible(true);
        await(() -> none.getBoolean(r));
        assertFalse(r.autoLoadMore());
    }

    static void refresh(Activity a) {
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
