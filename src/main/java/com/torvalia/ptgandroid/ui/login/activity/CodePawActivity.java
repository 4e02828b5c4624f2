/*
 * Verifies the user's phone by SMS code before moving on to setting a password. On start it asks
 * the presenter for user info, and the result fills in the phone number and requests an SMS code.
 * That request's outcome either starts a 60-second countdown, opens an image-code dialog or shows
 * the error message. A correct image code closes the dialog and asks for the SMS code again, while
 * a wrong one loads a new image. An entered SMS code of at least four characters is sent for
 * checking, and success opens SetPasswordActivity and finishes this screen.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.bean.SmsVerifyBean;
import com.torvalia.ptgandroid.ui.login.bean.ImageBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.presenter.CodePawPresenter;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.CountdownView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

public class CodePawActivity extends BaseActivity<CodePawPresenter> {


    @BindView(R.id.phone)
    TextView phones;
    @BindView(R.id.to_obtain)
    CountdownView to_obtain;
    @BindView(R.id.code)
    XEditTextUtil code;
    /**
     * Value of the "type" intent extra, 0 when absent, passed unchanged to the set-password screen
     * on success.
     */
    private int type=0;

    /**
     * Phone number taken from the user info result; it stays empty until getGetUserInfo runs, so
     * any resend, image-code or verify request made earlier uses an empty string.
     */
    private String phone = "";
    private String invitationCode = "";
    /**
     * One dialog instance reused for every image-code prompt, so getVerifyImage dismisses the same
     * dialog that dialogCode was handed.
     */
    private Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.code_paw_activity;
    }

    @Override
    public CodePawPresenter newP() {
        return new CodePawPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.type = getIntent().getIntExtra("type", 0);
        // The dialog has to exist before any image-code response can arrive, so it is created
        // before the first request goes out.
        dialog = new Dialog(context, R.style.myDialogTheme);
        getP().getGetUserInfo();
    }

    public void getGetUserInfo(UserBean bean){
        phones.setText("验证码已发送至"+bean.getData().getPhone());
        // Joining with "" gives a String field; a null phone becomes the text "null" rather than
        // throwing.
        phone =""+ bean.getData().getPhone();
        // The SMS code is requested only once the phone is known, which chains the two requests.
        getP().getCode(bean.getData().getPhone());
    }

    public void getCode(NullBean bean){
        // Success starts a 60-second countdown on the resend button. NEED_IMAGE_CODE means an
        // image code must be passed first, so the image is fetched for the same phone. Any other
        // code only shows the message.
        if(bean.getResultCode() == ErrCodeMessage.SUCCESS){
            to_obtain.setTotalTime(60);
            to_obtain.start();
        }else if(bean.getResultCode() == ErrCodeMessage.NEED_IMAGE_CODE){
            getP().getImageCode(phone);
        }else{
            ToastUtil.showShortToast(bean.getMessage());
        }
    }

    public void getImageCode(ImageBean bean){
        // The image data is handed to DialogUtils before the dialog is shown. confirm refuses
        // empty input and input under four characters: "abc" is refused, "abcd" is sent for
        // checking.
        DialogUtils.setCode(bean.getData());
        DialogUtils.dialogCode(dialog, context, new DialogUtils.DialogImgCodeClickLisenter() {
            @Override
            public void confirm(String value) {
                if (StringUtil.isEmpty(value)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                if (value.length() < 4) {
                    ToastUtil.showShortToast("请输入正确验证码");
                    return;
                }
                getP().getVerifyImage(phone, value);
            }

            @Override
            public void refresh() {
                // Fetching a new image comes back through getImageCode, which shows the dialog
                // again with the new data.
                getP().getImageCode(phone);
            }
        });
    }

    public void getVerifyImage(NullBean bean){
        // After a correct image code the SMS code is requested again, and that result returns
        // through getCode. CODE_ERROR shows the message and loads a fresh image, so the dialog
        // stays usable.
        if(bean.getResultCode() == ErrCodeMessage.SUCCESS){
            dialog.dismiss();
            getP().getCode(phone);
        }else if(bean.getResultCode() == ErrCodeMessage.CODE_ERROR){
            ToastUtil.showShortToast(""+bean.getMessage());
            getP().getImageCode(phone);
        }else{
            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void getSmsVerify(SmsVerifyBean bean){
        if(bean.getResultCode() == ErrCodeMessage.SUCCESS){
            // The verify result bean goes on to the next screen, and finish removes this screen
            // from the back stack.
            NavigationHelper.SetPasswordActivity(context,type,bean);
            finish();
        }else{
            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.to_obtain,R.id.ok,R.id.rl_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Each button action here runs only when SoftKeyBoardListener.isFastClick()
                // returns true.
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(code.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    // Codes under four characters are refused: "123" is blocked, "1234" is sent.
                    if (code.getTextEx().length() < 4) {
                        ToastUtil.showShortToast("请输入4位验证码");
                        return;
                    }
                    getP().getSmsVerify(code.getTextEx().toString());
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.to_obtain:
                if (SoftKeyBoardListener.isFastClick()) {
                    // A manual resend uses the stored phone, and its result comes back through
                    // getCode, so the same countdown and image-code branching applies.
                    getP().getCode(phone);
                }
                break;
        }

    }
}
