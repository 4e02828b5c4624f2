/*
 * Shows the signed-in user's order list, filtered by an order type picked from a popup and, for
 * two of the types, by a state picked from a five-item grid menu. Every filter change,
 * pull-to-refresh or load-more updates the shared fields orderType, id and page, then calls one of
 * three presenter overloads chosen from those fields. The presenter answers through
 * getOrderList(OrderListBean), which appends rows to dataBean, or it rolls page back when a
 * request fails. dataBean is the list passed to OrderListAdapter, and each new query clears it and
 * notifies before requesting. Without a user token the lists are hidden and a login prompt is
 * shown instead.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;
import com.torvalia.ptgandroid.base.MyPagerAdapter;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.OrderListAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.OrderMenuAdapter;
import com.torvalia.ptgandroid.ui.home.bean.OrderListBean;
import com.torvalia.ptgandroid.util.CommonPopWindow;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderFragmentPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.icon_order_down)
    ImageView icon_order_down;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Set to 1 once a response with rows has been shown since the last reset. getOrderList uses it
     * to tell an empty first result, which shows the empty view, from an exhausted later page,
     * which stops load more. Only the menu and popup choices reset it to 0.
     */
    int isOption = 0;//0尚未加载到数据 1已加载到数据
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.login)
    LinearLayout login;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page to request next. It starts at 1 and is reset to 1 for every new query. It is
     * incremented before a load-more request. The presenter sets it to one less than the requested
     * page when a request fails or returns a non-success code. Example: load more from page 2 asks
     * for 3, and on failure page goes back to 2.
     */
    int page = 1;
    private String[] title;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.tl_tab)
    SlidingTabLayout tlTab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    MyPagerAdapter myPagerAdapter = null;
    OrderMenuAdapter adapter = null;
    OrderListAdapter orderListAdapter;
    /**
     * Chooses which presenter overload is called: 0 sends no filter, while 1 and 2 are sent as the
     * order type. It starts at 2, the popup row that also shows the state menu.
     */
    int orderType = 2;//0全部订单 1自购订单 2参团订单
    /**
     * State filter taken from the tapped menu entry's id. 4 is the first menu entry and is never
     * sent as a state, so it means no state filter. For orderType 1 only 0–2 are sent, and for
     * orderType 2 only 0–3.
     */
    int id = 4;

    /**
     * The arguments are an empty Bundle, so loadInfo reads "key" as its default 0 and leaves
     * rl_left as the layout sets it.
     */
    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes initData run its body only once per fragment instance.
     */
    private boolean isOptions = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isOptions) {
            return;
        }
        isOptions = true;
        loadInfo();
        // A null token counts as signed out. Refresh and load more are disabled so the swipe
        // gestures cannot start requests, and the login row is shown over the empty view.
        if (null == UserInfoManager.getUserToken()) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
            recyclerView2.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            login.setVisibility(View.GONE);
            // Starts from a clean first page. Nulling orderListAdapter after notifying makes the
            // next non-empty response build a new adapter and layout manager for recyclerView2.
            page = 1;
            if (dataBean.size() > 0) {
                dataBean.clear();
            }
            if (orderListAdapter != null) {
                orderListAdapter.notifyDataSetChanged();
                orderListAdapter = null;
            }
            // Same dispatch as the menu, refresh and load-more handlers. Example: orderType 1 with
            // id 3 falls outside 0–2 and requests by type only, while orderType 2 with id 3 passes
            // 3 as the state.
            if (orderType == 0) {
                getP().getOrderList(page);
            } else if (orderType == 1) {
                if (id == 0 || id == 1 || id == 2) {
                    getP().getOrderList(page, orderType, id);
                } else {
                    getP().getOrderList(page, orderType);
                }
            } else if (orderType == 2) {
                if (id == 0 || id == 1 || id == 2 || id == 3) {
                    getP().getOrderList(page, orderType, id);
                } else {
                    getP().getOrderList(page, orderType);
                }

            }
        }

    }

    /**
     * Entries of the state grid, rebuilt by loadInfo. The setCoose flag marks the single
     * highlighted entry.
     */
    List<SimulationBean> dataList = new ArrayList<>();
    /**
     * Rows shown in recyclerView2. This list is handed to OrderListAdapter when it is created, and
     * responses append to it across pages until a new query clears it.
     */
    List<OrderListBean.DataBean> dataBean = new ArrayList<>();

    /**
     * Builds the five-entry state menu with the id-4 entry pre-selected. It lays the entries out
     * in a five-column grid, so all of them share one row. It also installs the menu, refresh and
     * load-more listeners, and initData calls it before the first request.
     */
    private void loadInfo() {
        if (getArguments().getInt("key", 0) == 1) {
            rl_left.setVisibility(View.VISIBLE);
        }
        if (dataList.size() > 0) {
            dataList.clear();
        }
        // Display order is 4, 0, 2, 1, 3. The id string is parsed with Integer.parseInt when an
        // entry is tapped, so each id must stay numeric.
        dataList.add(new SimulationBean("4", "全部", R.mipmap.icon_index_wine, true));
        dataList.add(new SimulationBean("0", "已参团", R.mipmap.icon_index_wine, false));
        dataList.add(new SimulationBean("2", "已中签", R.mipmap.icon_index_wine, false));
        dataList.add(new SimulationBean("1", "未中签", R.mipmap.icon_index_wine, false));
        dataList.add(new SimulationBean("3", "未成团", R.mipmap.icon_index_wine, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new OrderMenuAdapter(context, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean data, int postion) {
                // Single selection: clear every flag and mark the tapped entry. Then restart from
                // page 1 with the new id and the shared dispatch.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setCoose(false);
                }
                data.setCoose(true);
                id = Integer.parseInt(data.getId());
                adapter.notifyDataSetChanged();

                isOption = 0;
                page = 1;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                }
                if (orderListAdapter != null) {
                    orderListAdapter.notifyDataSetChanged();
                }
                if (orderType == 0) {
                    getP().getOrderList(page);
                } else if (orderType == 1) {
                    if (id == 0 || id == 1 || id == 2) {
                        getP().getOrderList(page, orderType, id);
                    } else {
                        getP().getOrderList(page, orderType);
                    }
                } else if (orderType == 2) {
                    if (id == 0 || id == 1 || id == 2 || id == 3) {
                        getP().getOrderList(page, orderType, id);
                    } else {
                        getP().getOrderList(page, orderType);
                    }

                }
            }
        });


        // finishRefresh runs before the request, so the spinner stops at once rather than when
        // data arrives. Page 1 and the cleared list make the response replace the rows.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                page = 1;
                if (dataBean.size() > 0) {
                    dataBean.clear();
                }
                if (orderListAdapter != null) {
                    orderListAdapter.notifyDataSetChanged();
                }
                if (orderType == 0) {
                    getP().getOrderList(page);
                } else if (orderType == 1) {
                    if (id == 0 || id == 1 || id == 2) {
                        getP().getOrderList(page, orderType, id);
                    } else {
                        getP().getOrderList(page, orderType);
                    }
                } else if (orderType == 2) {
                    if (id == 0 || id == 1 || id == 2 || id == 3) {
                        getP().getOrderList(page, orderType, id);
                    } else {
                        getP().getOrderList(page, orderType);
                    }
                }
            }
        });
        // page is incremented before the request and the list is not cleared, so the response is
        // appended. If the request fails, the presenter undoes the increment.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                page++;
                if (orderType == 0) {
                    getP().getOrderList(page);
                } else if (orderType == 1) {
                    if (id == 0 || id == 1 || id == 2) {
                        getP().getOrderList(page, orderType, id);
                    } else {
                        getP().getOrderList(page, orderType);
                    }
                } else if (orderType == 2) {
                    if (id == 0 || id == 1 || id == 2 || id == 3) {
                        getP().getOrderList(page, orderType, id);
                    } else {
                        getP().getOrderList(page, orderType);
                    }

                }
            }
        });
    }

    /**
     * The presenter calls this only for a success code. Non-empty data is appended to dataBean and
     * shown, and the adapter is created on first use. Empty data shows the empty view if nothing
     * has been shown since the last reset of isOption; otherwise it marks load more as finished
     * with no more data.
     */
    public void getOrderList(OrderListBean orderListBeens) {
        // Clears any earlier no-more-data state, so load more works again after a new query
        // returns rows.
        mRefreshLayout.resetNoMoreData();
        if (orderListBeens.getData().size() > 0) {
            isOption = 1;
            no_data.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            for (int i = 0; i < orderListBeens.getData().size(); i++) {
                dataBean.add(orderListBeens.getData().get(i));
            }
            if (orderListAdapter == null) {
                LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView2.setLayoutManager(mLayoutManager1);
                orderListAdapter = new OrderListAdapter(context, dataBean);
                orderListAdapter.setHasStableIds(true);
                recyclerView2.setAdapter(orderListAdapter);
            } else {
                orderListAdapter.notifyDataSetChanged();
            }
            // Listeners are set again on every non-empty response. Tapping a row opens order
            // details with its order number. The address action opens address editing, or shows a
            // failure toast when the order number is empty.
            orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, OrderListBean.DataBean dataBean, int postion) {

                    NavigationHelper.OrderDetailsActivity(context, 0,dataBean.getOrderNo(),2);
                }
            });
            orderListAdapter.setOnItemAddressClickListener(new OrderListAdapter.OnItemAddressClickListener() {
                @Override
                public void onItemClick(View view, OrderListBean.DataBean dataBean, int postion) {
                    if (StringUtil.isEmpty(dataBean.getOrderNo())) {
                        ToastUtil.showShortToast("修改失败");
                    } else {
                        NavigationHelper.ModifyAddressActivity(context, dataBean.getOrderNo());
                    }
                }
            });
        } else {

            if (isOption == 0) {
                recyclerView2.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
                // The text is changed only for a signed-in user, so otherwise the empty view keeps
                // its layout text.
                if (null != UserInfoManager.getUserToken()) {
                    login_tv.setText("暂无订单");
                }
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


    /**
     * Shows the order-type popup full width below the tapped view with a darkened background, and
     * flips the arrow icon up while it is open. Each of the three rows sets orderType, resets id
     * to 4 and selects the first menu entry. It then clears the list and requests page 1. Only the
     * group row, orderType 2, shows the state menu. The exit row and any dismissal turn the arrow
     * back down.
     */
    private void CommonPopWindow(View view) {
        CommonPopWindow.newBuilder()
                .setView(R.layout.window_order)
                .setAnimationStyle(R.style.myDialogTheme)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        LinearLayout textView7 = (LinearLayout) view.findViewById(R.id.order_state);
                        LinearLayout textView8 = (LinearLayout) view.findViewById(R.id.order_state2);
                        LinearLayout textView9 = (LinearLayout) view.findViewById(R.id.order_state3);
                        icon_order_down.setBackgroundResource(R.mipmap.icon_order_up);
                        textView7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                icon_order_down.setBackgroundResource(R.mipmap.icon_order_down);
                                tv_title.setText("全部订单");
                                recyclerView.setVisibility(View.GONE);
                                orderType = 0;
                                id = 4;
                                isOption = 0;
                                for (int i = 0; i < dataList.size(); i++) {
                                    dataList.get(i).setCoose(false);
                                }
                                dataList.get(0).setCoose(true);
                                adapter.notifyDataSetChanged();
                                if (dataBean.size() > 0) {
                                    dataBean.clear();
                                }
                                if (orderListAdapter != null) {
                                    orderListAdapter.notifyDataSetChanged();
                                }
                                page = 1;
                                // With id reset to 4, these direct calls pick the same overload
                                // the shared dispatch would choose for each type.
                                getP().getOrderList(page);

                                mPopupWindow.dismiss();


                            }
                        });
                        textView8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                icon_order_down.setBackgroundResource(R.mipmap.icon_order_down);
                                tv_title.setText("参团订单");
                                recyclerView.setVisibility(View.VISIBLE);
                                orderType = 2;
                                id = 4;
                                isOption = 0;
                                for (int i = 0; i < dataList.size(); i++) {
                                    dataList.get(i).setCoose(false);
                                }
                                dataList.get(0).setCoose(true);
                                adapter.notifyDataSetChanged();
                                if (dataBean.size() > 0) {
                                    dataBean.clear();
                                }
                                if (orderListAdapter != null) {
                                    orderListAdapter.notifyDataSetChanged();
                                }

                                page = 1;
                                getP().getOrderList(page, orderType);

                                mPopupWindow.dismiss();


                            }
                        });
                        textView9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                icon_order_down.setBackgroundResource(R.mipmap.icon_order_down);
                                tv_title.setText("自购订单");
                                recyclerView.setVisibility(View.GONE);
                                orderType = 1;
                                id = 4;
                                for (int i = 0; i < dataList.size(); i++) {
                                    dataList.get(i).setCoose(false);
                                }
                                dataList.get(0).setCoose(true);
                                isOption = 0;
                                adapter.notifyDataSetChanged();
                                if (dataBean.size() > 0) {
                                    dataBean.clear();
                                }
                                if (orderListAdapter != null) {
                                    orderListAdapter.notifyDataSetChanged();
                                }

                                page = 1;
                                getP().getOrderList(page, orderType);


                                mPopupWindow.dismiss();


                            }
                        });
                        view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                icon_order_down.setBackgroundResource(R.mipmap.icon_order_down);
                                mPopupWindow.dismiss();
                            }
                        });
                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                icon_order_down.setBackgroundResource(R.mipmap.icon_order_down);
                            }
                        });

                    }
                })
                .setBackgroundDarkEnable(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .build(context)
                .showAsDown(view);
    }

    /**
     * rl_left closes the host activity, login opens the login screen, and items opens the
     * order-type popup anchored to the tapped view.
     */
    @OnClick({R.id.rl_left, R.id.login, R.id.items})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                context.finish();
                break;
            case R.id.login:
                NavigationHelper.LoginTypeActivity(context);
                break;
            case R.id.items:
                CommonPopWindow(view);
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public OrderFragmentPresenter newP() {
        return new OrderFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment;
    }
}
