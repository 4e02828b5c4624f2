/*
 * Shows the user's coupon-money balance and a paged list of dated entries, with a month header
 * that stays pinned above the list. Each onResume clears the accumulated rows, resets to page 1
 * and asks the presenter for coupons. getUserCoupons then appends each returned page to beanList,
 * which the adapter shares. Load-more increments page and requests the next one. A scroll listener
 * keeps the header text and position in step with the top row. The right title button requests a
 * URL with type 3, and getUrl opens it in a web page.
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
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.PersonalMoneyAdapter;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;
import com.torvalia.ptgandroid.ui.home.presenter.CouponKingPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CouponKingActivity extends BaseActivity<CouponKingPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.available)
    TextView available;
    @BindView(R.id.items)
    LinearLayout items;
    @BindView(R.id.titles)
    TextView titles;

    /**
     * Page most recently requested: set to 1 in onResume and incremented by load-more, so after
     * page 1 the first load-more asks for page 2.
     */
    public int page = 1;
    PersonalMoneyAdapter adapter = null;
    List<PersonalMoneyBean> bean = new ArrayList<>();

    /**
     * Stays true until the first non-empty page arrives; an empty page then either hides the
     * header (nothing shown yet) or marks the list as having no more data.
     */
    private boolean isOption=true;
    /**
     * Lets only the first response after creation set the balance text; onResume does not reset
     * it, so later reloads keep the first value.
     */
    private boolean kai=true;
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("参团券金");
        tv_right.setText("使用说明");
        // Pull-to-refresh is switched off, so only load-more is active; the refresh listener
        // merely closes its indicator.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator is closed at once rather than when data arrives, and page is
                // bumped before the request so the next page is fetched.
                refreshLayout.finishLoadMore();
                page++;
                getP().getUserCoupons(page);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows from earlier pages are dropped so that reloading from page 1 does not duplicate
        // them; the adapter holds this same list, so it must be notified.
        if (beanList.size()>0){
            beanList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData ended paging.
        mRefreshLayout.setNoMoreData(false);
        page=1;
        getP().getUserCoupons(page);
    }
    /**
     * Shared by reference with the adapter, so it is always mutated in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    List<PersonalMoneyBean.DataBean.ItemBean> beanList=new ArrayList<>();


    public void getUserCoupons(PersonalMoneyBean bean) {
        if (kai) {
            kai=false;
            available.setText(""+StringUtil.money( bean.getData().getAvailable()));
        }
        if (bean.getData().getItem().size()>0){
            if (isOption){
                isOption=false;
                items.setVisibility(View.VISIBLE);
                // Until the user scrolls, the header shows the month of the first row of the first
                // non-empty page.
                titles.setText(""+bean.getData().getItem().get(0).getMonth());
            }
            for (int i=0;i<bean.getData().getItem().size();i++){
               beanList.add(bean.getData().getItem().get(i));
            }
            // The adapter, layout manager and scroll listener are created once, on the first
            // non-empty page; later pages only notify.
            if (adapter==null){
                adapter=new PersonalMoneyAdapter(context,beanList);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addOnScrollListener(new RvScrollListener());
            }else {
                adapter.notifyDataSetChanged();
            }

        }else {
            if (isOption) {
                items.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Only type 3 is handled: the response data is used as the URL of a web page with the
     * usage-instructions title.
     */
    public void getUrl(NullBean bean, int type) {
        switch (type) {
            case 3:
                NavigationHelper.WebActivity(context, "使用说明", "" + bean.getData());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.coupon_king_activity;
    }

    @Override
    public CouponKingPresenter newP() {
        return new CouponKingPresenter();
    }

    @OnClick({R.id.rl_left, R.id.tv_right})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_right:
                // isFastClick gates the request so that rapid repeated taps do not fire several
                // URL requests.
                if (SoftKeyBoardListener.isFastClick()) {
                    getP().getUrl(3);
                }
                break;


        }
    }

    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The top visible row's content description carries its month label, which is copied
            // into the pinned header.
            View cardView = recyclerView.getChildAt(0);
            if (cardView != null && cardView.getContentDescription() != null) {
                items.setVisibility(View.VISIBLE);
                titles.setText(String.valueOf(cardView.getContentDescription()));
            }
            // Finds the row just below the header's bottom edge; its tag holds an int position.
            // When that position is 2 and its top is still positive, the header is shifted by top
            // minus header height. For example, a header height of 80 and a row top of 50 give
            // -30, so the row pushes the header up. In all other cases the shift is reset to 0.
            View stickyInfoView = recyclerView.findChildViewUnder(items.getMeasuredWidth() / 2, items.getMeasuredHeight() + 1);
            if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                int adapterPosition = (int) stickyInfoView.getTag();

                int dealtY = stickyInfoView.getTop() - items.getMeasuredHeight();
                if (adapterPosition == 2) {
                    if (stickyInfoView.getTop() > 0) {
                        items.setTranslationY(dealtY);
                    } else {
                        items.setTranslationY(0);
                    }
                } else {
                    items.setTranslationY(0);
                }

            }
        }
    }


}
