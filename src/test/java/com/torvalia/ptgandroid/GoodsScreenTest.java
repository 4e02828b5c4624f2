package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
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

import okhttp3.RequestBody;

/** Helpers of the goods and home screens' tests: screens opened with NavigationHelper's intents, taps, rows, paid groups. */
public abstract class GoodsScreenTest extends ShopTest {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The click gate's time is static while the clock restarts with each test. */
    @Before
    public void openClickGate() {
        ReflectionHelpers.setStaticField(SoftKeyBoardListener.class, "lastClickTime", -500L);
    }

    /** Open screens would keep their sockets and timers. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations run to their end. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Opens the screen with the intent that the NavigationHelper call starts. */
    protected static <T extends Activity> T open(Class<T> type, Consumer<Activity> navigation) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        navigation.accept(from);
        ActivityController<T> controller = Robolectric.buildActivity(type, next(from)).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The view of MainActivity's tab of the given type, opened as toMainActivity(a, tab) does. */
    protected static View tab(int tab, Class<? extends Fragment> type) {
        MainActivity main = open(MainActivity.class, a -> NavigationHelper.toMainActivity(a, tab));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no tab " + type);
    }

    /** A tap past the fast-click gates (isFastClick, ButterKnife's debouncing). */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
        view.performClick();
        idle();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent awaitNext(Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    /** The intent of the screen that tapping the view starts. */
    protected static Intent opens(View tapped) {
        tap(tapped);
        Context c = tapped.getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return next((Activity) c);
    }

    /** Asserts the intent's screen and extras (name, value pairs). */
    protected static void assertScreen(String screen, Intent intent, Object... extras) {
        assertEquals(screen, intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's tappable part ("items" when it has one). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return row.findViewById(R.id.items) == null ? row : row.findViewById(R.id.items);
    }

    protected static List<String> titles(RecyclerView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(list); i++) l.add(text(row(list, i).findViewById(R.id.title)));
        return l;
    }

    private static RequestBody body(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return RxJavaBodyUtils.getRequestBody(m);
    }

    /** Signs in a fresh user with an address. */
    protected static void newBuyer(String phone) {
        server.createUser(phone, null);
        signIn(phone);
        HttpRequest.getApiService().getAddressSave(body("consignee", "王五", "consigneePhone", phone, "province", "广东省", "address", "2号")).blockingFirst();
    }

    /** A paid group order of the signed-in user: the goods' group gains a member. */
    protected static void paidGroupOrder(int goodsId) {
        paidOrder(goodsId, 2);
    }

    protected static void paidOrder(int goodsId, int orderType) {
        NullBean order = HttpRequest.getApiService().getOrderCreate(body("goodsId", goodsId, "orderType", orderType)).blockingFirst();
        assertTrue(server.markPaid(String.valueOf(order.getData())));
    }

    /** Members of the goods' open group, as the server tells. */
    protected static int part(int goodsId) {
        return HttpRequest.getApiService().getGoodsDetailv2(goodsId, 1).blockingFirst().getData().getPart();
    }

    protected static void signOut() {
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
    }
}
