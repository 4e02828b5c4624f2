/*
 * Checks the home tab as it renders the server's banners, category labels, tab row and goods list,
 * and which screen each of them opens when tapped. Tests run signed out unless they need the
 * unread badge, and each waits with await until its lists fill before asserting. Paging goes
 * through the SmartRefreshLayout: the app bar is collapsed first, then autoLoadMore or autoRefresh
 * is called. The footer's private mFooterNoMoreData flag, read by reflection, shows when the list
 * has ended.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.ui.home.fragment.HomeFragment;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home tab's banners, categories, goods list, badge and the screens it opens. */
public class HomeFragmentTest extends GoodsScreenTest {

    private static View home() {
        // Shows tab 0 of the main screen and returns the root view of its HomeFragment.
        return tab(0, HomeFragment.class);
    }

    @Test
    public void homeShowsItsListsAndOpensTheirScreens() throws Exception {
        signOut();
        View home = home();
        RecyclerView goods = home.findViewById(R.id.vp_content), labels = home.findViewById(R.id.label);
        // The banner widget holds its ViewPager as the first child, so pages and taps go through
        // that pager.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.beanner)).getChildAt(0);
        // The wait covers all three sources at once, since goods, labels and banners fill from
        // separate replies.
        await(() -> count(goods) == 3 && count(labels) == 2 && banner.getChildCount() > 0);
        assertEquals(3, count(home.findViewById(R.id.tab_recyclerView)));
        assertEquals(2, banner.getAdapter().getCount());
        // Signed out, the register entry shows and the message badge is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.register).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.message_ll).getVisibility());
        assertScreen("WebActivity", opens(banner.getChildAt(0)), "title", "新手教程");
        assertScreen("CategoryActivityV2", opens(row(labels, 0)), "title", "数码", "pid", 1);
        assertScreen("CategoryListActivity", opens(row(labels, 1)), "id", 2, "pid", 0);
        assertScreen("GoodsDetailsActivity", opens(row(goods, 1)), "id", 2, "type", 1);
        assertScreen("SearchActivity", opens(home.findViewById(R.id.edit)));
        // Signed out, the message area leads to the login choice instead of the messages.
        assertScreen("LoginTypeActivity", opens(home.findViewById(R.id.message_rl)));
    }

    @Test
    public void signedInHomeShowsTheUnreadBadgeAndOpensMessages() throws Exception {
        server.createUser("13900090001", null);
        signIn("13900090001");
        View home = home();
        // The new user has one unread message, so the badge reads 1.
        await(() -> text(home.findViewById(R.id.message)).equals("1"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.message_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.register).getVisibility());
        // Signed in, the same message area now opens MessageActivity.
        assertScreen("MessageActivity", opens(home.findViewById(R.id.message_rl)));
    }

    @Test
    public void loadMoreEndsAtAnEmptyPageAndRefreshStartsOver() throws Exception {
        signOut();
        View home = home();
        RecyclerView goods = home.findViewById(R.id.vp_content);
        SmartRefreshLayout refresh = home.findViewById(R.id.mRefreshLayout);
        AppBarLayout bar = home.findViewById(R.id.app_bar);
        await(() -> count(goods) == 3);
        // The bar is collapsed without animation before the pull, as in each paging test here;
        // idle runs the queued layout work first.
        bar.setExpanded(false, false);
        idle();
        assertTrue(refresh.autoLoadMore());
        // The second page is empty, which sets the footer's no-more-data flag; reflection is
        // needed because the flag is a private field of SmartRefreshLayout.
        await(() -> ReflectionHelpers.<Boolean>getField(refresh, "mFooterNoMoreData"));
        assertEquals(3, count(goods));
        // The bar is expanded again so that autoRefresh can run from the top.
        bar.setExpanded(true, false);
        settle();
        assertTrue(refresh.autoRefresh());
        settle();
        await(() -> count(goods) != 0);
        // The refresh starts again from page one and replaces the list, so it holds exactly three
        // goods, not six.
        assertEquals(3, count(goods));
    }

    @Test
    public void aFirstPageThatFailsComesWithTheNextLoadMore() throws Exception {
        signOut();
        // Only the first goods request fails; the labels load through their own request, so the
        // wait pairs two labels with the network-error toast.
        server.answerNext("ptg/index/v1/top/goods", new MockResponse().setResponseCode(500));
        View home = home();
        RecyclerView goods = home.findViewById(R.id.vp_content), labels = home.findViewById(R.id.label);
        SmartRefreshLayout refresh = home.findViewById(R.id.mRefreshLayout);
        await(() -> count(labels) == 2 && "网络异常！请检查网络重试！".equals(ShadowToast.getTextOfLatestToast()));
        ((AppBarLayout) home.findViewById(R.id.app_bar)).setExpanded(false, false);
        idle();
        assertTrue(refresh.autoLoadMore());
        // The load-more fetches the page that failed, so the three goods appear.
        await(() -> count(goods) == 3);
    }

    @Test
    public void aCategoryTapKeepsTheHomeListAndItsEnd() throws Exception {
        signOut();
        View home = home();
        RecyclerView goods = home.findViewById(R.id.vp_content), labels = home.findViewById(R.id.label);
        SmartRefreshLayout refresh = home.findViewById(R.id.mRefreshLayout);
        await(() -> count(goods) == 3 && count(labels) == 2);
        // Opening a category screen must leave the home list in place.
        assertScreen("CategoryActivityV2", opens(row(labels, 0)));
        ((AppBarLayout) home.findViewById(R.id.app_bar)).setExpanded(false, false);
        idle();
        assertTrue(refresh.autoLoadMore());
        // Either end state counts, the no-more-data footer or the empty view, since both mean
        // paging stopped without adding rows.
        await(() -> ReflectionHelpers.<Boolean>getField(refresh, "mFooterNoMoreData") || home.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(3, count(goods));
    }
}
