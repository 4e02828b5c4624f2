package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Issue 9, job 2: the home tab's banners, categories, goods list, badge and the screens it opens. */
public class HomeFragmentTest extends GoodsScreenTest {

    private static View home() {
        MainActivity main = open(MainActivity.class, a -> NavigationHelper.toMainActivity(a, 0));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeShowsItsListsAndOpensTheirScreens() throws Exception {
        signOut();
        View home = home();
        RecyclerView goods = home.findViewById(R.id.vp_content), labels = home.findViewById(R.id.label);
        await(() -> count(goods) == 3 && count(labels) == 2);
        assertEquals(3, count(home.findViewById(R.id.tab_recyclerView)));
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.beanner)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.register).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.message_ll).getVisibility());

        assertEquals("WebActivity", screen(opens(banner.getChildAt(0))));
        Intent v2 = opens(row(labels, 0));
        assertEquals("CategoryActivityV2", screen(v2));
        assertEquals("数码", v2.getStringExtra("title"));
        assertEquals(1, v2.getIntExtra("pid", 0));
        Intent list = opens(row(labels, 1));
        assertEquals("CategoryListActivity", screen(list));
        assertEquals(2, list.getIntExtra("id", 0));
        Intent details = opens(row(goods, 1));
        assertEquals("GoodsDetailsActivity", screen(details));
        assertEquals(2, details.getIntExtra("id", 0));
        assertEquals(1, details.getIntExtra("type", 0));
        assertEquals("SearchActivity", screen(opens(home.findViewById(R.id.edit))));
        assertEquals("LoginTypeActivity", screen(opens(home.findViewById(R.id.message_rl))));
    }

    @Test
    public void signedInHomeShowsTheUnreadBadgeAndOpensMessages() throws Exception {
        server.createUser("13900090001", null);
        signIn("13900090001");
        View home = home();
        TextView badge = home.findViewById(R.id.message);
        await(() -> home.findViewById(R.id.message_ll).getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.register).getVisibility());
        assertEquals("MessageActivity", screen(opens(home.findViewById(R.id.message_rl))));
    }

    @Test
    public void loadMoreEndsAtAnEmptyPageAndRefreshStartsOver() throws Exception {
        signOut();
        View home = home();
        RecyclerView goods = home.findViewById(R.id.vp_content);
        SmartRefreshLayout refresh = home.findViewById(R.id.mRefreshLayout);
        await(() -> count(goods) == 3);
        ((AppBarLayout) home.findViewById(R.id.app_bar)).setExpanded(false, false);
        idle();
        assertTrue(refresh.autoLoadMore());
        await(() -> ReflectionHelpers.<Boolean>getField(refresh, "mFooterNoMoreData"));
        assertEquals(3, count(goods));
        ((AppBarLayout) home.findViewById(R.id.app_bar)).setExpanded(true, false);
        settle();
        assertTrue(refresh.autoRefresh());
        await(() -> !ReflectionHelpers.<Boolean>getField(refresh, "mFooterNoMoreData"));
        assertEquals(3, count(goods));
    }
}
