/*
 * Shows one category's goods as a paged vertical list, with a horizontal strip of sub-category
 * titles above it and a sort bar. initData reads the title and parent id from the intent and, when
 * that id is nonzero, asks the presenter for sub-categories. The presenter answers through
 * getCategoryC2, which selects the first title and requests a page, and every page comes back
 * through getCategoryList. The fields pid, id, page and sort are the query state read by every
 * request. The category key is the plain id when pid is 0, otherwise "pid,id".
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.CategoryTitlesAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.HomeContentAdapter;
import com.torvalia.ptgandroid.ui.home.bean.CategoryContentBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.ui.home.presenter.CategoryV2Presenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivityV2 extends BaseActivity<CategoryV2Presenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerViewlist)
    RecyclerView recyclerViewlist;
    @BindView(R.id.tuxedo_ll)
    LinearLayout tuxedo_ll;
    @BindView(R.id.sales_ll)
    LinearLayout sales_ll;
    @BindView(R.id.price_ll)
    LinearLayout price_ll;
    @BindView(R.id.tuxedo)
    TextView tuxedo;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.up_down)
    ImageView up_down;
    private String title;
    /**
     * Parent category id from the intent, 0 when the extra is absent. It decides whether
     * sub-categories are fetched and which key format is sent.
     */
    private int pid = 0;
    /**
     * Selected sub-category id. getCategoryC2 sets it from the first title and title taps change
     * it. While pid is nonzero and this is still 0, no list request is sent.
     */
    private int id = 0;
    //1:品味价，3:销量，5:价格降序，6:价格升序
    private int sort = 0;
    /**
     * One-based page number. Load-more adds 1. Refresh, title taps and sort taps set it back to 1.
     */
    public int page = 1;
    /**
     * List handed to each HomeContentAdapter. Pages are appended here and the adapter is notified,
     * so clearing it and notifying empties the shown list.
     */
    List<GoodsListBean.DataBean> goodsListBeans = new ArrayList<>();
    /**
     * Passed to the adapter and to the goods detail screen. Nothing here changes it from 1.
     */
    private int zone = 1;

    @Override
    public int getLayoutId() {
        return R.layout.category_activity_v2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_top_search);
        title = getIntent().getStringExtra("title");
        pid = getIntent().getIntExtra("pid", 0);
        tv_title.setText(title);
        // With pid 0 no sub-category strip is built, so the first list request comes from
        // pull-to-refresh with id still 0, giving the key "0".
        if (pid != 0) {
            getP().getCategoryC2(pid);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is stopped at once, before the new page arrives.
                refreshLayout.finishRefresh();
                page = 1;
                // Old rows are dropped and the adapter notified, so the list is empty until page 1
                // comes back.
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (pid == 0) {
                    getP().getCategoryList(id + "", page, sort);
                } else {
                    // With pid 12 and id 34 the key becomes "12,34". With id still 0 nothing is
                    // requested.
                    if (pid != 0 && id != 0) {
                        cid = pid + "," + id;
                        getP().getCategoryList(cid, page, sort);
                    }
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // page is raised even when the request below is skipped because id is 0.
                page += 1;
                if (pid == 0) {
                    getP().getCategoryList(id + "", page, sort);
                } else {
                    if (pid != 0 && id != 0) {
                        cid = pid + "," + id;
                        getP().getCategoryList(cid, page, sort);
                    }
                }
            }
        });
    }

    /**
     * Key of the most recent request. It is rebuilt from pid and id before each call.
     */
    private String cid;

    /**
     * Presenter callback carrying the sub-categories. A null bean or empty data leaves the strip
     * unbuilt and sends no request. Otherwise the first title is flagged as selected and used for
     * the first list query.
     */
    public void getCategoryC2(CategoryContentBean bean) {
        if (StringUtil.isEmpty(bean) || StringUtil.isEmpty(bean.getData())) {
            return;
        }
        bean.getData().get(0).setType(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CategoryTitlesAdapter categoryTitlesAdapter = new CategoryTitlesAdapter(context, bean.getData());
        categoryTitlesAdapter.setHasStableIds(true);
        recyclerView.setAdapter(categoryTitlesAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);  //⚠️ 解决闪烁问题
        categoryTitlesAdapter.setOnItemClickListener(new CategoryTitlesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CategoryContentBean.DataBean item, int position) {
                // A tap on the title already flagged does nothing, so it cannot trigger a
                // duplicate reload.
                if (bean.getData().get(position).isType()) {
                    return;
                }
                id = bean.getData().get(position).getId();
                // Clearing every flag before setting the tapped one keeps exactly one title
                // flagged.
                for (int j = 0; j < bean.getData().size(); j++) {
                    bean.getData().get(j).setType(false);
                }
                page = 1;
                bean.getData().get(position).setType(true);
                categoryTitlesAdapter.notifyDataSetChanged();
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                // A fresh adapter over the emptied list replaces the old one. Its item listeners
                // are only attached when the next non-empty page reaches getCategoryList.
                recyclerViewlist.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                adapter = new HomeContentAdapter(context, goodsListBeans, zone);
                adapter.setHasStableIds(true);
                recyclerViewlist.setAdapter(adapter);
                if (pid == 0) {
                    getP().getCategoryList(id + "", page, sort);
                } else {
                    if (pid != 0 && id != 0) {
                        cid = pid + "," + id;
                        getP().getCategoryList(cid, page, sort);
                    }
                }
            }
        });
        // Initial query for the first title. page is still 1 unless load-more ran before this
        // callback.
        id = bean.getData().get(0).getId();
        if (pid == 0) {
            getP().getCategoryList(id + "", page, sort);
        } else {
            if (pid != 0 && id != 0) {
                cid = pid + "," + id;
                getP().getCategoryList(cid, page, sort);
            }
        }
    }

    /**
     * 0 until a non-empty page has arrived, then 1 for the rest of the activity. Once it is 1, an
     * empty later page ends paging instead of showing the no-data view.
     */
    int isOption = 0;

    HomeContentAdapter adapter = null;

    /**
     * Presenter callback for one page. Non-empty pages are appended and the adapter is created or
     * notified. An empty page either shows the no-data view or ends paging, depending on isOption
     * and page.
     */
    public void getCategoryList(GoodsListBean bean) {
        // Clears any earlier no-more-data state, so load-more works again after a reset query.
        mRefreshLayout.resetNoMoreData();
        if (bean.getData().size() > 0) {
            isOption = 1;
            recyclerViewlist.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            for (int i = 0; i < bean.getData().size(); i++) {
                goodsListBeans.add(bean.getData().get(i));
            }
            // The adapter is built lazily on the first non-empty page. Later pages only notify it.
            if (adapter == null) {
                recyclerViewlist.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                adapter = new HomeContentAdapter(context, goodsListBeans, zone);
                adapter.setHasStableIds(true);
                recyclerViewlist.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Listeners are set again on every non-empty page, on whichever adapter is current.
            adapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean bean, int position) {
                    NavigationHelper.GoodsDetailsActivity(context, bean.getId(), zone);
                }
            });
            adapter.setOnItemNumClickListener(new HomeContentAdapter.OnItemNumClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean bean, int position) {
                    // Without a token the login screen opens instead of the group ticket screen.
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.GroupTicketActivity(context);
                    }
                }
            });
            // A page shorter than 20 items is treated as the last. For example, 13 items end
            // paging. Exactly 20 leave load-more on, and an empty next page then ends it below.
            if (bean.getData().size()<20){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty page 1 means the current query has no goods, so the no-data view replaces
            // the list. An empty later page after earlier data only ends paging. For example, page
            // 3 empty with isOption 1 calls finishLoadMoreWithNoMoreData.
            if (isOption == 0 || page == 1) {
                recyclerViewlist.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


    /**
     * Handles back, search and the three sort tabs. Every action except back runs only when
     * SoftKeyBoardListener.isFastClick() returns true.
     */
    @OnClick({R.id.img_right, R.id.rl_left, R.id.price_ll, R.id.tuxedo_ll, R.id.sales_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.img_right:
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.SearchActivity(context);
                }
                break;
            // A sort tab highlights itself, resets the other two, restores the neutral arrow, then
            // reloads from page 1 with the new sort.
            case R.id.tuxedo_ll:
                if (SoftKeyBoardListener.isFastClick()) {
                    tuxedo.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    sales.setTextColor(context.getResources().getColor(R.color.color_33));
                    sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    price.setTextColor(context.getResources().getColor(R.color.color_33));
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    up_down.setImageResource(R.mipmap.icon_up_down);
                    sort = 1;
                    page = 1;
                    if (goodsListBeans.size() > 0) {
                        goodsListBeans.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (pid == 0) {
                        getP().getCategoryList(id + "", page, sort);
                    } else {
                        if (pid != 0 && id != 0) {
                            cid = pid + "," + id;
                            getP().getCategoryList(cid, page, sort);
                        }
                    }
                }
                break;
            case R.id.sales_ll:
                if (SoftKeyBoardListener.isFastClick()) {
                    tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                    tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    sales.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    sales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    price.setTextColor(context.getResources().getColor(R.color.color_33));
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    up_down.setImageResource(R.mipmap.icon_up_down);
                    sort = 3;
                    page = 1;
                    if (goodsListBeans.size() > 0) {
                        goodsListBeans.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (pid == 0) {
                        getP().getCategoryList(id + "", page, sort);
                    } else {
                        if (pid != 0 && id != 0) {
                            cid = pid + "," + id;
                            getP().getCategoryList(cid, page, sort);
                        }
                    }
                }
                break;
            case R.id.price_ll:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Price toggles direction. From 6 it goes to 5 with the down icon. From 0, 1,
                    // 3 or 5 it goes to 6 with the up icon, so the first tap always gives 6.
                    if (sort == 6) {
                        sort = 5;
                        tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                        tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        sales.setTextColor(context.getResources().getColor(R.color.color_33));
                        sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        price.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                        price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        up_down.setImageResource(R.mipmap.icon_down);
                        page = 1;
                        if (goodsListBeans.size() > 0) {
                            goodsListBeans.clear();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (pid == 0) {
                            getP().getCategoryList(id + "", page, sort);
                        } else {
                            if (pid != 0 && id != 0) {
                                cid = pid + "," + id;
                                getP().getCategoryList(cid, page, sort);
                            }
                        }
                    } else {
                        sort = 6;
                        tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                        tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        sales.setTextColor(context.getResources().getColor(R.color.color_33));
                        sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        price.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                        price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        up_down.setImageResource(R.mipmap.icon_up);
                        page = 1;
                        if (goodsListBeans.size() > 0) {
                            goodsListBeans.clear();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (pid == 0) {
                            getP().getCategoryList(id + "", page, sort);
                        } else {
                            if (pid != 0 && id != 0) {
                                cid = pid + "," + id;
                                getP().getCategoryList(cid, page, sort);
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Creates the CategoryV2Presenter for BaseActivity.
     */
    @Override
    public CategoryV2Presenter newP() {
        return new CategoryV2Presenter();
    }

}
