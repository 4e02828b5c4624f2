/*
 * Collects a phone number and sends the user either to the code screen or to registration,
 * depending on whether the number already exists. OK validates the number and asks the presenter.
 * getPhoneExists then opens CodeActivity in "login" mode, adding the value 3 when type is 3, or
 * opens RegisteredActivity and finishes. The isType extra decides whether leaving goes to the main
 * screen first. EventBus events with code 1 close the screen.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullsBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.login.presenter.LoginPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> {


    @BindView(R.id.mobile)
    XEditTextUtil mobile;
    @BindView(R.id.registered_tv)
    TextView registered_tv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * From the "type" extra: 3 adds an extra argument to CodeActivity. With 3 or 0 the register
     * link opens registration, and with any other value it just finishes.
     */
    private int type = 0;
    /**
     * From the "isType" extra: 1 makes back and the top-left button open the main screen before
     * finishing; any other value just finishes.
     */
    private int isType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.type = getIntent().getIntExtra("type", 0);
        this.isType = getIntent().getIntExtra("isType", 0);
        tv_title.setVisibility(View.GONE);
        // Html.fromHtml with the u tag underlines the register link text.
        registered_tv.setText(Html.fromHtml("<u>立即注册</u>"));
    }

    public void getPhoneExists(NullsBean bean) {
        // getData() true means the number is known, so the code screen opens and this activity
        // stays; false goes to registration and finishes.
        if (bean.getData()) {
            if (type == 3) {
                NavigationHelper.CodeActivity(context, "login", mobile.getTextEx().toString(), 3);
            } else {
                NavigationHelper.CodeActivity(context, "login", mobile.getTextEx().toString());
            }
        } else {//注册
            NavigationHelper.RegisteredActivity(context, mobile.getTextEx().toString());
            finish();
        }
    }

    @OnClick({R.id.ok, R.id.registered, R.id.rl_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                if (SoftKeyBoardListener.isFastClick()) {
                    if (StringUtil.isEmpty(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入手机号码");
                        return;
                    }
                    // The empty check runs before the format check, so each case gets its own
                    // message.
                    if (!StringUtil.isPhoneNumber(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入正确手机号码");
                        return;
                    }
                    getP().getPhoneExists(mobile.getTextEx().toString());
                }
                break;
            case R.id.registered:
                if (SoftKeyBoardListener.isFastClick()) {
                    if(type == 3){
                        NavigationHelper.RegisteredActivity(context);
                    }else if(type == 0){
                        NavigationHelper.RegisteredActivity(context);
                    }else{
                        finish();
                    }
                }
                break;
            case R.id.rl_left:
                if (isType == 1) {
                    NavigationHelper.toMainActivity(context);
                    finish();
                } else {
                    finish();
                }
                break;
        }


    }

    @Override
    public void onBackPressed() {
        // System back follows the same isType rule as rl_left, so both ways of leaving behave
        // alike.
        if (isType == 1) {
            NavigationHelper.toMainActivity(context);
            finish();
        } else {
            finish();
        }
    }


    /**
     * Runs on the main thread because it calls finish; code 1 closes this screen, and other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean bean) {
        switch (bean.getCode()) {
            case 1:
                finish();//传递关闭窗口
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
