/*
 * Holds the status codes that server responses are compared against, and turns the text of a
 * failed request into one short toast through Network.
 */
package com.torvalia.ptgandroid.net;

import com.torvalia.ptgandroid.util.ToastUtil;

public class ErrCodeMessage {
    public static int noLogin = 1002;
    public static int hasTribeCode = 2002;
    public static String statusSuc = "ok";
    public static final int SUCCESS = 20000;//成功
    public static final int LOGIN = 50006;//token过期
    public static final int YUAN_ZONE = 50014;//公司账号异地登录
    public static final int CODE_ERROR = 50003;
    public static final int PHONEBINDING = 50015;//手机号绑定
    public static final int YEMIANCHAOSHI = 50501;//页面超时
    public static final int NEED_IMAGE_CODE = 50008; // 需要图形验证码

    /**
     * The message must be non-null; the first branch whose substring matches wins, and any
     * unmatched text gets the generic network-error toast.
     */
    public static void Network(String message) {
        if (message.contains("Failed to connect to")) {
            ToastUtil.showShortToast("网络连接失败！请检查网络重试！");
        } else if (message.contains("failed to connect to") && message.contains("after")) {
            ToastUtil.showShortToast("网络请求超时！请检查网络重试！");
        } else if (message.contains("502")) {
            ToastUtil.showShortToast("服务器异常！");
        }else  if (message.contains("124")) {
            ToastUtil.showShortToast("服务器异常！");
        }else {
            ToastUtil.showShortToast("网络异常！请检查网络重试！");
        }
    }
}
