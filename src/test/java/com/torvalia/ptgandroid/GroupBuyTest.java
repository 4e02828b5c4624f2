/*
 * Drives the group-buy tab, the coupon-money list, a group's member screen and the group-ticket
 * list through Robolectric, using helpers inherited from GoodsScreenTest such as signIn, tab,
 * await, count, row, opens and assertScreen. Each test first signs in or creates a buyer, so the
 * server's replies belong to a known account. Replies arrive asynchronously, so every check waits
 * on a list count or a toast before asserting. The private helpers refused and loadMore let the
 * failure test queue a non-success reply with server.answerNext and then pull the next page.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.CouponKingActivity;
import com.torvalia.ptgandroid.ui.home.activity.GroupTicketActivity;
import com.torvalia.ptgandroid.ui.home.activity.SpellGroupActivity;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;
import com.torvalia.ptgandroid.ui.home.fragment.PintuanFragment;
import com.torvalia.ptgandroid.util.StringUtil;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The group-buy tab, a group's members, coupon money and group tickets. */
public class GroupBuyTest extends GoodsScreenTest {

    @Test
    public void theGroupTabListsItsGoodsAndBuysFromARow() throws Exception {
        signIn("13800000001");
        View tab = tab(2, PintuanFragment.class);
        RecyclerView goods = tab.findViewById(R.id.recyclerView);
        // Polls until the adapter holds the server's three group goods; asserting straight after
        // tab() would race the reply.
        await(() -> count(goods) == 3);
        assertEquals("拼团专区", text(tab.findViewById(R.id.tv_title)));
        // Tapping the first row must start GoodsDetailsActivity with extras id 1 and type 1, given
        // as name/value pairs.
        assertScreen("GoodsDetailsActivity", opens(row(goods, 0)), "id", 1, "type", 1);
        // The pintuan button inside the second row buys directly instead of opening the row's
        // detail screen.
        tap(row(goods, 1).findViewById(R.id.pintuan));
        // The payment screen is started from the hosting MainActivity, so the intent is read from
        // the tab's context, with goodsId 2 and orderType 2.
        assertScreen("PaysActivity", awaitNext((MainActivity) tab.getContext()), "goodsId", 2, "orderType", 2);
    }

    /** A reply with a code other than success, and this message. */
    private static MockResponse refused(String message) {
        // The body is joined by string concatenation with no escaping, so message must not hold a
        // double quote or a backslash, or the JSON breaks.
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":50000,\"message\":\"" + message + "\",\"data\":null}");
    }

    /** Pulls the list of this refresh layout up for the next page, and lets the footer close. */
    private static void loadMore(View refresh) {
        // autoLoadMore returns false when the layout will not start loading, so the assert catches
        // a list that has already ended or is still busy.
        assertTrue(((SmartRefreshLayout) refresh).autoLoadMore());
        settle();
    }

    @Test
    public void aPageThatFailsOrIsRefusedComesWithTheNextLoadMore() throws Exception {
        // Eleven credits give eleven records, one more than a first page of ten, so a second page
        // exists.
        newBuyer("13900090023");
        for (int i = 0; i < 11; i++) server.credit("13900090023", 4, 100);
        CouponKingActivity c = open(CouponKingActivity.class, NavigationHelper::CouponKingActivity);
        RecyclerView money = c.findViewById(R.id.mRecyclerView);
        await(() -> count(money) == 10);
        // Only the next request to this path gets a 500, so the load-more that follows fails,
        // shows the network-error toast and leaves the list at ten.
        server.answerNext("ptg/user/coupons", new MockResponse().setResponseCode(500));
        loadMore(c.findViewById(R.id.mRefreshLayout));
        await(() -> "网络异常！请检查网络重试！".equals(ShadowToast.getTextOfLatestToast()));
        // The second pull must ask for the same page again; the eleventh record only arrives if
        // the failed page did not move the page counter on.
        loadMore(c.findViewById(R.id.mRefreshLayout));
        await(() -> count(money) == 11);

        // The first page of unused tickets is refused, so opening the screen shows the server's
        // message and no rows.
        server.answerNext("ptg/coupon/type/1/unuse", refused("券服务繁忙"));
        GroupTicketActivity t = open(GroupTicketActivity.class, NavigationHelper::GroupTicketActivity);
        await(() -> "券服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The pull then loads that first page, giving the one ticket a new buyer holds.
        loadMore(t.findViewById(R.id.mRefreshLayout));
        await(() -> count(t.findViewById(R.id.recyclerView)) == 1);

        // Same pattern for the group goods tab: a refused first page, then three goods on the next
        // pull.
        server.answerNext("ptg/index/v2/group/goods", refused("商品服务繁忙"));
        View tab = tab(2, PintuanFragment.class);
        await(() -> "商品服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(tab.findViewById(R.id.mRefreshLayout));
        await(() -> count(tab.findViewById(R.id.recyclerView)) == 3);
    }

    @Test
    public void aGroupShowsItsMembersAndTheSlotsLeft() throws Exception {
        newBuyer("13900090021");
        int part;
        // Repeats paid group orders on goods 2 until part(2), read from the server, is non-zero;
        // part keeps that last value for the checks below.
        do paidGroupOrder(2); while ((part = part(2)) == 0);
        // Opens the group screen for goods 2 with 5, which the assertions below treat as the group
        // size.
        SpellGroupActivity s = open(SpellGroupActivity.class, a -> NavigationHelper.SpellGroupActivity(a, 2, 5));
        await(() -> !text(s.findViewById(R.id.number)).isEmpty());
        assertEquals(part, count(s.findViewById(R.id.recyclerView)));
        // The slots left are the size minus the members: with part 2 the text reads 还差3人拼成.
        assertEquals("还差" + (5 - part) + "人拼成", text(s.findViewById(R.id.number)));
        // The user grid always has five cells, the group size, whether or not each is filled.
        assertEquals(5, count(s.findViewById(R.id.user_recyclerView)));
    }

    @Test
    public void couponMoneyIsListedByMonthWithItsUsagePage() throws Exception {
        signIn("13800000001");
        // Page one is fetched directly through the API, so the expected values come from the same
        // data the screen shows rather than from constants.
        PersonalMoneyBean.DataBean money = HttpRequest.getApiService().getUserCoupons(1, 10).blockingFirst().getData();
        CouponKingActivity c = open(CouponKingActivity.class, NavigationHelper::CouponKingActivity);
        await(() -> count(c.findViewById(R.id.mRecyclerView)) == money.getItem().size());
        assertEquals(StringUtil.money(money.getAvailable()), text(c.findViewById(R.id.available)));
        // The header shows the month of the first record on the page.
        assertEquals(money.getItem().get(0).getMonth(), text(c.findViewById(R.id.titles)));
        tap(c.findViewById(R.id.tv_right));
        Intent usage = awaitNext(c);
        assertScreen("WebActivity", usage, "title", "使用说明");
        // Only the end of the Url is checked, so the host part may change.
        assertTrue(usage.getStringExtra("Url").endsWith("tutorial-3.html"));
    }

    @Test
    public void groupTicketsAreListedUnusedUsedAndExpired() throws Exception {
        newBuyer("13900090022");
        GroupTicketActivity t = open(GroupTicketActivity.class, NavigationHelper::GroupTicketActivity);
        RecyclerView list = t.findViewById(R.id.recyclerView);
        // A new buyer starts with one unused ticket.
        await(() -> count(list) == 1);
        assertTrue(text(row(list, 0).findViewById(R.id.time)).startsWith("有效期至 "));
        // Paying a group order on goods 4 uses up that ticket, so it then shows on the used tab.
        paidGroupOrder(4);
        tap(t.findViewById(R.id.used));
        await(() -> count(list) == 1);
        // getCreatedFromResId gives the drawable resource the image was built from, which proves
        // the row carries the used stamp.
        assertEquals(R.mipmap.mine_img_used, shadowOf(((ImageView) row(list, 0).findViewById(R.id.imgType)).getDrawable()).getCreatedFromResId());
        tap(t.findViewById(R.id.overdue));
        // With no expired tickets the empty view shows and the list itself is hidden with GONE.
        await(() -> t.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
