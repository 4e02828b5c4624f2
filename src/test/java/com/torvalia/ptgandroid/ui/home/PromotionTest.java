/*
 * Drives the promotion, team-details, friend-details and invitation screens under Robolectric
 * against the test server, and asserts what each screen shows and which intents, toasts, dialogs
 * and clipboard text it produces. team() builds a fixed referral tree through the real API, but
 * only while ROOT is still unknown to the server; every call then signs in as friend(1) and resets
 * its contact visibility. Screens are opened with the Intent a NavigationHelper method fires from
 * a bare host activity, through open() and started(). Clicks and row lookups go through idle(),
 * which moves the main looper past the app's click gate. openClickGate clears the gate's static
 * timestamp before each test.
 */
package com.torvalia.ptgandroid.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.ShopTest;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.net.ApiService;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.FriendsDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.InviteFriendShareActivity;
import com.torvalia.ptgandroid.ui.home.activity.InviteFriendsActivity;
import com.torvalia.ptgandroid.ui.home.activity.PromotionFriendsActivity;
import com.torvalia.ptgandroid.ui.home.activity.TeamDetailsActivity;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Promotion, team and invitation screens, on a team of its own on the stand-in server. */
public class PromotionTest extends ShopTest {
    /**
     * ROOT is the top of the tree and G is the second-level member invited by friend(1). NO_WX is
     * the toast every WeChat share in these tests expects, because no WeChat app is installed
     * under Robolectric.
     */
    private static final String ROOT = "13914000000", G = "13914000099", NO_WX = "您未安装最新版本微信，请安装或升级微信版本";

    /**
     * Zero-pads i to two digits: friend(1) is "13914000001" and friend(21) is "13914000021". It
     * only works for 0..99, since friend(100) would get a twelfth digit.
     */
    private static String friend(int i) {
        return String.format("139140000%02d", i);
    }

    /**
     * Throws a NullPointerException for a phone the server does not know, because userInfo then
     * gives null, as team() relies on.
     */
    private static int id(String phone) {
        return server.userInfo(phone).get("id").getAsInt();
    }

    /** ROOT invited 21 friends who each bought once; friend 1 bought three times, shares its contacts
     *  with everyone and invited G, who bought once. */
    private static void team() {
        // Builds the tree only once for the server's lifetime. Later calls go straight to the
        // sign-in and the visibility reset below.
        if (server.userInfo(ROOT) == null) {
            // ROOT has no inviter (null). The invite code it returns is what ties each of the 21
            // friends to ROOT.
            String code = server.createUser(ROOT, null);
            for (int i = 1; i <= 21; i++) server.createUser(friend(i), code);
            // G registers with friend(1)'s invite code, so G sits two levels below ROOT and is not
            // one of ROOT's direct friends.
            server.createUser(G, server.userInfo(friend(1)).get("inviteCode").getAsString());
            // friend(1) buys three times and every other friend buys once. The earnings,
            // self-buying and "qualified member" assertions depend on these counts.
            for (int i = 1; i <= 21; i++) buy(friend(i), i == 1 ? 3 : 1);
            buy(G, 1);
            // The WeChat-id request body carries no phone, so it binds to whoever is signed in.
            // That must be friend(1), whose contact is later shown as friend_wx.
            signIn(friend(1));
            Map<String, Object> m = new HashMap<>();
            m.put("wxId", "friend_wx");
            HttpRequest.getApiService().getWechatNumber(RxJavaBodyUtils.getRequestBody(m)).blockingFirst();
        }
        // Runs on every call because the contact-visibility test changes friend(1)'s setting.
        // Resetting it to 2 gives each test the same start. The caller is left signed in as
        // friend(1), so each test signs in as the user it needs afterwards.
        signIn(friend(1));
        HttpRequest.getApiService().getWhetherOpen(id(friend(1)), 2).blockingFirst();
    }

    /**
     * Signs in as phone, saves a delivery address, then creates `times` orders for goods 3. Each
     * order id returned by the server is marked paid.
     */
    private static void buy(String phone, int times) {
        signIn(phone);
        ApiService api = HttpRequest.getApiService();
        Map<String, Object> m = new HashMap<>();
        m.put("consignee", "收货人");
        m.put("consigneePhone", phone);
        m.put("province", "广东省");
        m.put("address", "科技园1号");
        api.getAddressSave(RxJavaBodyUtils.getRequestBody(m)).blockingFirst();
        // Reuses the map for the order body. Without clear() the address fields would be sent
        // along with goodsId and orderType.
        m.clear();
        m.put("goodsId", 3);
        m.put("orderType", 1);
        for (int i = 0; i < times; i++) {
            // "" + data turns the order id into the string that markPaid takes. The assertTrue
            // makes setup fail at once if the order could not be marked paid.
            assertTrue(server.markPaid("" + api.getOrderCreate(RxJavaBodyUtils.getRequestBody(m)).blockingFirst().getData()));
        }
    }

    /** Opens the screen with the Intent that nav starts from another activity. */
    private static <T extends Activity> T open(Class<T> c, Consumer<Activity> nav) {
        // A plain Activity taken to resumed by setup() acts as the host, so its shadow records the
        // startActivity call that nav makes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        nav.accept(host);
        return started(host, c);
    }

    private static <T extends Activity> T started(Activity from, Class<T> c) {
        // getNextStartedActivity removes the intent it returns, so each started() call consumes
        // one. If nothing was started, getComponent() throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        // Builds the target with the captured intent itself, so the screen receives exactly the
        // extras the app's navigation put in.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static PromotionFriendsActivity promotion() throws Exception {
        // Waits until both the friend total and the earnings text are filled, so callers only ever
        // see a loaded screen.
        final PromotionFriendsActivity a = open(PromotionFriendsActivity.class, NavigationHelper::PromotionFriendsActivity);
        await(() -> !text(a, R.id.sum).isEmpty() && !text(a, R.id.toPromoteEarnings).isEmpty());
        return a;
    }

    /** The app's click gate is a static time of the last click, which outlives each test's clock. */
    @Before
    public void openClickGate() throws Exception {
        // The gate field is private and static, so reflection is the only way to reset it between
        // tests.
        Field last = SoftKeyBoardListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // If the gate subtracts this value from the current time, Long.MIN_VALUE itself would
        // overflow into a negative gap. Half of it leaves a huge positive gap, so the first click
        // always passes.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Lets time pass (past the app's 500 ms click gate), running what falls due. */
    private static void idle() {
        // 600 ms is more than the 500 ms gate, so two clicks separated by idle() are never treated
        // as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Idles before the click so the gate has opened and any pending layout is done. performClick
     * returns true only when a click listener is attached, so a missing handler fails here. Idling
     * afterwards runs whatever the click posted.
     */
    private static void click(View v) {
        idle();
        assertTrue(v.performClick());
        idle();
    }

    /**
     * Idles first so the RecyclerView has laid out its rows. A position that is not laid out gives
     * a null holder and a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * isShown also requires every ancestor to be visible, so a field inside a hidden container
     * fails even when the field itself is VISIBLE.
     */
    private static String shown(Activity a, int id) {
        assertTrue(a.findViewById(id).isShown());
        return text(a, id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * rows is the total number of children expected after the load, not the number of rows added.
     * autoLoadMore returning false means SmartRefreshLayout refused to start a load, which fails
     * the assert.
     */
    private static void loadMore(Activity a, final RecyclerView list, final int rows) throws Exception {
        idle();
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        await(() -> {
            idle();
            return list.getChildCount() == rows;
        });
    }

    /**
     * Throws if nothing has been copied, because getPrimaryClip() is then null.
     */
    private static String clip() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void promotionFriendsShowsTheUserEarningsCountsAndPagedFriends() throws Exception {
        team();
        signIn(ROOT);
        PromotionFriendsActivity a = promotion();
        assertEquals("139****0000", text(a, R.id.phone));
        // ROOT registered with no inviter, so the superior block stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.mySuperior).getVisibility());
        assertEquals("下级", text(a, R.id.switch_button_tv));
        assertEquals("148.35", text(a, R.id.toPromoteEarnings));
        assertEquals("2.58", text(a, R.id.teamEarnings));
        assertEquals("0.00", text(a, R.id.individualEarnings));
        assertEquals("22", text(a, R.id.cookingStarchNumber));
        assertEquals("0", text(a, R.id.theManagerNumber));
        assertEquals("（共21人）", text(a, R.id.sum));
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        idle();
        // The first page holds 20 rows, the page size the concurrent test also asks for with
        // (root, 1, 20).
        assertEquals(20, list.getChildCount());
        assertEquals("用户0001", text(row(list, 0), R.id.name));
        // The second page adds only friend 21, taking the list to its total of 21.
        loadMore(a, list, 21);
        assertEquals("用户0021", text(row(list, 20), R.id.name));
        SmartRefreshLayout refresh = a.findViewById(R.id.mRefreshLayout);
        // Waits until the layout is idle again and a further load-more is refused, which means the
        // last page has been reached. The count then staying at 21 shows no page was appended
        // twice.
        await(() -> {
            idle();
            return refresh.getState() == RefreshState.None && !refresh.autoLoadMore();
        });
        assertEquals(21, list.getChildCount());

        // team1 must open TeamDetailsActivity carrying the title, ROOT's id and level 1.
        click(a.findViewById(R.id.team1));
        Intent team = shadowOf(a).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("团粉详情", team.getStringExtra("title"));
        assertEquals(id(ROOT), team.getIntExtra("userid", 0));
        assertEquals(1, team.getIntExtra("level", 0));
    }

    @Test
    public void aPageThatFailsOrIsRefusedComesWithTheNextLoadMore() throws Exception {
        team();
        signIn(ROOT);
        PromotionFriendsActivity a = promotion();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        await(() -> list.getChildCount() == 20);
        // Only the next call to this path gets a 500. The toast confirms the failure was seen, and
        // the following loadMore still reaching 21 shows the failed page was asked for again and
        // not skipped.
        server.answerNext("ptg/level3Distribution/queryPromotionCuser", new MockResponse().setResponseCode(500));
        idle();
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        await(() -> "网络异常！请检查网络重试！".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(a, list, 21);

        click(a.findViewById(R.id.team1));
        TeamDetailsActivity t = started(a, TeamDetailsActivity.class);
        RecyclerView team = t.findViewById(R.id.recyclerView);
        // 21 items are a header row plus the first 20 members. Row 0 is the header, as the
        // team-details test shows.
        await(() -> team.getAdapter() != null && team.getAdapter().getItemCount() == 21);
        // A well-formed JSON body with a non-success code and message. The screen must toast the
        // server's message and, on the next load, fetch that same page.
        server.answerNext("ptg/level3Distribution/querySpreadGrade", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":50000,\"message\":\"系统繁忙\",\"data\":null}"));
        idle();
        assertTrue(((SmartRefreshLayout) t.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        await(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertTrue(((SmartRefreshLayout) t.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        // 23 items: the header plus all 22 members counted in "有效团粉（共22人）".
        await(() -> {
            idle();
            return team.getAdapter().getItemCount() == 23;
        });
    }

    @Test
    public void answersOfConcurrentRequestsStayWithTheirOwnRequests() throws Exception {
        team();
        signIn(ROOT);
        final ApiService api = HttpRequest.getApiService();
        final int root = id(ROOT);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<Integer>> ids = new ArrayList<>(), amounts = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            ids.add(pool.submit(() -> api.getUserMessage().blockingFirst().getData().getId()));
            amounts.add(pool.submit(() -> api.getQueryPromotionCuser(root, 1, 20).blockingFirst().getAmount()));
        }
        for (Future<Integer> f : ids) assertEquals(root, (int) f.get());
        for (Future<Integer> f : amounts) assertEquals(21, (int) f.get());
        pool.shutdown();
    }

    @Test
    public void searchChecksThePhoneFindsATeamMemberAndLeavesTheFriendListPaging() throws Exception {
        team();
        signIn(ROOT);
        PromotionFriendsActivity a = promotion();
        click(a.findViewById(R.id.img_right));
        Dialog d = ShadowDialog.getLatestDialog();
        TextView mobile = d.findViewById(R.id.mobile);
        // Empty input is refused locally before any request is made.
        click(d.findViewById(R.id.rl_right));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Seven digits is too short for a phone number, so the format check refuses it.
        mobile.setText("1391400");
        click(d.findViewById(R.id.rl_right));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // A well-formed number the server does not know; the toast only comes after the server has
        // answered.
        mobile.setText("13800000003");
        click(d.findViewById(R.id.rl_right));
        await(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // G is not a direct friend of ROOT, yet search must still find G in ROOT's wider team.
        mobile.setText(G);
        click(d.findViewById(R.id.rl_right));
        RecyclerView found = d.findViewById(R.id.recyclerView);
        await(() -> {
            idle();
            return found.getChildCount() == 1;
        });
        assertEquals("用户0099", text(row(found, 0), R.id.name));
        click(row(found, 0).findViewById(R.id.items));
        // Tapping the result dismisses the dialog and opens friend details with the row's
        // DataBean.
        assertFalse(d.isShowing());
        AndNumberListBean.DataBean g = (AndNumberListBean.DataBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("dataBean");
        assertEquals(id(G), g.getId());

        // After the search the main list must still page from 20 to 21, so the search did not
        // replace the list's paging state.
        loadMore(a, a.findViewById(R.id.mRecyclerView), 21);
    }

    @Test
    public void contactVisibilityChosenByTheUserIsWhatTheInviteeSees() throws Exception {
        team();
        signIn(friend(1));
        PromotionFriendsActivity a = promotion();
        assertEquals("所有人", text(a, R.id.switch_button_tv));
        // Position 2 hides friend(1)'s contacts from its team, so G below sees only the name
        // block.
        choose(a, 2);
        assertEquals("仅自己", text(a, R.id.switch_button_tv));
        signIn(G);
        PromotionFriendsActivity g = promotion();
        assertEquals(View.GONE, g.findViewById(R.id.promotion_ll).getVisibility());
        assertEquals("用户0001", shown(g, R.id.promotionName));

        // The visibility change is sent with the current session, so the test signs in as
        // friend(1) again before reusing the still-open screen a.
        signIn(friend(1));
        choose(a, 0);
        assertEquals("所有人", text(a, R.id.switch_button_tv));
        signIn(G);
        g = promotion();
        assertEquals(View.GONE, g.findViewById(R.id.promotion_ll2).getVisibility());
        assertEquals("用户0001", shown(g, R.id.promotionName2));
        assertEquals("手机号:139****0001", shown(g, R.id.promotionPhone));
        assertEquals("微信号:friend_wx", shown(g, R.id.promotionWxId));
        click(g.findViewById(R.id.copy));
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("friend_wx", clip());
        // The screen displays a masked phone, but the dial intent must carry the full number.
        click(g.findViewById(R.id.dial));
        Intent dial = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + friend(1), dial.getDataString());
    }

    @Test
    public void confirmingTheRangePickerWithoutTappingARowKeepsTheRange() throws Exception {
        team();
        signIn(friend(1));
        PromotionFriendsActivity a = promotion();
        // Confirms without tapping any row, so the stored value 2 and its label must stay as they
        // were.
        click(a.findViewById(R.id.switch_button));
        final Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.ok));
        await(() -> !d.isShowing());
        assertEquals("所有人", text(a, R.id.switch_button_tv));
        assertEquals(2, HttpRequest.getApiService().getUserMessage().blockingFirst().getData().getOpenInfo());
    }

    /** Picks the row of the visibility dialog (0 所有人, 1 下级, 2 仅自己) and confirms it. */
    private static void choose(Activity a, int position) throws Exception {
        click(a.findViewById(R.id.switch_button));
        final Dialog d = ShadowDialog.getLatestDialog();
        click(row((RecyclerView) d.findViewById(R.id.mRecyclerView), position).findViewById(R.id.items));
        click(d.findViewById(R.id.ok));
        await(() -> !d.isShowing());
    }

    @Test
    public void teamEntriesWithoutMembersOpenNothingAndHigherLevelsCountInTheTitle() throws Exception {
        team();
        signIn(ROOT);
        PromotionFriendsActivity a = promotion();
        // team2 has no members, so tapping it must start nothing at all.
        click(a.findViewById(R.id.team2));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Opens level 2 directly, the way the entry would, to check the empty state: a count of 0
        // in the title, with the header and list both hidden.
        final TeamDetailsActivity t = open(TeamDetailsActivity.class,
                host -> NavigationHelper.TeamDetailsActivity(host, "达标拍档", id(ROOT), 2));
        await(() -> text(t, R.id.tv_title).equals("达标拍档(0)"));
        assertEquals(View.GONE, t.findViewById(R.id.items).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void teamDetailsPagesValidMembersAndSwitchesToQualifiedOnes() throws Exception {
        team();
        signIn(ROOT);
        PromotionFriendsActivity a = promotion();
        click(a.findViewById(R.id.team1));
        final TeamDetailsActivity t = started(a, TeamDetailsActivity.class);
        final RecyclerView list = t.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals("团粉详情", text(t, R.id.tv_title));
        assertEquals(View.VISIBLE, t.findViewById(R.id.items).getVisibility());
        // The header row carries the total of 22, while the first page shows 21 items: the header
        // plus 20 members.
        assertEquals("有效团粉（共22人）", text(row(list, 0), R.id.head));
        assertEquals(21, list.getAdapter().getItemCount());
        idle();
        assertTrue(((SmartRefreshLayout) t.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        await(() -> {
            idle();
            return list.getAdapter().getItemCount() == 23;
        });

        // Switches the list to qualified members. Two items are the header plus friend(1), the
        // only member counted as qualified.
        click(t.findViewById(R.id.use));
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("达标团粉（共1人）", text(row(list, 0), R.id.head));
        assertEquals("用户0001", text(row(list, 1), R.id.name));
        click(row(list, 1).findViewById(R.id.items));
        AndNumberListBean.DataBean f = (AndNumberListBean.DataBean) shadowOf(t).getNextStartedActivity().getSerializableExtra("dataBean");
        assertEquals(id(friend(1)), f.getId());
    }

    @Test
    public void friendDetailsShowTheFriendEarningsCountsAndSharedContacts() throws Exception {
        team();
        signIn(ROOT);
        PromotionFriendsActivity a = promotion();
        // Row 0 is friend(1), whose contacts are shared because team() reset its visibility.
        click(row((RecyclerView) a.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.items));
        final FriendsDetailsActivity f = started(a, FriendsDetailsActivity.class);
        await(() -> !text(f, R.id.toPromoteNumber).isEmpty() && !text(f, R.id.selfBuyingNumber).isEmpty());
        assertEquals("用户0001", text(f, R.id.name));
        assertEquals("139****0001", text(f, R.id.phone));
        // Only the year's leading digits are checked, because the join time depends on when the
        // tree was built.
        assertTrue(text(f, R.id.create_time).startsWith("加入时间：20"));
        assertEquals(View.VISIBLE, f.findViewById(R.id.promotion_ll).getVisibility());
        assertEquals("手机号:139****0001", text(f, R.id.promotionPhone));
        assertEquals("微信号:friend_wx", text(f, R.id.promotionWxId));
        assertEquals("6.45", text(f, R.id.toPromoteEarnings));
        assertEquals("15.00", text(f, R.id.individualEarnings));
        assertEquals("1", text(f, R.id.toPromoteNumber));
        assertEquals("1", text(f, R.id.dayPromoteNumber));
        assertEquals("1", text(f, R.id.monthPromoteNumber));
        assertEquals("0", text(f, R.id.num));
        assertEquals("3", text(f, R.id.selfBuyingNumber));
    }

    @Test
    public void contactsShowOnlyForAFriendWhoSharesThemAlsoWhenFoundBySearch() throws Exception {
        team();
        signIn(ROOT);
        PromotionFriendsActivity a = promotion();
        // Row 1 is friend(2), who never bound a WeChat id, so the contact block stays hidden.
        click(row((RecyclerView) a.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.items));
        FriendsDetailsActivity f = started(a, FriendsDetailsActivity.class);
        assertEquals("用户0002", text(f, R.id.name));
        assertEquals(View.GONE, f.findViewById(R.id.promotion_ll).getVisibility());

        click(a.findViewById(R.id.img_right));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.mobile)).setText(friend(1));
        click(d.findViewById(R.id.rl_right));
        final RecyclerView found = d.findViewById(R.id.recyclerView);
        await(() -> {
            idle();
            return found.getChildCount() == 1;
        });
        click(row(found, 0).findViewById(R.id.items));
        f = started(a, FriendsDetailsActivity.class);
        assertEquals(View.VISIBLE, f.findViewById(R.id.promotion_ll).getVisibility());
        assertEquals("手机号:139****0001", text(f, R.id.promotionPhone));

        // Opened with no extras at all, the screen must report a load error instead of crashing.
        Robolectric.buildActivity(FriendsDetailsActivity.class).setup();
        assertEquals("访问出错，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteFriendsShowsTheCodeAndQrCopiesAndSharesToAbsentWeChat() throws Exception {
        // 13800000001 is a user the server already holds with invite code LEAD01; team() is not
        // needed here.
        signIn("13800000001");
        final InviteFriendsActivity a = open(InviteFriendsActivity.class, NavigationHelper::InviteFriendsActivity);
        await(() -> !text(a, R.id.text6).isEmpty());
        // The code is shown one character per box, so the six texts joined together must form the
        // whole code.
        int[] boxes = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6};
        StringBuilder code = new StringBuilder();
        for (int box : boxes) code.append(text(a, box));
        assertEquals("LEAD01", code.toString());
        // Decodes the rendered QR bitmap, so the test checks the image itself and not just the
        // text beside it.
        assertEquals("http://invite.example/?code=LEAD01", qr(a.findViewById(R.id.qr_code)));
        click(a.findViewById(R.id.copy));
        assertEquals("复制邀请码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("LEAD01", clip());
        // Target 0 must toast NO_WX and also close the share sheet.
        Dialog d = share(a, 0);
        assertEquals(NO_WX, ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    /**
     * Reads the ARGB pixels of the ImageView's bitmap and lets ZXing decode them. Decoding throws
     * when no QR code can be found in the image.
     */
    private static String qr(ImageView v) throws Exception {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Taps the share sheet's target (0 微信, 1 朋友圈, 2 复制链接, 3 图文分享). */
    private static Dialog share(Activity a, int target) {
        click(a.findViewById(R.id.shares));
        Dialog d = ShadowDialog.getLatestDialog();
        // Picks the sheet's row by adapter position; the dialog is returned so callers can check
        // whether it closed.
        click(row((RecyclerView) d.findViewById(R.id.recyclerView), target).findViewById(R.id.items));
        return d;
    }

    @Test
    public void inviteShareSheetPostsToTimelineCopiesTheLinkOrOpensPosters() throws Exception {
        signIn("13800000001");
        final InviteFriendsActivity a = open(InviteFriendsActivity.class, NavigationHelper::InviteFriendsActivity);
        await(() -> !text(a, R.id.text6).isEmpty());
        share(a, 1);
        assertEquals(NO_WX, ShadowToast.getTextOfLatestToast());
        // Copying the link puts the full invite URL, not just the code, on the clipboard.
        share(a, 2);
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("http://invite.example/?code=LEAD01", clip());
        share(a, 3);
        assertEquals(InviteFriendShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static InviteFriendShareActivity posters() throws Exception {
        signIn("13800000001");
        final InviteFriendShareActivity a = open(InviteFriendShareActivity.class, NavigationHelper::InviteFriendShareActivity);
        // The targets list gets its adapter only after loading, so rows can be looked up once this
        // wait ends.
        await(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter() != null);
        return a;
    }

    private static void target(InviteFriendShareActivity a, int position) {
        click(row((RecyclerView) a.findViewById(R.id.recyclerView), position).findViewById(R.id.items));
    }

    /**
     * Robolectric shows no system prompt, so the result is fed straight back with the request code
     * the activity chose. A single result entry fits a request for one permission only.
     */
    private static void answer(InviteFriendShareActivity a, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    @Test
    public void invitePostersSaveTheCurrentPosterOrShareToAbsentWeChat() throws Exception {
        InviteFriendShareActivity a = posters();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Four posters in the pager and one indicator dot for each.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.points)).getChildCount());
        assertEquals("保存分享", text(row((RecyclerView) a.findViewById(R.id.recyclerView), 2), R.id.name));
        // Selects the third poster, so the saved image must come from the current page and not the
        // first one.
        pager.setCurrentItem(2);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Captures whatever is written to the MediaStore image entry with id 1, so the saved bytes
        // can be decoded below.
        shadowOf(a.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        target(a, 2);
        answer(a, PackageManager.PERMISSION_GRANTED);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Bitmap poster = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // The saved poster has the pager's size, which shows the current page view was drawn as
        // shown.
        assertEquals(pager.getWidth(), poster.getWidth());
        assertEquals(pager.getHeight(), poster.getHeight());
        target(a, 0);
        answer(a, PackageManager.PERMISSION_GRANTED);
        assertEquals(NO_WX, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitePostersTimelineNeedsWeChatAndADeniedPermissionDoesNothing() throws Exception {
        InviteFriendShareActivity a = posters();
        // Denying the permission only toasts and shares nothing. A second tap asks again, and
        // granting then reaches the WeChat check.
        target(a, 1);
        answer(a, PackageManager.PERMISSION_DENIED);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        target(a, 1);
        answer(a, PackageManager.PERMISSION_GRANTED);
        assertEquals(NO_WX, ShadowToast.getTextOfLatestToast());
    }
}
