/*
 * Robolectric tests of GoodsDetailsActivity against the test server, covering each zone's layout,
 * buying, the SKU dialog, group members with their countdown, and server-pushed reloads. The page
 * helper opens a goods in a zone and waits for the name to be bound. Later calls then read fields
 * that the same response filled. The push tests count the server's listeners for a goods, to check
 * that a page subscribes once and unsubscribes when closeScreens destroys it.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.activity.GoodsDetailsActivity;
import com.torvalia.ptgandroid.widget.sku.ProductSkuDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** GoodsDetailsActivity's layouts, buying, specifications, members, countdown and web socket. */
public class GoodsDetailsTest extends GoodsScreenTest {

    /**
     * The goods name stays empty until the detail response is bound, so waiting on it covers the
     * whole first load.
     */
    private static GoodsDetailsActivity page(int id, int zone) throws Exception {
        GoodsDetailsActivity g = open(GoodsDetailsActivity.class, a -> NavigationHelper.GoodsDetailsActivity(a, id, zone));
        await(() -> text(g, R.id.gname).length() > 0);
        return g;
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static void assertVisibility(Activity a, int visibility, int... ids) {
        // The view's resource entry name is the failure message, so a failing case names the view
        // that was wrong.
        for (int id : ids) assertEquals(a.getResources().getResourceEntryName(id), visibility, a.findViewById(id).getVisibility());
    }

    /**
     * Depth-first, pre-order search; the first TextView whose whole text matches wins, and null
     * means no view in the tree matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text(root).equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void goodsPageShowsTheGoodsAndBuysIt() throws Exception {
        signIn("13800000001");
        // Goods 2 in zone 1 has one banner image counter of "1/1" and two rows in recyclerView.
        GoodsDetailsActivity g = page(2, 1);
        assertEquals("蓝牙耳机 B2", text(g, R.id.gname));
        assertEquals("参团价格:¥199.00", text(g, R.id.ggprice));
        assertEquals("1/1", text(g, R.id.beanners));
        assertEquals(2, count(g.findViewById(R.id.recyclerView)));
        tap(g.findViewById(R.id.single_purchase));
        // awaitNext, because PaysActivity only starts after an asynchronous step that follows the
        // tap.
        assertScreen("PaysActivity", awaitNext(g), "goodsId", 2, "orderType", 1);
    }

    @Test
    public void eachTypeHasItsLayout() throws Exception {
        GoodsDetailsActivity own = page(2, 1);
        assertVisibility(own, View.VISIBLE, R.id.ok2);
        assertVisibility(own, View.GONE, R.id.ok, R.id.ok3);
        assertEquals("最高补贴 ¥8.00", text(own, R.id.rebate));
        // The same goods 2 in zone 2 switches to the ok layout, and the rebate label changes from
        // 8.00 to a 5.00 group subsidy.
        GoodsDetailsActivity group = page(2, 2);
        assertVisibility(group, View.VISIBLE, R.id.ok, R.id.rebates_ll2);
        assertVisibility(group, View.GONE, R.id.ok2, R.id.ok3);
        assertEquals("参团补贴 ¥5.00", text(group, R.id.rebate));
        assertEquals("未中补贴:¥5.00", text(group, R.id.tuxedo_price));
        GoodsDetailsActivity cent = page(4, 3);
        assertVisibility(cent, View.VISIBLE, R.id.ok3, R.id.first_data);
        // Zone 3 hides rebate_ll entirely and shows the price as 0.01.
        assertVisibility(cent, View.GONE, R.id.ok, R.id.ok2, R.id.rebate_ll);
        assertEquals("0.01", text(cent, R.id.ggpricess));
    }

    @Test
    public void buyingNeedsAGoodsOnSaleASignInAndForTheCentZoneACoupon() throws Exception {
        signOut();
        // Goods 5 shows no_data, and a buy tap there starts nothing.
        GoodsDetailsActivity off = page(5, 1);
        assertVisibility(off, View.VISIBLE, R.id.no_data);
        tap(off.findViewById(R.id.single_purchase));
        assertNull(next(off));
        GoodsDetailsActivity g = page(2, 1);
        assertScreen("LoginTypeActivity", opens(g.findViewById(R.id.single_purchase)));

        signIn("13800000001");
        GoodsDetailsActivity cent = page(4, 3);
        tap(cent.findViewById(R.id.tuxedo_ll2));
        // isType 10 carries the cent zone through to payment, along with orderType 2.
        assertScreen("PaysActivity", awaitNext(cent), "goodsId", 4, "orderType", 2, "isType", 10);
        signIn("13800000003");
        GoodsDetailsActivity none = page(4, 3);
        tap(none.findViewById(R.id.tuxedo_ll2));
        // For user …0003 a dialog appears instead; the test waits until it has a tv_confirm view,
        // and confirming it opens MainActivity's tab 2.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        assertScreen("MainActivity", opens(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm)), "type", 2);
    }

    @Test
    public void specificationsAreChosenInTheSkuDialog() throws Exception {
        signIn("13800000001");
        GoodsDetailsActivity g = page(1, 1);
        tap(g.findViewById(R.id.single_purchase));
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku instanceof ProductSkuDialog && sku.isShowing());
        tap(sku.findViewById(R.id.btn_submit));
        // Submitting before any choice shows a toast that names the missing attribute.
        assertEquals("请选择：颜色", ShadowToast.getTextOfLatestToast());
        // Options are found by their text inside the dialog's decor view, since they carry no
        // fixed ids.
        tap(find(sku.getWindow().getDecorView(), "白色"));
        tap(find(sku.getWindow().getDecorView(), "256G"));
        assertEquals("¥1899.00", text(sku.findViewById(R.id.tv_sku_selling_price)));
        tap(sku.findViewById(R.id.btn_submit));
        // The chosen color and size map to the skuCode passed to PaysActivity.
        assertScreen("PaysActivity", awaitNext(g), "goodsId", 1, "orderType", 1, "skuCode", "X1-W-256");
    }

    @Test
    public void aGroupShowsItsMembersAndCountdown() throws Exception {
        newBuyer("13900090011");
        paidGroupOrder(2);
        GoodsDetailsActivity g = page(2, 1);
        // The member count comes from the server after the page has loaded, so it matches what the
        // page shows.
        int part = part(2);
        assertVisibility(g, View.VISIBLE, R.id.time_ll, R.id.more);
        assertNotEquals("000000", text(g, R.id.HH) + text(g, R.id.mm) + text(g, R.id.ss));
        assertEquals(part + "/5", text(g, R.id.sent));
        // Avatars are capped at seven: a part of 9 gives 7 children, and a part of 3 gives 3.
        assertEquals(Math.min(part, 7), ((ViewGroup) g.findViewById(R.id.pileLayout)).getChildCount());
        assertScreen("SpellGroupActivity", opens(g.findViewById(R.id.SpellGroup)), "goodsId", 2, "total", 5);
    }

    @Test
    public void thePageReloadsWhenTheServerPushesAChangeOfItsGoods() throws Exception {
        int before = server.goodsListeners(2);
        GoodsDetailsActivity g = page(2, 1);
        // Opening the page must add exactly one server listener for goods 2.
        await(() -> server.goodsListeners(2) == before + 1);
        String sent = text(g, R.id.sent);
        newBuyer("13900090012");
        paidGroupOrder(2);
        String now = part(2) + "/5";
        assertNotEquals(sent, now);
        // The pushed change reloads the page until its member count matches the server's new part.
        await(() -> text(g, R.id.sent).equals(now));
        // After the reload has had time to settle, the listener count must still be before + 1, so
        // a reload does not subscribe a second time.
        Thread.sleep(300);
        assertEquals(before + 1, server.goodsListeners(2));
        closeScreens();
        await(() -> server.goodsListeners(2) == before);
    }

    @Test
    public void aBuyTapLeavesThePushedReloadInThePagesZone() throws Exception {
        signIn("13800000001");
        int before = server.goodsListeners(3);
        GoodsDetailsActivity g = page(3, 1);
        await(() -> server.goodsListeners(3) == before + 1);
        // The group-buy tap picks orderType 2, but the page itself stays in zone 1.
        tap(g.findViewById(R.id.spell_group));
        assertScreen("PaysActivity", awaitNext(g), "goodsId", 3, "orderType", 2);
        String sent = text(g, R.id.sent);
        newBuyer("13900090013");
        paidGroupOrder(3);
        await(() -> !text(g, R.id.sent).equals(sent));
        // After the pushed reload, the rebate keeps the zone-1 "最高补贴" form and not the zone-2
        // wording, so the reload used the page's own zone.
        assertEquals("最高补贴 ¥5.00", text(g, R.id.rebate));
    }
}
