/*
 * Runs a checkout screen. It loads either a goods quote (from goodsId and orderType) or an
 * existing order (from orderNo) through PayPresenter, shows the delivery address, the price
 * breakdown and a list of five payment options, and then places the order once the user confirms.
 * Presenter responses come back through the public get* methods, which share the orderNo,
 * zhifuType, payBean and address fields. The user's chosen method in zhifuType decides whether the
 * order goes to WeChat Pay, to Alipay on a background thread, or to a password dialog for balance
 * and subsidy payment. Results reach the results screen through the presenter callbacks, the
 * main-thread Handler, or EventBus events.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.helper.WXPayHelper;
import com.torvalia.ptgandroid.ui.home.adapter.PayAdapter;
import com.torvalia.ptgandroid.ui.home.bean.AlipayBean;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.WechatBean;
import com.torvalia.ptgandroid.ui.home.presenter.PayPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.PayResult;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.keyboard.PayPsdInputView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-driven activity: newP supplies the PayPresenter that every getP() call uses, and the
 * presenter reports back by calling this class's public get* methods.
 */
public class PayActivity extends BaseActivity<PayPresenter> {

    @BindView(R.id.orderImg)
    ImageView orderImg;
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.shoppingnum)
    TextView shoppingnum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.payment)
    TextView payment;

    @BindView(R.id.payType)
    LinearLayout payType;@BindView(R.id.subsidies)
    LinearLayout subsidies;@BindView(R.id.subsidiesTv)
    TextView subsidiesTv;
    @BindView(R.id.totalPeople)
    TextView totalPeople;@BindView(R.id.totalPeople_ll)
    LinearLayout totalPeople_ll;
    @BindView(R.id.tv_title)
    TextView tv_title;
    PayAdapter adapter;
    @BindView(R.id.address)
    LinearLayout address;
    @BindView(R.id.addressDefault)
    LinearLayout addressDefault;@BindView(R.id.addressTv)
    TextView addressTv;@BindView(R.id.addressDeTv)
    TextView addressDeTv;@BindView(R.id.useName)
    TextView useName;@BindView(R.id.payments)
    TextView payments;@BindView(R.id.address_no)
    RelativeLayout address_no;
    public static final String RSA_PRIVATE = "";

    public static final String RSA2_PRIVATE = "";
    /**
     * Message.what value that the Alipay worker thread uses to post its result map to mHandler;
     * handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Order number shared by every payment path. When empty, no order exists yet and
     * getProtocolConfirm fills it from the server response. It is also passed to the results
     * screen and to order unlock.
     */
    private String orderNo = "";
    List<SimulationBean> beans = new ArrayList<>();
    /**
     * These five constants must match the SimulationBean ids "1" to "5" built in getBuyGoods,
     * because the item click handler parses the tapped id straight into zhifuType.
     */
    private static final int WechatPay = 1;//微信支付
    private static final int AliPay = 2;//支付宝支付
    private static final int BalancePay = 3;//余额支付
    private static final int LikePay = 4;//个人补贴支付
    private static final int LikeTuiGuang = 5;//推广补贴支付
    /**
     * Starts as balance payment. getBuyGoods switches it to WeChat when the balance does not cover
     * the payment, and item taps overwrite it.
     */
    private int zhifuType = BalancePay;
    /**
     * Balance, PersonalSubsidy and PromotionSubsidy copy the amounts from the first getBuyGoods
     * response, or 0 when a field reads as empty.
     */
    private int Balance = 0;//余额
    private int PersonalSubsidy = 0;//个人补贴资金
    private int PromotionSubsidy = 0;//推广补贴资金
    /**
     * True only until the first getBuyGoods call builds the payment list. Later reloads refresh
     * the prices and address but keep the list and the user's current choice.
     */
    private boolean isOption = true;
    /**
     * Single password dialog, created in initData. Every balance or subsidy prompt reuses it, and
     * a successful balance payment dismisses it.
     */
    private Dialog dialog = null;
    private int goodsId = 0;
    private int orderType = 0;
    private BuyGoodBean.DataBean payBean;
    /**
     * Consignee phone of the selected address. While it is empty, the pay button only asks the
     * user to add an address.
     */
    private String phone = "";
    /**
     * Set to true when balance >= payment on the first load; the code never sets it back to false.
     */
    private boolean isMoney = false;//余额 确定 默认 支付方式
/**
 * Address id sent with order creation. It stays 0 until a quote with an address or an
 * address-picker result supplies one.
 */
int AddressId=0;

    /**
     * Password field from the most recent dialog confirm. It is assigned before each getBalancePay
     * request so that a failed payment can clear it.
     */
    private PayPsdInputView payEditText;



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("收银台");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        dialog = new Dialog(context, R.style.myDialogTheme);
        if (StringUtil.isEmpty(orderNo)) {
            getP().getBuyGoods(goodsId, orderType);
        } else {
            getP().getOrderFind(orderNo);
        }
    }

    /**
     * Presenter callback with quote or order data. It stores the data as payBean for later order
     * creation, fills the address and price views, and builds the payment option list on the first
     * call only.
     */
    public void getBuyGoods(BuyGoodBean.DataBean dataBean) {
        payBean = dataBean;
        // No address: show the "add address" row instead of the filled address block, and leave
        // phone empty so that paying stays blocked.
        if (StringUtil.isEmpty(dataBean.getAddress())) {
            address_no.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
        } else {
            address_no.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            BuyGoodBean.DataBean.AddressBean addressBean = dataBean.getAddress();
            // Address type 0 shows the default badge; any other type hides it.
            if (dataBean.getAddress().getAddressType() == 0) {
                addressDefault.setVisibility(View.VISIBLE);
            } else {
                addressDefault.setVisibility(View.GONE);
            }
            AddressId=addressBean.getId();
            phone =addressBean.getConsigneePhone();
            addressTv.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict());
            addressDeTv.setText("" + addressBean.getAddress());
            useName.setText(addressBean.getConsignee() + " " + addressBean.getConsigneePhone());
        }
        orderName.setText("" + dataBean.getOrderTypeName());
        BitmapUtil.RoundedloadImage(context, dataBean.getGoodsImg(), 8, goodsImg);
        goodsName.setText("" + dataBean.getGoodsName());
        shoppingnum.setText("X" + dataBean.getShoppingnum());
        price.setText("¥" + StringUtil.money(dataBean.getPrice()));
        amount.setText("¥" + StringUtil.money(dataBean.getAmount()));
        discount.setText("-¥" + StringUtil.money(dataBean.getDiscount()));
        payment.setText("¥" + StringUtil.money(dataBean.getPayment()));
        payments.setText("¥" + StringUtil.money(dataBean.getPayment()));
        // Type 1 shows the payment-type section and hides the subsidy and participant rows. Type 2
        // does the reverse and shows participants as part/total, for example 3 of 5 gives "3/5".
        // Other types leave the visibility as it is.
        if (dataBean.getOrderType() == 1) {//实惠购
            orderImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_order_shi));
            payType.setVisibility(View.VISIBLE);subsidies.setVisibility(View.GONE);totalPeople_ll.setVisibility(View.GONE);
        } else if (dataBean.getOrderType() == 2) {//拼购
            orderImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_order_ping));
            payType.setVisibility(View.GONE);subsidies.setVisibility(View.VISIBLE);
            subsidiesTv.setText("¥" + StringUtil.money(dataBean.getSubsidy()));totalPeople_ll.setVisibility(View.VISIBLE);
            totalPeople.setText(dataBean.getPartPeople() + "/" + dataBean.getTotalPeople());
        }
        if (isOption) {
            isOption = false;
            if (beans.size() > 0) {
                beans.clear();
            }
            // Example: balance 5000 against payment 4990 sets isMoney, so the balance row is
            // preselected and WeChat is not. With balance 100, WeChat is preselected and zhifuType
            // becomes WechatPay.
            if (dataBean.getBalance() >= dataBean.getPayment()) {
                isMoney = true;
            }
            if (isMoney) {//余额足够 以默认余额
                beans.add(new SimulationBean("1", "微信支付", "", R.mipmap.icon_pay_wechat, false, 0));
            } else {//余额不足 以默认微信支付
                zhifuType = WechatPay;
                beans.add(new SimulationBean("1", "微信支付", "", R.mipmap.icon_pay_wechat, true, 0));
            }

            beans.add(new SimulationBean("2", "支付宝支付", "", R.mipmap.icon_pay_alipay, false, 0));
            // Each balance or subsidy row shows "0.00" when its field reads as empty, and
            // otherwise the formatted amount. Only the balance row can start out selected.
            if (StringUtil.isEmpty(dataBean.getBalance())) {
                Balance = 0;
                beans.add(new SimulationBean("3", "余额支付", "0.00", R.mipmap.icon_pay_wallet, false, 0));
            } else if (isMoney) {//余额足够 以默认余额
                zhifuType = BalancePay;
                Balance = dataBean.getBalance();
                beans.add(new SimulationBean("3", "余额支付", StringUtil.money(dataBean.getBalance()), R.mipmap.icon_pay_wallet, true, 0));
            } else {//余额不足 不默认余额
                Balance = dataBean.getBalance();
                beans.add(new SimulationBean("3", "余额支付", StringUtil.money(dataBean.getBalance()), R.mipmap.icon_pay_wallet, false, 0));
            }
            if (StringUtil.isEmpty(dataBean.getPersonalSubsidy())) {
                PersonalSubsidy = 0;
                beans.add(new SimulationBean("4", "个人补贴支付", "0.00", R.mipmap.icon_pay_geren, false, 0));
            } else {
                PersonalSubsidy = dataBean.getPersonalSubsidy();
                beans.add(new SimulationBean("4", "个人补贴支付", StringUtil.money(dataBean.getPersonalSubsidy()), R.mipmap.icon_pay_geren, false, 0));
            }
            if (StringUtil.isEmpty(dataBean.getPromotionSubsidy())) {
                PromotionSubsidy = 0;
                beans.add(new SimulationBean("5", "推广补贴支付", "0.00", R.mipmap.icon_pay_tuiguang, false, 0));
            } else {
                PromotionSubsidy = dataBean.getPromotionSubsidy();
                beans.add(new SimulationBean("5", "推广补贴支付", StringUtil.money(dataBean.getPromotionSubsidy()), R.mipmap.icon_pay_tuiguang, false, 0));
            }
            // The adapter shares the beans list, so the click handler can change the selection
            // flags in place and then just call notifyDataSetChanged.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            adapter = new PayAdapter(context, beans, payBean);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new PayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, SimulationBean item, int position) {
                    // Clears every flag before marking the tapped row, so exactly one option is
                    // selected. For example, tapping position 1 (id "2") sets zhifuType to AliPay.
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setCoose(false);
                    }
                    beans.get(position).setCoose(true);
                    zhifuType = Integer.parseInt(beans.get(position).id);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * On success, passes the server's prepay fields to WXPayHelper to open the payment request. On
     * failure it shows the server message and changes nothing.
     */
    public void getWechat(WechatBean wechatBean) {
        if (wechatBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            WechatBean.DataBean dataBean = wechatBean.getData();
            WXPayHelper.getInstance(context).genPayReq(dataBean.getAppId(), dataBean.getPartnerId(), dataBean.getPrepayId(), dataBean.getPackageInfo(), dataBean.getNonceStr(), dataBean.getTimeStamp(), dataBean.getPaySign());
        } else {
            Toast.makeText(App.getInstance(), wechatBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void getTestPay(NullBean nullBean) {

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is then posted to mHandler, because views may only be touched on the main thread.
     */
    public void getAlipay(AlipayBean alipayBean) {
        if (alipayBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this.context);
                    //调用pay方法得到返回支付数据，第二个参数为true则立刻显示加载dialog
                    Map<String, String> result = alipay.payV2(alipayBean.getData().getBody(), true);
                    Log.i("msp", result.toString());
                    // 传递数据给主线程 改变UI
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(App.getInstance(), alipayBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Presenter callback that triggers the actual payment for the chosen method. The LOGIN result
     * code is ignored, and any other failure shows the server message.
     */
    public void getProtocolConfirm(NullBean nullBean) {
        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            if (StringUtil.isEmpty(orderNo)) {
                // A new order takes its number from the response here, so every later results or
                // unlock call uses it.
                orderNo = "" + nullBean.getData();
                if (zhifuType == WechatPay) {
                    //微信支付
                    //微信支付返回订单号
                    getP().getWechat("" + nullBean.getData(), "WECHAT_APP_ID");
                } else if (zhifuType == AliPay) {
                    //支付宝支付
                    //支付宝支付返回订单号
                    getP().getAlipay("" + nullBean.getData(), goodsName.getText().toString());

                } else if (zhifuType == BalancePay || zhifuType == LikePay || zhifuType == LikeTuiGuang) {
                    //余额，个人补贴
                    //余额，个人补贴返回订单号
                    DialogUtils.dialogPassword(dialog, context, 0, "¥" + StringUtil.money(payBean.getPayment()), new DialogUtils.DialogPassClickLisenter() {
                        @Override
                        public void confirm(String content, PayPsdInputView payEditText2) {
                            payEditText = payEditText2;
                            if (zhifuType == BalancePay) {
                                getP().getBalancePay("" + nullBean.getData(), content, 2);
                            } else if (zhifuType == LikePay) {
                                getP().getBalancePay("" + nullBean.getData(), content, 3);
                            } else if (zhifuType == LikeTuiGuang) {
                                getP().getBalancePay("" + nullBean.getData(), content, 4);
                            }

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            } else {
                // An order that already exists reuses the stored orderNo for the WeChat and Alipay
                // requests.
                if (zhifuType == WechatPay) {
                    //微信支付
                    getP().getWechat(orderNo, "WECHAT_APP_ID");
                } else if (zhifuType == AliPay) {
                    //支付宝支付
                    getP().getAlipay(orderNo, goodsName.getText().toString());
                } else if (zhifuType == BalancePay || zhifuType == LikePay || zhifuType == LikeTuiGuang) {
                    //余额，个人补贴
                    DialogUtils.dialogPassword(dialog, context, 0, "¥" + StringUtil.money(payBean.getPayment()), new DialogUtils.DialogPassClickLisenter() {
                        @Override
                        public void confirm(String content, PayPsdInputView payEditText2) {
                            payEditText = payEditText2;
                            if (zhifuType == BalancePay) {
                                getP().getBalancePay("" + nullBean.getData(), content, 2);
                            } else if (zhifuType == LikePay) {
                                getP().getBalancePay("" + nullBean.getData(), content, 3);
                            } else if (zhifuType == LikeTuiGuang) {
                                getP().getBalancePay("" + nullBean.getData(), content, 4);
                            }

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        } else if (nullBean.getResultCode() == ErrCodeMessage.LOGIN) {

        } else {
            Toast.makeText(App.getInstance(), nullBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every action except back runs only when SoftKeyBoardListener.isFastClick() returns true,
     * which gates repeated taps. Both address rows open the picker with request code 300, which
     * onActivityResult handles.
     */
    @OnClick({R.id.rl_left, R.id.ok,R.id.address,R.id.address_no})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;case R.id.address:
                if (SoftKeyBoardListener.isFastClick()){
                    NavigationHelper.AddressActivity(context, 300,1);
                }
                break;
            case R.id.address_no:
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.AddressActivity(context, 300,1);
                }
                break;
            case R.id.ok:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(phone)){
                        ToastUtil.showShortToast("请添加地址！");
                    }else {
                        if (zhifuType == WechatPay) {//微信支付
                            if (WXPayHelper.getInstance(context).isWxInstall()) {
                                ToastUtil.showShortToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                            } else {
                                // Order creation waits for the user to confirm the no-returns
                                // notice. It sends payBean's goods id and order type, the current
                                // AddressId and orderNo, which is empty for a new order.
                                DialogUtils.dialogTitleText(context, "温馨提示", "此商品为特价商品，可联系客服置换，不可退货！", new DialogUtils.DialogClickLisenter() {
                                    @Override
                                    public void confirm() {
                                        getP().getOrderCreate(payBean.getGoodsId(), payBean.getOrderType(),AddressId, orderNo);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        } else if (zhifuType == AliPay) {//支付宝支付
                            if (!WXPayHelper.isAliPayInstalled(context)) {
                                ToastUtil.showShortToast("您未安装最新版本支付宝，不支持支付宝支付，请安装或升级支付宝版本");
                            } else {
                                DialogUtils.dialogTitleText(context, "温馨提示", "此商品为特价商品，可联系客服置换，不可退货！", new DialogUtils.DialogClickLisenter() {
                                    @Override
                                    public void confirm() {
                                        getP().getOrderCreate(payBean.getGoodsId(), payBean.getOrderType(),AddressId, orderNo);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        } else if (zhifuType == BalancePay || zhifuType == LikePay || zhifuType == LikeTuiGuang) {//余额支付，个人补贴，推广补贴
                            // Balance and subsidy payment need payBean.isHtc() to be true.
                            // Otherwise the dialog offers to open CodePawActivity to set a payment
                            // password, and no order is created.
                            if (payBean.isHtc()) {
                                DialogUtils.dialogTitleText(context, "温馨提示", "此商品为特价商品，可联系客服置换，不可退货！", new DialogUtils.DialogClickLisenter() {
                                    @Override
                                    public void confirm() {
                                        getP().getOrderCreate(payBean.getGoodsId(), payBean.getOrderType(),AddressId, orderNo);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            } else {
                                DialogUtils.dialogText(context, "您还没设置支付密码", "设置", new DialogUtils.DialogClickLisenters() {
                                    @Override
                                    public void confirm() {
                                        NavigationHelper.CodePawActivity(context, 0);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * Called after a failed payment. On success it opens the results screen in mode 2 with the
     * shown payment text and closes this screen.
     */
    public void getOrderUnlock(NullBean nullBean) {
        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            NavigationHelper.ResultsActivity(context, 2, payment.getText().toString(), orderNo);
            finish();
        } else {
            Toast.makeText(App.getInstance(), nullBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Password payment response. Success closes the dialog and opens the results in mode 1.
     * Failure clears the entered digits so the user can retry in the same dialog.
     */
    public void getBalancePay(NullBean nullBean) {
        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            dialog.dismiss();
            NavigationHelper.ResultsActivity(context, 1, payment.getText().toString(), orderNo);
            finish();
        } else {
            payEditText.cleanPsd();
            ToastUtil.showShortToast(nullBean.getMessage());
        }
    }

    /**
     * Created while the activity is being constructed, so it handles messages on the main thread's
     * looper. This lets the Alipay worker's result update views and start activities.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000" is handled as not paid: the order is unlocked
                    // instead of showing success.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        NavigationHelper.ResultsActivity(context, 1, payment.getText().toString(), orderNo);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        getP().getOrderUnlock(orderNo);
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result for request 300 replaces the address shown and stored, whatever its
        // result code. AddressId falls back to 0 and the address type to 0 when the extras are
        // absent.
        if (requestCode == 300 && data != null) {
            address_no.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            AddressId=data.getIntExtra("AddressId",0);
            if (data.getIntExtra("AddressType",0)==0) {
                addressDefault.setVisibility(View.VISIBLE);
            } else {
                addressDefault.setVisibility(View.GONE);
            }
            phone =""+data.getStringExtra("ConsigneePhone");
            addressTv.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("district"));
            addressDeTv.setText("" + data.getStringExtra("detailAddress"));
            useName.setText(data.getStringExtra("Consignee") + " " + data.getStringExtra("ConsigneePhone"));
        }
    }

    /**
     * Event codes handled on the main thread: 10 opens the success results screen, 11 unlocks the
     * order, and 200 reloads the quote or order. Because isOption is already false, a reload only
     * refreshes the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean event) {
        if (event.getCode() == 10) {// 支付成 刷新订单
            NavigationHelper.ResultsActivity(context, 1, payment.getText().toString(), orderNo);
            finish();
        } else if (event.getCode() == 11) {//支付失败 刷新订单
            getP().getOrderUnlock(orderNo);
        } else if (event.getCode() == 200) {
            if (StringUtil.isEmpty(orderNo)) {
                getP().getBuyGoods(goodsId, orderType);
            } else {
                getP().getOrderFind(orderNo);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    public PayPresenter newP() {
        return new PayPresenter();
    }
}
