/*
 * Reads orderNo from the starting intent and asks the presenter for that order's track. The
 * presenter answers through getOrderTrack, which fills in the three header texts and rebuilds the
 * trace list, one padded TextView per entry in the order received.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.ui.home.bean.LogisticsBean;
import com.torvalia.ptgandroid.ui.home.presenter.LogisticsInformationPresenter;

/**
 * 物流信息: the carrier, tracking number, latest status and the order's track, newest first.
 */
public class LogisticsInformationActivity extends BaseActivity<LogisticsInformationPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.logistics)
    TextView logistics;
    @BindView(R.id.courierNo)
    TextView courierNo;
    @BindView(R.id.logistics_status)
    TextView logistics_status;
    @BindView(R.id.traces)
    LinearLayout traces;

    /**
     * Overwritten in initData by the intent extra, which is null when the starter passed no
     * orderNo.
     */
    private String orderNo = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("物流信息");
        orderNo = getIntent().getStringExtra("orderNo");
        getP().getOrderTrack(orderNo);
    }

    public void getOrderTrack(LogisticsBean.DataBean data) {
        // Concatenating with "" turns any value into text, and a null value shows as "null".
        logistics.setText("" + data.getLogisticsCompany());
        courierNo.setText("" + data.getCourierNo());
        logistics_status.setText("" + data.getStatus());
        // Old rows are removed first, so a second callback replaces the track instead of adding to
        // it.
        traces.removeAllViews();
        if (data.getTraces() == null) {
            return;
        }
        // Converts 8 dp to pixels: a density of 2.0 gives 16 px, and the cast truncates, so 1.5
        // gives 12 and 1.33 gives 10.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (LogisticsBean.DataBean.TracesBean trace : data.getTraces()) {
            TextView textView = new TextView(context);
            textView.setPadding(padding, padding, padding, padding);
            // Each row shows the time on its first line and the description on its second.
            textView.setText(trace.getTime() + "\n" + trace.getContext());
            traces.addView(textView);
        }
    }

    @OnClick({R.id.rl_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.logistics_information_activity;
    }

    @Override
    public LogisticsInformationPresenter newP() {
        return new LogisticsInformationPresenter();
    }
}
