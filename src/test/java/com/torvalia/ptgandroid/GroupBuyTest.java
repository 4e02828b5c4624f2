package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.CouponKingActivity;
import com.torvalia.ptgandroid.ui.home.activity.GroupTicketActivity;
import com.torvalia.ptgandroid.ui.home.activity.SpellGroupActivity;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;
import com.torvalia.ptgandroid.ui.home.fragment.PintuanFragment;
import com.torvalia.ptgandroid.util.StringUtil;

import org.junit.Test;

/** Issue 9, job 6: the group-buy tab, a group's members, coupon money and group tickets. */
public class GroupBuyTest extends GoodsScreenTest {

    @Test
    public void theGroupTabListsItsGoodsAndBuysFromARow() throws Exception {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class, NavigationHelper::toMainActivity);
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PintuanFragment) tab = f.getView();
        RecyclerView goods = tab.findViewById(R.id.recyclerView);
        await(() -> count(goods) == 3);
        assertEquals("拼团专区", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        Intent details = opens(row(goods, 0));
        assertEquals(1, details.getIntExtra("id", 0));
        tap(row(goods, 1).findViewById(R.id.pintuan));
        Intent pay = awaitNext(main);
        assertEquals("PaysActivity", screen(pay));
        assertEquals(2, pay.getIntExtra("goodsId", 0));
        assertEquals(2, pay.getIntExtra("orderType", 0));
    }

    @Test
    public void aGroupShowsItsMembersAndTheSlotsLeft() throws Exception {
        newBuyer("13900090021");
        paidGroupOrder(2);
        int part = HttpRequest.getApiService().getGoodsDetailv2(2, 1).blockingFirst().getData().getPart();
        SpellGroupActivity s = open(SpellGroupActivity.class, a -> NavigationHelper.SpellGroupActivity(a, 2, 5));
        RecyclerView members = s.findViewById(R.id.recyclerView);
        await(() -> count(members) == part);
        assertEquals("还差" + (5 - part) + "人拼成", ((TextView) s.findViewById(R.id.number)).getText().toString());
        assertEquals(5, count(s.findViewById(R.id.user_recyclerView)));
    }

    @Test
    public void couponMoneyIsListedByMonthWithItsUsagePage() throws Exception {
        signIn("13800000001");
        PersonalMoneyBean.DataBean money = HttpRequest.getApiService().getUserCoupons(1, 10).blockingFirst().getData();
        CouponKingActivity c = open(CouponKingActivity.class, NavigationHelper::CouponKingActivity);
        RecyclerView list = c.findViewById(R.id.mRecyclerView);
        await(() -> count(list) == money.getItem().size());
        assertEquals(StringUtil.money(money.getAvailable()), ((TextView) c.findViewById(R.id.available)).getText().toString());
        assertEquals(money.getItem().get(0).getMonth(), ((TextView) c.findViewById(R.id.titles)).getText().toString());
        tap(c.findViewById(R.id.tv_right));
        Intent usage = awaitNext(c);
        assertEquals("使用说明", usage.getStringExtra("title"));
        assertTrue(usage.getStringExtra("Url").endsWith("pages/tutorial-3.html"));
    }

    @Test
    public void groupTicketsAreListedUnusedUsedAndExpired() throws Exception {
        newBuyer("13900090022");
        GroupTicketActivity t = open(GroupTicketActivity.class, NavigationHelper::GroupTicketActivity);
        RecyclerView list = t.findViewById(R.id.recyclerView);
        await(() -> count(list) == 1);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.time)).getText().toString().startsWith("有效期至 "));
        paidGroupOrder(4);
        tap(t.findViewById(R.id.used));
        await(() -> count(list) == 1);
        assertEquals(R.mipmap.mine_img_used, shadowOf(((ImageView) row(list, 0).findViewById(R.id.imgType)).getDrawable()).getCreatedFromResId());
        tap(t.findViewById(R.id.overdue));
        await(() -> t.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        tap(t.findViewById(R.id.unuse));
        await(() -> list.getVisibility() == View.GONE && t.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }
}
