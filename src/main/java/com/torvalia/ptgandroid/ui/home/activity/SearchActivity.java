/*
 * Search screen: the user types a query or taps a past one, and the presenter fetches matching
 * goods page by page into a list. Past queries are stored in SeachDbDao and mirrored in the
 * strings list that backs the TagFlowLayout. Every change to that list is followed by message 1 to
 * handler, which caps it at ten entries and rebuilds the tag adapter. A new search resets page to
 * 1, isOption to 0 and the no-more-data flag, and clears goodsListBeans before calling
 * getP().getSearchList. The presenter answers through getSearchList(GoodsListBean), which appends
 * the page and then shows results, shows the no-data view or ends loading.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.db.SeachDbDao;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.HomeContentAdapter;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.ui.home.presenter.SearchPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.flowlayout.FlowLayout;
import com.torvalia.ptgandroid.widget.flowlayout.TagAdapter;
import com.torvalia.ptgandroid.widget.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> {


    @BindView(R.id.edit)
    XEditTextUtil head_search;
    @BindView(R.id.rl_right)
    LinearLayout rl_right;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    TagFlowLayout tabLayout;
    @BindView(R.id.search_ll)
    LinearLayout search_ll;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    List<SimulationBean> dataList = new ArrayList<>();

    /**
     * One-based page number sent to the presenter. It is set to 1 for each new search or refresh
     * and raised by one on each load-more.
     */
    public int page = 1;

    /**
     * Passed both to HomeContentAdapter and to the goods detail screen opened from a result.
     */
    private int zone = 1;
    private boolean isUpdown = true;

    private LayoutInflater mInflater;
    /**
     * Search history shown as tags, newest first. The tag adapter holds this same list, so edits
     * only appear after handler rebuilds the adapter.
     */
    private List<String> strings;
    private SeachDbDao mSeachDbDao;
    String lastSearchWord;
    private TextView tv;
    /**
     * Accumulated results of the current search. The adapter is built on this same list, so the
     * list is cleared and appended in place and then the adapter is notified; the list is never
     * replaced.
     */
    List<GoodsListBean.DataBean> goodsListBeans = new ArrayList<>();


    @Override
    public SearchPresenter newP() {
        return new SearchPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    private String SearchWord = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Optional query handed in by the opener; when it is present, a search runs at the end of
        // this method.
        SearchWord = getIntent().getStringExtra("SearchWord");
        head_search.setFocusable(true);
        head_search.setFocusableInTouchMode(true);
        head_search.requestFocus();
        mInflater = LayoutInflater.from(this);
        mSeachDbDao = new SeachDbDao(this);
        if (strings == null) {
            strings = new ArrayList<>();
        }
        // Loads the stored history; the history panel is made visible below when it has entries.
        strings = mSeachDbDao.queryData("");

        if (strings.size() > 0) {
            search_ll.setVisibility(View.VISIBLE);
        }
        tabLayout.setAdapter(new TagAdapter<String>(strings) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a new TextView inflated without attaching it, since the flow layout
                // adds it itself.
                tv = (TextView) mInflater.inflate(R.layout.home_searche_tv, tabLayout, false);
                tv.setText(s);
                return tv;
            }
        });


        // The keyboard search action only records the query in history; results are fetched by the
        // right-hand button or by a tag. Returning true consumes the action.
        head_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    SoftKeyBoardListener.hideKeyboard(head_search);

                    if (head_search.getText().toString().trim().length() != 0) {
                        // Only a trimmed, non-empty query that is not already stored is inserted,
                        // and it is prepended so the newest shows first.
                        if (!mSeachDbDao.hasData(head_search.getText().toString().trim())) {
                            //去重之后，如果数据库存在这条数据就直接返回，不执行插入语句了
                            mSeachDbDao.insertData(head_search.getText().toString().trim());
                            String s = head_search.getText().toString().trim();
                            strings.add(0, s);
                            //必须手动更新flowlayout
                            handler.sendEmptyMessageDelayed(1, 0);
                        }
                    }

                    return true;
                }
                return false;
            }
        });
        head_search.addTextChangedListener(new TextWatcher() {

            // Text as it was before the edit, so afterTextChanged can tell whether the box was
            // empty until now.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box brings the history panel back.
                if (s.length() == 0) {
                    search_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every change, including text set by code.
                head_search.setSelection(s.length());
                // For example, when the first character is typed into an empty box, temp has
                // length 0, so the right-hand button and the history panel are shown.
                if (temp.length() == 0) {
                    rl_right.setVisibility(View.VISIBLE);
                    search_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        tabLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag runs a new search for it: the text is filled in, paging state is
                // reset and old results are cleared before page 1 is requested.
                head_search.setText(strings.get(position).toString());
                head_search.setSelection(head_search.getText().length());
                isOption = 0;
                mRefreshLayout.setNoMoreData(false);
                page = 1;
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                rl_right.setVisibility(View.GONE);
                // The request uses the untrimmed text, while the history stores trimmed text.
                getP().getSearchList(page, head_search.getText().toString());
                return true;
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once, before the response arrives; page 1 of the
                // current text is then reloaded.
                refreshLayout.finishRefresh();
                page = 1;
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getSearchList(page, head_search.getText().toString());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner also ends at once here, and the next page is requested, e.g. page 2
                // after the first load.
                refreshLayout.finishLoadMore();
                page = page + 1;
                getP().getSearchList(page, head_search.getText().toString());
            }
        });

        // Puts the passed query into the box through setTextEx and fetches page 1.
        if (!StringUtil.isEmpty(SearchWord)) {
            head_search.setTextEx(SearchWord + "");
            getP().getSearchList(page, head_search.getText().toString());
        }
    }

    /**
     * Handles message 1, which is sent after any change to strings. The Handler was created during
     * activity construction, so it runs on the main thread after the current callback returns.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Keeps the first ten entries: with 12 entries, the loop removes indices 11 and
                // 10. With exactly 10, nothing is removed, but del10 on the DAO is still called.
                if (strings.size() >= 10) {
                    for (int i = strings.size() - 1; i >= 10; i--) {
                        strings.remove(i);
                    }
                    mSeachDbDao.del10();
                }
                // Setting a new adapter over the same list redraws every tag from the updated
                // list.
                tabLayout.setAdapter(new TagAdapter<String>(strings) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        tv = (TextView) mInflater.inflate(R.layout.home_searche_tv, tabLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 0 until a page with items arrives after a search from the right-hand button or a tag. An empty page
     * then shows "no data" when 0, or ends load-more when 1.
     */
    int isOption = 0;

    /**
     * Presenter callback with one page of results; the history panel is hidden whatever the page
     * holds.
     */
    public void getSearchList(GoodsListBean goodsListBean) {
        search_ll.setVisibility(View.GONE);
        if (goodsListBean.getData().size() > 0) {
            isOption = 1;
            recyclerView.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            for (int i = 0; i < goodsListBean.getData().size(); i++) {
                goodsListBeans.add(goodsListBean.getData().get(i));
            }
            // The layout manager and adapter are created on the first non-empty page. Later pages
            // only notify, because the adapter reads goodsListBeans directly.
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                adapter = new HomeContentAdapter(context, goodsListBeans, zone);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean data, int position) {
                    // An item tap opens the goods detail screen with the item id and zone.
                    NavigationHelper.GoodsDetailsActivity(context, data.getId(), zone);
                }
            });
            adapter.setOnItemPinTuanClickListener(new HomeContentAdapter.OnItemPinTuanClickListener() {
                @Override
                public void onItemPinTuanClick(View view, GoodsListBean.DataBean data, int position) {
                }
            });
        } else {
            // Handles an empty page. For example, a first search with no hits shows the no-data
            // view, while an empty page 3 after two full pages ends load-more.
            if (isOption == 0) {
                recyclerView.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Null until the first page with items arrives. New searches and refreshes do not reset it;
     * they only clear its list.
     */
    HomeContentAdapter adapter = null;


    /**
     * Presenter callback that opens the payment screen for the returned goods id and order type,
     * with 0 as the last argument.
     */
    public void getBuyGoods(BuyGoodBean buyGoodBean) {
        NavigationHelper.PayActivity(context, buyGoodBean.getData().getGoodsId(), buyGoodBean.getData().getOrderType(), 0);
    }


    @OnClick({R.id.rl_left, R.id.tv_right, R.id.delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.delete:
                // Runs only when isFastClick returns true; the search button uses the same gate.
                if(SoftKeyBoardListener.isFastClick()){
                    // Wipes both the stored and the in-memory history, then posts message 1 so the
                    // tag view shows the empty list.
                    mSeachDbDao.deleteData();
                    if (strings.size() > 0) {
                        strings.clear();
                    }
                    handler.sendEmptyMessageDelayed(1, 0);

                    // setText fires the text watcher, which can show the history panel again, so
                    // the panel is hidden after this call.
                    head_search.setText("");
                    search_ll.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_right:
                if(SoftKeyBoardListener.isFastClick()){
                    // An empty box shows a prompt toast and returns from the method without
                    // touching history or results.
                    if (StringUtil.isEmpty(head_search.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入搜索内容");
                        return;
                    }
                    if (head_search.getText().toString().trim().length() != 0) {
                        SoftKeyBoardListener.hideKeyboard(view);
                        if (!mSeachDbDao.hasData(head_search.getText().toString().trim())) {
                            //去重之后，如果数据库存在这条数据就直接返回，不执行插入语句了
                            mSeachDbDao.insertData(head_search.getText().toString().trim());
                            lastSearchWord = head_search.getText().toString().trim();
                            strings.add(0, lastSearchWord);
                            //必须手动更新flowlayout
                            handler.sendEmptyMessageDelayed(1, 0);
                        }

                    }
                    // Resets paging for the new query. isOption 0 lets an empty first page show
                    // the no-data view, and clearing the no-more-data flag enables load-more
                    // again.
                    isOption = 0;
                    mRefreshLayout.setNoMoreData(false);
                    page = 1;
                    if (goodsListBeans.size() > 0) {
                        goodsListBeans.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    rl_right.setVisibility(View.GONE);
                    getP().getSearchList(page, head_search.getText().toString());
                }

                break;
        }
    }


}
