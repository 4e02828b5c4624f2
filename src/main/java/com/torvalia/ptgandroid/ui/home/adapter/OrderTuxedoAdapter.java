package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;

import com.torvalia.ptgandroid.baseBean.SimulationBean;

import java.util.List;

/**
 * Group-order status grid: the same cells and taps as the order status strip.
 */
public class OrderTuxedoAdapter extends OrderTitleAllAdapter {

    public OrderTuxedoAdapter(Context context, List<SimulationBean> bean) {
        super(context, bean);
    }
}
