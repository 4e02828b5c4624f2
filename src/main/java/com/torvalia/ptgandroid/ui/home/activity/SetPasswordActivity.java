/*
 * Payment-password screen that asks for the same code twice in a GridPwdEditText. The first full
 * entry is kept in pwds, and the grid is cleared for the confirmation. A matching second entry
 * goes to the presenter: as getSetPwd when type is 0, otherwise as getReset with the token from
 * the SmsVerifyBean extra. A mismatch starts over, and getReset later reports the result.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.ui.home.bean.SmsVerifyBean;
import com.torvalia.ptgandroid.ui.home.presenter.SetPasswordPresenter;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.keyboard.GridPwdEditText;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * @说明:设置密码
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> {

    @BindView(R.id.password)
    GridPwdEditText password;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Passed in the intent; its token is used only when type is not 0.
     */
    SmsVerifyBean smsVerifyBean = null;

    private String pwds;
    /**
     * 0.设置  1.忘记
     */
    private int type = 0;

    /**
     * True while waiting for the first entry, false while waiting for the confirmation.
     */
    private boolean isOption = true;

    private int isType = 0;


    @Override
    public SetPasswordPresenter newP() {
        return new SetPasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_password_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("设置支付密码");
        smsVerifyBean = (SmsVerifyBean) getIntent().getSerializableExtra("SmsVerifyBean");
        // Both extras default to 0, so a caller that passes neither gets the set flow.
        type = getIntent().getIntExtra("type", 0);
        isType = getIntent().getIntExtra("isType", 0);
        if (type == 0) {
            tv.setText("请输入新的支付密码");
        }
        password.setOnTextChangeListener(new GridPwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                // The listener fires on every change but acts only once the grid is full, e.g. on
                // the sixth digit if the grid holds six.
                if (s.length() == password.getTextLength()) {

                    if (isOption) {
                        isOption = false;
                        pwds = s;
                        tv.setText("请确认新的支付密码");
                        // Cleared so the same grid takes the confirmation entry.
                        password.clearText();
                    } else {
                        if (pwds.equals(s)) {
                            if (type == 0) {
                                getP().getSetPwd(s);
                            } else {
                                // Precondition: the caller passed SmsVerifyBean for this flow,
                                // because its token goes to the reset request.
                                getP().getReset(smsVerifyBean.getData().getToken(),s);
                            }
                        } else {
                            // On a mismatch everything returns to the first step, so both entries
                            // must be typed again.
                            ToastUtil.showShortToast("两次密码不一致，请重新输入");
                            isOption = true;
                            pwds = "";
                            tv.setText("请输入新的支付密码");
                            password.clearText();
                        }
                    }
                }
            }
        });
    }

    /**
     * Presenter callback for the reset. On success it posts EventBean(200) on the default
     * EventBus and closes the screen; otherwise it shows the server's message.
     */
    public void getReset(NullBean nullBean){
        if (nullBean.getResultCode() != ErrCodeMessage.SUCCESS) {
            ToastUtil.showShortToast(nullBean.getMessage());
            return;
        }
        ToastUtil.showShortToast("设置密码成功");
        EventBus.getDefault().post(new EventBean<>(200));
        finish();
    }



    @OnClick({R.id.rl_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }
}
