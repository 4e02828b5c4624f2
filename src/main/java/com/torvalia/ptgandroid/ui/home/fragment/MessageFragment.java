/*
 * Shows the paged message list through MessageFragmentPresenter. onResume and pull-to-refresh
 * reset the state and ask for page 1, and load-more increments page and asks for the next one. The
 * presenter calls back getMsgInfo(MessageBean), which appends to dataBeans and either builds the
 * adapter or refreshes it. page, isOption and dataBeans are shared by these paths, and the
 * presenter writes page back on failure. Without a user token both gestures are disabled and only
 * the empty view is shown.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.MessageAdapter;
import com.torvalia.ptgandroid.ui.home.bean.MessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<MessageFragmentPresenter> {

    public static MessageFragment newInstance() {
        Bundle bundle = new Bundle();

        MessageFragment fragment = new MessageFragment();

        fragment.setArguments(bundle);

        return fragment;

    }

    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    /**
     * This is the page to request, starting at 1. Load-more moves 2 to 3; if that request fails
     * the presenter writes 2 back, so the next load-more asks for 3 again.
     */
    int page = 1;//分页
    MessageAdapter messageAdapter = null;
    /**
     * 0 until a non-empty page arrives, then 1. It decides whether an empty reply means there are
     * no messages at all or only that there are no more pages.
     */
    int isOption = 0;
    /**
     * Backing list handed to MessageAdapter; updates add to it or clear it and then notify the
     * adapter.
     */
    List<MessageBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * Guards initData so the title and both listeners are set up only on the first call.
     */
    private boolean mHasLoadedOnce;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        rl_left.setVisibility(View.GONE);
        tv_title.setText("消息");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs before the request, so the refresh header closes at once
                // rather than when data arrives.
                refreshLayout.finishRefresh();
                page = 1;
                isOption = 0;
                // Clearing before asking for page 1 stops refreshed items from being appended
                // after the old ones.
                if (dataBeans.size() > 0) {
                    dataBeans.clear();
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                }
                getP().getMsgInfo(page);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator is closed right away, and the request for the next page
                // follows.
                refreshLayout.finishLoadMore();
                page++;
                getP().getMsgInfo(page);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a logged-in user always gets a fresh list from page 1 when
        // returning to this screen.
        if (UserInfoManager.getUserToken() != null) {
            //获取消息
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
            no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            isOption = 0;
            if (dataBeans.size() > 0) {
                dataBeans.clear();
            }
            // The adapter is notified of the cleared list and then dropped, so the next non-empty
            // reply builds a new adapter and layout manager.
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
                messageAdapter = null;
            }
            page = 1;
            getP().getMsgInfo(page);
        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            recyclerView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }
    }

    public void getMsgInfo(MessageBean data) {
        // resetNoMoreData lets load-more work again after an earlier finishLoadMoreWithNoMoreData.
        mRefreshLayout.resetNoMoreData();
        if (data.getData().size() > 0) {
            isOption = 1;
            no_data.setVisibility(View.GONE);
            for (int i = 0; i < data.getData().size(); i++) {
                dataBeans.add(data.getData().get(i));
            }
            if (messageAdapter == null) {
                // The layout manager and adapter are set only when no adapter exists, which is the
                // first non-empty page after a resume.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                messageAdapter = new MessageAdapter(context, dataBeans);
                recyclerView.setAdapter(messageAdapter);
            } else {
                messageAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty reply with isOption at 0 means nothing has arrived since the last reset, so
            // the empty view shows. Otherwise earlier pages exist and load-more is marked
            // finished.
            if (isOption == 0) {
                no_data.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public MessageFragmentPresenter newP() {
        return new MessageFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment;
    }


}
