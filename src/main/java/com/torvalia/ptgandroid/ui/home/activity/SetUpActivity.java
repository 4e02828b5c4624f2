/*
 * Settings screen that shows the app version, the user's phone and whether a transaction code is
 * set, and offers password setup, an about page and logout. Each onResume either finishes the
 * screen when no token is stored or asks the presenter for user info. getGetUserInfo then saves
 * that info, fills the text and sets type, which the password dialog passes to CodePawActivity.
 * Logout goes through a confirmation dialog and the presenter's getLogout, then
 * getLogout(NullBean) clears stored credentials and opens the main screen.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.presenter.SetUpPresenter;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.DeviceInfoUtils;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

public class SetUpActivity extends BaseActivity<SetUpPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.about_tv)
    TextView about_tv;

    @BindView(R.id.paw_tv)
    TextView paw_tv;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.switch_network)
    LinearLayout switch_network;

    @BindView(R.id.switch_tv)
    TextView switch_tv;


    private boolean isPassword; //true已设置  false 未设置
    /**
     * Set to 1 when a transaction code exists and 0 when not. It starts at 0 and stays there until
     * user info arrives, so a tap before then opens CodePawActivity with 0.
     */
    private int type = 0;
    private AlertDialog alertDialog;
    private int winWidth;
    private String TAG = "jiguang";

    @Override
    public int getLayoutId() {
        return R.layout.set_up_activity;
    }

    @Override
    public SetUpPresenter newP() {
        return new SetUpPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("设置");
        //动态获取版本
        about_tv.setText(DeviceInfoUtils.getAppVersionName(context));
    }

    /**
     * switch_network is bound here but has no case below, so its clicks fall to default and do
     * nothing. Every other action except rl_left runs only when SoftKeyBoardListener.isFastClick()
     * returns true.
     */
    @OnClick({R.id.rl_left, R.id.set_pw, R.id.about, R.id.exit, R.id.switch_network})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.set_pw:
                if (SoftKeyBoardListener.isFastClick()) {
                    // Only the first button's callback navigates; the second button's callback is
                    // empty.
                    DialogUtils.SeUpDialog(context, new DialogUtils.DialogButtonClickLisenter() {
                        @Override
                        public void Button() {
                            NavigationHelper.CodePawActivity(context, type);
                        }

                        @Override
                        public void Buttontwo() {

                        }
                    });
                }
                break;
            case R.id.about:
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.AboutActivity(context);
                }
                break;
            case R.id.exit:
                if (SoftKeyBoardListener.isFastClick()) {
                    DialogUtils.dialogText(context, "确认注销吗？", "确认", new DialogUtils.DialogClickLisenters() {
                        @Override
                        public void confirm() {
                            getP().getLogout();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not just on creation, so returning here after the token is gone
        // closes the screen instead of requesting user info.
        if (UserInfoManager.getUserToken() == null) {
            finish();
        } else {
            getP().getGetUserInfo();
        }

    }


    /**
     * @param module
     * @Description 获取用户信息
     */
    public void getGetUserInfo(UserBean module) {
        UserInfoManager.saveUserInfo(module);
        isPassword = module.getData().isHaveTransactionCode(); //是否设置过密码
        // Concatenating with an empty string turns any value into text, so a null phone would show
        // as "null".
        phone.setText("" + module.getData().getPhone());
        if (module.getData().isHaveTransactionCode()) {
            paw_tv.setText("已设置");
            type = 1;
        } else {
            paw_tv.setText("未设置");
            type = 0;
        }
    }

    /**
     * @param module
     * @Description 注销
     */
    public void getLogout(NullBean module) {
        // Token and user info are removed before navigating. If getUserToken() then returns null,
        // this activity finishes the next time it resumes.
        UserInfoManager.delectUserToken();
        UserInfoManager.delectUserInfo();
        NavigationHelper.toMainActivity(context);
    }

    private void toSuccessActivity(int oid, String url) {


    }

    private void toFailedActivigy(int oid, String url) {

    }



}
