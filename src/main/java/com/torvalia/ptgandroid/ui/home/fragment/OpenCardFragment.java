/*
 * Fragment that inflates open_card_fragment and creates an OpenCardFragmentPresenter. newInstance
 * gives it an empty argument bundle, and initData sets nothing up.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.os.Bundle;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;

public class OpenCardFragment extends BaseFragment<OpenCardFragmentPresenter> {

    public static OpenCardFragment newInstance() {
        Bundle bundle = new Bundle();

        OpenCardFragment fragment = new OpenCardFragment();

        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * There is nothing to load here, so no views or listeners are set up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public OpenCardFragmentPresenter newP() {
        return new OpenCardFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.open_card_fragment;
    }


}
