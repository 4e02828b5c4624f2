/*
 * Shows the signed-in user's orders, filtered by a top row of three group tabs and a row of status
 * chips for the selected group, and pages through results fetched by the presenter. Each tab
 * click, pull-to-refresh, event-bus code 300, successful cancel or confirmed receipt resets page
 * to 1 and isOption to 0, empties orderList and calls getMyOrderlist(page, orderType,
 * orderStatus). The presenter answers through getAllMyOrderlist, which appends to orderList and
 * builds the list adapter on first data. Item buttons call back into the presenter for cancel,
 * receipt and tracking, whose results arrive in getOrderCancel, getOrderReceive and getOrderTrack.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.MyOrderListAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.OrderTitleAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.OrderTitleAllAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.OrderTuxedoAdapter;
import com.torvalia.ptgandroid.ui.home.bean.LogisticsBean;
import com.torvalia.ptgandroid.ui.home.bean.MyOrderListBean;
import com.torvalia.ptgandroid.ui.home.presenter.OrderListPresenter;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.CenterLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：订单列表
 **/
public class OrderListActivity extends BaseActivity<OrderListPresenter> {


    /**
     * Top-level group row holding titleList; despite the tv_title id it is a RecyclerView, laid
     * out horizontally in initData.
     */
    @BindView(R.id.tv_title)
    RecyclerView title_recyclerView;
    /**
     * Status chips for group "0" (ordertitleList); shown or hidden by the group click handler.
     */
    @BindView(R.id.order_recyclerView)
    RecyclerView order_recyclerView;
    /**
     * Status chips for group "2" (ordertitleList2), made visible only when that group is chosen.
     */
    @BindView(R.id.order_recyclerView2)
    RecyclerView order_recyclerView2;
    /**
     * Status chips for group "1" (tuxedotitleList), laid out as a four-column grid so all four
     * entries fit one row.
     */
    @BindView(R.id.tuxedo_recyclerView)
    RecyclerView tuxedo_recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Order cards; its visibility is swapped with no_data depending on whether the first page came
     * back empty.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    /**
     * Intent extra that preselects a chip in ordertitleList; values 1 to 4 are used directly as
     * the list index.
     */
    private int orderId = 0;

    /**
     * Group tabs; the id string of the chosen entry decides orderType in the group click handler.
     */
    List<SimulationBean> titleList = new ArrayList<>();
    /**
     * Chips for group "0"; each id is parsed to an int and sent as orderStatus, with "10" meaning
     * every status.
     */
    List<SimulationBean> ordertitleList = new ArrayList<>();
    /**
     * Chips for group "1"; like ordertitleList but without the "-1" and "3" entries.
     */
    List<SimulationBean> tuxedotitleList = new ArrayList<>();
    /**
     * Chips for group "2"; same ids as ordertitleList but bound to a separate view and selection
     * state.
     */
    List<SimulationBean> ordertitleList2 = new ArrayList<>();
    /**
     * One-based page number; reset to 1 on every new query and incremented only by load-more.
     */
    public int page = 1;
    /**
     * Group sent to the presenter: 0 for tab "0", 1 for tab "2", 2 for tab "1".
     */
    private int orderType = 0;
    /**
     * Status filter sent to the presenter; 10 matches the "全部" chip id in every chip list.
     */
    private   int orderStatus= 10;

    /**
     * 0 until a non-empty page arrives for the current query, then 1; an empty response shows
     * no_data when 0 and ends load-more when 1.
     */
    int isOption = 0;
    private int type=0;
    //事件码为300时重新读取订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean bean) {
        // Only code 300 triggers a reload; other event codes are ignored here. The filters keep
        // their current values.
        if (bean.getCode() == 300) {
            isOption = 0;
            if (orderList.size()>0){
                orderList.clear();
            }
            page = 1;
            getP().getMyOrderlist(page,orderType,orderStatus);
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true lets the base class register this activity on the event bus, which is
        // what delivers onMoonEvent.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, which keeps the "全部" chip and status 10.
        orderId = getIntent().getIntExtra("orderId", 0);
        type= getIntent().getIntExtra("type", 0);
        //二级菜单
        titleList.add(new SimulationBean("0", "全部", R.mipmap.icon_index_wine, true));
        titleList.add(new SimulationBean("1", "参团订单", R.mipmap.icon_index_wine, false));
        titleList.add(new SimulationBean("2", "自购订单", R.mipmap.icon_index_wine, false));
        //全部订单的菜单
        ordertitleList.add(new SimulationBean("10", "全部", R.mipmap.icon_index_wine, true));
        ordertitleList.add(new SimulationBean("-1", "待支付", R.mipmap.icon_index_wine, false));
        ordertitleList.add(new SimulationBean("0", "待发货", R.mipmap.icon_index_wine, false));
        ordertitleList.add(new SimulationBean("1", "待收货", R.mipmap.icon_index_wine, false));
        ordertitleList.add(new SimulationBean("2", "交易成功", R.mipmap.icon_index_wine, false));
        ordertitleList.add(new SimulationBean("3", "订单取消", R.mipmap.icon_index_wine, false));

        //参团订单的菜单
        tuxedotitleList.add(new SimulationBean("10", "全部", R.mipmap.icon_index_wine, true));
        tuxedotitleList.add(new SimulationBean("0", "待发货", R.mipmap.icon_index_wine, false));
        tuxedotitleList.add(new SimulationBean("1", "待收货", R.mipmap.icon_index_wine, false));
        tuxedotitleList.add(new SimulationBean("2", "交易成功", R.mipmap.icon_index_wine, false));

        //自购订单
        ordertitleList2.add(new SimulationBean("10", "全部", R.mipmap.icon_index_wine, true));
        ordertitleList2.add(new SimulationBean("-1", "待支付", R.mipmap.icon_index_wine, false));
        ordertitleList2.add(new SimulationBean("0", "待发货", R.mipmap.icon_index_wine, false));
        ordertitleList2.add(new SimulationBean("1", "待收货", R.mipmap.icon_index_wine, false));
        ordertitleList2.add(new SimulationBean("2", "交易成功", R.mipmap.icon_index_wine, false));
        ordertitleList2.add(new SimulationBean("3", "订单取消", R.mipmap.icon_index_wine, false));

        // Group row scrolls sideways; nested scrolling is turned off so it does not compete with
        // the refresh layout.
        title_recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        OrderTitleAdapter adapter = new OrderTitleAdapter(context, titleList);
        adapter.setHasStableIds(true);
        title_recyclerView.setAdapter(adapter);
        title_recyclerView.setNestedScrollingEnabled(false);

        // Kept in a local variable so the chip click handler and the group handler below can
        // smooth-scroll the chosen chip.
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        OrderTitleAllAdapter orderTitleAdapter = new OrderTitleAllAdapter(context, ordertitleList);
        order_recyclerView.setLayoutManager(centerLayoutManager);
        order_recyclerView.setAdapter(orderTitleAdapter);

        // Initial request depends on orderId: e.g. orderId 3 selects index 3 ("1", 待收货), scrolls
        // to it and requests page 1 with orderType 0 and orderStatus 1. Any value outside 0–4
        // sends no request until the user acts.
        if (orderId==0){
            getP().getMyOrderlist(this.page,orderType,orderStatus);
        }else if (orderId==1){
            for (int i=0;i<ordertitleList.size();i++){
                ordertitleList.get(i).setCoose(false);
            }
            // Relies on ordertitleList order: index 1 to 4 holds ids -1, 0, 1, 2, matching the
            // orderStatus set a few lines below.
            ordertitleList.get(orderId).setCoose(true);
            centerLayoutManager.smoothScrollToPosition(order_recyclerView, new RecyclerView.State(),orderId);
            orderTitleAdapter.notifyDataSetChanged();
            orderType=0;
            orderStatus=-1;
            getP().getMyOrderlist(this.page,orderType,orderStatus);
        }else if (orderId==2){
            for (int i=0;i<ordertitleList.size();i++){
                ordertitleList.get(i).setCoose(false);
            }
            ordertitleList.get(orderId).setCoose(true);
            centerLayoutManager.smoothScrollToPosition(order_recyclerView, new RecyclerView.State(),orderId);
            orderTitleAdapter.notifyDataSetChanged();
            orderType=0;
            orderStatus=0;
            getP().getMyOrderlist(this.page,orderType,orderStatus);
        }else if (orderId==3){
            for (int i=0;i<ordertitleList.size();i++){
                ordertitleList.get(i).setCoose(false);
            }
            ordertitleList.get(orderId).setCoose(true);
            centerLayoutManager.smoothScrollToPosition(order_recyclerView, new RecyclerView.State(),orderId);
            orderTitleAdapter.notifyDataSetChanged();
            orderType=0;
            orderStatus=1;
            getP().getMyOrderlist(this.page,orderType,orderStatus);
        }else if (orderId==4){
            for (int i=0;i<ordertitleList.size();i++){
                ordertitleList.get(i).setCoose(false);
            }
            ordertitleList.get(orderId).setCoose(true);
            centerLayoutManager.smoothScrollToPosition(order_recyclerView, new RecyclerView.State(),orderId);
            orderTitleAdapter.notifyDataSetChanged();
            orderType=0;
            orderStatus=2;
            getP().getMyOrderlist(this.page,orderType,orderStatus);
        }

        // Grid layout rather than horizontal list because this group has exactly four chips.
        tuxedo_recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        OrderTuxedoAdapter tuxedoadapter = new OrderTuxedoAdapter(context, tuxedotitleList);
        tuxedoadapter.setHasStableIds(true);
        tuxedo_recyclerView.setAdapter(tuxedoadapter);
        tuxedo_recyclerView.setNestedScrollingEnabled(false);

        CenterLayoutManager centerLayoutManager2 = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        OrderTitleAllAdapter orderTitleAdapter2 = new OrderTitleAllAdapter(context, ordertitleList2);
        order_recyclerView2.setLayoutManager(centerLayoutManager2);
        order_recyclerView2.setAdapter(orderTitleAdapter2);

        // Chip click for group "2": deselects all, marks the tapped chip, scrolls it into view,
        // then restarts paging with the chip's id as orderStatus.
        orderTitleAdapter2.setOnItemClickListener(new OrderTitleAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean bean, int position) {
                // Tapping the already-selected chip does nothing, avoiding a duplicate page-1
                // request and list wipe.
                if (ordertitleList2.get(position).isCoose){
                    return;
                }
                for (int i=0;i<ordertitleList2.size();i++){
                    ordertitleList2.get(i).setCoose(false);
                }
                ordertitleList2.get(position).setCoose(true);
                centerLayoutManager2.smoothScrollToPosition(order_recyclerView2, new RecyclerView.State(),position);
                orderTitleAdapter2.notifyDataSetChanged();
                page=1;
                isOption=0;
                if(orderList.size()>0){
                    orderList.clear();
                }
                // Adapter exists only after the first non-empty response, hence the null check
                // before clearing the visible list.
                if (myOrderListAdapter!=null){
                    myOrderListAdapter.notifyDataSetChanged();
                }
                // Chip ids are numeric strings, e.g. "-1" becomes orderStatus -1 (待支付).
                orderStatus = Integer.parseInt(bean.getId());
                getP().getMyOrderlist(page,orderType,orderStatus);
            }
        });

        // Same flow as the group "2" handler, but on ordertitleList and order_recyclerView.
        orderTitleAdapter.setOnItemClickListener(new OrderTitleAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean bean, int position) {
                if (ordertitleList.get(position).isCoose){
                    return;
                }
                for (int i=0;i<ordertitleList.size();i++){
                    ordertitleList.get(i).setCoose(false);
                }
                ordertitleList.get(position).setCoose(true);
                centerLayoutManager.smoothScrollToPosition(order_recyclerView, new RecyclerView.State(),position);
                orderTitleAdapter.notifyDataSetChanged();
                page=1;
                isOption=0;
                if(orderList.size()>0){
                    orderList.clear();
                }
                if (myOrderListAdapter!=null){
                    myOrderListAdapter.notifyDataSetChanged();
                }
                orderStatus = Integer.parseInt(bean.getId());
                getP().getMyOrderlist(page,orderType,orderStatus);
            }
        });

        // Same flow for the grid chips; no smooth scroll because the grid shows all four at once.
        tuxedoadapter.setOnItemClickListener(new OrderTuxedoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean bean, int position) {
                if (tuxedotitleList.get(position).isCoose){
                    return;
                }
                for (int i=0;i<tuxedotitleList.size();i++){
                    tuxedotitleList.get(i).setCoose(false);
                }
                tuxedotitleList.get(position).setCoose(true);
                tuxedoadapter.notifyDataSetChanged();
                page=1;
                isOption=0;
                if(orderList.size()>0){
                    orderList.clear();
                }
                if (myOrderListAdapter!=null){
                    myOrderListAdapter.notifyDataSetChanged();
                }
                orderStatus = Integer.parseInt(bean.getId());
                getP().getMyOrderlist(page,orderType,orderStatus);
            }
        });

        // Group click: shows only the chip row for the chosen group, resets that row to its first
        // chip, sets orderType, then reloads from page 1 with orderStatus 10.
        adapter.setOnItemClickListener(new OrderTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean bean, int position) {
                if (titleList.get(position).isCoose){
                    return;
                }
                for (int i=0;i<titleList.size();i++){
                    titleList.get(i).setCoose(false);
                }
                titleList.get(position).setCoose(true);

                // Ids are compared as strings; any id other than "0" or "2" (here only "1") falls
                // to the grid branch with orderType 2.
                if(titleList.get(position).getId().equals("0")){
                    order_recyclerView.setVisibility(View.VISIBLE);
                    tuxedo_recyclerView.setVisibility(View.GONE);
                    order_recyclerView2.setVisibility(View.GONE);
                    for (int i=0;i<ordertitleList.size();i++){
                        ordertitleList.get(i).setCoose(false);
                    }
                    orderType=0;
                    ordertitleList.get(0).setCoose(true);
                    centerLayoutManager.smoothScrollToPosition(order_recyclerView, new RecyclerView.State(), 0);
                    orderTitleAdapter.notifyDataSetChanged();
                }else if(titleList.get(position).getId().equals("2")) {
                    order_recyclerView.setVisibility(View.GONE);
                    tuxedo_recyclerView.setVisibility(View.GONE);
                    order_recyclerView2.setVisibility(View.VISIBLE);
                    for (int i=0;i<ordertitleList2.size();i++){
                        ordertitleList2.get(i).setCoose(false);
                    }
                    orderType=1;
                    ordertitleList2.get(0).setCoose(true);
                    centerLayoutManager2.smoothScrollToPosition(order_recyclerView2, new RecyclerView.State(),0);
                    orderTitleAdapter2.notifyDataSetChanged();
                }else{
                    order_recyclerView.setVisibility(View.GONE);
                    tuxedo_recyclerView.setVisibility(View.VISIBLE);
                    order_recyclerView2.setVisibility(View.GONE);
                    for (int i=0;i<tuxedotitleList.size();i++){
                        tuxedotitleList.get(i).setCoose(false);
                    }
                    orderType=2;
                    tuxedotitleList.get(0).setCoose(true);
                    tuxedoadapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
                // Matches the "10" id of the first chip just selected in whichever row is now
                // visible.
                orderStatus = 10;
                isOption=0;
                page=1;
                if(orderList.size()>0){
                    orderList.clear();
                }
                if (myOrderListAdapter!=null){
                    myOrderListAdapter.notifyDataSetChanged();
                }
                getP().getMyOrderlist(page,orderType,orderStatus);
            }
        });

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is closed immediately; the list is then cleared and page 1
                // requested, with results arriving later in getAllMyOrderlist.
                refreshLayout.finishRefresh();
                isOption = 0;
                if (orderList.size() > 0) {
                    orderList.clear();
                }
                if (myOrderListAdapter != null) {
                    myOrderListAdapter.notifyDataSetChanged();
                }
                page = 1;
                getP().getMyOrderlist(page, orderType,orderStatus);
            }
        });

        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more indicator is closed at once; isOption is left as is, so an empty next
                // page shows the no-more-data footer instead of no_data.
                refreshLayout.finishLoadMore();
                page = page + 1;
                getP().getMyOrderlist(page,orderType,orderStatus);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Created lazily on the first non-empty response and reused afterwards.
     */
    private MyOrderListAdapter myOrderListAdapter;
    /**
     * Accumulates all loaded pages; the adapter is built on this same list, so clearing or
     * appending it followed by notifyDataSetChanged updates the cards.
     */
    List<MyOrderListBean.DataBean> orderList = new ArrayList<>();

    /**
     * Presenter callback for each fetched page. Non-empty data is appended to orderList and shown;
     * an empty page means "no orders" on the first page of a query and "no more pages" after data
     * has already been shown.
     */
    public void getAllMyOrderlist(MyOrderListBean myOrderListBean) {
        // Clears any earlier no-more-data state so load-more works again after a new query or
        // refresh.
        mRefreshLayout.resetNoMoreData();
        if (myOrderListBean.getData().size() > 0) {
            // Marks that this query has shown data, which changes how a later empty page is
            // treated.
            isOption=1;
            no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < myOrderListBean.getData().size(); i++) {
                orderList.add(myOrderListBean.getData().get(i));
            }
            // First data: sets the vertical layout and adapter once; later pages only notify the
            // existing adapter.
            if (myOrderListAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                myOrderListAdapter = new MyOrderListAdapter(context, orderList);
                myOrderListAdapter.setHasStableIds(true);
                recyclerView.setAdapter(myOrderListAdapter);
            } else {
                myOrderListAdapter.notifyDataSetChanged();
            }
            // All item listeners are set again on every non-empty response; each handler only
            // forwards the tapped order's number.
            myOrderListAdapter.setOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, MyOrderListBean.DataBean data, int position) {
                    //订单详情
                    NavigationHelper.OrderListDetailsActivity(context,data.getOrderNo());
                }
            });

            myOrderListAdapter.setOnItemCancelClickListener(new MyOrderListAdapter.OnItemCancelClickListener() {
                @Override
                public void onItemClick(View view, final MyOrderListBean.DataBean data, int position) {
                    // Cancel runs only after the user confirms the dialog; the result comes back
                    // in getOrderCancel.
                    DialogUtils.dialogText(context, "是否取消订单？", "确认",new DialogUtils.DialogClickLisenters(){
                        @Override
                        public void confirm() {
                            getP().getOrderCancel(data.getOrderNo());
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }
            });

            // Tracking data is fetched first; its result arrives in getOrderTrack, which opens the
            // logistics screen.
            myOrderListAdapter.setOnItemLogisticsClickListener(new MyOrderListAdapter.OnItemLogisticsClickListener() {
                @Override
                public void onItemClick(View view, MyOrderListBean.DataBean data, int position) {
                    //按订单号获取物流信息
                    getP().getOrderTrack(data.getOrderNo());
                }
            });

            myOrderListAdapter.setOnItemPayClickListener(new MyOrderListAdapter.OnItemPayClickListener() {
                @Override
                public void onItemClick(View view, MyOrderListBean.DataBean data, int position) {
                    NavigationHelper.PayActivity(context,data.getOrderNo(),1);
                }
            });

            myOrderListAdapter.setOnItemConfirmClickListener(new MyOrderListAdapter.OnItemConfirmClickListener() {
                @Override
                public void onItemClick(View view, final MyOrderListBean.DataBean data, int position) {
                    // Receipt is confirmed only after the dialog; success is reported through
                    // getOrderReceive.
                    DialogUtils.dialogText(context, "是否确认收货？", "确认",new DialogUtils.DialogClickLisenters(){
                        @Override
                        public void confirm() {
                            getP().getOrderReceive(data.getOrderNo());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            });

            myOrderListAdapter.setOnItemAddrssClickListener(new MyOrderListAdapter.OnItemAddrssClickListener() {
                @Override
                public void onItemClick(View view, MyOrderListBean.DataBean data, int position) {
                    NavigationHelper.ModifyAddressActivity(context,data.getOrderNo());
                }
            });

        } else {
            // Empty first page hides the list and shows no_data; empty later page marks the end of
            // paging.
            if (isOption == 0) {
                recyclerView.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    /**
     * @param nullBean 取消订单
     */
    public void getOrderCancel(NullBean nullBean) {
        // After a successful cancel, reloads page 1 with the current filters so the order's
        // changed status is shown; the cleared list redraws when the response arrives.
        ToastUtil.showShortToast("取消成功");
        isOption = 0;
        if (orderList.size() > 0) {
            orderList.clear();
        }
        page = 1;
        getP().getMyOrderlist(page,orderType,orderStatus);
    }

    /**
     * @param nullBean 确认收货
     */
    public void getOrderReceive(NullBean nullBean) {
        // Same reload as after cancel, so a received order moves to its new status.
        ToastUtil.showShortToast("收货成功");
        isOption = 0;
        if (orderList.size() > 0) {
            orderList.clear();
        }
        page = 1;
        getP().getMyOrderlist(page,orderType,orderStatus);
    }

    /**
     * @param logisticsBean 获取物流信息
     */
    public void getOrderTrack(LogisticsBean.DataBean logisticsBean,String onOrderNo) {
       // Only the order number is passed on; the fetched logisticsBean is not used here.
       NavigationHelper.LogisticsInformationActivity(context,onOrderNo);
    }


    /**
     * Back button in the layout's header closes this screen.
     */
    @OnClick({R.id.rl_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public OrderListPresenter newP() {
        // Supplies the presenter that getP() returns throughout this activity.
        return new OrderListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_list_activity;
    }

}
