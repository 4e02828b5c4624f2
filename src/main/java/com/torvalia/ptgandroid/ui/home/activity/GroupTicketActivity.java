/*
 * Shows the user's coupons with one tab selected at a time. Tapping another tab or pulling to
 * refresh calls setType, which resets paging, the list and the adapter and then requests page 1;
 * loading more raises page and requests the next page. The presenter answers through
 * getCouponUnuse, getCouponUsed or getOverdue, and each of these drops the data unless its tab is
 * still selected. setData appends the records and creates the adapter on the first non-empty page.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.ui.home.adapter.GroupTicketAdpter;
import com.torvalia.ptgandroid.ui.home.adapter.GroupTicketV2Adpter;
import com.torvalia.ptgandroid.ui.home.bean.CouponBean;
import com.torvalia.ptgandroid.ui.home.presenter.GroupTicketPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团券: unused (type 0), used (1) and overdue (2) coupons, one list per tab, paged by 10.
 */
public class GroupTicketActivity extends BaseActivity<GroupTicketPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.unuse)
    TextView unuse;
    @BindView(R.id.used)
    TextView used;
    @BindView(R.id.overdue)
    TextView overdue;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    /**
     * Only setType changes this; getCoupon sends any value other than 0 or 1 to the overdue
     * request.
     */
    private int type = 0;
    /**
     * Next page to request, counted from 1; setData compares it with 1 to tell an empty first page
     * apart from the end of the list.
     */
    public int page = 1;
    List<CouponBean.DataBean.RecordsBean> beanList = new ArrayList<>();
    /**
     * Null until the current tab's first non-empty page arrives; setData checks for null to decide
     * between creating an adapter and notifying the existing one.
     */
    RecyclerView.Adapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("拼团券");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once instead of waiting for the data to arrive.
                refreshLayout.finishRefresh();
                // Refresh reuses setType with the current tab, which resets page, list, adapter
                // and the no-more-data flag.
                setType(type);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // page is raised before the request so that getCoupon asks for the following page,
                // for example 1 becomes 2.
                page++;
                getCoupon();
            }
        });
        setType(0);
    }

    private void setType(int type) {
        this.type = type;
        unuse.setTextColor(context.getResources().getColor(type == 0 ? R.color.color_ff278c : R.color.color_33));
        used.setTextColor(context.getResources().getColor(type == 1 ? R.color.color_ff278c : R.color.color_33));
        overdue.setTextColor(context.getResources().getColor(type == 2 ? R.color.color_ff278c : R.color.color_33));
        page = 1;
        beanList.clear();
        // The adapter is dropped and detached because tab 0 uses GroupTicketAdpter and the other
        // tabs use GroupTicketV2Adpter, so the next tab needs a new one built over the cleared
        // list.
        adapter = null;
        recyclerView.setAdapter(null);
        // Clears a no-more-data state left over from the previous tab, so load-more works again.
        mRefreshLayout.resetNoMoreData();
        getCoupon();
    }

    private void getCoupon() {
        if (type == 0) {
            getP().getCouponUnuse(page);
        } else if (type == 1) {
            getP().getCouponUsed(page);
        } else {
            getP().getOverdue(page);
        }
    }

    public void getCouponUnuse(CouponBean bean) {
        // A reply that arrives after the user switched tabs is ignored, so it cannot mix into the
        // other tab's list.
        if (type == 0) {
            setData(bean);
        }
    }

    public void getCouponUsed(CouponBean bean) {
        if (type == 1) {
            setData(bean);
        }
    }

    public void getOverdue(CouponBean bean) {
        if (type == 2) {
            setData(bean);
        }
    }

    private void setData(CouponBean bean) {
        // Null data and null records are both treated as an empty page.
        List<CouponBean.DataBean.RecordsBean> records = bean.getData() == null ? null : bean.getData().getRecords();
        if (records != null && records.size() > 0) {
            no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Records are appended to the list that was passed to the adapter, so on later pages
            // notifyDataSetChanged alone shows them.
            beanList.addAll(records);
            if (adapter == null) {
                if (type == 0) {
                    adapter = new GroupTicketAdpter(context, beanList);
                } else {
                    adapter = new GroupTicketV2Adpter(context, beanList, type);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (page == 1) {
            recyclerView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            // An empty later page, for example page 3, marks the end so that load-more stops being
            // offered.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @OnClick({R.id.rl_left, R.id.unuse, R.id.used, R.id.overdue})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.unuse:
                // Tapping the tab that is already selected does nothing, so it does not reload the
                // list.
                if (type != 0) {
                    setType(0);
                }
                break;
            case R.id.used:
                if (type != 1) {
                    setType(1);
                }
                break;
            case R.id.overdue:
                if (type != 2) {
                    setType(2);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_ticket_activity;
    }

    @Override
    public GroupTicketPresenter newP() {
        return new GroupTicketPresenter();
    }
}
