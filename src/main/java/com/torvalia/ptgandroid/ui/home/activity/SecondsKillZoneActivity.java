/*
 * Shows ten sample SimulationBean rows through SecondsKillZoneAdapter in a RecyclerView inside a
 * SmartRefreshLayout. The list is built once in initData and never changes. Pull-to-refresh and
 * load-more only close their own indicators, and the back view finishes the screen.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.ui.home.adapter.SecondsKillZoneAdapter;
import com.torvalia.ptgandroid.ui.home.presenter.SecondsKillZonePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明:秒杀专区界面
 */
public class SecondsKillZoneActivity extends BaseActivity<SecondsKillZonePresenter> {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private SecondsKillZoneAdapter adapter = null;

    /**
     * Rows handed to the adapter; the list is filled once in initData.
     */
    List<SimulationBean> bean = new ArrayList<>();

    @Override
    protected int setUi() {
        return 5;
    }

    @Override
    public SecondsKillZonePresenter newP() {
        return new SecondsKillZonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.seconds_kill_zone_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both gestures are accepted but load nothing, so their indicators close immediately.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        // Builds ten entries with ids "0" to "9"; all share one label and one image and pass false
        // as the last argument.
        for (int i = 0; i < 10; i++) {
            bean.add(new SimulationBean(i + "", "电器", R.mipmap.logo2, false));
        }
        // Uses the picture library's WrapContentLinearLayoutManager, vertical and not reversed,
        // instead of a plain LinearLayoutManager.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter =new SecondsKillZoneAdapter(context,bean);
        // Stable ids must be set before setAdapter, because RecyclerView rejects this change once
        // an observer is registered. The adapter's item ids must therefore stay fixed for each
        // row.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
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
