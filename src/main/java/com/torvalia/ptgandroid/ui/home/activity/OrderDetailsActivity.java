/*
 * Shows the details of one order: the order number and two integer flags come from the launching
 * intent, the presenter is asked for the order on every resume and pull-to-refresh, and
 * getOrderDetail fills the views from the returned bean. Orders of type 1 get a price, discount
 * and commission breakdown, while every other type gets a group-purchase layout whose sections
 * depend on a group status of 0 to 3. Clicks go to address editing, a customer-service lookup, a
 * goods lookup, copying the order number, or back. The presenter answers through getCustomerInfo,
 * getGoodsDetail and getBuyGoods. orderItemBean, set by getOrderDetail, and ArticleCategory, set
 * by getGoodsDetail, are shared between these callbacks and the click handler.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.NumberAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.OrderDetailsAdapter;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsDetailsBean;
import com.torvalia.ptgandroid.ui.home.bean.OrderDetailBean;
import com.torvalia.ptgandroid.ui.home.presenter.OrderDetailsPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.DisplayHelper;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> {

    /**
     * type decides how the back button leaves: 0 only finishes, any other value opens the main
     * activity first. otype is passed unchanged to every getOrderDetail request. Both are replaced
     * in initData by intent extras with the same defaults.
     */
    int type = 0, otype = 1;
    String orderNos = "";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.groupStatus)
    TextView groupStatus;//状态
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.orderTypeName)
    TextView orderTypeName;//判断拼团人数
    @BindView(R.id.lack)
    TextView lack;
    @BindView(R.id.cloudsTime)
    TextView cloudsTime;//云仓暂存时间
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_ll)
    LinearLayout recyclerView_ll;
    @BindView(R.id.user_recyclerView)
    RecyclerView user_recyclerView;
    @BindView(R.id.address)
    TextView address;//收件地址
    @BindView(R.id.number)
    TextView number;//缺省数量
    @BindView(R.id.goodsImg)
    ImageView goodsImg;//产品图片
    @BindView(R.id.ll5)
    LinearLayout ll5;//订单支付后不能退款提示框
    @BindView(R.id.subsidy)
    TextView subsidy;//图月补贴
    @BindView(R.id.subsidy_ll)
    LinearLayout subsidy_ll;//图月补贴整体布局
    @BindView(R.id.goodsName)
    TextView goodsName;//产品名称
    @BindView(R.id.sku)
    TextView sku;//产品规格
    @BindView(R.id.shoppingnum)
    TextView shoppingnum;//产品数量
    @BindView(R.id.price)
    TextView price;//产品单价
    @BindView(R.id.payment)
    TextView payment;//产品实际支付
    @BindView(R.id.consignee)
    TextView consignee;//联系人

    @BindView(R.id.orderNo)
    TextView orderNo;//订单编号

    @BindView(R.id.createTime)
    TextView createTime;//创建時間
    @BindView(R.id.payType)
    TextView payType;//支付方式
    @BindView(R.id.payTime)
    TextView payTime;//支付时间
    @BindView(R.id.addressOrder)
    LinearLayout addressOrder;//配送信息
    @BindView(R.id.ll1)
    LinearLayout ll1;//佣金返现整体布局
    @BindView(R.id.prices)
    TextView prices;//割草费
    @BindView(R.id.discount)
    TextView discount;//优惠金额
    @BindView(R.id.payments)
    TextView payments;//应付总额
    @BindView(R.id.commission)
    TextView commission;//佣金返现
    @BindView(R.id.groupStatus_tv)
    TextView groupStatus_tv;//状态提示
    @BindView(R.id.backPayment)
    TextView backPayment;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll2)
    LinearLayout ll2;//拼团返现整体布局
    /**
     * Starts at 1 and changes only in getGoodsDetail, which stores 3 when the fetched goods has
     * category 3. From then on the goods click returns early for the rest of this activity's life.
     */
    private int ArticleCategory = 1;//產品类型

    @OnClick({R.id.addressOrder, R.id.kefu, R.id.goods_ll, R.id.rl_left, R.id.code})
    public void OnClick(View v) {
        switch (v.getId()) {
            //个人收货地址
            case R.id.addressOrder:
                // Each handled click, except back, runs only when
                // SoftKeyBoardListener.isFastClick() returns true.
                if (SoftKeyBoardListener.isFastClick()) {
                    // The order number is read back from its TextView, which is filled only by
                    // getOrderDetail, so a click before the first load shows the failure toast.
                    if (StringUtil.isEmpty(orderNo.getText().toString())) {
                        ToastUtil.showShortToast("修改失败");
                        return;
                    }
                    NavigationHelper.ModifyAddressActivity(context, orderNo.getText().toString());
                }
                break;
            case R.id.kefu:
                if (SoftKeyBoardListener.isFastClick()) {
                    getP().getCustomerInfo();
                }
                break;
            case R.id.goods_ll:
                if (SoftKeyBoardListener.isFastClick()) {
                    //判断底价不跳转
                    if (ArticleCategory == 3 || orderItemBean == null) {
                        return;
                    }
                    // The result comes back through getGoodsDetail, which either opens the goods
                    // screen or records category 3.
                    getP().getGoodsDetailv2(orderItemBean.getGoodsId(), 1);
                }


                break;
            case R.id.rl_left:
                if (type == 0) {
                    finish();
                } else {
                    NavigationHelper.toMainActivity(context);
                    finish();
                }
                break;

            case R.id.code:
                if (SoftKeyBoardListener.isFastClick()) {
                    StringUtil.copy(context, orderNo.getText().toString());
                    ToastUtil.showShortToast("复制订单成功！");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details_activity;
    }

    @Override
    protected int setUi() {
        return 5;
    }

    @Override
    public OrderDetailsPresenter newP() {
        return new OrderDetailsPresenter();
    }

    private Dialog dialog = null;
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("订单详情");
        // One dialog is created here and reused by every getCustomerInfo call. Each listener
        // callback dismisses it.
        dialog = new Dialog(context, R.style.myDialogTheme);
        type = getIntent().getIntExtra("type", 0);
        otype = getIntent().getIntExtra("otype", 1);
        // Overwrites the empty default; getStringExtra returns null when the launcher sent no
        // "orderNo" extra.
        orderNos = getIntent().getStringExtra("orderNo");

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once rather than when the data arrives; the new data is
                // applied later by getOrderDetail.
                refreshlayout.finishRefresh();
                getP().getOrderDetail(orderNos, otype);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return to this screen, for example after
        // ModifyAddressActivity, so the order is fetched again each time.
        getP().getOrderDetail(orderNos, otype);
    }

    OrderDetailBean.DataBean.OrderItemBean orderItemBean;

    public void getOrderDetail(OrderDetailBean bean) {
        // Kept in a field because the goods click and getGoodsDetail both read it later.
        orderItemBean = bean.getData().getOrderItem();
        // Type 1 hides the member list, the cloud-storage time and the address block, and shows
        // the commission layout ll1 instead of ll2.
        if (orderItemBean.getOrderType() == 1) {
            groupStatus.setText(orderItemBean.getGroupStatusName());
            groupStatus_tv.setText("(正在安排物流快递给您发货)");
            img.setVisibility(View.VISIBLE);
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_zg));
            orderTypeName.setText(orderItemBean.getOrderTypeName() + "");
            recyclerView_ll.setVisibility(View.GONE);
            cloudsTime_ll.setVisibility(View.GONE);
            addressOrder.setVisibility(View.GONE);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            prices.setText("¥" + StringUtil.money(orderItemBean.getPrice()));
            discount.setText("-¥" + StringUtil.money(orderItemBean.getDiscount()));
            payments.setText("¥" + StringUtil.money(orderItemBean.getPayment()));
            commission.setText("¥" + StringUtil.money(orderItemBean.getCommission()));
            DisplayHelper.setbottomMargin(mRefreshLayout, 120);
        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            groupStatus.setText(orderItemBean.getGroupStatusName());
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_ct));
            // For example, total 10 and win 2 give "10人团2人中".
            orderTypeName.setText(orderItemBean.getTotal() + "人团" + orderItemBean.getWin() + "人中");
            DisplayHelper.setbottomMargin(mRefreshLayout, 120);
            // Only statuses 0 to 3 are handled. Any other value leaves the status text, the
            // sections and their visibility as they were before.
            if (orderItemBean.getGroupStatus() == 0) {
                recyclerView_ll.setVisibility(View.VISIBLE);
                groupStatus_tv.setText("(凑够参团人数即可查看是否中签)");
                ll5.setVisibility(View.VISIBLE);
                subsidy_ll.setVisibility(View.GONE);
                // The missing count is total minus part. For example, total 5 and part 3 give
                // "还差2人拼成", with "2人" shown in red through Html.fromHtml.
                String s = "还差<font color='#F83350'>" + (orderItemBean.getTotal() - orderItemBean.getPart()) + "人</font>拼成";
                number.setText(Html.fromHtml(s));
                List<SimulationBean> list1 = new ArrayList<>();
                // Builds one placeholder entry per group seat, so NumberAdapter gets both the real
                // members and a full set of seats.
                for (int j = 0; j < orderItemBean.getTotal(); j++) {
                    list1.add(new SimulationBean("0", "全部", R.mipmap.icon_user, true));
                }
                user_recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                NumberAdapter numberAdapter = new NumberAdapter(context, bean.getData().getMembers(), list1);
                numberAdapter.setHasStableIds(true);
                user_recyclerView.setAdapter(numberAdapter);
                user_recyclerView.setNestedScrollingEnabled(false);
                lack.setText("参团名单");
                cloudsTime_ll.setVisibility(View.GONE);//进行中不显示云仓暂存时间
                addressOrder.setVisibility(View.VISIBLE);//进行中显示收件地址
            } else if (orderItemBean.getGroupStatus() == 1) {
                recyclerView_ll.setVisibility(View.VISIBLE);
                groupStatus_tv.setText("(参团金额已退回账户，补贴请前往“我的”查看)");
                ll5.setVisibility(View.GONE);
                subsidy_ll.setVisibility(View.VISIBLE);
                // A subsidy of 0 hides the row that was just made visible, so the amount is shown
                // only when it is non-zero.
                if (orderItemBean.getSubsidy() == 0) {
                    subsidy_ll.setVisibility(View.GONE);
                } else {
                    subsidy.setText("¥" + StringUtil.money(orderItemBean.getSubsidy()));
                }
                // backPayment is set only for statuses 1 and 3. For other statuses it keeps
                // whatever text it already had.
                backPayment.setText("(退回本金:¥" + StringUtil.money(orderItemBean.getBackPayment()) + ")");
                lack.setText("参团名单");
                // The cloud-storage time row appears only when the server sent a non-empty group
                // time. The same check is repeated in the status 2 and 3 branches.
                if (StringUtil.isEmpty(bean.getData().getGroupTime())) {
                    cloudsTime_ll.setVisibility(View.GONE);
                } else {
                    cloudsTime_ll.setVisibility(View.VISIBLE);
                    cloudsTime.setText(bean.getData().getGroupTime() + "");
                }
                addressOrder.setVisibility(View.GONE);

            } else if (orderItemBean.getGroupStatus() == 2) {
                recyclerView_ll.setVisibility(View.VISIBLE);
                groupStatus_tv.setText("(物流信息请前往“我的-我的订单”查看)");
                ll5.setVisibility(View.GONE);
                subsidy_ll.setVisibility(View.GONE);
                lack.setText("参团名单");
                if (StringUtil.isEmpty(bean.getData().getGroupTime())) {
                    cloudsTime_ll.setVisibility(View.GONE);
                } else {
                    cloudsTime_ll.setVisibility(View.VISIBLE);
                    cloudsTime.setText(bean.getData().getGroupTime() + "");
                }
                addressOrder.setVisibility(View.GONE);

            } else if (orderItemBean.getGroupStatus() == 3) {
                // Status 3 hides the whole member-list block, but its header text is still set
                // below.
                recyclerView_ll.setVisibility(View.GONE);
                groupStatus_tv.setText("(参团金额已退回账户，补贴请前往“我的”查看)");
                ll5.setVisibility(View.GONE);
                subsidy_ll.setVisibility(View.GONE);
                backPayment.setText("(退回本金:¥" + StringUtil.money(orderItemBean.getBackPayment()) + ")");
                lack.setText("参团名单");
                if (StringUtil.isEmpty(bean.getData().getGroupTime())) {
                    cloudsTime_ll.setVisibility(View.GONE);
                } else {
                    cloudsTime_ll.setVisibility(View.VISIBLE);
                    cloudsTime.setText(bean.getData().getGroupTime() + "");
                }
                addressOrder.setVisibility(View.GONE);

            }
        }
        // These product fields are filled the same way for every order type and status.
        sku.setText(orderItemBean.getSku());
        BitmapUtil.RoundedloadImage(context, orderItemBean.getGoodsImg(), 8, goodsImg);
        goodsName.setText(orderItemBean.getGoodsName());
        shoppingnum.setText("X" + orderItemBean.getShoppingnum());
        price.setText("¥" + StringUtil.money(orderItemBean.getPrice()));
        payment.setText("¥" + StringUtil.money(orderItemBean.getPayment()));

        //个人地址
        if (!StringUtil.isEmpty(bean.getData().getAddress())) {
            OrderDetailBean.DataBean.AddressBean address = bean.getData().getAddress();
            if (!StringUtil.isEmpty(address.getConsignee())) {
                consignee.setText(address.getConsignee() + "  " + address.getConsigneePhone());
                // Province, city and district are joined with no separators, then two spaces come
                // before the street address.
                this.address.setText(address.getProvince() + address.getCity() + address.getDistrict() + "  " + address.getAddress());
            }

        }

        // An empty member list hides this list. A non-empty one gets a new vertical adapter on
        // every reload.
        if (StringUtil.isEmpty(bean.getData().getMembers())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter(context, bean.getData().getMembers());
            recyclerView.setAdapter(orderDetailsAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }


        // Filling orderNo here is what lets the address and copy clicks work, since both read this
        // view.
        orderNo.setText(bean.getData().getOrderNo());
        createTime.setText(bean.getData().getCreateTime());
        payType.setText(bean.getData().getPayType());
        payTime.setText(bean.getData().getPayTime());
    }

    /**
     * The type argument is not used; only the goods id from the bean decides which goods screen
     * opens.
     */
    public void getBuyGoods(int type, BuyGoodBean bean) {

        NavigationHelper.GoodsDetailsActivity(context, bean.getData().getGoodsId(), 1);
    }

    @BindView(R.id.cloudsTime_ll)
    LinearLayout cloudsTime_ll;

    public void getCustomerInfo(CustomerInfosBean bean) {
        // Either check returning true ends the method without showing the dialog.
        if (StringUtil.isEmpty(bean)) {
            return;
        }
        if (StringUtil.isEmpty(bean.getData())) {
            return;
        }
        DialogUtils.dialogCustomerService(dialog, context, bean.getData(), new DialogUtils.DialogPhoneClickLisenter() {
            @Override
            public void confirmPhone(String phone) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number already filled in; it does not
                // place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + phone));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }

            @Override
            public void confirmWechat1(String code) {
                // The success toast is shown right after the save call, without checking any
                // result from it.
                BitmapUtil.saveImgToLocal(context, code);
                ToastUtil.showShortToast("保存到相册成功");
                dialog.dismiss();
            }

            @Override
            public void confirmWechat2(String code) {
                BitmapUtil.saveImgToLocal(context, code);
                ToastUtil.showShortToast("保存到相册成功");
                dialog.dismiss();
            }
        });
    }

    /**
     * Category 3 is recorded and stops navigation. Any other category opens the goods screen.
     */
    public void getGoodsDetail(GoodsDetailsBean.DataBean bean) {
        //判断底价不跳转
        if (bean.getArticleCategory() == 3) {
            ArticleCategory = bean.getArticleCategory();
            return;
        }
        // The goods id comes from the stored orderItemBean, not from the bean passed in, so it
        // depends on getOrderDetail having run first.
        NavigationHelper.GoodsDetailsActivity(context, orderItemBean.getGoodsId(), 1);
    }
}
