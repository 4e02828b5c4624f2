// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (not served): the 1.x SmartRefreshLayout hands it on to the 2.x kernel.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
