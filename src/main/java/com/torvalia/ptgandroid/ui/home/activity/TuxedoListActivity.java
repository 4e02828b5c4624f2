/*
 * Hosts a single OrderFragment in fragment_container, passing it the int argument "key" set to 1.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.ui.home.fragment.OrderFragment;
import com.torvalia.ptgandroid.ui.home.presenter.TuxedoListPresenter;

public class TuxedoListActivity extends BaseActivity<TuxedoListPresenter> {

    @Override
    public TuxedoListPresenter newP() {
        return new TuxedoListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tuxedo_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it added before, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", 1);
        orderFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, orderFragment).commit();
    }
}
