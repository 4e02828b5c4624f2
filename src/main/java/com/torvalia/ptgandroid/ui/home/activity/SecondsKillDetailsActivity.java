/*
 * Screen that pairs a SecondsKillDetailsPresenter with the seconds_kill_details_activity layout
 * and sets nothing up in initData, so it shows the layout as declared.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.ui.home.presenter.SecondsKillDetailsPresenter;

/**
 * @说明:秒杀商品详情界面
 */
public class SecondsKillDetailsActivity extends BaseActivity<SecondsKillDetailsPresenter> {
    @Override
    public SecondsKillDetailsPresenter newP() {
        return new SecondsKillDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.seconds_kill_details_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
