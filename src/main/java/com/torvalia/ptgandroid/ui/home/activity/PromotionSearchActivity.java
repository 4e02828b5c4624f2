/*
 * Screen backed by PromotionSearchPresenter that shows the promotion_search_activity layout and
 * does no setup of its own.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.ui.home.presenter.PromotionSearchPresenter;

public class PromotionSearchActivity extends BaseActivity<PromotionSearchPresenter> {

    @Override
    public PromotionSearchPresenter newP() {
        return new PromotionSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.promotion_search_activity;
    }

    /**
     * Left empty, so no intent extras are read.
     */
    @Override
    public void initData(Bundle bundle) {

    }
}
