/*
 * Shows the full details of one order and the actions allowed in its current state. The order
 * number and two flags come from the launching intent in initData. The order is fetched through
 * the presenter on every onResume, on pull-to-refresh, when the countdown ends and after a cancel
 * or a receipt is confirmed. getMyOrderDetail redraws the whole screen from the result, choosing
 * rows and action buttons by order type (1 or 2) and status code. A single countdown timer is held
 * in a field: it is cancelled and replaced on each redraw and stopped in onDestroy. The orderType
 * flag is set after a cancel or receipt, so leaving the screen then posts an EventBus event.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsDetailsBean;
import com.torvalia.ptgandroid.ui.home.bean.OrderListDetailsBean;
import com.torvalia.ptgandroid.ui.home.presenter.OrderListDetailsPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.DisplayHelper;
import com.torvalia.ptgandroid.util.PeterTimeCountRefresh;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能介绍：订单详情
 */
public class OrderListDetailsActivity extends BaseActivity<OrderListDetailsPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.orderTimes)
    TextView orderTimes;
    @BindView(R.id.prices)
    TextView prices;
    /**
     * ll1 and ll2 are switched by order type in getMyOrderDetail, but ll2 is only ever changed in
     * the type-1 branch.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.discount_ll)
    LinearLayout discount_ll;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.payments)
    TextView payments;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.orderType)
    TextView orderTypes;
    @BindView(R.id.shoppingnum)
    TextView shoppingnum;
    @BindView(R.id.sku)
    TextView sku;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.addressOrder)
    LinearLayout addressOrder;
    @BindView(R.id.logisticsOrder)
    LinearLayout logisticsOrder;
    @BindView(R.id.confirmOrder)
    LinearLayout confirmOrder;
    @BindView(R.id.payOrder)
    LinearLayout payOrder;
    @BindView(R.id.cancelOrder)
    LinearLayout cancelOrder;
    /**
     * Target TextView that the PeterTimeCountRefresh countdown writes into while a type-1 order is
     * unpaid.
     */
    @BindView(R.id.remaining_time)
    TextView remaining_time;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.logistics)
    TextView logistics;
    @BindView(R.id.courierNo)
    TextView courierNo;
    @BindView(R.id.deliveryTime)
    TextView deliveryTime;
    @BindView(R.id.receivedTime)
    TextView receivedTime;
    @BindView(R.id.orderCancelTime)
    TextView orderCancelTime;
    @BindView(R.id.groupTime)
    TextView groupTime;
    /**
     * Each *_ll row wraps a label and its value, so a status branch can hide the whole row with
     * one call instead of blanking the text.
     */
    @BindView(R.id.remaining_time_ll)
    LinearLayout remaining_time_ll;
    @BindView(R.id.payType_ll)
    LinearLayout payType_ll;
    @BindView(R.id.payTime_ll)
    LinearLayout payTime_ll;
    @BindView(R.id.logistics_ll)
    LinearLayout logistics_ll;
    @BindView(R.id.courierNo_ll)
    LinearLayout courierNo_ll;
    @BindView(R.id.deliveryTime_ll)
    LinearLayout deliveryTime_ll;
    @BindView(R.id.receivedTime_ll)
    LinearLayout receivedTime_ll;
    @BindView(R.id.orderCancelTime_ll)
    LinearLayout orderCancelTime_ll;
    @BindView(R.id.groupTime_ll)
    LinearLayout groupTime_ll;
    @BindView(R.id.logistics_status)
    TextView logistics_status;
    @BindView(R.id.logistics_context)
    TextView logistics_context;
    @BindView(R.id.logistics_lls)
    LinearLayout logistics_lls;
    @BindView(R.id.orderTypeDesc)
    TextView orderTypeDesc;
    @BindView(R.id.commission_ll)
    LinearLayout commission_ll;
    @BindView(R.id.commission)
    TextView commission;
    /**
     * Container for the action buttons; both order-type branches make it visible.
     */
    @BindView(R.id.button_ll)
    LinearLayout button_ll;

    /**
     * Order number sent with every presenter request. initData overwrites it with the intent
     * extra, so it becomes null if the launcher did not supply "orderNo".
     */
    private String orderNos = "";
    private int goodsId = 0;
    /**
     * Goods part of the last loaded order. It stays null until the first getMyOrderDetail call,
     * which is why the goodsDetails click checks it.
     */
    OrderListDetailsBean.DataBean.GoodsBean goodsBean;
    /**
     * Only getOrderCancel and getOrderReceive set this. Back navigation reads it to decide whether
     * to post EventBean(300).
     */
    private int orderType = 0;//1表示订单状态已变更，返回时通知刷新
    /**
     * Read from the "type" extra. Any nonzero value makes back navigation open the main activity
     * instead of just finishing.
     */
    private int type = 0;
    /**
     * Last remaining time taken from the status bean; it is only used to build the countdown.
     */
    private long timeLeft = 0;
    /**
     * At most one countdown exists at a time. getMyOrderDetail cancels and nulls it before it may
     * build a new one.
     */
    PeterTimeCountRefresh timer = null;
    /**
     * Passed unchanged with every getMyOrderDetail request. The default 2 matches the default used
     * when reading the "otype" extra.
     */
    int otype = 2;

    @Override
    public OrderListDetailsPresenter newP() {
        return new OrderListDetailsPresenter();
    }

    @Override
    protected int setUi() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_list_details_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("订单详情");
        // The dialog is created once here and reused by getCustomerInfo for the customer-service
        // popup, so it must exist before the kefu button can be used.
        dialog = new Dialog(context, R.style.myDialogTheme);
        orderNos = getIntent().getStringExtra("orderNo");
        type = getIntent().getIntExtra("type", 0);
        otype = getIntent().getIntExtra("otype", 2);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, before the request returns. The spinner
                // therefore never waits on the network, and the reload happens quietly in the
                // background.
                refreshLayout.finishRefresh();
                getP().getMyOrderDetail(orderNos, otype);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().getMyOrderDetail(orderNos, otype);
    }

    /**
     * The result code is ignored. It always navigates to the goods detail screen for the id inside
     * the bean, with the same literal 1 that getGoodsDetail passes.
     */
    public void getBuyGoods(int code, BuyGoodBean bean) {
        NavigationHelper.GoodsDetailsActivity(context, bean.getData().getGoodsId(), 1);
    }

    /**
     * Rebuilds the screen from one order result in three steps: stop any countdown, set row
     * visibility by order type and status, then fill the fields common to every state. Each branch
     * sets every row explicitly because the same views are reused across reloads. Any row a branch
     * leaves alone keeps its state from the previous status. Sub-beans such as status, goods,
     * other and address are dereferenced without null checks, so a missing part throws a
     * NullPointerException.
     */
    public void getMyOrderDetail(OrderListDetailsBean.DataBean data) {
        OrderListDetailsBean.DataBean.LogisticsBean logisticsBean = data.getLogistics();
        OrderListDetailsBean.DataBean.AddressBean addressBean = data.getAddress();
        goodsBean = data.getGoods();
        OrderListDetailsBean.DataBean.OtherBean otherBean = data.getOther();
        // Cancel before any branch can start a new timer. Otherwise two countdowns would write
        // into remaining_time and each would trigger its own reload when it ends.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // For type 1 only statuses -1, 0, 1, 2 and 3 have branches. Any other status changes no
        // rows, and only the common fields below are refreshed.
        if (data.getGoods().getOrderType() == 1) {
            status.setText("" + data.getStatus().getStatusDesc());
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_zg));
            ll1.setVisibility(View.VISIBLE);//1为单拍，2为拼团
            ll2.setVisibility(View.GONE);//1为单拍，2为拼团
            orderTypes.setVisibility(View.GONE);//1为单拍，2为拼团
            // Both order-type branches set the same 120 bottom margin on the refresh layout and
            // show button_ll, whatever the status.
            DisplayHelper.setbottomMargin(mRefreshLayout, 120);
            button_ll.setVisibility(View.VISIBLE);
            // This is the only state with the countdown, address change, cancel and pay actions.
            // Every detail row except the order time is hidden.
            if (data.getStatus().getStatus() == -1) {
                //待支付
                commission_ll.setVisibility(View.GONE);
                orderTimes.setVisibility(View.VISIBLE);
                orderTimes.setText("" + otherBean.getOrderTime());
                remaining_time_ll.setVisibility(View.VISIBLE);
                payType_ll.setVisibility(View.GONE);
                payTime_ll.setVisibility(View.GONE);
                logistics_ll.setVisibility(View.GONE);
                courierNo_ll.setVisibility(View.GONE);
                deliveryTime_ll.setVisibility(View.GONE);
                receivedTime_ll.setVisibility(View.GONE);
                deliveryTime_ll.setVisibility(View.GONE);
                receivedTime_ll.setVisibility(View.GONE);
                orderCancelTime_ll.setVisibility(View.GONE);
                logistics_lls.setVisibility(View.GONE);
                orderCancelTime_ll.setVisibility(View.GONE);
                groupTime_ll.setVisibility(View.GONE);

                addressOrder.setVisibility(View.VISIBLE);
                cancelOrder.setVisibility(View.VISIBLE);
                payOrder.setVisibility(View.VISIBLE);
                confirmOrder.setVisibility(View.GONE);
                // A countdown runs only for a positive time left. The value is passed as received,
                // with a 1000 tick interval, and the timer writes directly into remaining_time.
                if (data.getStatus().getTimeLeft() > 0) {
                    timeLeft = data.getStatus().getTimeLeft();
                    timer = new PeterTimeCountRefresh(timeLeft, 1000, remaining_time);
                    // When the timer calls this listener, it cancels itself and reloads the order,
                    // so the screen moves to whatever status the server reports next.
                    timer.setOnItemClickListener(new PeterTimeCountRefresh.OnItemClickListener() {
                        @Override
                        public void onItemClick(TextView tv) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            getP().getMyOrderDetail(orderNos, otype);
                        }
                    });
                    timer.start();
                } else {
                    // With zero or negative time left no timer is created, since the field was
                    // already nulled above, and a fixed zero time is shown.
                    remaining_time.setText("00:00:00");
                }
            } else if (data.getStatus().getStatus() == 0) {
                //待发货
                commission_ll.setVisibility(View.VISIBLE);
                // For type-1 orders the subsidy is shown with a plain "¥" prefix, while the type-2
                // branches prefix "-¥".
                commission.setText("¥" + StringUtil.money(goodsBean.getSubsidy()));
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.VISIBLE);
                payType.setText(otherBean.getPayType());
                payTime_ll.setVisibility(View.VISIBLE);
                payTime.setText(otherBean.getPayTime());
                logistics_ll.setVisibility(View.GONE);
                courierNo_ll.setVisibility(View.GONE);
                deliveryTime_ll.setVisibility(View.GONE);
                receivedTime_ll.setVisibility(View.GONE);
                logistics_lls.setVisibility(View.GONE);
                orderCancelTime_ll.setVisibility(View.GONE);
                groupTime_ll.setVisibility(View.GONE);
                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                confirmOrder.setVisibility(View.GONE);
            } else if (data.getStatus().getStatus() == 1) {
                //待收货
                commission_ll.setVisibility(View.VISIBLE);
                commission.setText("¥" + StringUtil.money(goodsBean.getSubsidy()));
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.VISIBLE);
                payType.setText(otherBean.getPayType());
                payTime_ll.setVisibility(View.VISIBLE);
                payTime.setText(otherBean.getPayTime());
                logistics_ll.setVisibility(View.VISIBLE);
                logistics.setText("" + otherBean.getLogisticsCompany());
                courierNo_ll.setVisibility(View.VISIBLE);
                courierNo.setText("" + otherBean.getCourierNo());
                deliveryTime_ll.setVisibility(View.VISIBLE);
                deliveryTime.setText("" + otherBean.getDeliveryTime());
                receivedTime_ll.setVisibility(View.GONE);
                // The logistics block appears only when the tracking status string is non-empty.
                // The line below joins company and context with one space, so company "Express A"
                // and context "Parcel signed" show as "Express A Parcel signed".
                if (!StringUtil.isEmpty(data.getLogistics().getStatus())) {
                    logistics_lls.setVisibility(View.VISIBLE);
                    logistics_status.setText("" + logisticsBean.getStatus());
                    if (StringUtil.isEmpty(logisticsBean.getContext())) {
                        logistics_context.setText("");

                    } else {
                        logistics_context.setText(otherBean.getLogisticsCompany() + " " + logisticsBean.getContext());
                    }
                } else {
                    logistics_lls.setVisibility(View.GONE);
                }
                orderCancelTime_ll.setVisibility(View.GONE);
                groupTime_ll.setVisibility(View.GONE);
                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                // Receipt confirmation is offered only in status 1, in both order types.
                confirmOrder.setVisibility(View.VISIBLE);
            } else if (data.getStatus().getStatus() == 2) {
                //已完成
                commission_ll.setVisibility(View.VISIBLE);
                commission.setText("¥" + StringUtil.money(goodsBean.getSubsidy()));
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.VISIBLE);
                payType.setText(otherBean.getPayType());
                payTime_ll.setVisibility(View.VISIBLE);
                payTime.setText(otherBean.getPayTime());
                logistics_ll.setVisibility(View.VISIBLE);
                logistics.setText("" + otherBean.getLogisticsCompany());
                courierNo_ll.setVisibility(View.VISIBLE);
                courierNo.setText("" + otherBean.getCourierNo());
                deliveryTime_ll.setVisibility(View.VISIBLE);
                deliveryTime.setText("" + otherBean.getDeliveryTime());
                receivedTime_ll.setVisibility(View.VISIBLE);
                receivedTime.setText("" + otherBean.getReceivedTime());
                if (!StringUtil.isEmpty(data.getLogistics().getStatus())) {
                    logistics_lls.setVisibility(View.VISIBLE);
                    logistics_status.setText("" + logisticsBean.getStatus());
                    if (StringUtil.isEmpty(logisticsBean.getContext())) {
                        logistics_context.setText("");
                    } else {
                        logistics_context.setText(otherBean.getLogisticsCompany() + " " + logisticsBean.getContext());
                    }
                } else {
                    logistics_lls.setVisibility(View.GONE);
                }
                orderCancelTime_ll.setVisibility(View.GONE);
                groupTime_ll.setVisibility(View.GONE);
                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                confirmOrder.setVisibility(View.GONE);
            } else if (data.getStatus().getStatus() == 3) {
                //已取消
                commission_ll.setVisibility(View.GONE);
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.GONE);
                payTime_ll.setVisibility(View.GONE);
                logistics_ll.setVisibility(View.GONE);
                courierNo_ll.setVisibility(View.GONE);
                deliveryTime_ll.setVisibility(View.GONE);
                receivedTime_ll.setVisibility(View.GONE);
                orderCancelTime_ll.setVisibility(View.VISIBLE);
                orderCancelTime.setText("" + otherBean.getOrderCancelTime());
                groupTime_ll.setVisibility(View.GONE);
                logistics_lls.setVisibility(View.GONE);

                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                confirmOrder.setVisibility(View.GONE);
            }
        } else if (data.getGoods().getOrderType() == 2) {
            // Type-2 orders have no -1 branch. Statuses 0, 1 and 2 have their own branches, and
            // every other value falls into the final else and is drawn as cancelled.
            status.setText("" + data.getStatus().getStatusDesc());
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_ct));
            ll1.setVisibility(View.GONE);//1为单拍，2为拼团
            orderTypes.setVisibility(View.VISIBLE);//1为单拍，2为拼团
            // Built from two goods counts, so total 5 and win 1 give "(5人团1人中)".
            orderTypes.setText("(" + goodsBean.getTotal() + "人团" + goodsBean.getWin() + "人中)");
            // The payment field is only set in this type-2 branch; for type 1 it keeps its layout
            // text.
            payment.setText("¥" + StringUtil.money(goodsBean.getPayment()));
            DisplayHelper.setbottomMargin(mRefreshLayout, 120);
            button_ll.setVisibility(View.VISIBLE);
            if (data.getStatus().getStatus() == 0) {
                //待发货
                commission_ll.setVisibility(View.VISIBLE);
                commission.setText("-¥" + StringUtil.money(goodsBean.getSubsidy()));
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.VISIBLE);
                payType.setText(otherBean.getPayType());
                payTime_ll.setVisibility(View.VISIBLE);
                payTime.setText(otherBean.getPayTime());
                logistics_ll.setVisibility(View.GONE);
                courierNo_ll.setVisibility(View.GONE);
                deliveryTime_ll.setVisibility(View.GONE);
                receivedTime_ll.setVisibility(View.GONE);
                logistics_lls.setVisibility(View.GONE);
                orderCancelTime_ll.setVisibility(View.GONE);
                // The group time row is visible for statuses 0 and 1 and in the final else branch,
                // but hidden for status 2. In that branch its text is still written.
                groupTime_ll.setVisibility(View.VISIBLE);
                groupTime.setText("" + otherBean.getGroupTime());

                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                confirmOrder.setVisibility(View.GONE);
            } else if (data.getStatus().getStatus() == 1) {
                //待收货
                commission_ll.setVisibility(View.VISIBLE);
                commission.setText("-¥" + StringUtil.money(goodsBean.getSubsidy()));
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.VISIBLE);
                payType.setText(otherBean.getPayType());
                payTime_ll.setVisibility(View.VISIBLE);
                payTime.setText(otherBean.getPayTime());
                logistics_ll.setVisibility(View.VISIBLE);
                logistics.setText("" + otherBean.getLogisticsCompany());
                courierNo_ll.setVisibility(View.VISIBLE);
                courierNo.setText("" + otherBean.getCourierNo());
                deliveryTime_ll.setVisibility(View.VISIBLE);
                deliveryTime.setText("" + otherBean.getDeliveryTime());
                receivedTime_ll.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(data.getLogistics().getStatus())) {
                    logistics_lls.setVisibility(View.VISIBLE);
                    logistics_status.setText("" + logisticsBean.getStatus());
                    if (StringUtil.isEmpty(logisticsBean.getContext())) {
                        logistics_context.setText("");
                    } else {
                        logistics_context.setText(otherBean.getLogisticsCompany() + " " + logisticsBean.getContext());
                    }
                } else {
                    logistics_lls.setVisibility(View.GONE);
                }
                orderCancelTime_ll.setVisibility(View.GONE);
                groupTime_ll.setVisibility(View.VISIBLE);
                groupTime.setText("" + otherBean.getGroupTime());

                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                confirmOrder.setVisibility(View.VISIBLE);
            } else if (data.getStatus().getStatus() == 2) {
                //已完成
                commission_ll.setVisibility(View.VISIBLE);
                commission.setText("-¥" + StringUtil.money(goodsBean.getSubsidy()));
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.VISIBLE);
                payType.setText(otherBean.getPayType());
                payTime_ll.setVisibility(View.VISIBLE);
                payTime.setText(otherBean.getPayTime());
                logistics_ll.setVisibility(View.VISIBLE);
                logistics.setText("" + otherBean.getLogisticsCompany());
                courierNo_ll.setVisibility(View.VISIBLE);
                courierNo.setText("" + otherBean.getCourierNo());
                deliveryTime_ll.setVisibility(View.VISIBLE);
                deliveryTime.setText("" + otherBean.getDeliveryTime());
                receivedTime_ll.setVisibility(View.VISIBLE);
                receivedTime.setText("" + otherBean.getReceivedTime());
                if (!StringUtil.isEmpty(data.getLogistics().getStatus())) {
                    logistics_lls.setVisibility(View.VISIBLE);
                    logistics_status.setText("" + logisticsBean.getStatus());
                    if (StringUtil.isEmpty(logisticsBean.getContext())) {
                        logistics_context.setText("");
                    } else {
                        logistics_context.setText(otherBean.getLogisticsCompany() + " " + logisticsBean.getContext());
                    }
                } else {
                    logistics_lls.setVisibility(View.GONE);
                }
                orderCancelTime_ll.setVisibility(View.GONE);
                groupTime_ll.setVisibility(View.GONE);
                groupTime.setText("" + otherBean.getGroupTime());

                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                confirmOrder.setVisibility(View.GONE);
            } else {
                //已取消
                commission_ll.setVisibility(View.GONE);
                orderTimes.setVisibility(View.GONE);
                remaining_time_ll.setVisibility(View.GONE);
                payType_ll.setVisibility(View.GONE);
                payTime_ll.setVisibility(View.GONE);
                logistics_ll.setVisibility(View.GONE);
                courierNo_ll.setVisibility(View.GONE);
                deliveryTime_ll.setVisibility(View.GONE);
                receivedTime_ll.setVisibility(View.GONE);
                orderCancelTime_ll.setVisibility(View.VISIBLE);
                orderCancelTime.setText("" + otherBean.getOrderCancelTime());
                logistics_lls.setVisibility(View.GONE);
                groupTime_ll.setVisibility(View.VISIBLE);
                groupTime.setText("" + otherBean.getGroupTime());

                addressOrder.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                payOrder.setVisibility(View.GONE);
                confirmOrder.setVisibility(View.GONE);
            }
        }

        // From here on every field is filled whatever the order type or status.
        orderTypeDesc.setText("" + data.getGoods().getOrderTypeDesc());
        // Consignee and address are only written when a phone number is present. Otherwise they
        // keep their earlier text.
        if (!StringUtil.isEmpty(data.getAddress().getConsigneePhone())) {
            consignee.setText(addressBean.getConsignee() + " " + addressBean.getConsigneePhone());
            // The parts are joined with no separator, so province "P", city "C", district "D" and
            // address "No.1" show as "PCDNo.1".
            address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress());
        }
        // An empty SKU is written as blank rather than skipped, so a value from an earlier load
        // does not remain.
        if (StringUtil.isEmpty(goodsBean.getSku())) {
            sku.setText("");
        } else {
            sku.setText("" + goodsBean.getSku());
        }
        // Loads the goods image with a corner radius of 8.
        BitmapUtil.RoundedloadImage(context, goodsBean.getGoodsImg(), 8, goodsImg);
        goodsName.setText("" + goodsBean.getGoodsName());
        // The quantity gets an "X" prefix, so a count of 2 shows as "X2".
        shoppingnum.setText("X" + goodsBean.getShoppingnum());
        price.setText("¥" + StringUtil.money(goodsBean.getPrice()));
        // Both price and prices show the same unit price.
        prices.setText("¥" + StringUtil.money(goodsBean.getPrice()));
        // A zero discount hides the row, but its text is written in both cases. The hidden row
        // therefore holds "-¥" plus the formatted zero.
        if (goodsBean.getDiscount() == 0) {
            discount_ll.setVisibility(View.GONE);
            discount.setText("-¥" + StringUtil.money(goodsBean.getDiscount()));
        } else {
            discount_ll.setVisibility(View.VISIBLE);
            discount.setText("-¥" + StringUtil.money(goodsBean.getDiscount()));
        }
        payments.setText("¥" + StringUtil.money(goodsBean.getPayment()));
        // The addressOrder and code clicks read this text rather than the orderNos field, so they
        // depend on a detail load having filled it.
        orderNo.setText("" + otherBean.getOrderNo());
        orderTime.setText("" + otherBean.getOrderTime());
    }

    @Override
    public void onBackPressed() {
        if (type == 0) {//正常进入
            if (orderType == 1) {
                EventBus.getDefault().post(new EventBean(300));
                finish();
            } else {
                finish();
            }
        } else {
            NavigationHelper.toMainActivity(context);
            finish();
        }
    }

    @OnClick({R.id.rl_left, R.id.logisticsOrder, R.id.addressOrder, R.id.payOrder, R.id.cancelOrder, R.id.confirmOrder,
            R.id.kefu, R.id.goodsDetails, R.id.code, R.id.courierNo_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                if (type == 0) {//正常进入
                    if (orderType == 1) {
                        EventBus.getDefault().post(new EventBean(300));
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    NavigationHelper.toMainActivity(context);
                    finish();
                }
                break;
            case R.id.addressOrder:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Before the first detail load the displayed order number is empty, so the tap
                    // only shows the failure toast.
                    if (!StringUtil.isEmpty(orderNo.getText().toString())) {
                        NavigationHelper.ModifyAddressActivity(context, orderNo.getText().toString());
                    } else {
                        ToastUtil.showShortToast("修改失败");
                    }

                }
                break;
            case R.id.goodsDetails:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Once a goods lookup has returned category 3, getGoodsDetail stores it and
                    // later taps return here without a request for the rest of this activity's
                    // life.
                    if(ArticleCategory==3 || goodsBean == null){
                        return;
                    }
                    // The result comes back through getGoodsDetail, which decides whether to
                    // navigate.
                    getP().getGoodsDetailv2(goodsBean.getGoodsId(), 1);
                }
                break;
            case R.id.payOrder:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Opens the payment screen with the literal 1. When the user returns, onResume
                    // reloads the order.
                    NavigationHelper.PayActivity(context, orderNos, 1);
                }
                break;
            case R.id.logisticsOrder:
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.LogisticsInformationActivity(context, orderNos);
                }
                break;
            case R.id.confirmOrder:
                if (SoftKeyBoardListener.isFastClick()) {
                    // The presenter call is made only from confirm. Dismissing with cancel does
                    // nothing, so the order is left unchanged.
                    DialogUtils.dialogText(context, "是否确认收货？", "确认", new DialogUtils.DialogClickLisenters() {

                        @Override
                        public void confirm() {
                            getP().getOrderReceive(orderNos);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.cancelOrder:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Same confirm-only pattern as receipt. On success getOrderCancel marks the
                    // change and reloads.
                    DialogUtils.dialogText(context, "是否取消订单？", "确认", new DialogUtils.DialogClickLisenters() {

                        @Override
                        public void confirm() {
                            getP().getOrderCancel(orderNos);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.kefu:
                if (SoftKeyBoardListener.isFastClick()) {
                    // The result arrives in getCustomerInfo, which shows the shared dialog.
                    getP().getCustomerInfo();
                }
                break;
            case R.id.code:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Copies the displayed order number, which is empty if no detail load has
                    // filled it yet.
                    StringUtil.copy(context, orderNo.getText().toString());
                    ToastUtil.showShortToast("复制订单成功！");
                }
                break;
            case R.id.courierNo_code:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Copies the courier number text, which a detail load fills only for statuses
                    // 1 and 2.
                    StringUtil.copy(context, courierNo.getText().toString());
                    ToastUtil.showShortToast("复制快递单号成功！");
                }
                break;
        }
    }

    /**
     * Starts at 1 and is only ever changed to 3, by getGoodsDetail.
     */
    private int ArticleCategory = 1;

    //产品详情
    public void getGoodsDetail(GoodsDetailsBean.DataBean data) {
        if(data.getArticleCategory()==3){
            ArticleCategory=data.getArticleCategory();
            return;
        }
        NavigationHelper.GoodsDetailsActivity(context, goodsBean.getGoodsId(), 1);
    }

    /**
     * The result bean is ignored. The flag makes back navigation post the event, and the reload
     * redraws the screen in its new status.
     */
    public void getOrderCancel(NullBean data) {
        orderType = 1;
        ToastUtil.showShortToast("取消成功");
        getP().getMyOrderDetail(orderNos, otype);
    }

    /**
     * Same flow as getOrderCancel: mark the order as changed, show a toast, then reload so the
     * receipt confirmation button goes away when the server reports the new status.
     */
    public void getOrderReceive(NullBean data) {
        orderType = 1;
        ToastUtil.showShortToast("收货成功");
        getP().getMyOrderDetail(orderNos, otype);
    }

    /**
     * Shared by the customer-service popup and dismissed inside each of its callbacks. It is
     * created in initData, so it is non-null by the time any click can use it.
     */
    private Dialog dialog = null;

    public void getCustomerInfo(CustomerInfosBean data) {
        // Stops quietly when either the bean or its data is empty according to StringUtil.isEmpty,
        // so no dialog appears.
        if (StringUtil.isEmpty(data)) {
            return;
        }
        if (StringUtil.isEmpty(data.getData())) {
            return;
        }
        DialogUtils.dialogCustomerService(dialog, context, data.getData(), new DialogUtils.DialogPhoneClickLisenter() {

            @Override
            public void confirmPhone(String phone) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The intent carries the new-task flag.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void confirmWechat1(String msg) {
                // Both WeChat callbacks do the same thing: save the image named by msg, show a
                // toast and close the dialog.
                BitmapUtil.saveImgToLocal(context, msg);
                ToastUtil.showShortToast("保存到相册成功");
                dialog.dismiss();
            }

            @Override
            public void confirmWechat2(String msg) {
                BitmapUtil.saveImgToLocal(context, msg);
                ToastUtil.showShortToast("保存到相册成功");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown from ticking and from starting a reload after the
        // screen is gone. The field itself is not cleared.
        super.onDestroy();
        //页面关闭时停止倒计时
        if (timer != null) {
            timer.cancel();
        }
    }
}
