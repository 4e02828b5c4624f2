/*
 * Result screen with a title and two actions. The back button closes it. The add button opens the
 * main activity with argument 2 and then finishes this one, so it does not stay on the back stack
 * beneath.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.presenter.ShowResultPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

public class ShowResultActivity extends BaseActivity<ShowResultPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.show_result_activity;
    }

    @Override
    public ShowResultPresenter newP() {
        return new ShowResultPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("提现");
    }

    @OnClick({R.id.rl_left, R.id.add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.add:
                // Navigation and finish both happen only when isFastClick() returns true;
                // otherwise the tap is ignored.
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.toMainActivity(context, 2);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
