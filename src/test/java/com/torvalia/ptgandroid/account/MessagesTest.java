/*
 * Drives the message list screens against the test server. Each test seeds messages by signing a
 * phone in and posting feedback through the real API service. It then opens either MessageActivity
 * or the message tab that MainActivity hosts when started with type 1, pages the list through
 * loadMore, and checks the row counts and the no-more-data flag. Failed replies are queued with
 * server.answerNext before the pull they are meant to answer. messageTab finds the tab's view
 * among MainActivity's fragments.
 */
package com.torvalia.ptgandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.MainActivity;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.MessageActivity;
import com.torvalia.ptgandroid.ui.home.activity.UserMembersActivity;
import com.torvalia.ptgandroid.ui.home.bean.VipInfosBean;
import com.torvalia.ptgandroid.ui.home.fragment.MessageFragment;
import com.torvalia.ptgandroid.ui.login.activity.LoginTypeActivity;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.StringUtil;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** MessageActivity, the message tab of MainActivity, and UserMembersActivity. */
public class MessagesTest extends AccountTestBase {

    /** A new user signed in, with the welcome message and one more per feedback sent. */
    private static void userWithMessages(String phone, int feedbacks) {
        signInCached(phone);
        // With feedbacks = 21 the server holds 22 messages: the welcome one plus 21 more. The
        // paging tests count on this, expecting a 20-row page followed by a 2-row page.
        for (int i = 0; i < feedbacks; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("stateId", 1);
            // The index in the text makes each posted feedback differ from the others.
            m.put("describe", "反馈" + i);
            // blockingFirst makes each post finish before the next, so every message exists on the
            // server before any screen is opened.
            HttpRequest.getApiService().getProblemSubmit(RxJavaBodyUtils.getRequestBody(m)).compose(XApi.<NullBean>getApiTransformer()).blockingFirst();
        }
    }

    /** Pulls the list up for the next page and waits for the reply: the expected rows, and whether the list then says there is no more. */
    private static void loadMore(View screen, int expected, boolean end) throws Exception {
        SmartRefreshLayout r = screen.findViewById(R.id.mRefreshLayout);
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        // autoLoadMore reports whether the layout started the pull, so a refused pull fails here
        // instead of as a timeout inside await.
        assertTrue(r.autoLoadMore());
        // Moves the main looper clock on two seconds, so the layout's delayed callbacks and the
        // reply handling can run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // mFooterNoMoreData is private to SmartRefreshLayout, so reflection is the only way to
        // read whether the footer has switched to its no-more-data state.
        Field none = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        none.setAccessible(true);
        // Both conditions sit in one await, so a row count that is right but comes with the wrong
        // end flag keeps waiting and then fails.
        await(() -> list.getAdapter().getItemCount() == expected && none.getBoolean(r) == end);
    }

    @Test
    public void messageScreenPagesTheServersMessages() throws Exception {
        userWithMessages("13900130201", 21);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        final View root = a.getWindow().getDecorView();
        final RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getItemCount());
        // The first row is a feedback reply, while the welcome message turns up last at index 21,
        // so the server sends the newest messages first.
        assertEquals("反馈已收到", text(list.getChildAt(0), R.id.title));
        assertEquals(View.GONE, a.findViewById(R.id.no_data).getVisibility());
        loadMore(root, 22, false);
        // RecyclerView binds only rows near the screen. Position 21 must be scrolled to and the
        // looper idled, or findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("欢迎加入", text(list.findViewHolderForAdapterPosition(21).itemView, R.id.title));
        // A third pull brings nothing new: the count stays at 22 and the end flag turns true.
        loadMore(root, 22, true);
    }

    @Test
    public void aPageThatFailedIsAskedForAgainByTheNextPull() throws Exception {
        userWithMessages("13900130204", 21);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        View root = a.getWindow().getDecorView();
        final RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // A 500 reply for page two must neither add rows nor mark the end (20, false). The next
        // pull then fetches that same page (22, false).
        server.answerNext("ptg/msg/getMsgInfo", new MockResponse().setResponseCode(500));
        loadMore(root, 20, false);
        loadMore(root, 22, false);

        // The tab pages by 10 rows rather than 20, so the 22 messages give 10 rows on the first
        // page.
        View tab = messageTab(Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1)).setup());
        final RecyclerView tabList = tab.findViewById(R.id.recyclerView);
        await(() -> tabList.getAdapter() != null && tabList.getAdapter().getItemCount() == 10);
        // The HTTP reply is good, but its code is not 20000. Such a reply counts as a failure
        // rather than an empty last page: the list stays at 10 with no end flag, and the following
        // pull brings 20.
        server.answerNext("ptg/msg/getMsgInfo", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":50000,\"message\":\"繁忙\",\"data\":[]}"));
        loadMore(tab, 10, false);
        loadMore(tab, 20, false);
    }

    /**
     * Returns null when no MessageFragment has been added, and the caller then fails on
     * findViewById.
     */
    private static View messageTab(ActivityController<MainActivity> c) {
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return f.getView();
        }
        return null;
    }

    @Test
    public void messageTabIsEmptyLoggedOutAndShowsTheServersMessagesOnceLoggedIn() throws Exception {
        signOut();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1)).setup();
        View tab = messageTab(c);
        final RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Logged out, the tab shows its empty state and hides the list without asking the server.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // 11 feedbacks give 12 messages: a first page of 10, then 12 after one pull.
        userWithMessages("13900130202", 11);
        // Pausing and resuming relies on the tab loading again on resume, now that a user is
        // signed in.
        c.pause().resume();
        await(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.no_data).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(tab, 12, false);
    }

    @Test
    public void messageTabRefreshedToAnEmptyReplyShowsTheEmptyStateWithoutTheOldRows() throws Exception {
        userWithMessages("13900130203", 1);
        View tab = messageTab(Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1)).setup());
        final RecyclerView list = tab.findViewById(R.id.recyclerView);
        final View noData = tab.findViewById(R.id.no_data);
        // One feedback gives two messages, the welcome one and the reply, hence two child rows.
        await(() -> list.getChildCount() == 2);
        server.answerNext("ptg/msg/getMsgInfo", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":20000,\"message\":\"\",\"data\":[]}"));
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.mRefreshLayout)).autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> noData.getVisibility() == View.VISIBLE);
        // The extra second lets the old rows leave the list. The zero count then shows they were
        // removed, not just covered by the empty state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyState() throws Exception {
        signOut();
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        // Logged out, the screen starts LoginTypeActivity but stays open, so the same activity is
        // reused once signed in.
        assertEquals(LoginTypeActivity.class.getName(), started(a).getComponent().getClassName());
        signInCached("13900130205");
        // The empty reply answers the first page that this load-more pull asks for.
        server.answerNext("ptg/msg/getMsgInfo", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":20000,\"message\":\"\",\"data\":[]}"));
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> a.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void membersScreenShowsTheLevelAndTheServersTotals() throws Exception {
        signInCached("13800000001");
        // The expected totals are fetched straight through the API, so the assertions follow
        // whatever the server holds.
        VipInfosBean.DataBean vip = HttpRequest.getApiService().getVipInfo().compose(XApi.<VipInfosBean>getApiTransformer()).blockingFirst().getData();
        UserMembersActivity a = Robolectric.buildActivity(UserMembersActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserMembersActivity.class)).setup().get();
        final View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.orderCount).equals(String.valueOf(vip.getOrderCount())));
        assertEquals(StringUtil.money(vip.getCommissionTotal()), text(root, R.id.commissionTotal));
        String[] levels = {"白银会员", "黄金会员", "黑钻会员"};
        // levelNo counts from 1, so level 1 maps to index 0 of the names.
        assertEquals(levels[server.userInfo("13800000001").get("levelNo").getAsInt() - 1], text(root, R.id.user));
    }
}
