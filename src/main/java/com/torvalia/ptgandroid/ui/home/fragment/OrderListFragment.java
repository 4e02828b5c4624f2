/*
 * Shows one paged list of orders and keeps it in step with refresh, load-more, resume and filter
 * events. Each start (pull-to-refresh, onResume with a stored token, or a handled EventBean)
 * resets page to 1, clears the rows and asks OrderListFragmentPresenter for page 1 under the
 * chosen filter. Load-more asks for the next page under the same filter. The presenter hands each
 * successful page back to getOrderList(OrderListBean), which appends the rows or, on an empty
 * page, shows no_data or ends load-more. The presenter also moves page back one step when a
 * request does not succeed, so page is state that both classes change.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.OrderListAdapter;
import com.torvalia.ptgandroid.ui.home.bean.OrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment<OrderListFragmentPresenter> {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.login)
    LinearLayout login;

    private String orderStatus ;
    /**
     * Set by the first initData so that later calls skip wiring the listeners again.
     */
    private boolean mHasLoadedOnce;
    /**
     * isOption is true from each start at page 1 until a non-empty page arrives. It decides whether
     * an empty page shows no_data or ends load-more.
     */
    boolean isOption = true;
    /**
     * Built on the first non-empty page and reused after that; until then it is null, which is why
     * every clearing step checks it before notifying.
     */
    OrderListAdapter adapter = null;
    /**
     * page starts at 1. Refresh, resume and every handled event reset it to 1, and load-more
     * increments it.
     */
    int page = 1;
    private int id = 0;
    private int groupStatus = 0;
    /**
     * The filter that load-more keeps: the last handled event's, until refresh or resume loads the
     * unfiltered list. orderType 0 is none, and status -1 sends the type alone.
     */
    private int orderType = 0;
    private int status = -1;
    /**
     * The one list behind the adapter; it is cleared in place and never replaced, so the adapter
     * built over it sees every change.
     */
    List<OrderListBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Stores id and orderStatus directly in the new instance's fields; the Bundle attached as
     * arguments carries neither value.
     */
    public static OrderListFragment newInstance(int id, String orderStatus) {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        fragment.id = id;
        fragment.orderStatus = orderStatus;
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        // Refresh closes its indicator at once, then starts again from page 1 with no filter
        // (orderType 0). status is left unchanged because load-more ignores it while orderType is
        // 0. Clearing and notifying before the request keeps old rows from mixing with the new
        // page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                page = 1;
                isOption = true;
                orderType = 0;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // Load-more asks for the next page under the filter that the list shows.
                page++;
                // Example: after code 22 with num 3, orderType is 2 and status is 1, so going from
                // page 1 to page 2 calls getOrderList(2, 2, 1); after num 0, status is -1 and the
                // call is getOrderList(2, 2).
                if (orderType == 0) {
                    getP().getOrderList(page);
                } else if (status < 0) {
                    getP().getOrderList(page, orderType);
                } else {
                    getP().getOrderList(page, orderType, status);
                }

            }
        });
    }

    /**
     * Receives EventBean on the main thread and, for codes 20, 21 and 22, restarts the list under
     * a filter. Code 20 acts only on num 0, while codes 21 and 22 act on num 0 to 3; any other
     * code or num is ignored. Code 21 sets order type 1 and code 22 sets type 2. Num 0 sends the
     * type alone (status -1), and nums 1, 2 and 3 send status 0, 2 and 1. Each handled branch
     * repeats the reset that refresh does, so rows from different filters never mix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean bean) {
        if (bean.getCode() == 20) {
            if (bean.getNum() == 0) {
                /**
                 * 全部
                 */
                page = 1;
                isOption = true;
                orderType = 1;
                status = -1;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,1);
            }
        } else if (bean.getCode() == 21) {
            if (bean.getNum() == 0) {
                /**
                 * 全部
                 */
                page = 1;
                isOption = true;
                orderType = 1;
                status = -1;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,1);
            } else if (bean.getNum() == 1) {
                page = 1;
                isOption = true;
                orderType = 1;
                status = 0;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,1,0);
            } else if (bean.getNum() == 2) {
                page = 1;
                isOption = true;
                orderType = 1;
                status = 2;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,1,2);
            } else if (bean.getNum() == 3) {
                page = 1;
                isOption = true;
                orderType = 1;
                status = 1;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,1,1);
            }
        } else if (bean.getCode() == 22) {
            if (bean.getNum() == 0) {
                /**
                 * 全部
                 */
                page = 1;
                isOption = true;
                orderType = 2;
                status = -1;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,2);
            } else if (bean.getNum() == 1) {
                page = 1;
                isOption = true;
                orderType = 2;
                status = 0;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,2,0);
            } else if (bean.getNum() == 2) {
                page = 1;
                isOption = true;
                orderType = 2;
                status = 2;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,2,2);
            } else if (bean.getNum() == 3) {
                page = 1;
                isOption = true;
                orderType = 2;
                status = 1;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getP().getOrderList(page,2,1);
            }
        }
    }

    /**
     * Called by the presenter with each successful page. Resetting the no-more-data state first
     * lets load-more work again after a new start, even if the previous run ended with
     * finishLoadMoreWithNoMoreData.
     */
    public void getOrderList(OrderListBean bean) {
        /**
         * 自动重置全部加载状态
         * 可用与在不重置列表数据（数据没有变化）
         */
        mRefreshLayout.resetNoMoreData();
        // Each non-empty page is appended to dataBean. The first builds the layout manager and an
        // adapter over dataBean, and later ones notify it. After two pages of 10, it holds 20 items.
        if (bean.getData().size() > 0) {
            // Clearing isOption here means that a later empty page is read as the end of the list,
            // not as an empty list.
            isOption = false;
            no_data.setVisibility(View.GONE);
            for (int i = 0; i<bean.getData().size(); i++){
                dataBean.add(bean.getData().get(i));
            }
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
                adapter = new OrderListAdapter(context, dataBean);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Both item listeners are set again on every non-empty page, replacing the earlier
            // ones. A row click opens the order details screen for that row's order number.
            adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, OrderListBean.DataBean dataBean, int pos) {
                    /**
                     * 订单详情
                     */
                    NavigationHelper.OrderDetailsActivity(context,0,dataBean.getOrderNo(),2);
                }
            });

            adapter.setOnItemAddressClickListener(new OrderListAdapter.OnItemAddressClickListener() {
                @Override
                public void onItemClick(View view, OrderListBean.DataBean dataBean, int pos) {
                }
            });
        } else {
            // Example: if page 1 after a refresh returns 0 rows, no_data is shown. If pages 1 and
            // 2 had rows and page 3 is empty, isOption is already false, so the footer is switched
            // to no more data instead.
            if (isOption){
                isOption = false;
                no_data.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Only the login prompt is bound to this handler; a tap opens the login type screen.
     */
    @OnClick({R.id.login})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                NavigationHelper.LoginTypeActivity(context);
                break;
        }
    }

    /**
     * Without a user token nothing is requested, and both the empty view and the login prompt are
     * shown. With a token, both are hidden before the unfiltered reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The list starts again at page 1, so rows already shown are not appended a second time.
        if (UserInfoManager.getUserToken() != null) {
            no_data.setVisibility(View.GONE);
            login.setVisibility(View.GONE);
            page = 1;
            isOption = true;
            orderType = 0;
            if (dataBean.size() > 0) {
                dataBean.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            getP().getOrderList(page);
        }  else {
            no_data.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public OrderListFragmentPresenter newP() {
        return new OrderListFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_list_fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
