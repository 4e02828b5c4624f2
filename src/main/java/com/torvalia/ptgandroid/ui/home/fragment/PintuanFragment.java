package com.torvalia.ptgandroid.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.HomeContentAdapter;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Group-buy goods list with paging, an unread-message badge, and a buy button that leads to the
 * pay screen.
 */
public class PintuanFragment extends BaseFragment<PintuanFragmentPresemter> {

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
    @BindView(R.id.message_ll)
    LinearLayout message_ll;
    @BindView(R.id.message)
    TextView message;

    List<GoodsListBean.DataBean> goodsListBeans = new ArrayList<>();
    int page = 1;
    private int gtId = 0;
    /**
     * zone is passed to the adapter and to goods details, and nothing in this class changes it
     * from 1.
     */
    private int zone = 1;
    HomeContentAdapter homeContentAdapter = null;
    /**
     * isOption is 0 until a non-empty page arrives, then 1. It picks how an empty response is
     * handled.
     */
    int isOption = 0;
    public static PintuanFragment newInstance() {
        Bundle args = new Bundle();
        PintuanFragment fragment = new PintuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadInfo();
    }

    private void loadInfo() {
        rl_left.setVisibility(View.GONE);
        tv_title.setText("拼团专区");
        // Page 1 is requested before the listeners are set. Each call re-requests page 1 and
        // registers the listeners again.
        page = 1;
        if (goodsListBeans.size() > 0) {
            goodsListBeans.clear();
        }
        getP().getGroupGoods(page);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets page and clears the list before requesting page 1 again.
                page = 1;
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                getP().getGroupGoods(page);
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                page++;
                getP().getGroupGoods(page);
            }
        });
    }

    @OnClick({R.id.edit,R.id.message_rl})
    public void OnClick(View v) {
        switch (v.getId()) {
            case  R.id.message_rl:
                // isFastClick gates only the message button. Search opens on every tap.
                if (SoftKeyBoardListener.isFastClick()) {
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.MessageActivity(context);
                    }
                }
                break;
            case R.id.edit:
                NavigationHelper.SearchActivity(context);
                break;
        }
    }

    /**
     * 接收拼团列表信息
     */
    public void getGoods(GoodsListBean bean) {
        /**
         * 自动重置全部加载状态
         * 可用与在不重置列表数据（数据没有变化）
         */
        mRefreshLayout.resetNoMoreData();
        if (bean.getData().size() > 0) {
            isOption = 1;
            no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i<bean.getData().size(); i++){
                goodsListBeans.add(bean.getData().get(i));
            }
            // The adapter is created once and then reused. Later pages only notify a full data
            // change over the same list.
            if (homeContentAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
                homeContentAdapter = new HomeContentAdapter(context, goodsListBeans,zone);
                homeContentAdapter.setHasStableIds(true);
                recyclerView.setAdapter(homeContentAdapter);
            } else {
                homeContentAdapter.setZone(zone);
                homeContentAdapter.notifyDataSetChanged();
            }

            // Both item listeners are set again on every non-empty page, replacing the previous
            // ones.
            homeContentAdapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean dataBean, int pos) {
                    /**
                     * 商品详情
                     */
                    NavigationHelper.GoodsDetailsActivity(context,dataBean.getId(),zone);
                }
            });

            // The group-buy button requests a purchase with type 2 for that goods id. The response
            // comes back through getBuyGoods.
            homeContentAdapter.setOnItemPinTuanClickListener(new HomeContentAdapter.OnItemPinTuanClickListener() {
                @Override
                public void onItemPinTuanClick(View view, GoodsListBean.DataBean dataBeans, int pos) {
                    /**
                     * 拼团购买/立即付款 按钮
                     */
                    getP().getBuyGoods(dataBeans.getId(),2);

                }
            });

        } else {
            // An empty first response rebuilds the adapter over an empty list and shows no_data.
            // Once data has been shown, an empty page ends load-more.
            if (isOption == 0){
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
                homeContentAdapter = new HomeContentAdapter(context, goodsListBeans,zone);
                homeContentAdapter.setHasStableIds(true);
                recyclerView.setAdapter(homeContentAdapter);
                no_data.setVisibility(View.VISIBLE);
            } else if (isOption == 1) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 接收未读消息数量
     */
    public void getMsgUnread(NullIntBean bean) {
        // An empty count leaves the badge unchanged. A count of 0 or less hides it, and above 99
        // it is capped: 150 shows "99+", while 7 shows "7".
        if (!StringUtil.isEmpty(bean.getData())) {
            if (bean.getData() > 0) {
                message_ll.setVisibility(View.VISIBLE);
                if (bean.getData() > 99 ){
                    message.setText("99+");
                } else {
                    message.setText(""+bean.getData());

                }
            } else {
                message_ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is requested on every resume, but only when a user token exists.
        if (UserInfoManager.getUserToken() != null) {
            getP().getMsgUnread();
        }
    }

    /**
     * 接收购买商品信息，前往支付页
     */
    public void getBuyGoods(BuyGoodBean bean) {
        // Opens the pay screen with the goods id and order type from the response, and 0 as the
        // last argument.
        NavigationHelper.PayActivity(context,bean.getData().getGoodsId(),bean.getData().getOrderType(),0);
    }

    @Override
    public PintuanFragmentPresemter newP() {
        return new PintuanFragmentPresemter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pintuan_fragment;
    }
}
