/*
 * Registration screen that takes a phone number and an optional invitation code, checks the number
 * locally, then passes it to the presenter and opens the code screen through NavigationHelper.
 * initData reads the "type" and "mobile" extras, and type decides where later navigation goes.
 * Presenter results come back through getPhoneExists or getCode. Both send the current text of the
 * mobile field, and on the registration path the invitation code field too.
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
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullsBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.login.presenter.RegisteredPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class RegisteredActivity extends BaseActivity<RegisteredPresenter> {
    @BindView(R.id.mobile)
    XEditTextUtil mobile;
    @BindView(R.id.invitationCode)
    XEditTextUtil invitationCode;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Launch mode read from the "type" extra, 0 when absent. 0 makes the login link just finish
     * this screen, and 3 adds an extra argument of 3 when an existing number goes to the code
     * screen.
     */
    private  int type =0;
    private  String mobiles ="";
    @Override
    public void initData(Bundle savedInstanceState) {
        type =this.getIntent().getIntExtra("type",0);
        // getStringExtra returns null when the extra is missing, so mobiles can be null despite
        // its "" initial value, and the emptiness check below decides whether to prefill.
        mobiles=this.getIntent().getStringExtra("mobile");
        tv_title.setVisibility(View.GONE);
        // Wrapping the text in u tags makes Html.fromHtml render it underlined, so it looks like a
        // link.
        login_tv.setText(Html.fromHtml("<u>"+"立即登录"+"</u>"));
        if(!StringUtil.isEmpty(mobiles)){
            mobile.setTextEx(""+mobiles);
        }
    }
    /**
     * Branches on nullsBean.getData(). When it is true the number goes to CodeActivity with
     * "login", plus 3 only when type is 3. When it is false it goes with "registered" and the
     * invitation code.
     */
    public void  getPhoneExists(NullsBean nullsBean){
        if(nullsBean.getData()){
            if(type==3){
                NavigationHelper.CodeActivity(context,"login",mobile.getTextEx().toString(),3);
            }else {
                NavigationHelper.CodeActivity(context,"login",mobile.getTextEx().toString());
            }
        }else {
            NavigationHelper.CodeActivity(context,"registered",mobile.getTextEx().toString(),invitationCode.getTextEx().toString());
        }
    }

    @OnClick({R.id.ok,R.id.login,R.id.rl_left})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.ok://获取验证码
                // The whole branch runs only when SoftKeyBoardListener.isFastClick() returns true.
                // The checks then run in order, an empty number first and then the format, and
                // each failure shows a toast and returns before the presenter is called.
                if(SoftKeyBoardListener.isFastClick()){
                    if (StringUtil.isEmpty(mobile.getTextEx().toString())){
                        ToastUtil.showShortToast("请输入手机号码");
                        return;
                    }
                    if (!StringUtil.isPhoneNumber(mobile.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入正确手机号码");
                        return;
                    }
                    getP().getPhoneExists(mobile.getTextEx().toString());
                }
                break;
            case R.id.login://登录
                if(SoftKeyBoardListener.isFastClick()){
                    // With type 0 the screen finishes and the user lands on whatever launched it.
                    // Any other type opens LoginActivity with argument 1.
                    if(type==0){
                        finish();
                    }else {
                        NavigationHelper.LoginActivity(context,1);
                    }
                }
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    public RegisteredPresenter newP() {
        return new RegisteredPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.registered_activity;
    }

    /**
     * Ignores nullBean and takes the same path as a number that does not exist: the "registered"
     * flow with the current mobile and invitation code.
     */
    public void getCode(NullBean nullBean) {
        NavigationHelper.CodeActivity(context,"registered",mobile.getTextEx().toString(),invitationCode.getTextEx().toString());
    }
}
