/*
 * Drives the order screens end to end. Each test makes a fresh user and orders through the
 * OrderTestBase helpers, opens a screen through its NavigationHelper call, and waits on list
 * counts or filled-in text. It then taps and checks rows, started Intents, dialogs, toasts and
 * server state. Rows are addressed by position with the newest order first, and paging is checked
 * by counts in pages of 10. Single server replies can be replaced per path with answerNext to make
 * one page fail or be refused.
 */
package com.torvalia.ptgandroid.order;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.GoodsDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.LogisticsInformationActivity;
import com.torvalia.ptgandroid.ui.home.activity.ModifyAddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderListActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderListDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.PaysActivity;
import com.torvalia.ptgandroid.ui.home.activity.TuxedoListActivity;
import com.torvalia.ptgandroid.ui.home.fragment.OrderListFragment;
import com.torvalia.ptgandroid.ui.login.activity.LoginTypeActivity;

import okhttp3.mockwebserver.MockResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Orders: the orders tab, the order list, both detail screens and the logistics track. */
public class OrdersTest extends OrderTestBase {

    /**
     * Makes a paid group order of goods 2 and a paid self-bought order of goods 3. The tab's
     * second list must show only the group order, and tapping its row starts OrderDetailsActivity
     * for that order. A status cell with no orders then shows the empty view. The popup's
     * order_state3 choice closes the popup, retitles the screen, hides the status grid and lists
     * the self-bought order with its subsidy label. The back arrow finishes the screen.
     */
    @Test
    public void ordersTabFiltersGroupOrdersAndSwitchesTypeByPopup() throws Exception {
        newUser(true);
        String group = paidOrder(2, 2);
        paidOrder(3, 1);
        TuxedoListActivity a = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        RecyclerView grid = a.findViewById(R.id.recyclerView), list = a.findViewById(R.id.recyclerView2);
        await(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("5人团2人中", text(row, R.id.orderType));
        assertTrue(text(row, R.id.progress_tv).matches("\\(进度\\d/5\\)"));
        tap(list, 0);
        Intent details = started(a, OrderDetailsActivity.class);
        assertEquals(group, details.getStringExtra("orderNo"));
        assertEquals(0, details.getIntExtra("type", -1));
        assertEquals(2, details.getIntExtra("otype", -1));

        // Grid cell 3 is a status filter that no group order of this user matches, so the empty
        // view shows.
        tap(grid, 3);
        await(() -> a.findViewById(R.id.no_data).getVisibility() == VISIBLE);
        assertEquals("暂无订单", text(a, R.id.login_tv));

        click(a.findViewById(R.id.items));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.order_state3));
        assertFalse(popup.isShowing());
        assertEquals("自购订单", text(a, R.id.tv_title));
        assertEquals(GONE, grid.getVisibility());
        await(() -> list.getVisibility() == VISIBLE && count(list) == 1);
        assertEquals("自购补贴", text(row(list, 0), R.id.subsidy_tv));

        click(a.findViewById(R.id.rl_left));
        assertTrue(a.isFinishing());
    }

    /**
     * Eleven self-bought orders fill a first page of 10 under order_state3. Choosing order_state
     * and scrolling 2000 px right away, before that choice's reply is handled, must still end with
     * 10 rows in the list.
     */
    @Test
    public void ordersTabScrolledBetweenAPopupChoiceAndItsReplyKeepsGoing() throws Exception {
        newUser(true);
        for (int i = 0; i < 11; i++) paidOrder(3, 1);
        TuxedoListActivity a = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        click(a.findViewById(R.id.items));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.order_state3));
        await(() -> count(list) == 10);
        click(a.findViewById(R.id.items));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.order_state));
        list.scrollBy(0, 2000);
        await(() -> count(list) == 10);
    }

    /**
     * Hosts OrderListFragment alone in a bare FragmentActivity with one group and eleven
     * self-bought orders, so the full list is 12 rows in pages of 10. After a failed second page,
     * the retry appends up to 12 on the same adapter, and a resume starts over at 10. An EventBean
     * with code 20 reloads to a first page of 10 whose next page brings 11 rows. One with code 22,
     * answered with an empty array, empties the list.
     */
    @Test
    public void orderListFragmentPagesUnderItsFilterAndStartsOverOnResume() throws Exception {
        newUser(true);
        paidOrder(1, 2);
        for (int i = 0; i < 11; i++) paidOrder(3, 1);
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity a = c.get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrderListFragment.newInstance(0, "")).commitNow();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> count(list) == 10);
        RecyclerView.Adapter<?> first = list.getAdapter();
        // answerNext replaces only the next reply on that path, here with HTTP 500. So the first
        // loadMore keeps 10 rows and the second fetches the same page again.
        server.answerNext("ptg/order/v2/group-order", new MockResponse().setResponseCode(500));
        loadMore(a);
        assertEquals(10, count(list));
        loadMore(a);
        await(() -> count(list) == 12);
        // The same adapter instance means the later page was appended, not set as a new adapter.
        assertSame(first, list.getAdapter());
        // Pause and resume reload from page one, dropping back to the first 10 rows.
        c.pause().resume();
        await(() -> count(list) == 10);

        EventBus.getDefault().post(new EventBean(20));
        list.scrollBy(0, 2000);
        await(() -> count(list) == 10);
        loadMore(a);
        await(() -> count(list) == 11);

        server.answerNext("ptg/order/v2/group-order", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":20000,\"message\":\"\",\"data\":[]}"));
        // An empty data array for the reload after EventBean 22 must empty the list and show
        // no_data.
        EventBus.getDefault().post(new EventBean(22));
        await(() -> a.findViewById(R.id.no_data).getVisibility() == VISIBLE);
        assertEquals(0, count(list));
    }

    /**
     * Makes one shipped self-bought order and a newer unpaid one, so the unpaid order is row 0.
     * Row 0's tap, pay and address buttons start the details, pay and address screens with its
     * order number, and pay also carries orderType 1. Row 1 tracks and confirms receipt, then row
     * 0 is cancelled. Each confirm checks the dialog's question before tapping.
     */
    @Test
    public void orderListCancelsPaysConfirmsTracksAndChangesAddress() throws Exception {
        newUser(true);
        String shipped = paidOrder(3, 1);
        server.ship(shipped);
        String unpaid = order(3, 1);
        OrderListActivity a = open(OrderListActivity.class, from -> NavigationHelper.OrderListActivity(from, 0));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> count(list) == 2);

        tap(list, 0);
        assertEquals(unpaid, started(a, OrderListDetailsActivity.class).getStringExtra("orderNo"));
        click(row(list, 0).findViewById(R.id.payOrder));
        Intent pay = started(a, PaysActivity.class);
        assertEquals(unpaid, pay.getStringExtra("orderNo"));
        assertEquals(1, pay.getIntExtra("orderType", 0));
        click(row(list, 0).findViewById(R.id.addressOrder));
        assertEquals(unpaid, started(a, ModifyAddressActivity.class).getStringExtra("orderNo"));

        // The logistics start is awaited, since it does not happen during the click's own looper
        // idle.
        click(row(list, 1).findViewById(R.id.logisticsOrder));
        assertEquals(shipped, awaitStarted(a, LogisticsInformationActivity.class).getStringExtra("orderNo"));

        click(row(list, 1).findViewById(R.id.confirmOrder));
        confirm("是否确认收货？");
        await(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads after receipt and still has two rows, with row 1 showing the same
        // status text the server now reports.
        await(() -> count(list) == 2 && "交易成功".equals(text(row(list, 1), R.id.groupModeName)));
        assertEquals("交易成功", state(shipped));

        click(row(list, 0).findViewById(R.id.cancelOrder));
        confirm("是否取消订单？");
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> count(list) == 2 && "订单取消".equals(text(row(list, 0), R.id.groupModeName)));
        // A cancelled row hides its whole button bar.
        assertEquals(GONE, row(list, 0).findViewById(R.id.Order_ll).getVisibility());
    }

    /**
     * Checks an unpaid self-bought order's details: status, countdown, only the pay button, and
     * the consignee. Then checks copying the order number, dialling from the kefu dialog, opening
     * goods 3, and going back.
     */
    @Test
    public void orderListDetailsShowsUnpaidOrderWithCountdownAndCopies() throws Exception {
        newUser(true);
        String no = order(3, 1);
        OrderListDetailsActivity a = open(OrderListDetailsActivity.class, from -> NavigationHelper.OrderListDetailsActivity(from, no));
        await(() -> text(a, R.id.orderNo).equals(no));
        assertEquals("待支付", text(a, R.id.status));
        // The countdown may read 00:14:ss or 00:15:ss, so the check holds whether or not a second
        // has passed since the order was created.
        assertTrue(text(a, R.id.remaining_time).matches("00:1[45]:\\d\\d"));
        assertEquals(VISIBLE, a.findViewById(R.id.payOrder).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.confirmOrder).getVisibility());
        assertTrue(text(a, R.id.consignee).startsWith("李四 137"));

        click(a.findViewById(R.id.code));
        assertEquals(no, clipboard());
        assertEquals("复制订单成功！", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.kefu));
        Dialog kefu = dialogWith(R.id.phone);
        String phone = ((TextView) kefu.findViewById(R.id.phone)).getText().toString();
        click(kefu.findViewById(R.id.tv_confirm));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming the kefu dialog starts ACTION_DIAL with exactly the number that dialog shows.
        assertEquals("tel:" + phone, dial.getDataString());

        click(a.findViewById(R.id.goodsDetails));
        assertEquals(3, awaitStarted(a, GoodsDetailsActivity.class).getIntExtra("id", 0));

        click(a.findViewById(R.id.rl_left));
        assertTrue(a.isFinishing());
        // awaitStarted already consumed the goods-details Intent, so null here means going back
        // started nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /**
     * Checks a paid group order of goods 2 on OrderDetailsActivity: joined status, group label,
     * members still missing, the address button, and the pay type set by marking it paid. Then
     * checks the address, copy and kefu actions.
     */
    @Test
    public void orderDetailsShowsGroupProgressMembersAndAddress() throws Exception {
        newUser(true);
        String no = paidOrder(2, 2);
        OrderDetailsActivity a = open(OrderDetailsActivity.class, from -> NavigationHelper.OrderDetailsActivity(from, 0, no, 2));
        await(() -> text(a, R.id.orderNo).equals(no));
        assertEquals("已参团", text(a, R.id.groupStatus));
        assertEquals("5人团2人中", text(a, R.id.orderTypeName));
        assertTrue(text(a, R.id.number).matches("还差\\d人拼成"));
        assertEquals(VISIBLE, a.findViewById(R.id.addressOrder).getVisibility());
        assertEquals("微信支付", text(a, R.id.payType));
        RecyclerView members = a.findViewById(R.id.recyclerView);
        assertTrue(count(members) >= 1);

        click(a.findViewById(R.id.addressOrder));
        assertEquals(no, started(a, ModifyAddressActivity.class).getStringExtra("orderNo"));
        click(a.findViewById(R.id.code));
        assertEquals(no, clipboard());
        click(a.findViewById(R.id.kefu));
        // This screen's kefu dialog is the one holding wechat_copy1. Tapping it shows the
        // saved-to-album toast and closes the dialog.
        Dialog kefu = dialogWith(R.id.wechat_copy1);
        click(kefu.findViewById(R.id.wechat_copy1));
        assertEquals("保存到相册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(kefu.isShowing());
        click(a.findViewById(R.id.rl_left));
        assertTrue(a.isFinishing());
    }

    /**
     * Opens both details screens with resumed, so neither has handled its details reply yet, and
     * taps each goods view at that point. Once both replies have filled in the order number,
     * neither screen may have started anything. This shows that taps made before the details
     * arrive are dropped and not acted on later.
     */
    @Test
    public void goodsTapsBeforeTheDetailsArriveDoNothing() throws Exception {
        newUser(true);
        String no = paidOrder(3, 1);
        OrderDetailsActivity a = resumed(OrderDetailsActivity.class, from -> NavigationHelper.OrderDetailsActivity(from, 0, no, 1));
        click(a.findViewById(R.id.goods_ll));
        OrderListDetailsActivity b = resumed(OrderListDetailsActivity.class, from -> NavigationHelper.OrderListDetailsActivity(from, no));
        click(b.findViewById(R.id.goodsDetails));
        await(() -> text(a, R.id.orderNo).equals(no) && text(b, R.id.orderNo).equals(no));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }

    /**
     * A shipped order's track screen shows the courier number that ship returned, the in-transit
     * status and two trace rows.
     */
    @Test
    public void logisticsShowsTheOrdersTrack() throws Exception {
        newUser(true);
        String no = paidOrder(3, 1);
        String courier = server.ship(no);
        LogisticsInformationActivity a = open(LogisticsInformationActivity.class, from -> NavigationHelper.LogisticsInformationActivity(from, no));
        await(() -> text(a, R.id.courierNo).equals(courier));
        assertEquals("运输中", text(a, R.id.logistics_status));
        LinearLayout traces = a.findViewById(R.id.traces);
        assertEquals(2, traces.getChildCount());
    }

    /**
     * Makes six orders in creation order: cancelled, received, shipped, paid, unpaid group of
     * goods 2, and unpaid self-bought. The list shows them newest first, so expected runs
     * backwards. Traced: row 0, unpaid self-bought, has cancel, pay and address; row 1, unpaid
     * group, lacks address; row 2 (paid) and row 5 (cancelled) hide the bar; row 3, shipped, has
     * logistics and confirm; row 4, received, keeps only logistics.
     */
    @Test
    public void orderListButtonsFollowTypeAndStatus() throws Exception {
        newUser(true);
        String cancelled = order(3, 1), received = paidOrder(3, 1);
        post(HttpRequest.getApiService().getOrderCancel(body("orderNo", cancelled)));
        server.ship(received);
        post(HttpRequest.getApiService().getOrderReceive(received));
        server.ship(paidOrder(3, 1));
        paidOrder(3, 1);
        order(2, 2);
        order(3, 1);
        OrderListActivity a = open(OrderListActivity.class, from -> NavigationHelper.OrderListActivity(from, 0));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> count(list) == 6);
        String[] expected = {"cancel pay address", "cancel pay", "", "logistics confirm", "logistics", ""};
        for (int i = 0; i < expected.length; i++) assertEquals("row " + i, expected[i], buttons(row(list, i)));
    }

    /**
     * Opens the order list on tab index 1, which lists only the unpaid order. Then checks that
     * tabs 2 and 1 each bring their own filter menu, and that picking menu items narrows or
     * empties the list, hiding it when empty.
     */
    @Test
    public void orderListTabsAndStatusMenusFilter() throws Exception {
        newUser(true);
        paidOrder(2, 2);
        paidOrder(3, 1);
        String unpaid = order(3, 1);
        OrderListActivity a = open(OrderListActivity.class, from -> NavigationHelper.OrderListActivity(from, 1));
        RecyclerView list = a.findViewById(R.id.recyclerView), tabs = a.findViewById(R.id.tv_title);
        await(() -> count(list) == 1);
        assertEquals("待支付", text(row(list, 0), R.id.groupModeName));

        // Tab 2 shows order_recyclerView2 in place of order_recyclerView, and that menu's item 1
        // narrows two rows to one.
        tap(tabs, 2);
        assertEquals(VISIBLE, a.findViewById(R.id.order_recyclerView2).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.order_recyclerView).getVisibility());
        await(() -> count(list) == 2);
        tap(a.findViewById(R.id.order_recyclerView2), 1);
        await(() -> count(list) == 1);

        // Tab 1 shows the tuxedo_recyclerView menu and lists only the group order. That menu's
        // item 2 matches nothing.
        tap(tabs, 1);
        RecyclerView groupMenu = a.findViewById(R.id.tuxedo_recyclerView);
        assertEquals(VISIBLE, groupMenu.getVisibility());
        await(() -> count(list) == 1 && "参团订单".equals(text(row(list, 0), R.id.orderType)));
        tap(groupMenu, 2);
        await(() -> a.findViewById(R.id.no_data).getVisibility() == VISIBLE);
        assertEquals(GONE, list.getVisibility());
    }

    /**
     * One group and eleven self-bought orders give 12 rows: 10 on open, 12 after one load more,
     * and the next load more ends the list. On the orders tab the lone group order ends the list
     * at once. After switching to order_state3 the list starts over at page one with 10 rows, a
     * load more brings 11, and a refresh drops back to the first 10.
     */
    @Test
    public void pagingStopsAtTheEndAndEachNewChoiceStartsAtPageOne() throws Exception {
        newUser(true);
        paidOrder(2, 2);
        for (int i = 0; i < 11; i++) paidOrder(3, 1);
        OrderListActivity orders = open(OrderListActivity.class, from -> NavigationHelper.OrderListActivity(from, 0));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        await(() -> count(list) == 10);
        loadMore(orders);
        await(() -> count(list) == 12);
        loadMore(orders);
        atEnd(orders);

        TuxedoListActivity tab = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        RecyclerView groups = tab.findViewById(R.id.recyclerView2);
        await(() -> count(groups) == 1);
        loadMore(tab);
        atEnd(tab);
        click(tab.findViewById(R.id.items));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.order_state3));
        await(() -> count(groups) == 10);
        loadMore(tab);
        await(() -> count(groups) == 11);
        refresh(tab);
        await(() -> count(groups) == 10);
    }

    /**
     * A page answered with HTTP 500 shows the network error toast. A page refused with code 50000
     * shows the server's message. In both cases the next load more asks for the same page again,
     * bringing the lists to 12 and 11 rows.
     */
    @Test
    public void aPageThatFailsOrIsRefusedComesWithTheNextLoadMore() throws Exception {
        newUser(true);
        paidOrder(1, 2);
        for (int i = 0; i < 11; i++) paidOrder(3, 1);
        OrderListActivity orders = open(OrderListActivity.class, from -> NavigationHelper.OrderListActivity(from, 0));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        await(() -> count(list) == 10);
        server.answerNext("ptg/order/wtl/list", new MockResponse().setResponseCode(500));
        loadMore(orders);
        await(() -> "网络异常！请检查网络重试！".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(orders);
        await(() -> count(list) == 12);

        TuxedoListActivity tab = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        RecyclerView groups = tab.findViewById(R.id.recyclerView2);
        await(() -> count(groups) == 1);
        click(tab.findViewById(R.id.items));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.order_state3));
        await(() -> count(groups) == 10);
        server.answerNext("ptg/order/v2/group-order", new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":50000,\"message\":\"系统繁忙\",\"data\":null}"));
        loadMore(tab);
        await(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(tab);
        await(() -> count(groups) == 11);
    }

    /**
     * With no token, the tab shows the sign-in view instead of the list and refuses a pull
     * refresh. Its sign-in tap starts LoginTypeActivity.
     */
    @Test
    public void signedOutOrdersTabAsksToSignIn() throws Exception {
        TuxedoListActivity a = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        assertEquals(VISIBLE, a.findViewById(R.id.login).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.recyclerView2).getVisibility());
        assertFalse(((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoRefresh());
        click(a.findViewById(R.id.login));
        started(a, LoginTypeActivity.class);
    }

    /**
     * A lost two-person group order must show the refunded amount on the tab and both details
     * screens. OrderDetailsActivity also shows the subsidy and the cloudsTime row. The address
     * button is hidden both on the tab row and on OrderDetailsActivity.
     */
    @Test
    public void lostGroupShowsRefundInTabAndDetails() throws Exception {
        String[] lost = lostGroupOrder();
        TuxedoListActivity tab = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        RecyclerView list = tab.findViewById(R.id.recyclerView2);
        await(() -> count(list) == 1);
        assertEquals("未中签", text(row(list, 0), R.id.groupModeName));
        assertEquals("(退回金额:¥99.00)", text(row(list, 0), R.id.progress_tv));
        assertEquals(GONE, row(list, 0).findViewById(R.id.addressOrder).getVisibility());

        String no = lost[1];
        OrderDetailsActivity a = open(OrderDetailsActivity.class, from -> NavigationHelper.OrderDetailsActivity(from, 0, no, 2));
        await(() -> text(a, R.id.orderNo).equals(no));
        assertEquals("(退回本金:¥99.00)", text(a, R.id.backPayment));
        assertEquals("¥3.00", text(a, R.id.subsidy));
        assertEquals(VISIBLE, a.findViewById(R.id.cloudsTime_ll).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.addressOrder).getVisibility());

        OrderListDetailsActivity b = open(OrderListDetailsActivity.class, from -> NavigationHelper.OrderListDetailsActivity(from, no));
        await(() -> text(b, R.id.orderNo).equals(no));
        assertEquals("未拍中，已退款", text(b, R.id.status));
        assertEquals("(2人团1人中)", text(b, R.id.orderType));
    }

    /**
     * Opens a shipped order's details from its list row. The screen shows the logistics block,
     * copies the courier number and starts the track screen. Confirming receipt changes the
     * status, shows the received time and hides confirm. Going back, the list row shows the same
     * status.
     */
    @Test
    public void shippedOrderDetailsTrackCopyAndConfirmReceiptThenRefreshTheList() throws Exception {
        newUser(true);
        String no = paidOrder(3, 1), courier = server.ship(no);
        OrderListActivity list = open(OrderListActivity.class, from -> NavigationHelper.OrderListActivity(from, 0));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> count(rows) == 1);
        tap(rows, 0);
        // Built from the Intent the row tap started, so the screen gets exactly the extras the
        // list passes.
        OrderListDetailsActivity a = Robolectric.buildActivity(OrderListDetailsActivity.class,
                started(list, OrderListDetailsActivity.class)).setup().get();
        await(() -> text(a, R.id.courierNo).equals(courier));
        assertEquals(VISIBLE, a.findViewById(R.id.logistics_lls).getVisibility());
        assertEquals("运输中", text(a, R.id.logistics_status));
        assertTrue(text(a, R.id.logistics_context).startsWith(text(a, R.id.logistics) + " 快件发往"));
        click(a.findViewById(R.id.courierNo_code));
        assertEquals(courier, clipboard());
        assertEquals("复制快递单号成功！", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.logisticsOrder));
        assertEquals(no, started(a, LogisticsInformationActivity.class).getStringExtra("orderNo"));

        click(a.findViewById(R.id.confirmOrder));
        confirm("是否确认收货？");
        await(() -> "交易成功".equals(text(a, R.id.status)));
        assertEquals(VISIBLE, a.findViewById(R.id.receivedTime_ll).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.confirmOrder).getVisibility());
        click(a.findViewById(R.id.rl_left));
        await(() -> count(rows) == 1 && "交易成功".equals(text(row(rows, 0), R.id.groupModeName)));
    }

    /**
     * An unpaid order's details screen, left open past its countdown, reloads and shows the
     * cancelled status with its cancel time and no pay button.
     */
    @Test
    public void unpaidDetailsReloadWhenTheCountdownEnds() throws Exception {
        newUser(true);
        String no = order(3, 1);
        OrderListDetailsActivity a = open(OrderListDetailsActivity.class, from -> NavigationHelper.OrderListDetailsActivity(from, no));
        await(() -> text(a, R.id.orderNo).equals(no));
        server.advanceTime(Duration.ofMinutes(15).toMillis());
        // Server time and the main looper move 15 minutes together, so the countdown ends and the
        // reload it triggers sees the order expired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        await(() -> "订单取消".equals(text(a, R.id.status)));
        assertEquals(VISIBLE, a.findViewById(R.id.orderCancelTime_ll).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.payOrder).getVisibility());
    }

    /** Opens the screen as open does, up to onResume: the main looper has not run since, so its first reply waits. */
    static <T extends Activity> T resumed(Class<T> screen, Nav nav) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        nav.go(host);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).create().start().postCreate(null).resume().get();
    }

    /**
     * Summarises a row's visible action buttons in the fixed order cancel, pay, address,
     * logistics, confirm, joined by single spaces; with cancel and pay shown the result is "cancel
     * pay". A hidden Order_ll bar gives "" whatever its children show.
     */
    static String buttons(View row) {
        if (row.findViewById(R.id.Order_ll).getVisibility() != VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        int[] ids = {R.id.cancelOrder, R.id.payOrder, R.id.addressOrder, R.id.logisticsOrder, R.id.confirmOrder};
        String[] names = {"cancel", "pay", "address", "logistics", "confirm"};
        for (int i = 0; i < ids.length; i++) {
            if (row.findViewById(ids[i]).getVisibility() == VISIBLE) b.append(b.length() > 0 ? " " : "").append(names[i]);
        }
        return b.toString();
    }
}
