/*
 * Lists the user's messages page by page. initData requests page 1, refresh empties the list and
 * requests page 1 again, and load-more requests the next page. The presenter answers through
 * getMsgInfo, which appends the page to dataBeans and creates the adapter on the first non-empty
 * page.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.ui.home.adapter.MessageAdapter;
import com.torvalia.ptgandroid.ui.home.bean.MessageBean;
import com.torvalia.ptgandroid.ui.home.fragment.MessagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the user's messages, page by page.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    /**
     * Next page to request, counted from 1; getMsgInfo compares it with 1 to tell an empty first
     * page apart from the end of the list.
     */
    public int page = 1;
    MessageAdapter messageAdapter = null;
    /**
     * The adapter is given this same list, so clearing it or appending to it followed by
     * notifyDataSetChanged updates the rows.
     */
    List<MessageBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("消息");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once instead of waiting for the reply.
                refreshLayout.finishRefresh();
                page = 1;
                dataBeans.clear();
                // The adapter is told about the emptied list before the request, so the old rows
                // disappear even if page 1 comes back empty.
                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
                getP().getMsgInfo(page);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // page is raised before the request so that the next page is asked for, for
                // example 1 becomes 2.
                page++;
                getP().getMsgInfo(page);
            }
        });
        getP().getMsgInfo(page);
    }

    public void getMsgInfo(MessageBean data) {
        // Every reply first clears the no-more-data state, so load-more comes back after a refresh
        // and only an empty later page sets the state again.
        mRefreshLayout.resetNoMoreData();
        // A null list is treated as an empty page.
        if (data.getData() != null && data.getData().size() > 0) {
            no_data.setVisibility(View.GONE);
            dataBeans.addAll(data.getData());
            if (messageAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                messageAdapter = new MessageAdapter(context, dataBeans);
                recyclerView.setAdapter(messageAdapter);
            } else {
                messageAdapter.notifyDataSetChanged();
            }
        } else if (page == 1) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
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
        return R.layout.message_activity;
    }

    @Override
    public MessagePresenter newP() {
        return new MessagePresenter();
    }
}
