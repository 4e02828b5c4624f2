package com.torvalia.ptgandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Helpers of issue 9's tests: screens opened with NavigationHelper's intents, taps, list rows. */
public abstract class GoodsScreenTest extends ShopTest {

    /** The click gate's last time is static and the clock restarts with each test: open it as a fresh process has it. */
    @Before
    public void openClickGate() {
        ReflectionHelpers.setStaticField(SoftKeyBoardListener.class, "lastClickTime", -500L);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations (refresh headers, footers) run to their end. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The intent that the given NavigationHelper call starts. */
    protected static Intent intentOf(Consumer<Activity> navigation) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        navigation.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    protected static <T extends Activity> T open(Class<T> type, Consumer<Activity> navigation) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intentOf(navigation)).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Screens left open would keep their sockets and timers into the next test. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        idle();
    }

    /** A tap past the app's fast-click gate (isFastClick, ButterKnife's debouncing). */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
        view.performClick();
        idle();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the screen that an answer from the server starts. */
    protected static Intent awaitNext(Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    /** Taps the view and returns the intent that its screen started. */
    protected static Intent opens(View tapped) {
        tap(tapped);
        Context c = tapped.getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return next((Activity) c);
    }

    protected static String screen(Intent intent) {
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View items = row.findViewById(R.id.items);
        return items == null ? row : items;
    }

    /** The title shown on each row of a list. */
    protected static List<String> titles(RecyclerView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(list); i++) l.add(((TextView) row(list, i).findViewById(R.id.title)).getText().toString());
        return l;
    }

    /** Signs in a fresh user with an address. */
    protected static void newBuyer(String phone) {
        server.createUser(phone, null);
        signIn(phone);
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", "王五");
        address.put("consigneePhone", phone);
        address.put("province", "广东省");
        address.put("address", "科技园2号");
        HttpRequest.getApiService().getAddressSave(RxJavaBodyUtils.getRequestBody(address)).compose(XApi.<NullBean>getApiTransformer()).blockingFirst();
    }

    /** A group order of the signed-in user, paid through the billing side: the goods' group gains a member. */
    protected static void paidGroupOrder(int goodsId) {
        Map<String, Object> order = new HashMap<>();
        order.put("goodsId", goodsId);
        order.put("orderType", 2);
        NullBean created = HttpRequest.getApiService().getOrderCreate(RxJavaBodyUtils.getRequestBody(order)).compose(XApi.<NullBean>getApiTransformer()).blockingFirst();
        assertTrue(server.markPaid(String.valueOf(created.getData())));
    }

    protected static void signOut() {
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
    }
}
