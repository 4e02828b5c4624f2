/*
 * Shows the user's invite code and lets them share it. initData asks the presenter for invite
 * info, and getMInfo fills six one-character boxes and draws a QR code of the invite link. The
 * share button opens a dialog whose choices send the link as a WeChat web page (chat or timeline),
 * copy it, or open InviteFriendShareActivity. The copy link puts only the bare code on the
 * clipboard. Both the link and the code come from the codes field, so these actions depend on
 * getMInfo having run first.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.helper.WXPayHelper;
import com.torvalia.ptgandroid.ui.home.bean.InviteCodeBean;
import com.torvalia.ptgandroid.ui.home.presenter.InviteFriendsPresenter;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.QRCodeUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class InviteFriendsActivity extends BaseActivity<InviteFriendsPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_right)
    ImageView img_right;

    @BindView(R.id.copy)
    TextView copy;

    @BindView(R.id.text1)
    TextView text1;

    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.text3)
    TextView text3;

    @BindView(R.id.text4)
    TextView text4;

    @BindView(R.id.text5)
    TextView text5;

    @BindView(R.id.text6)
    TextView text6;

    /**
     * Prefix to which the invite code is appended to form the shared link and the QR content.
     */
    private String InviteHttp = "http://invite.example/?code=";
    @BindView(R.id.qr_code)
    ImageView qr_code;


    /**
     * Used as the web-page message title in weixin.
     */
    private String content = "【邀请注册】注册1分参团享豪礼，邀请好友参团得福利！";
    private String codes;

    @Override
    public void initData(Bundle bundle) {
        tv_title.setText("邀请好友");
        img_right.setVisibility(View.GONE);
        // Adding the underline flag to the existing paint makes the copy label look like a link.
        copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        getP().getMInfo();
    }

    InviteCodeBean.DataBean dataBean = null;

    /**
     * Fills one TextView per character of the code: slices [0,1) through [5,6) go to text1 through
     * text6.
     */
    public void getMInfo(InviteCodeBean.DataBean data) {
        // On an empty code the boxes keep their previous text, but the QR code and the codes field
        // are still set below.
        if (!StringUtil.isEmpty(data.getInviteCode())) {
            text1.setText(StringUtil.substrings(data.getInviteCode(),0,1));
            text2.setText(StringUtil.substrings(data.getInviteCode(),1,2));
            text3.setText(StringUtil.substrings(data.getInviteCode(),2,3));
            text4.setText(StringUtil.substrings(data.getInviteCode(),3,4));
            text5.setText(StringUtil.substrings(data.getInviteCode(),4,5));
            text6.setText(StringUtil.substrings(data.getInviteCode(),5,6));
        }
        // Concatenating with "" turns a null code into the string "null" instead of leaving codes
        // null.
        codes = data.getInviteCode() + "";
        // The QR code encodes the full invite link at size 160.
        qr_code.setImageBitmap(QRCodeUtil.createQRCode(InviteHttp + codes, 160));
        dataBean = data;
    }

    @OnClick({R.id.rl_left, 2131231129, R.id.copy, R.id.shares})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_left) {
            finish();
        } else if (id == R.id.shares) {
            // The share dialog opens only when isFastClick() returns true.
            if (!SoftKeyBoardListener.isFastClick()) {
                return;
            }
            DialogUtils.ShareDialog(context, new DialogUtils.DialogShareClickLisenter() {
                @Override
                public void confirm(SimulationBean data) {
                    // The dialog ids "0" and "1" choose the chat and timeline scenes, "2" copies
                    // the full link, and "3" opens the image-sharing screen.
                    if (data.getId().equals("0")) {
                        if (WXPayHelper.getInstance(context).isWxInstall()) {
                            ToastUtil.showShortToast("您未安装最新版本微信，请安装或升级微信版本");
                            return;
                        }
                        weixin(0, InviteHttp + codes, content, "");
                    } else if (data.getId().equals("1")) {
                        if (WXPayHelper.getInstance(context).isWxInstall()) {
                            ToastUtil.showShortToast("您未安装最新版本微信，请安装或升级微信版本");
                            return;
                        }
                        weixin(1, InviteHttp + codes, content, "");
                    } else if (data.getId().equals("2")) {
                        StringUtil.copy(context, InviteHttp + codes);
                        ToastUtil.showShortToast("复制成功！");
                    } else if (data.getId().equals("3")) {
                        NavigationHelper.InviteFriendShareActivity(context);
                    }
                }
            });


        } else if (id == R.id.copy) {
            if (!SoftKeyBoardListener.isFastClick()) {
                return;
            }
            // Copies only the code, whereas dialog option "2" copies the whole link.
            StringUtil.copy(context, codes);
            ToastUtil.showShortToast("复制邀请码成功！");
        }
    }

    /**
     * Only http and flag are read from the parameters; the title comes from the content field.
     */
    private void weixin(final int flag, String http, String descr, String shareTitle) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();//初始化一个WXWebpageObject对象
        webpage.webpageUrl = http;
        WXMediaMessage msg = new WXMediaMessage(webpage);//用WXWebpageObject对象初始化一个WXMediaMessage对象
        msg.title = content;

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo2);
        // The logo is scaled to 200×200 for the thumbnail, and the original is recycled once the
        // scaled copy exists.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
        thumb.recycle();
        // Passing true recycles the scaled bitmap after its PNG bytes are taken.
        msg.thumbData = bmpToByteArray(thumbBmp, true);  //设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;

        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//表示发送给朋友
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//表示朋友圈
        }
        api.sendReq(req);//调用微信API接口,向好友/朋友圈分享网页消息
    }

    private String buildTransaction(final String type) {
        // Yields e.g. "webpage" followed by the millisecond clock; a null type gives the bare
        // timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes bmp as PNG bytes, optionally recycling it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress, so the pixels are still valid while they are encoded.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        // The bytes are copied out before closing; a failure to close is only printed.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invite_friends_activity_v2;
    }

    @Override
    public InviteFriendsPresenter newP() {
        return new InviteFriendsPresenter();
    }
}
