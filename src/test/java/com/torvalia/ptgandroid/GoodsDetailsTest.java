package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.GoodsDetailsActivity;
import com.torvalia.ptgandroid.widget.sku.ProductSkuDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9, job 5: GoodsDetailsActivity's layouts, buying, specifications, members, countdown and web socket. */
public class GoodsDetailsTest extends GoodsScreenTest {

    private static GoodsDetailsActivity page(int id, int zone) throws Exception {
        GoodsDetailsActivity g = open(GoodsDetailsActivity.class, a -> NavigationHelper.GoodsDetailsActivity(a, id, zone));
        await(() -> text(g, R.id.gname).length() > 0);
        return g;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void goodsPageShowsTheGoodsAndBuysIt() throws Exception {
        signIn("13800000001");
        GoodsDetailsActivity g = page(2, 1);
        assertEquals("蓝牙耳机 B2", text(g, R.id.gname));
        assertEquals("参团价格:¥199.00", text(g, R.id.ggprice));
        assertEquals("1/1", text(g, R.id.beanners));
        assertEquals(2, count(g.findViewById(R.id.recyclerView)));
        tap(g.findViewById(R.id.single_purchase));
        Intent pay = awaitNext(g);
        assertEquals("PaysActivity", screen(pay));
        assertEquals(2, pay.getIntExtra("goodsId", 0));
        assertEquals(1, pay.getIntExtra("orderType", 0));
    }

    @Test
    public void eachTypeHasItsLayout() throws Exception {
        GoodsDetailsActivity own = page(2, 1);
        assertEquals(View.VISIBLE, shown(own, R.id.ok2));
        assertEquals(View.GONE, shown(own, R.id.ok));
        assertEquals(View.GONE, shown(own, R.id.ok3));
        assertEquals("最高补贴 ¥8.00", text(own, R.id.rebate));
        GoodsDetailsActivity group = page(2, 2);
        assertEquals(View.VISIBLE, shown(group, R.id.ok));
        assertEquals(View.GONE, shown(group, R.id.ok2));
        assertEquals(View.VISIBLE, shown(group, R.id.rebates_ll2));
        assertEquals("参团补贴 ¥5.00", text(group, R.id.rebate));
        assertEquals("未中补贴:¥5.00", text(group, R.id.tuxedo_price));
        GoodsDetailsActivity cent = page(4, 3);
        assertEquals(View.VISIBLE, shown(cent, R.id.ok3));
        assertEquals(View.GONE, shown(cent, R.id.rebate_ll));
        assertEquals(View.VISIBLE, shown(cent, R.id.first_data));
        assertEquals("0.01", text(cent, R.id.ggpricess));
    }

    @Test
    public void buyingBranches() throws Exception {
        signOut();
        GoodsDetailsActivity off = page(5, 1);
        assertEquals(View.VISIBLE, shown(off, R.id.no_data));
        tap(off.findViewById(R.id.single_purchase));
        assertNull(next(off));

        GoodsDetailsActivity g = page(2, 1);
        tap(g.findViewById(R.id.single_purchase));
        assertEquals("LoginTypeActivity", screen(next(g)));

        signIn("13800000001");
        GoodsDetailsActivity cent = page(4, 3);
        tap(cent.findViewById(R.id.tuxedo_ll2));
        Intent pay = awaitNext(cent);
        assertEquals(2, pay.getIntExtra("orderType", 0));
        assertEquals(10, pay.getIntExtra("isType", 0));

        signIn("13800000003");
        GoodsDetailsActivity none = page(4, 3);
        tap(none.findViewById(R.id.tuxedo_ll2));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent main = next(none);
        assertEquals("MainActivity", screen(main));
        assertEquals(2, main.getIntExtra("type", 0));
    }

    @Test
    public void specificationsAreChosenInTheSkuDialog() throws Exception {
        signIn("13800000001");
        GoodsDetailsActivity g = page(1, 1);
        tap(g.findViewById(R.id.single_purchase));
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku instanceof ProductSkuDialog && sku.isShowing());
        tap(sku.findViewById(R.id.btn_submit));
        assertEquals("请选择：颜色", ShadowToast.getTextOfLatestToast());
        tap(find(sku.getWindow().getDecorView(), "白色"));
        tap(find(sku.getWindow().getDecorView(), "256G"));
        assertEquals("¥1899.00", ((TextView) sku.findViewById(R.id.tv_sku_selling_price)).getText().toString());
        tap(sku.findViewById(R.id.btn_submit));
        Intent pay = awaitNext(g);
        assertEquals(1, pay.getIntExtra("goodsId", 0));
        assertEquals("X1-W-256", pay.getStringExtra("skuCode"));
    }

    @Test
    public void aGroupShowsItsMembersAndCountdown() throws Exception {
        newBuyer("13900090011");
        paidGroupOrder(2);
        GoodsDetailsActivity g = page(2, 1);
        int part = HttpRequest.getApiService().getGoodsDetailv2(2, 1).blockingFirst().getData().getPart();
        assertEquals(View.VISIBLE, shown(g, R.id.time_ll));
        assertNotEquals("000000", text(g, R.id.HH) + text(g, R.id.mm) + text(g, R.id.ss));
        assertEquals(View.VISIBLE, shown(g, R.id.more));
        assertEquals(part + "/5", text(g, R.id.sent));
        assertEquals(Math.min(part, 7), ((ViewGroup) g.findViewById(R.id.pileLayout)).getChildCount());
        Intent members = opens(g.findViewById(R.id.SpellGroup));
        assertEquals("SpellGroupActivity", screen(members));
        assertEquals(2, members.getIntExtra("goodsId", 0));
        assertEquals(5, members.getIntExtra("total", 0));
    }

    @Test
    public void thePageReloadsWhenTheServerPushesAChangeOfItsGoods() throws Exception {
        int before = server.goodsListeners(2);
        GoodsDetailsActivity g = page(2, 1);
        await(() -> server.goodsListeners(2) == before + 1);
        String sent = text(g, R.id.sent);
        newBuyer("13900090012");
        paidGroupOrder(2);
        int part = HttpRequest.getApiService().getGoodsDetailv2(2, 1).blockingFirst().getData().getPart();
        assertNotEquals(sent, part + "/5");
        await(() -> text(g, R.id.sent).equals(part + "/5"));
        Thread.sleep(300);
        assertEquals(before + 1, server.goodsListeners(2));
        closeScreens();
        await(() -> server.goodsListeners(2) == before);
    }
}
