/*
 * Runs the checkout screen for one order, either a new purchase (goods id, order type and optional
 * SKU) or an existing order number. It loads the order through getBuyGoods or getOrderFind and
 * fills the address, price and subsidy views. It builds a single-choice list of payment methods
 * whose selected id is kept in zhifuType. Pressing ok creates the order, and getProtocolConfirm
 * then starts WeChat, Alipay or a password-confirmed balance payment. Each outcome opens
 * ResultsActivity with state 1 (paid) or 2 (unlocked), or a static poll (star then rn) re-checks
 * the order and reads the static orderNo, orderType, entrance, paymentss and contexts.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.torvalia.ptgandroid.AppConstants;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.helper.WXPayHelper;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.adapter.PayAdapter;
import com.torvalia.ptgandroid.ui.home.bean.AlipayBean;
import com.torvalia.ptgandroid.ui.home.bean.AlipaysBean;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.WechatBean;
import com.torvalia.ptgandroid.ui.home.bean.WeixinBean;
import com.torvalia.ptgandroid.ui.home.presenter.PayPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.PayResult;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.keyboard.PayPsdInputView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收银台
 */

public class PaysActivity extends BaseActivity<PayPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.address_no)
    RelativeLayout address_no;
    @BindView(R.id.address)
    LinearLayout address;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.addressDeTv)
    TextView addressDeTv;
    @BindView(R.id.useName)
    TextView useName;
    @BindView(R.id.addressDefault)
    LinearLayout addressDefault;
    @BindView(R.id.shoppingnum)
    TextView shoppingnum;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.payments)
    TextView payments;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.sku)
    TextView sku;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows of the payment list, shared with PayAdapter. Each row's id string ("1" to "6") becomes
     * zhifuType when that row is chosen.
     */
    List<SimulationBean> beans = new ArrayList<>();
    PayAdapter adapter;
    /**
     * Selected payment method id: 1 is WeChat, 2 is Alipay, and 3 to 6 are the balance kinds that
     * need the password dialog. It starts at 3, and data or datas may switch it to 1 when the
     * balance cannot cover the payment.
     */
    private int zhifuType = 3;
    private int Balance = 0, PersonalSubsidy = 0, PromotionSubsidy = 0, Coupons = 0;
    private boolean isOption = true;
    /**
     * One dialog is created in initData and reused for every password prompt, so getBalancePay can
     * dismiss whichever prompt is open.
     */
    private Dialog dialog = null;
    private int goodsId = 0;
    /**
     * Reads null when the intent has no "skuCode" extra, and the StringUtil.isEmpty checks then
     * send "" instead.
     */
    private String skuCode = "";
    private static int orderType;
    /**
     * The order last loaded by getBuyGoods. OnClick, getProtocolConfirm, data and datas read it,
     * so they rely on that load having finished.
     */
    private BuyGoodBean.DataBean payBean;
    /**
     * Password field from the latest confirm, kept so a failed getBalancePay can clear it and
     * reopen the keyboard.
     */
    private PayPsdInputView payEditText;
    /**
     * A non-empty phone is the only address check before ok creates an order. It is filled by the
     * loaded address or by the address picker result.
     */
    private String phone = "";
    /**
     * Set to true once balance covers the payment. Nothing shown here sets it back to false.
     */
    private boolean isMoney = false;
    /**
     * Static, like orderType, so the static poll can pass it on to ResultsActivity.
     */
    private static int entrance;
    @BindView(R.id.payType)
    LinearLayout payType;
    @BindView(R.id.totalPeople_ll)
    LinearLayout totalPeople_ll;
    @BindView(R.id.selfPurchaseSubsidy)
    TextView selfPurchaseSubsidy;
    @BindView(R.id.selfPurchaseSubsidy_ll)
    LinearLayout selfPurchaseSubsidy_ll;
    @BindView(R.id.totalPeople)
    TextView totalPeople;
    @BindView(R.id.pay_ll)
    LinearLayout pay_ll;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.selfPurchaseSubsidy_tv)
    TextView selfPurchaseSubsidy_tv;
    @BindView(R.id.first_data)
    LinearLayout first_data;
    @BindView(R.id.first_tv)
    TextView first_tv;
    /**
     * Static because rn and star() are static and read it. getProtocolConfirm also fills it with a
     * newly created order number, so later unlock, poll and reload calls use that order.
     */
    private static String orderNo = "";
    /**
     * Attempt counter for the status poll. Starting from 1, star() plus rn check the order at most
     * three times (num 1 to 2, then 2 to 3, then stop).
     */
    public static int num = 1;
    private int isType = 0;
    @BindView(R.id.orderImg)
    ImageView orderImg;
    /**
     * Payment text copied from the view in getBuyGoods, because the static poll cannot reach the
     * activity's views.
     */
    private static String paymentss = "";
    /**
     * Activity context saved in initData. The static poll casts it to Activity to open the result
     * screen and finish.
     */
    private static Context contexts;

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

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before star() can be used, because the poll casts contexts.
        contexts=context;
        tv_title.setText("收银台");
        orderNo = getIntent().getStringExtra("orderNo");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        skuCode = getIntent().getStringExtra("skuCode");
        isType = getIntent().getIntExtra("isType", 0);
        entrance = getIntent().getIntExtra("entrance", 0);
        dialog = new Dialog(context, R.style.myDialogTheme);
        // An empty order number means a fresh purchase is priced from goods and SKU. Otherwise the
        // existing order is fetched by number, and the same branch is repeated for event 200.
        if (StringUtil.isEmpty(orderNo)) {
            if (StringUtil.isEmpty(skuCode)) {
                getP().getBuyGoods(goodsId, orderType, "");
            } else {
                getP().getBuyGoods(goodsId, orderType, skuCode);
            }
        } else {
            getP().getOrderFind(orderNo);
        }
    }

    public void getBuyGoods(BuyGoodBean.DataBean bean) {
        payBean = bean;
        // Hiding the address block shows the add-address row, and phone stays empty, so ok refuses
        // to proceed until an address is picked.
        if (StringUtil.isEmpty(bean.getAddress())) {
            address_no.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
        } else {
            address_no.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            BuyGoodBean.DataBean.AddressBean addressBean = bean.getAddress();

            if (bean.getAddress().getAddressType() == 0) {
                addressDefault.setVisibility(View.VISIBLE);
            } else {
                addressDefault.setVisibility(View.GONE);
            }
            // AddressId and phone come from the server's address here, but onActivityResult
            // replaces them after the user picks another address.
            AddressId = addressBean.getId();
            phone = addressBean.getConsigneePhone();
            addressTv.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict());
            addressDeTv.setText("" + addressBean.getAddress());
            useName.setText(addressBean.getConsignee() + " " + addressBean.getConsigneePhone());
        }
        orderName.setText("" + bean.getOrderTypeName());
        BitmapUtil.RoundedloadImage(context, bean.getGoodsImg(), 8, goodsImg);
        goodsName.setText("" + bean.getGoodsName());
        shoppingnum.setText("X" + bean.getShoppingnum());
        price.setText("¥" + StringUtil.money(bean.getPrice()));
        amount.setText("¥" + StringUtil.money(bean.getAmount()));
        if (StringUtil.isEmpty(bean.getSku())) {
            sku.setText("");
        } else {
            sku.setText("" + bean.getSku());
        }
        String discounts = StringUtil.money(bean.getDiscount());
        // Any minus sign from StringUtil.money is stripped and "-¥" is put in front, so "-5.00"
        // and "5.00" both show as "-¥5.00".
        discount.setText("-¥" + discounts.replace("-", ""));
        payment.setText("¥" + StringUtil.money(bean.getPayment()));
        // Keeps the same text as the payment view for the static poll.
        paymentss = "¥" + StringUtil.money(bean.getPayment());
        payments.setText("¥" + StringUtil.money(bean.getPayment()));
        // Order type 1 shows the pay-type row and the self-purchase subsidy. Type 2 hides that row
        // and shows participants as part/total, for example "3/5", with the subsidy amount. Other
        // types leave these views as they are.
        if (bean.getOrderType() == 1) {
            orderImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_zg));
            payType.setVisibility(View.VISIBLE);
            totalPeople_ll.setVisibility(View.GONE);
            selfPurchaseSubsidy_tv.setText("自购补贴");
            selfPurchaseSubsidy.setText("¥" + StringUtil.money(bean.getSelfPurchaseSubsidy()));
        } else if (bean.getOrderType() == 2) {
            orderImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_ct));
            payType.setVisibility(View.GONE);
            totalPeople_ll.setVisibility(View.VISIBLE);
            totalPeople.setText(bean.getPart() + "/" + bean.getTotal());
            selfPurchaseSubsidy_tv.setText("未中补贴");
            selfPurchaseSubsidy.setText("¥" + StringUtil.money(bean.getSubsidy()));
        }

        // A non-empty list means a reload (for example after event 200). The rows are cleared and
        // "more" is shown again, so the list restarts collapsed with only the first two methods.
        if (beans.size() > 0) {
            beans.clear();
            more.setVisibility(View.VISIBLE);
        }
        // For isType 10 the list is built by datas, which offers fewer methods. A first-time order
        // also shows a fixed ¥2 subsidy line.
        if (isType == 10) {
            if (payBean.isFirst()) {
                selfPurchaseSubsidy_ll.setVisibility(View.VISIBLE);
                selfPurchaseSubsidy_tv.setText("未中补贴");
                selfPurchaseSubsidy.setText("¥2");
            } else {
                selfPurchaseSubsidy_ll.setVisibility(View.GONE);
            }
            datas(payBean, true);
        } else {
            data(payBean, true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new adapter is made on every load, bound to the current payBean and isType. data and
        // datas with iss false call notifyDataSetChanged on this adapter, so "more" only works
        // after a load.
        adapter = new PayAdapter(context, beans, payBean, isType);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new PayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean bean, int postion) {
                // Rows of type 1 cannot be selected.
                if (bean.getType() == 1) {
                    return;
                }
                // Keeps single choice by clearing every row before marking the tapped one.
                // zhifuType then follows the row's id, for example "2" gives Alipay.
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setCoose(false);
                }
                beans.get(postion).setCoose(true);
                zhifuType = Integer.parseInt(beans.get(postion).id);
                adapter.notifyDataSetChanged();
            }
        });

    }

    public void getCountByZero(NullIntBean data) {
        // The zero-coupon banner appears only when the returned count is above zero. Otherwise it
        // stays as laid out.
        if (data.getData() > 0) {
            first_data.setVisibility(View.VISIBLE);
            first_tv.setText(Html.fromHtml("首次使用０元参团券参团，不中将发放<font color='#F83350'>2元现金</font>到补贴余额中。"));
        }
    }

    public void getWechat(WechatBean weChatPay) {
        // On success the server's signed payment fields are passed unchanged to WXPayHelper to
        // open WeChat Pay. Otherwise the server message is shown.
        if (weChatPay.getResultCode() == ErrCodeMessage.SUCCESS) {
            WechatBean.DataBean weChatPayBean = weChatPay.getData();
            WXPayHelper.getInstance(context).genPayReq(weChatPayBean.getAppId(),
                    weChatPayBean.getPartnerId(),
                    weChatPayBean.getPrepayId(),
                    weChatPayBean.getPackageInfo(),
                    weChatPayBean.getNonceStr(),
                    weChatPayBean.getTimeStamp(),
                    weChatPayBean.getPaySign());
        } else {
            Toast.makeText(App.getInstance(), weChatPay.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void getAlipay(AlipayBean alipay) {
        if (alipay.getResultCode() == ErrCodeMessage.SUCCESS) {
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result
            // map goes back through mHandler so the result handling runs on the thread that
            // created mHandler.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay1 = new PayTask(context);
                    Map<String, String> result = alipay1.payV2(alipay.getData().getBody(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(App.getInstance(), alipay.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Receives the Alipay result posted by getAlipay. Success opens the result screen with state 1
     * and closes checkout. Any other status asks the server to unlock the order, and
     * getOrderUnlock then shows state 2.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        NavigationHelper.ResultsActivity(context, 1, payment.getText().toString(), orderNo,
                                orderType, entrance);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        getP().getOrderUnlock(orderNo);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {

                    break;
                }
                default:
                    break;
            }
        }
    };

    public static Handler handler = new Handler();
    /**
     * One poll step, re-posted every 2000 ms while the order status call does not return SUCCESS
     * and num has not reached 3. On SUCCESS it opens the paid result screen with the saved static
     * values and finishes the saved activity. A network failure only shows a toast and schedules
     * no retry.
     */
    private static Runnable rn = new Runnable() {
        @Override
        public void run() {
            HttpRequest.getApiService().getorderNoDetail(orderNo)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<NullBean>() {
                        @Override
                        public void onNext(NullBean nullBean) {
                            if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                                NavigationHelper.ResultsActivity(
                                        (Activity) contexts, 1, paymentss,
                                        orderNo, orderType, entrance);
                                ((Activity) contexts).finish();
                                handler.removeCallbacks(rn);
                            } else {
                                if (num != 3) {
                                    num++;
                                    handler.postDelayed(rn, 2000);
                                }
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            ToastUtil.showShortToast(error.getMessage());
                        }
                    });

        }
    };

    /**
     * Cancels a pending poll step. A request already in flight still gets its response.
     */
    public static void stop() {
        if (handler != null) {
            handler.removeCallbacks(rn);
        }
    }

    /**
     * Starts the status poll with an immediate check. On a non-SUCCESS answer it counts the
     * attempt without any limit check and hands over to rn after 2000 ms, and rn stops once num
     * reaches 3.
     */
    public static void star() {
        HttpRequest.getApiService().getorderNoDetail(orderNo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean nullBean) {
                        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            NavigationHelper.ResultsActivity(
                                    (Activity) contexts, 1, paymentss,
                                    orderNo, orderType, entrance);
                            ((Activity) contexts).finish();
                            handler.removeCallbacks(rn);
                        } else {
                            num++;
                            handler.postDelayed(rn, 2000);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShortToast(error.getMessage());
                    }
                });
    }

    /**
     * Handles the order-creation result, whose data is taken as the order number. If no order
     * number was known yet, it is saved first so unlock, poll and reload use it. Both branches
     * then start payment for the current zhifuType: WeChat via getWechatUrl, Alipay via getAlipay,
     * and types 3 to 6 via the password dialog.
     */
    public void getProtocolConfirm(NullBean nullBean) {
        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            if (StringUtil.isEmpty(orderNo)) {
                orderNo = nullBean.getData() + "";
                if (zhifuType == 1) {
                    getP().getWechatUrl(nullBean.getData() + "", "YOUR_WECHAT_APP_ID", goodsName.getText().toString());
                } else if (zhifuType == 2) {
                    getP().getAlipay(nullBean.getData() + "", goodsName.getText().toString());
                } else if (zhifuType == 3 || zhifuType == 4 || zhifuType == 5 || zhifuType == 6) {
                    DialogUtils.dialogPassword(dialog,
                            context,
                            0,
                            "¥" + StringUtil.money(payBean.getPayment()),
                            0,
                            new DialogUtils.DialogPassClickLisenter() {
                                @Override
                                public void confirm(String psd, PayPsdInputView psd2) {
                                    payEditText = psd2;
                                    // The list ids 3, 4, 5 and 6 are each sent to getBalancePay as
                                    // one less: 2, 3, 4 and 5.
                                    if (zhifuType == 3) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 2);
                                    } else if (zhifuType == 4) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 3);
                                    } else if (zhifuType == 5) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 4);
                                    } else if (zhifuType == 6) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 5);
                                    }

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }

            } else {
                if (zhifuType == 1) {
                    getP().getWechatUrl(nullBean.getData() + "", "YOUR_WECHAT_APP_ID", goodsName.getText().toString());
                } else if (zhifuType == 2) {
                    getP().getAlipay(nullBean.getData() + "", goodsName.getText().toString());
                } else if (zhifuType == 3 || zhifuType == 4 || zhifuType == 5 || zhifuType == 6) {
                    DialogUtils.dialogPassword(dialog,
                            context,
                            0,
                            "¥" + StringUtil.money(payBean.getPayment()),
                            0,
                            new DialogUtils.DialogPassClickLisenter() {
                                @Override
                                public void confirm(String psd, PayPsdInputView psd2) {
                                    payEditText = psd2;
                                    if (zhifuType == 3) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 2);
                                    } else if (zhifuType == 4) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 3);
                                    } else if (zhifuType == 5) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 4);
                                    } else if (zhifuType == 6) {
                                        getP().getBalancePay(nullBean.getData() + "", psd, 5);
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

    public void getwxMicroOrder(WeixinBean weixinBean) {
        // Opens the WeChat mini program given by the server (released build, miniprogramType 0)
        // when data is present. Otherwise it asks the user to retry.
        if (!StringUtil.isEmpty(weixinBean.getData())) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = weixinBean.getData().getMiniProgramAppid(); // 填小程序原始id
            req.path = weixinBean.getData().getMiniProgramPath();
            req.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
            // No page's type: WeChat's answer goes to this cashier's poll (WXEntryActivity).
            AppConstants.type = 0;
            api.sendReq(req);
        } else {
            ToastUtil.showShortToast("无法支付，请重试！");
        }

    }

    /**
     * Any exception while building or launching the Alipay link is caught and printed, and the
     * screen stays open with a retry message.
     */
    public void getAlipayNative(AlipaysBean alipaysBean) {
        try {
            final Uri uri = Uri.parse(
                    "alipays://platformapi/startapp?saId=10000007&qrcode=" +
                            alipaysBean.getData().getQrCode());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("无法支付，请重试！");
        }
    }

    /**
     * Address rows, back, "more" and ok share this handler. SoftKeyBoardListener.isFastClick gates
     * every action except back.
     */
    @OnClick({R.id.ok, R.id.rl_left, R.id.address, R.id.address_no, R.id.more})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.address:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Request code 300 is the one onActivityResult checks to read the picked
                    // address.
                    NavigationHelper.AddressActivity(context, 300, 1);
                }
                break;
            case R.id.address_no:
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.AddressActivity(context, 300, 1);
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.more:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Expands the method list with the extra rows for this order kind and then
                    // hides "more".
                    if (isType == 10) {
                        datas(payBean, false);
                    } else {
                        data(payBean, false);
                    }
                }

                break;
            case R.id.ok:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Without a phone, which means without an address, no order is created.
                    if (StringUtil.isEmpty(phone)) {
                        ToastUtil.showShortToast("请添加地址！");
                        return;
                    }
                    if (zhifuType == 1) {
                        if (WXPayHelper.getInstance(context).isWxInstall()) {
                            ToastUtil.showShortToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                        } else {
                            getP().getOrderCreate(goodsId, payBean.getOrderType(), AddressId, orderNo, skuCode);
                        }
                    } else if (zhifuType == 2) {
                        // Alipay is offered only when the Alipay app is detected. Otherwise a
                        // prompt to install it is shown.
                        if (!WXPayHelper.isAliPayInstalled(context)) {
                            ToastUtil.showShortToast("您未安装最新版本支付宝，不支持支付宝支付，请安装或升级支付宝版本");
                        } else {
                            getP().getOrderCreate(goodsId, payBean.getOrderType(), AddressId, orderNo, skuCode);
                        }
                    } else if (zhifuType == 3 || zhifuType == 4 || zhifuType == 5 || zhifuType == 6) {
                        // Balance payments need a payment password. isHtc gates order creation,
                        // and otherwise the user is offered CodePawActivity to set one.
                        if (payBean.isHtc()) {
                            //下单请求
                            getP().getOrderCreate(goodsId, payBean.getOrderType(), AddressId, orderNo, skuCode);
                        } else {
                            DialogUtils.dialogText(context,
                                    "您还没设置支付密码",
                                    "设置",
                                    new DialogUtils.DialogClickLisenters() {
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
                break;
        }
    }

    /**
     * Result of the unlock request sent after a failed Alipay payment or event 11. Success shows
     * the result screen with state 2 and closes checkout.
     */
    public void getOrderUnlock(NullBean nullBean) {
        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            NavigationHelper.ResultsActivity(context, 2, payment.getText().toString(), orderNo,
                    orderType, entrance);
            finish();
        } else {
            Toast.makeText(App.getInstance(), nullBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success closes the password dialog and shows the paid result. Failure clears the stored
     * password field and reopens the keyboard so the user can retry in the same dialog.
     */
    public void getBalancePay(NullBean nullBean) {
        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            dialog.dismiss();
            NavigationHelper.ResultsActivity(context, 1, payment.getText().toString(), orderNo,
                    orderType, entrance);
            finish();
        } else {
            payEditText.cleanPsd();
            SoftKeyBoardListener.showKeyboard(context, payEditText);
            ToastUtil.showShortToast(nullBean.getMessage());
        }
    }

    /**
     * With iss true it adds the account-balance row ("3") and the WeChat row ("1"). It preselects
     * balance when balance ≥ payment and WeChat otherwise, for example payment 100 with balance
     * 150 gives zhifuType 3, and balance 50 gives 1. With iss false it appends Alipay, subsidy,
     * promotion and coupon rows (ids 2, 4, 5, 6) unselected, refreshes the existing adapter and
     * hides "more".
     */
    private void data(BuyGoodBean.DataBean bean, boolean iss) {
        if (bean.getBalance() >= bean.getPayment()) {
            isMoney = true;
        }
        if (iss) {
            // When StringUtil.isEmpty reports the balance empty, the row shows "0.00" and is never
            // preselected, so zhifuType keeps its value and only the WeChat branch below can
            // change it.
            if (StringUtil.isEmpty(bean.getBalance())) {
                Balance = 0;
                beans.add(new SimulationBean("3", "账户余额支付", "0.00",
                        R.mipmap.icon_pay_wallet, false, 0));
            } else {
                if (isMoney) {
                    zhifuType = 3;
                    Balance = bean.getBalance();
                    beans.add(new SimulationBean("3", "账户余额支付", StringUtil.money(bean.getBalance()),
                            R.mipmap.icon_pay_wallet, true, 0));
                } else {
                    Balance = bean.getBalance();
                    beans.add(new SimulationBean("3", "账户余额支付", StringUtil.money(bean.getBalance()),
                            R.mipmap.icon_pay_wallet, false, 0));
                }

            }

            if (isMoney) {
                beans.add(new SimulationBean("1", "微信支付", "",
                        R.mipmap.icon_pay_wechat, false, 0));
            } else {
                zhifuType = 1;
                beans.add(new SimulationBean("1", "微信支付", "",
                        R.mipmap.icon_pay_wechat, true, 0));
            }
        } else {
            beans.add(new SimulationBean("2", "支付宝支付", "",
                    R.mipmap.icon_pay_alipay, false, 0));
            if (StringUtil.isEmpty(bean.getPersonalSubsidy())) {
                PersonalSubsidy = 0;
                beans.add(new SimulationBean("4", "补贴余额支付", "0.00",
                        R.mipmap.icon_pay_geren, false, 0));
            } else {
                PersonalSubsidy = bean.getPersonalSubsidy();
                beans.add(new SimulationBean("4", "补贴余额支付", StringUtil.money(bean.getPersonalSubsidy()),
                        R.mipmap.icon_pay_geren, false, 0));
            }
            if (StringUtil.isEmpty(bean.getPromotionSubsidy())) {
                PromotionSubsidy = 0;
                beans.add(new SimulationBean("5", "推广余额支付", "0.00",
                        R.mipmap.icon_pay_tuiguang, false, 0));
            } else {
                PromotionSubsidy = bean.getPromotionSubsidy();
                beans.add(new SimulationBean("5", "推广余额支付", StringUtil.money(bean.getPromotionSubsidy()),
                        R.mipmap.icon_pay_tuiguang, false, 0));
            }

            if (StringUtil.isEmpty(bean.getCoupons())) {
                Coupons = 0;
                beans.add(new SimulationBean("6", "参团券金支付", "0.00",
                        R.mipmap.icon_pay_coupon, false, 0));
            } else {
                Coupons = bean.getCoupons();
                beans.add(new SimulationBean("6", "参团券金支付", StringUtil.money(bean.getCoupons()),
                        R.mipmap.icon_pay_coupon, false, 0));
            }
            adapter.notifyDataSetChanged();
            more.setVisibility(View.GONE);
        }
    }

    /**
     * Same as data for the first two rows, but expanding adds only the Alipay row. Balance-type
     * ids 4 to 6 are therefore never offered on this path.
     */
    private void datas(BuyGoodBean.DataBean bean, boolean iss) {
        if (bean.getBalance() >= bean.getPayment()) {
            isMoney = true;
        }
        if (iss) {
            if (StringUtil.isEmpty(bean.getBalance())) {
                Balance = 0;
                beans.add(new SimulationBean("3", "账户余额支付", "0.00",
                        R.mipmap.icon_pay_wallet, false, 0));
            } else {
                if (isMoney) {
                    zhifuType = 3;
                    Balance = bean.getBalance();
                    beans.add(new SimulationBean("3", "账户余额支付", StringUtil.money(bean.getBalance()),
                            R.mipmap.icon_pay_wallet, true, 0));
                } else {
                    Balance = bean.getBalance();
                    beans.add(new SimulationBean("3", "账户余额支付", StringUtil.money(bean.getBalance()),
                            R.mipmap.icon_pay_wallet, false, 0));
                }

            }

            if (isMoney) {
                beans.add(new SimulationBean("1", "微信支付", "",
                        R.mipmap.icon_pay_wechat, false, 0));
            } else {
                zhifuType = 1;
                beans.add(new SimulationBean("1", "微信支付", "",
                        R.mipmap.icon_pay_wechat, true, 0));
            }
        } else {
            beans.add(new SimulationBean("2", "支付宝支付", "",
                    R.mipmap.icon_pay_alipay, false, 0));
            adapter.notifyDataSetChanged();
            more.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 matches the request code the address rows pass to AddressActivity. A null data
        // intent (for example the picker closed without a choice) leaves the current address.
        if (requestCode == 300) {
            if (data != null) {
                address_no.setVisibility(View.GONE);
                address.setVisibility(View.VISIBLE);
                AddressId = data.getIntExtra("AddressId", 0);
                if (data.getIntExtra("AddressType", 0) == 0) {
                    addressDefault.setVisibility(View.VISIBLE);
                } else {
                    addressDefault.setVisibility(View.GONE);
                }
                // Appending "" turns a missing ConsigneePhone extra into the text "null", which is
                // non-empty, so the ok check passes.
                phone = data.getStringExtra("ConsigneePhone") + "";
                addressTv.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("district"));
                addressDeTv.setText("" + data.getStringExtra("detailAddress"));
                useName.setText(data.getStringExtra("Consignee") + " " + data.getStringExtra("ConsigneePhone"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean event) {
        // Code 10 is handled like a paid result, code 11 unlocks the current order, and code 200
        // reloads exactly as initData does. If an order was created since entry, the reload uses
        // getOrderFind with that number.
        if (event.getCode() == 10) {
            NavigationHelper.ResultsActivity(context, 1, payment.getText().toString(), orderNo,
                    orderType, entrance);
            finish();
        } else if (event.getCode() == 11) {
            getP().getOrderUnlock(orderNo);
        } else if (event.getCode() == 200) {
            if (StringUtil.isEmpty(orderNo)) {
                if (StringUtil.isEmpty(skuCode)) {
                    getP().getBuyGoods(goodsId, orderType, "");
                } else {
                    getP().getBuyGoods(goodsId, orderType, skuCode);
                }
            } else {
                getP().getOrderFind(orderNo);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops a pending poll step so it does not fire after the screen is gone.
        if (handler != null) {
            handler.removeCallbacks(rn);
        }
        super.onDestroy();
    }

    /**
     * Delivery address id sent with getOrderCreate. It stays 0 until an address is loaded or
     * picked.
     */
    private int AddressId = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only back, cancels a pending poll step before the normal key handling
        // runs.
        if (handler != null) {
            handler.removeCallbacks(rn);
        }
        return super.onKeyDown(keyCode, event);
    }
}
