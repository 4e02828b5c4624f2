package com.torvalia.ptgandroid.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay and the payment apps' presence. isWxInstall answers true when WeChat is missing or
 * too old to pay, which is how every caller reads it ("please install or upgrade WeChat").
 */
public class WXPayHelper {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static WXPayHelper instance;
    private final IWXAPI api;

    private WXPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static WXPayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WXPayHelper(context);
        }
        return instance;
    }

    public boolean isWxInstall() {
        return !api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT;
    }

    public static boolean isAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens WeChat's payment for the order the server prepared.
     */
    public void genPayReq(String appId, String partnerId, String prepayId, String packageValue,
                          String nonceStr, String timeStamp, String sign) {
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
