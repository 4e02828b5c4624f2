/*
 * Shows a member information screen: initData sets the title and asks UserMembersPresenter for the
 * member info. The result goes to getVipInfo, which styles the header from the level of the cached
 * user, not from the response, and fills the commission total and order count from the response.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.bean.VipInfosBean;
import com.torvalia.ptgandroid.ui.home.presenter.UserMembersPresenter;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.StringUtil;

public class UserMembersActivity extends BaseActivity<UserMembersPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.orderCount)
    TextView orderCount;
    @BindView(R.id.commissionTotal)
    TextView commissionTotal;
    @BindView(R.id.bg_img)
    LinearLayout bg_img;
    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.user_text)
    TextView user_text;
    /**
     * Read once when the activity is created; a level change made while this screen is open is not
     * shown.
     */
    UserBean userBean = UserInfoManager.getUserInfo();

    @Override
    public UserMembersPresenter newP() {
        return new UserMembersPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_members_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("会员说明");
        getP().getVipInfo();
    }

    /**
     * Levels 1, 2 and 3 each choose a background, icon, label and text colour. Any other level
     * leaves the layout defaults, but the totals are still filled in.
     */
    public void getVipInfo(VipInfosBean model) {
        if (userBean.getData().getLevelNo() == 1) {
            bg_img.setBackground(context.getResources().getDrawable(R.mipmap.icon_mine_name_baiyin_bg));
            user_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_member_baiyin));
            user.setText("白银会员");
            user.setTextColor(context.getResources().getColor(R.color.color_546296));
            user_text.setTextColor(context.getResources().getColor(R.color.color_546296));
        } else if (userBean.getData().getLevelNo() == 2) {
            bg_img.setBackground(context.getResources().getDrawable(R.mipmap.icon_mine_name_huangjin_bg));
            user_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_member_huangjin));
            user.setText("黄金会员");
            user.setTextColor(context.getResources().getColor(R.color.color_855717));
            user_text.setTextColor(context.getResources().getColor(R.color.color_855717));
        } else if (userBean.getData().getLevelNo() == 3) {
            bg_img.setBackground(context.getResources().getDrawable(R.mipmap.icon_mine_name_heizuan_bg));
            user_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_mine_member_heizuan));
            user.setTextColor(context.getResources().getColor(R.color.white));
            user_text.setTextColor(context.getResources().getColor(R.color.white));
            user.setText("黑钻会员");
        }
        // The commission total is formatted by StringUtil.money before it is shown.
        commissionTotal.setText(StringUtil.money(model.getData().getCommissionTotal()));
        // Appending "" turns the count into text, so it is shown as a number rather than passed to
        // the setText overload that takes a resource ID.
        orderCount.setText(model.getData().getOrderCount() + "");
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
