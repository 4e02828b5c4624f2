/*
 * Drives SearchActivity through its own views against the shop server. The helpers type a word and
 * tap the search button, read the history tags from the flow layout, and check whether the
 * empty-result view is showing. The tests check that matches are listed and open the goods screen,
 * and that the history survives a newly opened screen. They also check that the history keeps ten
 * words newest first without duplicates, that delete clears it in the view and in storage, and
 * that tapping a tag searches again.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.activity.SearchActivity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SearchActivity's search, its history of words and the history's tags. */
public class SearchActivityTest extends GoodsScreenTest {

    private static SearchActivity open() {
        // Opens the screen through NavigationHelper.SearchActivity, so it starts from the app's
        // own intent.
        return open(SearchActivity.class, NavigationHelper::SearchActivity);
    }

    private static void search(SearchActivity s, String word) {
        ((EditText) s.findViewById(R.id.edit)).setText(word);
        // tv_right acts as the search button; it reads whatever is in the edit field.
        tap(s.findViewById(R.id.tv_right));
    }

    private static List<String> tags(SearchActivity s) {
        ViewGroup flow = s.findViewById(R.id.tabLayout);
        List<String> l = new ArrayList<>();
        // Reads the tags in display order, where index 0 is the newest word.
        for (int i = 0; i < flow.getChildCount(); i++) l.add(text(flow.getChildAt(i)));
        return l;
    }

    private static boolean noData(SearchActivity s) {
        return s.findViewById(R.id.no_data).getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchListsTheMatchesAndKeepsTheWord() throws Exception {
        SearchActivity s = open();
        RecyclerView list = s.findViewById(R.id.recyclerView);
        search(s, "耳机");
        await(() -> count(list) == 1);
        assertEquals(Arrays.asList("耳机"), tags(s));
        // The single match opens GoodsDetailsActivity with id 2 and type 1.
        assertScreen("GoodsDetailsActivity", opens(row(list, 0)), "id", 2, "type", 1);
        // A newly opened screen already shows the history block and the word, so the history is
        // stored outside the activity.
        SearchActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_ll).getVisibility());
        assertEquals(Arrays.asList("耳机"), tags(again));
    }

    @Test
    public void aFirstPageThatFailsComesWithTheNextLoadMore() throws Exception {
        SearchActivity s = open();
        RecyclerView list = s.findViewById(R.id.recyclerView);
        // Makes only the first search page fail with HTTP 500.
        server.answerNext("ptg/index/v2/search", new MockResponse().setResponseCode(500));
        search(s, "耳机");
        await(() -> "网络异常！请检查网络重试！".equals(ShadowToast.getTextOfLatestToast()));
        // The next load-more must bring the matches the failed first page would have shown.
        assertTrue(((SmartRefreshLayout) s.findViewById(R.id.mRefreshLayout)).autoLoadMore());
        await(() -> titles(list).equals(Arrays.asList("蓝牙耳机 B2")));
    }

    @Test
    public void historyKeepsTheTenNewestOnceEachAndDeleteClearsIt() {
        SearchActivity s = open();
        // With an empty field, the tap only shows a toast and sets no adapter.
        tap(s.findViewById(R.id.tv_right));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) s.findViewById(R.id.recyclerView)).getAdapter());
        for (int i = 1; i <= 11; i++) search(s, "w" + i);
        // Worked example: w1 to w11 gives eleven words, and the cap of ten drops w1, leaving w11
        // down to w2. Searching w5 again adds no copy and does not move it to the front, so w11
        // stays first and w2 stays last.
        search(s, "w5");
        List<String> tags = tags(s);
        assertEquals(10, tags.size());
        assertEquals("w11", tags.get(0));
        assertEquals("w2", tags.get(9));
        assertEquals(tags, tags(open()));
        // Delete empties the tags and hides the block, and a newly opened screen stays empty too.
        tap(s.findViewById(R.id.delete));
        assertEquals(0, tags(s).size());
        assertEquals(View.GONE, s.findViewById(R.id.search_ll).getVisibility());
        SearchActivity again = open();
        assertEquals(0, tags(again).size());
        assertEquals(View.GONE, again.findViewById(R.id.search_ll).getVisibility());
    }

    @Test
    public void aTagSearchesItsWordAgain() throws Exception {
        SearchActivity s = open();
        RecyclerView list = s.findViewById(R.id.recyclerView);
        // These searches leave the tags as 耳机, 锅, zzz from index 0, because the newest word comes
        // first.
        search(s, "zzz");
        await(() -> noData(s));
        search(s, "锅");
        await(() -> count(list) == 1);
        search(s, "耳机");
        await(() -> !noData(s) && titles(list).equals(Arrays.asList("蓝牙耳机 B2")));
        // Tapping tag 1 puts its word into the field and runs the search again. Tag 2 is still zzz
        // afterwards, so tapping a tag does not reorder the history.
        tap(((ViewGroup) s.findViewById(R.id.tabLayout)).getChildAt(1));
        assertEquals("锅", text(s.findViewById(R.id.edit)));
        await(() -> titles(list).equals(Arrays.asList("不粘炒锅 C3")));
        tap(((ViewGroup) s.findViewById(R.id.tabLayout)).getChildAt(2));
        await(() -> noData(s));
        // With no results, the list is hidden as well as the empty view being shown.
        assertEquals(View.GONE, list.getVisibility());
    }
}
