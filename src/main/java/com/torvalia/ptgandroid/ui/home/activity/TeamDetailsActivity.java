/*
 * Shows a paged list of one user's team members, with pull-to-refresh and load-more. initData
 * reads title, userid and level from the Intent and asks TeamDetailsPresenter for page 1. Each
 * page of results goes to getQuerySpreadGrade(bean), which appends rows to beanList and either
 * builds the adapter or notifies it. When level is 1, the no_use and use tabs switch isValid
 * between 2 and 1. Refresh and both tab clicks run the same reset: clear beanList, drop the
 * adapter, and set page to 1 and isOption to 0, so the next response rebuilds the title and
 * adapter from scratch.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.PromotionFriendsAdapter;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.ui.home.presenter.TeamDetailsPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailsActivity extends BaseActivity<TeamDetailsPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.items)
    LinearLayout items;
    @BindView(R.id.no_use)
    TextView no_use;
    @BindView(R.id.use)
    TextView use;
    @BindView(R.id.no_use_view)
    View no_use_view;
    @BindView(R.id.use_view)
    View use_view;
    /**
     * level decides whether the tab strip is shown and which request form initData uses; userid is
     * sent unchanged with every request. Both are 0 when the Intent lacks them.
     */
    private int level = 0, userid = 0;//用户等级
    /**
     * titles is passed to the adapter only when a new one is built, so a tab click sets it before
     * the adapter is dropped and recreated.
     */
    private String title = "", titles = "有效团粉";
    /**
     * Page number sent with each request. Load-more increments it, while refresh and tab switches
     * put it back to 1.
     */
    public int page = 1;
    /**
     * When null, the next non-empty result creates a fresh adapter and attaches it to the
     * RecyclerView. The reset paths notify it before nulling it, so the cleared list shows as
     * empty until new data arrives.
     */
    private PromotionFriendsAdapter adpter = null;
    /**
     * 0 marks the next response as the first of a new listing, which sets the title and, for level
     * 1, adds the leading empty row. getQuerySpreadGrade then sets it to 1 so later pages skip
     * this step.
     */
    private int isOption = 0;
    /**
     * Filter sent with the four-argument request: 2 for the no_use tab (the default) and 1 for the
     * use tab.
     */
    private int isValid = 2;
    /**
     * Backing list shared with the adapter; it is changed in place so notifyDataSetChanged sees
     * additions and clears.
     */
    List<AndNumberListBean.DataBean> beanList = new ArrayList<>();

    @Override
    public TeamDetailsPresenter newP() {
        return new TeamDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.team_details_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        userid = getIntent().getIntExtra("userid", 0);
        level = getIntent().getIntExtra("level", 0);
        tv_title.setText(title);
        // Only level 1 shows the tab strip and sends isValid; other levels use the three-argument
        // request without a filter.
        if (level == 1) {
            isValid = 2;
            items.setVisibility(View.VISIBLE);
            getP().getQuerySpreadGrade(userid, level, page, isValid);
        } else {
            items.setVisibility(View.GONE);
            getP().getQuerySpreadGrade(userid, level, page);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed at once rather than when data arrives, and resetNoMoreData
                // lets load-more fire again after an earlier no-more-data state.
                refreshLayout.finishRefresh();
                mRefreshLayout.resetNoMoreData();
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                if (adpter != null) {
                    adpter.notifyDataSetChanged();
                    adpter = null;
                }
                // Paging restarts and isOption is cleared, so the first page rebuilds the title
                // and adapter.
                page = 1;
                isOption = 0;
                getP().getQuerySpreadGrade(userid, level, page, isValid);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 1 has loaded, this requests page 2 with the same userid,
                // level and isValid, and the rows are appended to the existing list.
                refreshLayout.finishLoadMore();
                page += 1;
                getP().getQuerySpreadGrade(userid, level, page, isValid);
            }
        });
    }


    /**
     * Receives one page of results. Only the first page after a reset (isOption 0) sets the title.
     * The page's rows are then appended, and the list is shown with a new or notified adapter, or
     * hidden when beanList is still empty.
     */
    public void getQuerySpreadGrade(AndNumberListBean bean) {
        if (isOption == 0) {
            isOption = 1;
            if (level == 1) {
                tv_title.setText(title);
                if (bean.getData().size() > 0) {
                    // For level 1, an empty DataBean is placed ahead of the real rows when the
                    // first page has data, so the adapter gets it at position 0.
                    beanList.add(new AndNumberListBean.DataBean());
                }
            } else {
                // Other levels show the total in the title; for example, title "A" with amount 12
                // gives "A(12)".
                tv_title.setText(title + "(" + bean.getAmount() + ")");
            }
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            beanList.add(bean.getData().get(i));
        }
        if (beanList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if (adpter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // The amount string comes from whichever page creates the adapter, which is the
                // first non-empty page after a reset.
                adpter = new PromotionFriendsAdapter(context, beanList, level, titles, bean.getAmount() + "");
                adpter.setHasStableIds(false);
                recyclerView.setAdapter(adpter);
                recyclerView.setNestedScrollingEnabled(false);
                adpter.setOnItemClickListener(new PromotionFriendsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, AndNumberListBean.DataBean model, int position) {
                            // Opens the details screen for the tapped row's model.
                            NavigationHelper.FriendsDetailsActivity(context, model);
                    }
                });
            } else {
                adpter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * rl_left closes the screen. Each tab click runs only when SoftKeyBoardListener.isFastClick()
     * returns true, and then restyles both tabs, sets titles and isValid, resets paging and list
     * state, and requests page 1.
     */
    @OnClick({R.id.rl_left, R.id.no_use, R.id.use})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.no_use:
                if (SoftKeyBoardListener.isFastClick()) {
                    use.setTextColor(context.getResources().getColor(R.color.color_666666));
                    no_use.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    no_use.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    use.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    no_use_view.setVisibility(View.VISIBLE);
                    use_view.setVisibility(View.GONE);
                    titles = "有效团粉";
                    // Clearing before notifying, then nulling the adapter, makes the next response
                    // build a new adapter carrying the new titles.
                    if (beanList.size() > 0) {
                        beanList.clear();
                    }
                    isOption = 0;
                    if (adpter != null) {
                        adpter.notifyDataSetChanged();
                        adpter = null;
                    }
                    page = 1;
                    isValid = 2;
                    getP().getQuerySpreadGrade(userid, level, page, isValid);
                }

                break;
            case R.id.use:
                if (SoftKeyBoardListener.isFastClick()) {
                    use.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    no_use.setTextColor(context.getResources().getColor(R.color.color_666666));
                    no_use.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    use.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    no_use_view.setVisibility(View.GONE);
                    use_view.setVisibility(View.VISIBLE);
                    titles = "达标团粉";
                    // Same reset as the no_use tab, but with isValid 1 and the other label.
                    if (beanList.size() > 0) {
                        beanList.clear();
                    }
                    isOption = 0;
                    if (adpter != null) {
                        adpter.notifyDataSetChanged();
                        adpter = null;
                    }
                    page = 1;
                    isValid = 1;
                    getP().getQuerySpreadGrade(userid, level, page, isValid);
                }

                break;
        }
    }

}
