/*
 * Binds a phone number to the WeChat account whose unionId arrives in the Intent, after SMS
 * verification. The code button checks the number and asks the presenter for an SMS code; the
 * getCode handler starts a 60 second countdown or, when an image captcha is needed, requests one
 * that getImageCode shows in a reused dialog. A correct captcha answer leads getVerifyImage to
 * request the SMS code again. The OK button sends number, SMS code, unionId and invitation code,
 * and getWxBind and getGetUserInfo save the token and the user, then open the main screen.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.bean.ImageBean;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.bean.WxLoginsBean;
import com.torvalia.ptgandroid.ui.login.presenter.PhoneBindingPresenter;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.CountdownView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

public class PhoneBindingActivity extends BaseActivity<PhoneBindingPresenter> {

    @BindView(R.id.mobile)
    XEditTextUtil mobile;
    @BindView(R.id.to_obtain)
    CountdownView to_obtain;
    @BindView(R.id.code)
    XEditTextUtil code;
    @BindView(R.id.invitationCode)
    XEditTextUtil invitationCode;

    /**
     * initData overwrites this with the "unionId" Intent extra, which is null when the extra is
     * absent, so the empty default does not survive.
     */
    private String unionId="";
    /**
     * One dialog, created in initData and reused for every captcha prompt, so getImageCode and
     * getVerifyImage depend on initData having run.
     */
    private Dialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        unionId=getIntent().getStringExtra("unionId");
        dialog = new Dialog(context, R.style.myDialogTheme);
    }

    /**
     * SUCCESS starts a 60 second countdown on to_obtain, NEED_IMAGE_CODE requests a captcha for
     * the current number, and any other result only shows its message.
     */
    public void getCode(NullBean nullBean) {
        if(nullBean.getResultCode()==ErrCodeMessage.SUCCESS){
            to_obtain.setTotalTime(60);
            to_obtain.start();
        }else if(nullBean.getResultCode()==ErrCodeMessage.NEED_IMAGE_CODE){
            getP().getImageCode(mobile.getTextEx().toString());
        }else {
            ToastUtil.showShortToast(nullBean.getMessage());
        }
    }
    /**
     * Passes the captcha data to DialogUtils.setCode, then opens the shared dialog; confirm and
     * refresh both read the mobile field's current text.
     */
    public void getImageCode(ImageBean nullBean) {
        DialogUtils.setCode(nullBean.getData());
        DialogUtils.dialogCode(dialog, context, new DialogUtils.DialogImgCodeClickLisenter() {
            @Override
            public void confirm(String code) {
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                // Answers shorter than four characters stay local; "12", for example, never
                // reaches the presenter.
                if(code.length()<4){
                    ToastUtil.showShortToast("请输入正确验证码");
                    return;
                }
                getP().getVerifyImage(mobile.getTextEx().toString(), code);

            }

            @Override
            public void refresh() {
                getP().getImageCode(mobile.getTextEx().toString());
            }
        });
    }
    /**
     * On SUCCESS the dialog closes and the SMS code is requested again now that the captcha
     * passed; CODE_ERROR shows the message and fetches a fresh captcha; other results only show
     * the message.
     */
    public void getVerifyImage(NullBean nullBean) {
        if(nullBean.getResultCode()==ErrCodeMessage.SUCCESS){
            dialog.dismiss();
            getP().getCode(mobile.getTextEx().toString());
        }else if(nullBean.getResultCode()==ErrCodeMessage.CODE_ERROR){
            // Concatenating with "" always gives the toast a String, which reads "null" when the
            // message is null.
            ToastUtil.showShortToast(""+nullBean.getMessage());
            getP().getImageCode(mobile.getTextEx().toString());
        }else {
            ToastUtil.showShortToast(""+nullBean.getMessage());
        }
    }

    /**
     * SUCCESS saves the token and then requests user info; PHONEBINDING shows the message and
     * closes the screen; any other result shows the message and keeps the form open.
     */
    public void getWxBind(WxLoginsBean wxLoginsBean) {
        if(wxLoginsBean.getResultCode()==ErrCodeMessage.SUCCESS){
            TokenBean tokenBean = new TokenBean();
            tokenBean.setData(wxLoginsBean.getData().getToken());
            UserInfoManager.saveUserToken(tokenBean);
            getP().getGetUserInfo();
        }else if(wxLoginsBean.getResultCode()==ErrCodeMessage.PHONEBINDING){
            ToastUtil.showShortToast(""+wxLoginsBean.getMessage());
            finish();
        }else {
            ToastUtil.showShortToast(""+wxLoginsBean.getMessage());
        }

    }

    public void getGetUserInfo(UserBean userBean) {
        UserInfoManager.saveUserInfo(userBean);
        NavigationHelper.toMainActivity(context);
        finish();
    }

    @OnClick({R.id.ok, R.id.rl_left, R.id.to_obtain})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.to_obtain:
                // Only acts when isFastClick returns true, and only for a non-empty number that
                // passes isPhoneNumber.
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入手机号码");
                        return;
                    }
                    if (!StringUtil.isPhoneNumber(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入正确手机号码");
                        return;
                    }
                    getP().getCode(mobile.getTextEx().toString());
                }
                break;
            case R.id.rl_left:
                // Back finishes without the isFastClick check the other buttons use.
                finish();
                break;
            case R.id.ok:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入手机号码");
                        return;
                    }
                    if (!StringUtil.isPhoneNumber(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入正确手机号码");
                        return;
                    }
                    if (StringUtil.isEmpty(code.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    // Checks only a minimum length: a 3 character code is rejected, while a code
                    // of 4 or more characters passes.
                    if(code.getTextEx().length()<4){
                        ToastUtil.showShortToast("请输入4位验证码");
                        return;
                    }
                    // The invitation code is sent as typed, including when it is empty.
                    getP().getWxBind(mobile.getTextEx().toString(),code.getTextEx().toString(),unionId,invitationCode.getTextEx().toString());
                }
                break;

        }
    }

    @Override
    public PhoneBindingPresenter newP() {
        return new PhoneBindingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.phone_binding_activity;
    }
}
