package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;

import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;

import java.util.List;

/**
 * Bank cards offered in the withdrawal picker: the same rows and row taps as the card list.
 */
public class DialogBankListAdapter extends BankCardListAdpter {

    public DialogBankListAdapter(Context context, List<BankCardListsBean.DataBean> bean) {
        super(context, bean);
    }
}
