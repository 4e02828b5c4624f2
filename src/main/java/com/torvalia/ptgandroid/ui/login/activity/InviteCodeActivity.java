/*
 * Finishes a login that starts from a loginToken intent extra, optionally registering the user
 * with an invitation code. With a token it shows the no_data view, hides the form and sends the
 * token to the presenter; without one it closes at once. When the login result reports
 * isRegister() true, the form appears with a required or optional hint. Otherwise the returned
 * token is stored and user info is requested. A successful registration also stores its token and
 * requests user info, and that info is saved before the main screen opens and this one finishes.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.bean.JgLoginBean;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.presenter.InviteCodePresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

public class InviteCodeActivity extends BaseActivity<InviteCodePresenter> {

    @BindView(R.id.invitationCode)
    XEditTextUtil invitationCode;
    @BindView(R.id.ok)
    LinearLayout ok;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Token from the intent; when StringUtil.isEmpty reports it empty, initData finishes the
     * activity without making any request.
     */
    private String loginToken = "";
    /**
     * Copied from the login result and decides whether OK insists on a non-empty invitation code;
     * it stays false until getJgLogin succeeds with isRegister() true.
     */
    private boolean isRequired = false;
    /**
     * Data part of the last successful login result; its token is what gets stored when
     * isRegister() is false.
     */
    JgLoginBean.DataBean bean = null;

    @Override
    public int getLayoutId() {
        return R.layout.invite_code_activity;
    }

    @Override
    public InviteCodePresenter newP() {
        return new InviteCodePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginToken = getIntent().getStringExtra("loginToken");

        if (!StringUtil.isEmpty(loginToken)) {
            // The placeholder stays visible and the form hidden until the login result decides
            // which one to show.
            no_data.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.GONE);
            getP().getJgLogin(loginToken);
        } else {
            finish();
        }
    }

    public void getJgLogin(JgLoginBean bean) {
        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
            this.bean = bean.getData();
            if (bean.getData().isRegister()) {
                no_data.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
                isRequired = this.bean.isRequired();
                if (this.bean.isRequired()) {
                    invitationCode.setHint("邀请码(必填)");
                } else {
                    invitationCode.setHint("邀请码(选填)");
                }
            } else {
                no_data.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.GONE);
                // The token string is wrapped in a TokenBean so the same saveUserToken call used
                // after registration can store it.
                TokenBean tokenBean = new TokenBean();
                tokenBean.setData("" + this.bean.getToken());
                UserInfoManager.saveUserToken(tokenBean);
                // The token is saved before user info is requested, and that result lands in
                // getGetUserInfo, which opens the main screen.
                getP().getGetUserInfo();
            }
        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {// no message for this result code
        } else {
            // A LOGIN result falls into the empty branch above, showing nothing and leaving the
            // placeholder in view; any other failure shows its message.
            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void getJgRegister(TokenBean bean) {
        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
            UserInfoManager.saveUserToken(bean);
            getP().getGetUserInfo();
            ToastUtil.showShortToast("注册并领券成功");
        } else if (bean.getResultCode() == ErrCodeMessage.YEMIANCHAOSHI) {
            NavigationHelper.LoginTypeActivity(context);
            finish();
        } else {
            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void getGetUserInfo(UserBean bean) {
        // User info is stored before navigating, and finish removes this screen from the back
        // stack.
        UserInfoManager.saveUserInfo(bean);
        NavigationHelper.toMainActivity(context);
        finish();
    }


    @OnClick({R.id.ok, R.id.rl_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                if (SoftKeyBoardListener.isFastClick()) {
                    // When isRequired is false, an empty code is still sent, so registration goes
                    // ahead with "" as the invitation code.
                    if (isRequired && StringUtil.isEmpty(invitationCode.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入邀请码");
                        return;
                    }
                    getP().getJgRegister(invitationCode.getTextEx().toString());
                }
                break;
            case R.id.rl_left:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Back leads to the main screen rather than to the previous one.
                    NavigationHelper.toMainActivity(context);
                    finish();
                }
                break;
        }

    }
}
