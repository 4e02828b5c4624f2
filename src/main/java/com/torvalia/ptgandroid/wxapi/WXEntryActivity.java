/*
 * Receives result Intents from the WeChat SDK in onCreate or onNewIntent and hands them to the
 * SDK, which calls onReq or onResp. onResp picks a branch by response class and by the static
 * AppConstants.type, then closes the activity. Results travel to the rest of the app through
 * EventBus events or the static PaysActivity hooks, and each event carries AppConstants.type and
 * callbackStr as they stand when the response arrives.
 */
package com.torvalia.ptgandroid.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvalia.ptgandroid.AppConstants;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.ui.home.activity.PaysActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers its answers here: sign-in (type 12, with the auth code), share (21) and
 * mini-program payment (32) are posted with the type and callback the page gave. A mini-program
 * payment that the cashier started (no page's type) starts the cashier's poll instead.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // When the SDK does not accept the Intent, no callback will follow, so the activity closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new Intent so later getIntent calls see it rather than the one the activity
        // was created with.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as success, and a null errStr becomes an empty string in every posted
        // event.
        boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
        String msg = resp.errStr == null ? "" : resp.errStr;
        if (resp instanceof SendAuth.Resp) {
            // Sign-in results also carry the auth code from the SendAuth response as the event's
            // last argument.
            EventBus.getDefault().post(new EventBean<String>(12, success, resp.errCode, AppConstants.type, msg, AppConstants.callbackStr, ((SendAuth.Resp) resp).code));
        } else if (resp instanceof SendMessageToWX.Resp) {
            EventBus.getDefault().post(new EventBean<String>(21, success, resp.errCode, AppConstants.type, msg, AppConstants.callbackStr));
        } else if (resp instanceof WXLaunchMiniProgram.Resp && AppConstants.type == 0) {
            // Sets the static PaysActivity.num to 1 before calling star, and posts no event.
            PaysActivity.num = 1;
            PaysActivity.star();
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            EventBus.getDefault().post(new EventBean<String>(32, success, resp.errCode, AppConstants.type, msg, AppConstants.callbackStr));
        }
        // Runs for every response, including any type matched by none of the branches.
        finish();
    }
}
