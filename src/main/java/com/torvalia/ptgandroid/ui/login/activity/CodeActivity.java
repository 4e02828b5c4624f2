/*
 * Runs the SMS-code step of login and registration. It reads phone, invitation code, type and
 * state from the launching intent, requests a code at once, and builds an agreement line with
 * three clickable links. The OK button checks the entered code and the agreement box, then calls
 * register or login depending on type. The public methods below take the results: a send that
 * needs an image code opens an image-code dialog, a verified image code repeats the SMS request,
 * and a received token is saved before the screen moves on.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.login.bean.ImageBean;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.presenter.CodePresenter;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.CountdownView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

import org.greenrobot.eventbus.EventBus;

public class CodeActivity extends BaseActivity<CodePresenter> {

    @BindView(R.id.bg_option)
    ImageView bg_option;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.phone)
    TextView phones;
    @BindView(R.id.to_obtain)
    CountdownView to_obtain;
    @BindView(R.id.code)
    XEditTextUtil code;
    /**
     * A single dialog created in initData and reused for each image-code prompt, so getVerifyImage
     * can dismiss whichever prompt is open.
     */
    private Dialog dialog;
    private String agreementText = "我已阅读并同意《服务协议》、《隐私协议》及《售后协议》";
    /**
     * Whether the agreement box is ticked; OK refuses to proceed while it is false.
     */
    private boolean isOption = false;
    private String phone = "";
    private String invitationCode = "";
    /**
     * Compared with "registered" and "login" when OK is pressed; any other value makes OK do
     * nothing.
     */
    private String type = "";
    /**
     * Read from the intent with a default of 0; only the value 3 changes what getLogin does.
     */
    private int state = 0;

    @Override
    public int getLayoutId() {
        return R.layout.code_activity;
    }

    @Override
    public CodePresenter newP() {
        return new CodePresenter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        state = getIntent().getIntExtra("state", 0);
        phone = getIntent().getStringExtra("phone");
        invitationCode = getIntent().getStringExtra("invitationCode");
        type = getIntent().getStringExtra("type");

        phones.setText("验证码已发送至" + phone);

        dialog = new Dialog(context, R.style.myDialogTheme);

        // The first code request goes out as soon as the screen opens, without a press on the
        // countdown button.
        getP().getCode(phone);

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(agreementText);
        // For the text shown, the first 《 is at index 7, so the first span covers 7 to 13, the six
        // characters of 《服务协议》. All three offsets come from searching agreementText, so they hold
        // only while it keeps these markers in this order.
        int startExample = agreementText.indexOf("《");
        //为这段文字设置被点击后的操作
        CharacterStyle clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                NavigationHelper.WebActivity(context, "服务协议", "http://agreements.example:8088/service.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(clickableSpan1, startExample, startExample + "《服务协议》".length(), 0);

        // The separator 、 sits at index 13; adding 1 starts the second span at 14 and ends it at
        // 20, over 《隐私协议》.
        startExample = agreementText.indexOf("、");
        //为这段文字设置被点击后的操作
        CharacterStyle clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                NavigationHelper.WebActivity(context, "隐私协议", "http://agreements.example:8088/privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(clickableSpan2, startExample + 1, startExample + 1 + "《隐私协议》".length(), 0);

        // lastIndexOf finds the third 《 at 21, giving a span from 21 to 27, which is the end of
        // the 27-character text.
        startExample = agreementText.lastIndexOf("《");
        //为这段文字设置被点击后的操作
        CharacterStyle clickableSpan3 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                NavigationHelper.WebActivity(context, "售后协议", "http://agreements.example:8088/after-sales.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(clickableSpan3, startExample, startExample + "《售后协议》".length(), 0);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
        // links are only drawn in colour.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(span, TextView.BufferType.SPANNABLE);
        //设置部分文字被点击时的背景色
        agreement.setHighlightColor(ContextCompat.getColor(this, R.color.bg_00));
    }

    @OnClick({R.id.rl_left, R.id.option, R.id.ok, R.id.to_obtain})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.to_obtain:
                // Both resend and OK proceed only when SoftKeyBoardListener.isFastClick() returns
                // true.
                if (SoftKeyBoardListener.isFastClick()) {
                    getP().getCode(phone);
                }
                break;
            case R.id.option:
                if (isOption) {
                    isOption = false;
                    bg_option.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_option));
                } else {
                    isOption = true;
                    bg_option.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_pay_option_sel));
                }
                break;
            case R.id.ok:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Checks run in order: empty code, fewer than 4 characters, then the unticked
                    // agreement; the first that fails shows its toast and stops.
                    if (StringUtil.isEmpty(code.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入验证码");
                    } else if (code.getTextEx().length() < 4) {
                        ToastUtil.showShortToast("请输入4位验证码");
                    } else if (!isOption) {
                        ToastUtil.showShortToast("请勾选协议");
                    } else {
                        if (type.equals("registered")) {
                            getP().getRegister(phone, invitationCode, code.getTextEx().toString());
                        } else if (type.equals("login")) {
                            getP().getLogin(phone, code.getTextEx().toString());
                        }
                    }
                }
                break;
        }
    }

    /**
     * SUCCESS starts the countdown with a total time of 60, NEED_IMAGE_CODE requests an image code
     * instead of counting down, and any other code toasts the server message.
     */
    public void getCode(NullBean baseBean) {
        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            to_obtain.setTotalTime(60);
            to_obtain.start();
        } else if (baseBean.getResultCode() == ErrCodeMessage.NEED_IMAGE_CODE) {
            getP().getImageCode(phone);
        } else {
            ToastUtil.showShortToast(baseBean.getMessage());
        }
    }

    /**
     * The token is saved first, then user info is requested; the move to the main screen waits for
     * getGetUserInfo.
     */
    public void getRegister(TokenBean baseBean) {
        UserInfoManager.saveUserToken(baseBean);

        getP().getGetUserInfo();
        ToastUtil.showShortToast("注册并领券成功");
    }

    public void getGetUserInfo(UserBean baseBean) {
        UserInfoManager.saveUserInfo(baseBean);
        NavigationHelper.toMainActivity(context);
        finish();
    }

    public void getLogin(TokenBean baseBean) {
        // State 3 saves the token, posts EventBean(1) and just closes this screen; any other state
        // saves the token and opens the main activity.
        if (state == 3) {
            UserInfoManager.saveUserToken(baseBean);
            EventBus.getDefault().post(new EventBean(1));
            finish();
        } else {
            UserInfoManager.saveUserToken(baseBean);
            NavigationHelper.toMainActivity(context);
            finish();
        }
    }

    public void getImageCode(ImageBean baseBean) {
        // The image data is given to DialogUtils before the dialog is shown. confirm rejects an
        // empty code or one under 4 characters before verifying, and refresh fetches a new image.
        DialogUtils.setCode(baseBean.getData());
        DialogUtils.dialogCode(dialog, context, new DialogUtils.DialogImgCodeClickLisenter() {
            @Override
            public void confirm(String code) {
                if (StringUtil.isEmpty(code))
                    ToastUtil.showShortToast("请输入验证码");
                else if (code.length() < 4)
                    ToastUtil.showShortToast("请输入正确验证码");
                else getP().getVerifyImage(phone, code);
            }

            @Override
            public void refresh() {
                getP().getImageCode(phone);
            }
        });
    }

    public void getVerifyImage(NullBean baseBean) {
        // A verified image code closes the dialog and repeats the SMS request, CODE_ERROR shows
        // the message and loads a new image, and other codes only show a toast.
        if (baseBean.getResultCode() == ErrCodeMessage.SUCCESS) {
            dialog.dismiss();
            getP().getCode(phone);
        } else if (baseBean.getResultCode() == ErrCodeMessage.CODE_ERROR) {
            ToastUtil.showShortToast("" + baseBean.getMessage());
            getP().getImageCode(phone);
        } else
            Toast.makeText(App.getInstance(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
