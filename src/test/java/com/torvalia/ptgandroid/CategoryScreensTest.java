/*
 * Robolectric tests of the category, sub-category, zone and planning lists against the shared test
 * server. Each test opens a screen with the intent that a NavigationHelper call builds. It then
 * waits until the list holds the expected number of rows, and compares the goods' order or the
 * intent a tapped row starts. Some tests queue a failing answer with server.answerNext before
 * opening a screen, so that the screen's first request gets it.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.activity.CategoryActivity;
import com.torvalia.ptgandroid.ui.home.activity.CategoryActivityV2;
import com.torvalia.ptgandroid.ui.home.activity.CategoryListActivity;
import com.torvalia.ptgandroid.ui.home.activity.PlanningListActivity;
import com.torvalia.ptgandroid.ui.home.activity.PromotionSearchActivity;
import com.torvalia.ptgandroid.ui.home.activity.SecondsKillDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.SecondsKillZoneActivity;
import com.torvalia.ptgandroid.ui.home.activity.TuxedoListActivity;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The category, zone and activity lists, their sort tabs and paging, and the screens around them. */
public class CategoryScreensTest extends GoodsScreenTest {

    /**
     * await repeats the check until the adapter reports exactly rows items, so the caller reads a
     * list whose request has been answered and bound.
     */
    private static RecyclerView list(Activity a, int id, int rows) throws Exception {
        RecyclerView list = a.findViewById(id);
        await(() -> count(list) == rows);
        return list;
    }

    /**
     * Extras are compared with assertEquals on objects, so the boxed int id and zone must equal
     * Integer extras of the GoodsDetailsActivity intent.
     */
    private static void assertOpensGoods(RecyclerView list, int position, int id, int zone) {
        assertScreen("GoodsDetailsActivity", opens(row(list, position)), "id", id, "type", zone);
    }

    /** The goods' numbers (X1: 1) in the list's order. */
    private static String order(RecyclerView list) {
        // Keeps only commas, capitals and digits, and also drops a capital that comes right before
        // a digit: the title "蓝牙耳机 B2" becomes "2", and two rows become "3,4".
        return String.join(",", titles(list)).replaceAll("[^,A-Z0-9]|[A-Z](?=\\d)", "");
    }

    /**
     * The resource id that the sort arrow's drawable was created from, so a test can tell the
     * icon_up, icon_down and icon_up_down states apart.
     */
    private static int arrow(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.up_down)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoriesListTheirGoodsAndOpenThem() throws Exception {
        // Category 1 shows two sub-category rows, and the second one leads to sub-category 12
        // under parent 1.
        CategoryActivity c = open(CategoryActivity.class, a -> NavigationHelper.CategoryActivity(a, "数码", 1));
        Intent sub = opens(row(list(c, R.id.recyclerView, 2), 1));
        assertScreen("CategoryListActivity", sub, "pid", 1, "id", 12, "title", "耳机");
        // The sub-list is opened with the very intent the tap produced, so the extras just
        // asserted drive its request.
        CategoryListActivity l = open(CategoryListActivity.class, a -> a.startActivity(sub));
        assertOpensGoods(list(l, R.id.recyclerView, 1), 0, 2, 1);

        // Here the V2 screen holds both the sub-category list and the goods list; the goods are in
        // recyclerViewlist.
        CategoryActivityV2 v2 = open(CategoryActivityV2.class, a -> NavigationHelper.CategoryActivityV2(a, "数码", 1));
        RecyclerView rows = list(v2, R.id.recyclerViewlist, 1);
        assertEquals("1", order(rows));
        // Tapping the second sub-category reloads the same adapter, so rows is polled until it
        // shows goods 2 in place of goods 1.
        tap(row(list(v2, R.id.recyclerView, 2), 1));
        await(() -> order(rows).equals("2"));
        assertOpensGoods(rows, 0, 2, 1);
        assertScreen("SearchActivity", opens(v2.findViewById(R.id.img_right)));
    }

    @Test
    public void zonesAndActivitiesListTheirGoodsInTheirZoneAndAnEmptyListShowsNoData() throws Exception {
        signOut();
        // Shown while signed out, list 10 shows the rl_header2 header, and its single goods opens
        // in zone 3.
        CategoryListActivity zero = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, "1分参团", 10));
        RecyclerView goods = list(zero, R.id.recyclerView, 1);
        assertEquals(View.VISIBLE, zero.findViewById(R.id.rl_header2).getVisibility());
        assertEquals("4", order(goods));
        assertOpensGoods(goods, 0, 4, 3);
        CategoryListActivity group = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, "拼团", 11));
        assertOpensGoods(list(group, R.id.recyclerView, 3), 2, 3, 2);
        PlanningListActivity plan = open(PlanningListActivity.class, a -> NavigationHelper.PlanningListActivity(a, "拼团专区", 1));
        RecyclerView planned = list(plan, R.id.recyclerView, 3);
        assertEquals("1,2,3", order(planned));
        assertOpensGoods(planned, 1, 2, 2);
        // Goes through the other overload with id 99, which has no goods; the screen then swaps
        // the list for the no_data view.
        CategoryListActivity empty = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, 0, 99, "空"));
        await(() -> empty.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void theZeroZoneShowsASignedInUsersCouponsAndOpensTheTickets() throws Exception {
        signIn("13800000001");
        // Saves the fetched profile locally, so that the list can read the signed-in user's coupon
        // count.
        UserInfoManager.saveUserInfo(HttpRequest.getApiService().getGetUserInfo().compose(XApi.<UserBean>getApiTransformer()).blockingFirst());
        CategoryListActivity zero = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, "1分参团", 10));
        // Goes up from the view that row returns, so that num_ll and num are looked up in the
        // enclosing view.
        View first = (View) row(list(zero, R.id.recyclerView, 1), 0).getParent();
        assertEquals(View.VISIBLE, first.findViewById(R.id.num_ll).getVisibility());
        assertEquals(server.userInfo("13800000001").get("zeroYuanCoupon").getAsString(), text(first.findViewById(R.id.num)));
        assertScreen("GroupTicketActivity", opens(first.findViewById(R.id.num_ll)));
    }

    /**
     * The sales count that the test server keeps for the goods.
     */
    private static int sales(int goodsId) {
        return server.goods(goodsId).get("sales").getAsInt();
    }

    @Test
    public void sortTabsOrderTheListAndAShortPageEndsLoadMore() throws Exception {
        newBuyer("13900090031");
        while (sales(4) <= sales(3)) paidOrder(4, 1);
        CategoryActivityV2 v2 = open(CategoryActivityV2.class, a -> NavigationHelper.CategoryActivityV2(a, "家居", 2));
        RecyclerView rows = list(v2, R.id.recyclerViewlist, 2);
        assertEquals("3,4", order(rows));
        // Only two rows came back, so SmartRefreshLayout's private no-more-data flag must already
        // be set.
        assertTrue(ReflectionHelpers.<Boolean>getField(v2.findViewById(R.id.mRefreshLayout), "mFooterNoMoreData"));
        tap(v2.findViewById(R.id.sales_ll));
        await(() -> order(rows).equals("4,3"));
        tap(v2.findViewById(R.id.price_ll));
        // The first price tap keeps 4,3 and shows the up arrow; the second one flips the list to
        // 3,4 with the down arrow and highlights the price label.
        await(() -> order(rows).equals("4,3"));
        assertEquals(R.mipmap.icon_up, arrow(v2));
        tap(v2.findViewById(R.id.price_ll));
        await(() -> order(rows).equals("3,4"));
        assertEquals(R.mipmap.icon_down, arrow(v2));
        assertEquals(v2.getResources().getColor(R.color.color_ff278c), ((TextView) v2.findViewById(R.id.price)).getCurrentTextColor());
        // Switching to another tab resets the price arrow to its neutral icon.
        tap(v2.findViewById(R.id.tuxedo_ll));
        assertEquals(R.mipmap.icon_up_down, arrow(v2));
    }

    private static void loadMore(Activity a) {
        // autoLoadMore returns false when it does not start a load; settle then runs three seconds
        // of the main looper so that the request and the footer animation can finish.
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        settle();
    }

    @Test
    public void aFirstPageThatFailsOrIsRefusedComesWithTheNextLoadMore() throws Exception {
        signOut();
        // A 500 answer to the first zero-zone request brings the network-error toast, and the next
        // load-more has to fetch the first page again.
        server.answerNext("ptg/index/v2/goods/queryZeroGoodsByActivityId", new MockResponse().setResponseCode(500));
        CategoryListActivity zero = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, "1分参团", 10));
        await(() -> "网络异常！请检查网络重试！".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(zero);
        assertEquals("4", order(list(zero, R.id.recyclerView, 1)));

        // A well-formed body with a non-success code shows the server's message as a toast, and
        // the list stays empty until the load-more.
        server.answerNext("ptg/index/v2/goods/queryActivityGoodsSort", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":50000,\"message\":\"活动商品繁忙\",\"data\":null}"));
        PlanningListActivity plan = open(PlanningListActivity.class, a -> NavigationHelper.PlanningListActivity(a, "拼团专区", 1));
        await(() -> "活动商品繁忙".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(plan);
        assertEquals("1,2,3", order(list(plan, R.id.recyclerView, 3)));

        server.answerNext("ptg/category/v1/goods", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":50000,\"message\":\"分类商品繁忙\",\"data\":null}"));
        CategoryActivityV2 v2 = open(CategoryActivityV2.class, a -> NavigationHelper.CategoryActivityV2(a, "数码", 1));
        await(() -> "分类商品繁忙".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(v2);
        assertEquals("1", order(list(v2, R.id.recyclerViewlist, 1)));
    }

    @Test
    public void theLocalAndEmptyScreensOpen() {
        // Counted straight after open, with no await, so these ten rows must be present once the
        // looper idles.
        assertEquals(10, count(open(SecondsKillZoneActivity.class, NavigationHelper::SecondsKillZoneActivity).findViewById(R.id.recyclerView)));
        assertTrue(open(SecondsKillDetailsActivity.class, NavigationHelper::SecondsKillDetailsActivity).getWindow().getDecorView().isShown());
        assertTrue(open(PromotionSearchActivity.class, NavigationHelper::PromotionSearchActivity).getWindow().getDecorView().isShown());
        signIn("13800000001");
        // Opened after signIn, and the rl_left back view must be visible and must finish the
        // screen.
        Activity tuxedo = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        View back = tuxedo.findViewById(R.id.rl_left);
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(back);
        assertTrue(tuxedo.isFinishing());
    }
}
