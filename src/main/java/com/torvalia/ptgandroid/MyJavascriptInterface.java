/*
 * Lets a WebView page start login, sharing, payment and image saving through JavaScript calls,
 * each passing a JSON string that BeanUtils.json2Bean turns into a bean. The page's callbackStr
 * and type are saved for the reply: one-tap login keeps them in this object's fields, while the
 * WeChat login, share and pay paths copy them into static AppConstants fields. Results return to
 * the app as EventBean posts on the default EventBus. Alipay runs payV2 on a worker thread and
 * passes its result map to mHandler. One-tap login shows a loading dialog, applies the auth-page
 * config, then calls loginAuth, whose listener maps result codes to events or toasts.
 */
package com.torvalia.ptgandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alipay.sdk.app.PayTask;
import com.torvalia.ptgandroid.base.LoadingDialog;
import com.torvalia.ptgandroid.baseBean.AppLoginBean;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.PaysBean;
import com.torvalia.ptgandroid.baseBean.SaveImageBean;
import com.torvalia.ptgandroid.baseBean.ShareBean;
import com.torvalia.ptgandroid.helper.WXPayHelper;
import com.torvalia.ptgandroid.util.BeanUtils;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.PayResult;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyJavascriptInterface {
    /**
     * Created lazily by onClickWeChatLogin and reused by later WeChat logins; sharing and payment
     * build their own local instances instead.
     */
    private IWXAPI api = null;
    private Context context;
    /**
     * callbackStr and type keep the values of the latest appLogin call so the one-tap login
     * listener can return them in its EventBean.
     */
    private String callbackStr="";
    private int type=0;
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;
    public static final String RSA2_PRIVATE = "";

    public static final String RSA_PRIVATE = "";

    /**
     * Message.what tag for Alipay results sent from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The context must be an Activity for one-tap login and Alipay payment, since both cast it;
     * the other paths use it for SDK setup, resources and dialogs.
     */
    public MyJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 唤起第三方登录
     */
    @JavascriptInterface
    public void appLogin(String str) {
        Log.e("appLogin", "----第三方登录："+str);
        AppLoginBean appLoginBean = BeanUtils.json2Bean(str, AppLoginBean.class);
        // Stored in fields before branching so the asynchronous one-tap login result can still be
        // matched to this request.
        callbackStr=appLoginBean.getCallbackStr();
        type=appLoginBean.getType();
        // Type 1 starts one-tap login; every other type is treated as WeChat login, which uses the
        // AppConstants copies rather than these fields.
        if(appLoginBean.getType()==1){
            //一键登录
          Login();
        }else{
            //微信登录
            AppConstants.type=appLoginBean.getType();
            AppConstants.callbackStr=appLoginBean.getCallbackStr();
            onClickWeChatLogin();
        }
    }

    /**
     * 唤起第三方分享
     * @param str
     */
    @JavascriptInterface
    public void appShare(String str) {
        Log.e("appShare", "----第三方分享"+str);
        ShareBean shareBean = BeanUtils.json2Bean(str, ShareBean.class);
        AppConstants.callbackStr=shareBean.getCallbackStr();
        // parseInt throws NumberFormatException for a non-numeric type, before any sharing starts.
        AppConstants.type=Integer.parseInt(shareBean.getType());
        // Type "1" shares a web link with a title, type "2" shares an image decoded from imgUrl by
        // stringtoBitmap; friend "1" targets a chat session (scene 0) and "2" the timeline, and
        // any other type or friend value sends nothing.
        if(shareBean.getType().equals("1")){
            if (shareBean.getFriend().equals("1")) {
                weixin(0, shareBean.getLink(),shareBean.getTitle());
            } else if (shareBean.getFriend().equals("2")) {
                weixin(1,shareBean.getLink(),shareBean.getTitle());
            }
        }else if(shareBean.getType().equals("2")){
            if (shareBean.getFriend().equals("1")) {
                weixin(0, BitmapUtil.stringtoBitmap(shareBean.getImgUrl()));
            } else if (shareBean.getFriend().equals("2")) {
                weixin(1, BitmapUtil.stringtoBitmap(shareBean.getImgUrl()));
            }
        }
    }

    /**
     * 唤起第三方支付
     */
    @JavascriptInterface
    public void appPay(String str) {
        Log.e("appPay", "----第三方支付"+str);
        final PaysBean paysBean = BeanUtils.json2Bean(str, PaysBean.class);
        AppConstants.callbackStr=paysBean.getCallbackStr();
        // Same parsing rule as appShare: a non-numeric type throws here.
        AppConstants.type=Integer.parseInt(paysBean.getType());
        // Type "1" opens the release build of the mini program named by miniProgramAppid at
        // miniProgramPath; any other type goes to Alipay.
        if (paysBean.getType().equals("1")) {
            //微信支付
            if (WXPayHelper.getInstance(context).isWxInstall()) {
                ToastUtil.showShortToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                return;
            }
            // Local instance that shadows the api field, so the login instance is not reused here.
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = paysBean.getMiniProgramAppid();
            req.path = paysBean.getMiniProgramPath();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else {
            //支付宝支付
            if (WXPayHelper.isAliPayInstalled(context)) {
                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 receives the order string from getBody, blocks until the payment
                        // flow ends and returns a status map.
                        PayTask alipay = new PayTask((Activity) context);
                        Map<String, String> result = alipay.payV2(paysBean.getBody(), true);
                        Log.i("msp", result.toString());

                        // The map is handed to mHandler so result handling runs on the handler's
                        // thread instead of this worker thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showShortToast("您未安装最新版本支付宝，不支持支付宝支付，请安装或升级支付宝版本");
            }
        }
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void appSaveImage(String str) {
        Log.e("appSaveImage", "--保存分享"+str);
        SaveImageBean saveImageBean = BeanUtils.json2Bean(str, SaveImageBean.class);
        try {
            // Type "1" treats url as encoded image text decoded to a Bitmap; any other type passes
            // url to saveImgToLocal. An exception from either branch shows the failure toast
            // instead of the success one.
            if(saveImageBean.getType().equals("1")){
                //保存base64
                Bitmap bitmap = BitmapUtil.stringtoBitmap(saveImageBean.getUrl());
                BitmapUtil.saveCroppedImage(context, bitmap);
                ToastUtil.showShortToast("保存成功");
            }else{
                //保存图片
                BitmapUtil.saveImgToLocal(context, saveImageBean.getUrl());
                ToastUtil.showShortToast("保存成功");
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("保存失败");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void appBackHistory() {
        Log.e("appBackHistory", "----后退");
    }

    @JavascriptInterface
    public void appClearHistory() {
        Log.e("appClearHistory", "----清空浏览器历史记录");
    }

    /**
     * 微信登录
     */
    private void onClickWeChatLogin() {
        // Reuses the instance from an earlier login.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        }
        // Without the app installed, no auth request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("您手机尚未安装微信，请安装后再登录");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope rather than a base login scope.
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击）
        req.state = "wechat_sdk_xb_live_state";
        api.sendReq(req);
    }


    /**
     * 处理支付宝支付结果
     */

    private Handler mHandler = new Handler() {
        // Built with the no-argument Handler constructor, so it runs on the Looper of the thread
        // that creates this object; the pay thread only posts to it.
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only success posts an event, tagged 31, with the type and callbackStr
                        // that appPay stored in AppConstants; any other status ends with nothing
                        // posted.
                        EventBus.getDefault().post(new EventBean<String>(31,true,0,AppConstants.type, "", AppConstants.callbackStr));
                    }
                    break;
                }
            }
        }
    };
    private static String TAG="jiguang";

    /**
     * 唤起一键登录界面
     *
     */
    private void Login() {
        // The dialog is cancelable and stays up until checkVerifyEnable fails or loginAuth reports
        // a result.
        showLoadingDialog(true);
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        if (!verifyEnable) {
            dismissLoadingDialog();
            ToastUtil.showShortToast("当前网络环境不支持认证,请检查网络后再试");
            return;
        }

        // The auth-page config has to be set before loginAuth opens the page.
        setUIConfig((Activity) context);
        //设置授权界面监听
        JVerificationInterface.loginAuth(context, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // Dismissed first so every result code, handled or not, clears the loading dialog.
                dismissLoadingDialog();
                switch (code) {
                    // Success posts event 11 carrying the SDK's content string plus the type and
                    // callbackStr saved by appLogin.
                    case 6000:
                        EventBus.getDefault().post(new EventBean<String>(11,true,code,type, "", callbackStr,content));
                        break;
                    // No event or toast for this code.
                    case 6002:
                        break;
                    // These two codes post failure event 13 with success flag false and the code.
                    case 4014:
                    case 4018:
                        EventBus.getDefault().post(new EventBean<String>(13,false,code,type, "", callbackStr));
                        break;
                    case 1006:
                        ToastUtil.showShortToast("同一号码自然日内认证消耗超过限制");
                        break;
                    case 1010:
                        ToastUtil.showShortToast("同一号码连续两次提交认证间隔过短，稍后再试");
                        break;
                    // Any other code only shows a generic network hint.
                    default:
                        ToastUtil.showShortToast("请检查网络，使用移动网络登录");
                        break;
                }
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);

            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Lazily creates the single LoadingDialog and returns whatever its show call returns.
     */
    public Dialog showLoadingDialog(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        return mLoadingDialog.show(cancelable);
    }

    public Dialog showLoadingDialog() {
        return showLoadingDialog(true);
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Applies the portrait layout through JVerificationInterface's static setter, so it affects
     * every later auth page, not only one call.
     */
    private static void setUIConfig(Activity activity) {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(activity));
    }


    private static JVerifyUIConfig getPortraitConfig(Activity activity) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setNavColor(activity.getResources().getColor(R.color.white)); //导航栏颜色
        builder.setNavText("");
        builder.setLogBtnText("一键登录/注册"); //登录按钮文字
        builder.setNumberColor(activity.getResources().getColor(R.color.color_ff278c));//手机号字体颜色
        // Image settings take drawable names as strings, so these must match existing drawable
        // resource names.
        builder.setLogBtnImgPath("bg_ff278c_25"); //登录按钮样式
        builder.setPrivacyCheckboxSize(14);
        builder.setCheckedImgPath("icon_pay_option_sel");
        builder.setUncheckedImgPath("icon_pay_option");
        builder.setNavReturnImgPath("icon_top_return_gray");
        builder.setNavReturnBtnWidth(18);
        builder.setNavReturnBtnHeight(18);
        // Three agreement links are listed on the auth page, each with a display name, a URL and a
        // "," separator.
        List<PrivacyBean> beans = new ArrayList<>();
        beans.add(new PrivacyBean("服务协议","http://agreements.example:8088/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html", ",", ""));
        beans.add(new PrivacyBean("隐私协议","http://agreements.example:8088/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html", ",", ""));
        beans.add(new PrivacyBean("售后协议","http://agreements.example:8088/%E5%94%AE%E5%90%8E%E5%8D%8F%E8%AE%AE.html", ",", ""));
        builder.setPrivacyNameAndUrlBeanList(beans);
        // Hint toast for when the privacy box is left unchecked.
        builder.enableHintToast(true, Toast.makeText(activity,"请勾选协议",Toast.LENGTH_SHORT));
        builder.setAppPrivacyColor(activity.getResources().getColor(R.color.color_99),activity.getResources().getColor(R.color.color_288CD8));
        builder.setPrivacyOffsetX(30);
        builder.setPrivacyTextSize(12);
        builder.setPrivacyNavColor(activity.getResources().getColor(R.color.color_ff278c));
        builder.setPrivacyNavTitleTextSize(18);
        return builder.build();
    }


    /**
     * The int named context picks the scene and shadows the field, so the Context is reached
     * through this.context; 0 means chat session, anything else the timeline.
     */
    private void weixin(int context, String link, String title) {
        IWXAPI api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // The logo is scaled to a 200x200 thumbnail and the original freed; bmpToByteArray then
        // recycles the scaled copy after encoding it to PNG bytes.
        Bitmap thumb = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.logo2);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
        thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction id is "webpage" followed by the current milliseconds, as built by
        // buildTransaction.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (context == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * 微信分享
     */
    private void weixin(int context, Bitmap link) {
        // Same scene rule as the link version: 0 is chat session, other values the timeline; the
        // transaction id here is only the current milliseconds.
        IWXAPI api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
        WXMediaMessage msg = new WXMediaMessage();
        Bitmap thumbBmp = Bitmap.createScaledBitmap(link, 480, 960, true);
        msg.mediaObject = new WXImageObject(link);
        thumbBmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (context == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }


    /**
     * A null type gives the milliseconds alone; otherwise the type is prefixed, e.g. "webpage" at
     * 42 ms gives "webpage42".
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG bytes; with needRecycle true the bitmap is recycled after
     * compress, so callers must not use it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Close errors are only printed; the bytes were already copied into result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
