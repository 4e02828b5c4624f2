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

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Issue 9, job 4: the category, zone and activity lists, their sort tabs and paging, and the screens around them. */
public class CategoryScreensTest extends GoodsScreenTest {

    private static void assertOpensGoods(RecyclerView list, int position, int id, int zone) {
        Intent i = opens(row(list, position));
        assertEquals("GoodsDetailsActivity", screen(i));
        assertEquals(id, i.getIntExtra("id", 0));
        assertEquals(zone, i.getIntExtra("type", 0));
    }

    @Test
    public void categoriesListTheirGoodsAndOpenThem() throws Exception {
        CategoryActivity c = open(CategoryActivity.class, a -> NavigationHelper.CategoryActivity(a, "数码", 1));
        RecyclerView grid = c.findViewById(R.id.recyclerView);
        await(() -> count(grid) == 2);
        Intent list = opens(row(grid, 1));
        assertEquals("CategoryListActivity", screen(list));
        assertEquals(1, list.getIntExtra("pid", 0));
        assertEquals(12, list.getIntExtra("id", 0));

        CategoryListActivity l = open(CategoryListActivity.class, a -> a.startActivity(list));
        RecyclerView goods = l.findViewById(R.id.recyclerView);
        await(() -> count(goods) == 1);
        assertEquals("耳机", ((TextView) l.findViewById(R.id.tv_title)).getText().toString());
        assertOpensGoods(goods, 0, 2, 1);

        CategoryActivityV2 v2 = open(CategoryActivityV2.class, a -> NavigationHelper.CategoryActivityV2(a, "数码", 1));
        RecyclerView tabs = v2.findViewById(R.id.recyclerView), rows = v2.findViewById(R.id.recyclerViewlist);
        await(() -> count(tabs) == 2 && count(rows) == 1);
        assertEquals(Arrays.asList("智能手机 X1"), titles(rows));
        tap(row(tabs, 1));
        await(() -> count(rows) == 1 && titles(rows).equals(Arrays.asList("蓝牙耳机 B2")));
        assertOpensGoods(rows, 0, 2, 1);
        assertEquals("SearchActivity", screen(opens(v2.findViewById(R.id.img_right))));
    }

    @Test
    public void zonesAndActivitiesListTheirGoodsAndOpenThemInTheirZone() throws Exception {
        signOut();
        CategoryListActivity zero = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, "1分参团", 10));
        RecyclerView goods = zero.findViewById(R.id.recyclerView);
        await(() -> count(goods) == 1);
        assertEquals(View.VISIBLE, zero.findViewById(R.id.rl_header2).getVisibility());
        assertEquals(Arrays.asList("保温杯 D4"), titles(goods));
        assertOpensGoods(goods, 0, 4, 3);

        CategoryListActivity group = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, "拼团", 11));
        RecyclerView groupGoods = group.findViewById(R.id.recyclerView);
        await(() -> count(groupGoods) == 3);
        assertOpensGoods(groupGoods, 2, 3, 2);

        PlanningListActivity plan = open(PlanningListActivity.class, a -> NavigationHelper.PlanningListActivity(a, "拼团专区", 1));
        RecyclerView planned = plan.findViewById(R.id.recyclerView);
        await(() -> count(planned) == 3);
        assertEquals(Arrays.asList("智能手机 X1", "蓝牙耳机 B2", "不粘炒锅 C3"), titles(planned));
        assertOpensGoods(planned, 1, 2, 2);
    }

    @Test
    public void theZeroZoneShowsASignedInUsersCouponsAndOpensTheTickets() throws Exception {
        signIn("13800000001");
        UserInfoManager.saveUserInfo(HttpRequest.getApiService().getGetUserInfo().compose(XApi.<UserBean>getApiTransformer()).blockingFirst());
        CategoryListActivity zero = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, "1分参团", 10));
        RecyclerView goods = zero.findViewById(R.id.recyclerView);
        await(() -> count(goods) == 1);
        View coupons = ((View) row(goods, 0).getParent()).findViewById(R.id.num_ll);
        assertEquals(View.VISIBLE, coupons.getVisibility());
        assertEquals(server.userInfo("13800000001").get("zeroYuanCoupon").getAsString(),
                ((TextView) ((View) row(goods, 0).getParent()).findViewById(R.id.num)).getText().toString());
        assertEquals("GroupTicketActivity", screen(opens(coupons)));
    }

    private static String order(RecyclerView list) {
        return String.join(",", titles(list)).replaceAll("[^,A-Z0-9]|[A-Z](?=\\d)", "");
    }

    @Test
    public void sortTabsOrderTheListAndPriceToggles() throws Exception {
        CategoryActivityV2 v2 = open(CategoryActivityV2.class, a -> NavigationHelper.CategoryActivityV2(a, "家居", 2));
        RecyclerView rows = v2.findViewById(R.id.recyclerViewlist);
        await(() -> count(rows) == 2);
        assertEquals("3,4", order(rows));
        tap(v2.findViewById(R.id.sales_ll));
        await(() -> order(rows).equals("4,3"));
        tap(v2.findViewById(R.id.price_ll));
        await(() -> order(rows).equals("4,3"));
        assertEquals(R.mipmap.icon_up, shadowOf(((ImageView) v2.findViewById(R.id.up_down)).getDrawable()).getCreatedFromResId());
        tap(v2.findViewById(R.id.price_ll));
        await(() -> order(rows).equals("3,4"));
        assertEquals(R.mipmap.icon_down, shadowOf(((ImageView) v2.findViewById(R.id.up_down)).getDrawable()).getCreatedFromResId());
        assertEquals(v2.getResources().getColor(R.color.color_ff278c), ((TextView) v2.findViewById(R.id.price)).getCurrentTextColor());
        assertEquals(v2.getResources().getColor(R.color.color_33), ((TextView) v2.findViewById(R.id.sales)).getCurrentTextColor());

        PlanningListActivity plan = open(PlanningListActivity.class, a -> NavigationHelper.PlanningListActivity(a, "拼团专区", 1));
        RecyclerView planned = plan.findViewById(R.id.recyclerView);
        await(() -> order(planned).equals("1,2,3"));
        tap(plan.findViewById(R.id.sales_ll));
        await(() -> order(planned).equals("2,1,3"));
        tap(plan.findViewById(R.id.price_ll));
        await(() -> order(planned).equals("3,2,1"));
        tap(plan.findViewById(R.id.price_ll));
        await(() -> order(planned).equals("1,2,3"));
    }

    @Test
    public void aShortPageEndsLoadMoreAndAnEmptyCategoryShowsNoData() throws Exception {
        CategoryActivityV2 v2 = open(CategoryActivityV2.class, a -> NavigationHelper.CategoryActivityV2(a, "家居", 2));
        await(() -> count(v2.findViewById(R.id.recyclerViewlist)) == 2);
        assertTrue(ReflectionHelpers.<Boolean>getField(v2.findViewById(R.id.mRefreshLayout), "mFooterNoMoreData"));
        CategoryListActivity empty = open(CategoryListActivity.class, a -> NavigationHelper.CategoryListActivity(a, 0, 99, "空"));
        await(() -> empty.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void theLocalAndEmptyScreensOpen() {
        SecondsKillZoneActivity zone = open(SecondsKillZoneActivity.class, NavigationHelper::SecondsKillZoneActivity);
        assertEquals(10, count(zone.findViewById(R.id.recyclerView)));
        assertTrue(open(SecondsKillDetailsActivity.class, NavigationHelper::SecondsKillDetailsActivity).getWindow().getDecorView().isShown());
        assertTrue(open(PromotionSearchActivity.class, NavigationHelper::PromotionSearchActivity).getWindow().getDecorView().isShown());
        signIn("13800000001");
        Activity tuxedo = open(TuxedoListActivity.class, NavigationHelper::TuxedoListActivity);
        View back = tuxedo.findViewById(R.id.rl_left);
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(back);
        assertTrue(tuxedo.isFinishing());
    }
}
