/*
 * Shows a paged list of goods for one activity id and lets the user re-sort it with three tabs.
 * initData reads the title and activityId extras and asks the presenter for page 1. The presenter
 * answers by calling getQueryActivityGoodsSort, which appends the page to goodsListBeans and
 * creates or refreshes the adapter. Pull-to-refresh, load-more and each tab change all go through
 * the same request with the current page and sort. page, sort and the list are shared by all these
 * paths, so refresh and tab changes reset page to 1, clear the list and call onListCleared before
 * asking for a new first page.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.HomeContentAdapter;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.ui.home.presenter.PlanningListPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.widget.XLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PlanningListActivity extends BaseActivity<PlanningListPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.tuxedo)
    TextView tuxedo;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.up_down)
    ImageView up_down;

    /**
     * Set from the intent in initData; becomes null there if the extra is missing.
     */
    private String title = "";
    /**
     * Next page to request: reset to 1 on refresh and on each tab press, and incremented by
     * load-more before its request is sent.
     */
    public int page = 1;
    /**
     * Passed unchanged to the adapter and to the goods detail screen; nothing in this class
     * changes it.
     */
    private int zone = 2;
    private int activityId = 0;
    /**
     * Sort code sent with each request, set by the tabs in OnClick to 0, 3, 6 or 5.
     */
    private int sort = 0;

    List<GoodsListBean.DataBean> goodsListBeans = new ArrayList<>();
    /**
     * 0 until the first non-empty page arrives, then 1.
     */
    int isOption = 0;
    /**
     * 商品列表
     */
    HomeContentAdapter adapter = null;

    @Override
    public void initData(Bundle bundle) {
        title = getIntent().getStringExtra("title");
        // activityId defaults to 0 when the extra is absent, and that 0 is still sent to the
        // presenter.
        activityId = getIntent().getIntExtra("activityId",0);
        tv_title.setText(title);
        // The first request uses page 1 and sort 0, matching the field defaults.
        getP().getQueryActivityGoodsSort(page,activityId,sort);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is closed at once rather than when data arrives, so the list
                // can stay empty until the response comes back.
                refreshLayout.finishRefresh();
                page = 1;
                if(goodsListBeans.size() > 0){
                    goodsListBeans.clear();
                }
                // Must follow the clear, so that the adapter is told its rows are gone and a
                // previous no-more-data state no longer blocks load-more.
                onListCleared();
                getP().getQueryActivityGoodsSort(page,activityId,sort);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // page is advanced before the request: for example, after pages 1 and 2 have
                // loaded, the next pull asks for page 3.
                page++;
                getP().getQueryActivityGoodsSort(page,activityId,sort);
            }
        });
    }

    /**
     * Handles one page of results, and getData() must not be null. A non-empty page is appended.
     * An empty page shows no_data if nothing is listed (isOption 0 or an empty list). Otherwise it marks
     * the list as fully loaded.
     */
    public void getQueryActivityGoodsSort(GoodsListBean goodsListBean){
        if (goodsListBean.getData().size() > 0){
            // This stays 1 for the rest of the activity, even after a tab or refresh clears the
            // list. After that, an empty page shows no_data only when the list is empty.
            isOption= 1;
            recyclerView.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            for (int i = 0; i < goodsListBean.getData().size(); i++) {
                goodsListBeans.add(goodsListBean.getData().get(i));
            }
            // The layout manager and adapter are created only on the first non-empty page; later
            // pages, including those after a reset, just notify the existing adapter.
            if (adapter == null) {
                recyclerView.setLayoutManager(new XLinearLayoutManager(context, RecyclerView.VERTICAL,false));
                adapter = new HomeContentAdapter(context,goodsListBeans,zone);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Listeners are set again on every non-empty page, replacing the previous ones. The
            // item click opens the detail screen with the tapped item's id and zone.
            adapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean goodsListBean, int position) {
                    NavigationHelper.GoodsDetailsActivity(context,goodsListBean.getId(),zone);
                }
            });
            adapter.setOnItemPinTuanClickListener(new HomeContentAdapter.OnItemPinTuanClickListener() {
                @Override
                public void onItemPinTuanClick(View view, GoodsListBean.DataBean goodsListBean, int position) {

                }
            });
        }else {
            // Example: page 1 brings 10 items, then load-more page 2 comes back empty. isOption is
            // 1 and the list holds 10, so the end-of-data state is set. After a tab clears the
            // list, an empty page 1 shows no_data because the list is empty.
            if (isOption == 0 || goodsListBeans.isEmpty()){
                recyclerView.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            }else {
                // This stops further load-more until onListCleared calls setNoMoreData(false).
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Called after every clear of goodsListBeans; it skips the adapter if no page has created one
     * yet.
     */
    private void onListCleared() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.setNoMoreData(false);
    }

    @Override
    public PlanningListPresenter newP() {
        return new PlanningListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.planning_list_activity;
    }

    /**
     * One handler for four ids; the clicks arrive through the debouncing listeners that the view
     * binding class sets up.
     */
    @OnClick({R.id.rl_left,R.id.sales_ll, R.id.price_ll, R.id.tuxedo_ll})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_left:
                finish();
                break;
            case R.id.tuxedo_ll:
                // Each tab branch runs only when SoftKeyBoardListener.isFastClick() returns true;
                // otherwise the click does nothing.
                if (SoftKeyBoardListener.isFastClick()){
                    // Highlights this tab in color_ff278c bold, resets the other two to color_33
                    // normal and shows the neutral up_down icon.
                    tuxedo.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    sales.setTextColor(context.getResources().getColor(R.color.color_33));
                    sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    price.setTextColor(context.getResources().getColor(R.color.color_33));
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    up_down.setImageResource(R.mipmap.icon_up_down);
                    // Each tab resets sort, page and the list together before requesting, so the
                    // new first page is not appended to rows fetched in the old order.
                    sort = 0;
                    page = 1;
                    if (goodsListBeans.size() > 0){
                        goodsListBeans.clear();
                    }
                    onListCleared();
                    getP().getQueryActivityGoodsSort(page,activityId,sort);
                }
                break;
            case R.id.sales_ll:
                if (SoftKeyBoardListener.isFastClick()){
                    tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                    tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    sales.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    sales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    price.setTextColor(context.getResources().getColor(R.color.color_33));
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    up_down.setImageResource(R.mipmap.icon_up_down);
                    // The sales tab sends sort 3; pressing it again reloads page 1 with the same
                    // sort.
                    sort = 3;
                    page = 1;
                    if (goodsListBeans.size() > 0){
                        goodsListBeans.clear();
                    }
                    onListCleared();
                    getP().getQueryActivityGoodsSort(page,activityId,sort);
                }
                break;
            case R.id.price_ll:
                if (SoftKeyBoardListener.isFastClick()){
                    // price toggles between two codes: from another tab the first press sets 6
                    // with icon_up, the next sets 5 with icon_down, and the one after sets 6
                    // again.
                    if (sort == 6){
                        sort = 5;
                        tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                        tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        sales.setTextColor(context.getResources().getColor(R.color.color_33));
                        sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        price.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                        price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        up_down.setImageResource(R.mipmap.icon_down);
                        page = 1;
                        if (goodsListBeans.size() > 0){
                            goodsListBeans.clear();
                        }
                        onListCleared();
                        getP().getQueryActivityGoodsSort(page,activityId,sort);
                    }else {
                        sort = 6;
                        tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                        tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        sales.setTextColor(context.getResources().getColor(R.color.color_33));
                        sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        price.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                        price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        up_down.setImageResource(R.mipmap.icon_up);
                        page = 1;
                        if (goodsListBeans.size() > 0){
                            goodsListBeans.clear();
                        }
                        onListCleared();
                        getP().getQueryActivityGoodsSort(page,activityId,sort);
                    }
                }
                break;
        }
    }
}
