/*
 * Drives the home screen: a banner, a two-row category grid, a horizontal tab strip and a paged
 * goods list, each rendered by a public method that takes a result bean. initData runs loadInfo
 * once, which resets paging, requests banner images, categories and page 1 of goods through
 * getP(), and installs the refresh and load-more handlers. goodsListBeans collects goods across
 * pages, and page tracks the page requested. isOption records whether a non-empty page has arrived
 * since the last refresh. An app bar offset listener turns refresh and load-more on or off as the
 * header collapses.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseFragment;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.HomeContentAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.LabelAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.LabelAdapter2;
import com.torvalia.ptgandroid.ui.home.bean.BalanceImgBean;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.CategoryTitleBeans;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.util.DisplayHelper;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.CenterGridLayoutManager;
import com.torvalia.ptgandroid.widget.XLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vp_content)
    RecyclerView vp_content;
    @BindView(R.id.label)
    RecyclerView label;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.register)
    ImageView register;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.message_ll)
    LinearLayout message_ll;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.beanner)
    XBanner beanner;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.rl_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.rl_indicator2)
    RelativeLayout rlIndicator2;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_ll)
    LinearLayout tv_ll;
    @BindView(R.id.main_line)
    View mainLine;
    @BindView(R.id.main_line2)
    View mainLine2;

    @BindView(R.id.tab_recyclerView)
    RecyclerView tab_recyclerView;
    /**
     * Kept as a field because getCategoryC1 builds it and then sets its click listener later in
     * that method.
     */
    private LabelAdapter2 adapter3;
    /**
     * This listener and the two scroll listeners below are kept so that each getCategoryC1 call
     * can remove the previous instance before adding a new one. Without that, every refresh would
     * stack another copy.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    private RecyclerView.OnScrollListener labelScrollListener;
    private RecyclerView.OnScrollListener tabScrollListener;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds goods from every page loaded since the last reset. loadInfo and the refresh handler
     * clear it, and getGoods appends to it.
     */
    List<GoodsListBean.DataBean> goodsListBeans = new ArrayList<>();

    /**
     * Page number sent with the last goods request. It is reset to 1 on load and refresh and
     * incremented by each load-more.
     */
    int page = 1;
    /**
     * Fixed at 1 here; it is passed to the goods adapter and to the goods detail screen.
     */
    private int zone = 1;
    /**
     * Once set, it makes later initData calls return early, so loadInfo and its listener setup run
     * only once per fragment instance.
     */
    private boolean isOptions = false;


    @Override
    public void initData(Bundle savedInstanceState) {
        if (isOptions) {
            return;
        }
        isOptions = true;
        loadInfo();
    }

    private void loadInfo() {
        if (goodsListBeans.size() > 0) {
            goodsListBeans.clear();
        }
        page = 1;
        getP().getBalanceImgInfo();
        getP().getCategoryC1();
        getP().getIndexGoods(page);
        // Ends the refresh animation at once, resets paging and isOption, and clears the list and
        // notifies the adapter so old rows vanish. It refreshes the unread count only when a user
        // token exists and otherwise hides the badge, then requests all three sources again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                page = 1;
                // Reset to 0 so that an empty first page after a refresh shows the no-data view
                // instead of the no-more-data footer.
                isOption = 0;
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                if (homeContentAdapter != null) {
                    homeContentAdapter.notifyDataSetChanged();
                }
                if (UserInfoManager.getUserToken() != null) {
                    getP().getMsgUnread();
                } else {
                    message_ll.setVisibility(View.GONE);
                }
                getP().getBalanceImgInfo();
                getP().getCategoryC1();
                getP().getIndexGoods(page);
            }
        });
        // Requests the next page. For example, after page 1 and two load-mores, the request is for
        // page 3.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                page++;
                getP().getIndexGoods(page);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fagment;
    }


    @Override
    public HomeFragmentPresenter newP() {
        return new HomeFragmentPresenter();
    }

    /**
     * An empty data list leaves the banner untouched. The indicator points show only when there is
     * more than one image.
     */
    public void getBalanceImgInfo(BalanceImgBean bean) {
        if (bean.getData().size() > 0) {
            if (bean.getData().size() > 1) {
                beanner.setPointsIsVisible(true);
            } else {
                beanner.setPointsIsVisible(false);
            }
            beanner.setData(bean.getData(), null);
            // On API 21 and later, the outline is a rounded rectangle with radius 20 px. Clipping
            // to that outline rounds the banner's own edges.
            if (Build.VERSION.SDK_INT >= 21) {
                beanner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                    }
                });
            }
            if (Build.VERSION.SDK_INT >= 21) {
                beanner.setClipToOutline(true);
            }
            // Loads each slide's image by position from the response, rounded with radius 20,
            // using the default icon as both the placeholder and the error image.
            beanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = RequestOptions
                            .bitmapTransform(new RoundedCorners(20));
                    Glide.with(context).load(bean.getData().get(position).getImgUrl())
                            .apply(options
                                    .placeholder(R.mipmap.icon_default)
                                    .error(R.mipmap.icon_default))
                            .into((ImageView) view);
                }
            });
            // Opens the web screen with the slide's title and jump URL only when the URL is
            // non-empty; otherwise a tap does nothing.
            beanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    if (StringUtil.isEmpty(bean.getData().get(position).getJumpUrl())) {
                    } else {
                        NavigationHelper.WebActivity(context, bean.getData().get(position).getImgTitle(), bean.getData().get(position).getJumpUrl());
                    }
                }
            });
        }
    }

    List<CategoryTitleBeans.DataBean> beanList = new ArrayList<>();
    List<CategoryTitleBeans.DataBean> menuList = new ArrayList<>();
    HomeContentAdapter homeContentAdapter = null;

    /**
     * Builds two lists from the response. beanList feeds the grid and skips entries with id 0.
     * menuList feeds the tab strip, keeps every entry, and gains a fixed first entry (id 0, type
     * 1000, chosen). For example, response ids [0, 5, 7] give beanList [5, 7] and menuList [fixed,
     * 0, 5, 7]. Each copied entry has 0 as its fourth argument and starts unchosen.
     */
    public void getCategoryC1(CategoryTitleBeans beans) {
        if (!StringUtil.isEmpty(beans)) {
            if (beanList.size() > 0) {
                beanList.clear();
            }
            if (menuList.size() > 0) {
                menuList.clear();
            }
            for (int i = 0; i < beans.getData().size(); i++) {
                //id 为 0 的分类不放入 beanList
                if (beans.getData().get(i).getId() == 0) {

                } else {
                    beanList.add(new CategoryTitleBeans.DataBean(beans.getData().get(i).getId(), beans.getData().get(i).getName(),
                            beans.getData().get(i).getIcon(),
                            0,
                            beans.getData().get(i).getType(), false));
                }
                menuList.add(new CategoryTitleBeans.DataBean(beans.getData().get(i).getId(), beans.getData().get(i).getName(),
                        beans.getData().get(i).getIcon(),
                        0,
                        beans.getData().get(i).getType(), false));
            }
            menuList.add(0, new CategoryTitleBeans.DataBean(0, "精选", "", R.mipmap.icon_index_select, 1000, true));
            // The grid's indicator bar is shown only when there are more than 10 grid categories.
            if (beanList.size() > 10) {
                rlIndicator.setVisibility(View.VISIBLE);
            } else {
                rlIndicator.setVisibility(View.GONE);
            }
            // Screen metrics are read once here. The offset listener captures mScreenHeigth to
            // choose the collapsed-state margin.
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mScreenWidth = dm.widthPixels;
            int mScreenHeigth = dm.heightPixels;
            app_bar.removeOnOffsetChangedListener(offsetChangedListener);
            app_bar
                    .addOnOffsetChangedListener(offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                            // Offset 0 means fully expanded: refresh is on, load-more is off, the
                            // list's nested scrolling is off, and the margin is 0. An absolute
                            // offset at or beyond the total scroll range means fully collapsed:
                            // refresh is off, load-more is on, nested scrolling is on, and the
                            // margin comes from the category count and screen height. For example,
                            // 12 categories on a 2400 px tall screen give 290. Any offset in
                            // between turns both refresh and load-more off and sets the margin to
                            // 0.
                            if (offset == 0) {
                                mRefreshLayout.setEnableRefresh(true);
                                mRefreshLayout.setEnableLoadMore(false);
                                vp_content.setNestedScrollingEnabled(false);
                                DisplayHelper.setTopMargin(scroll, 0);
                            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                                mRefreshLayout.setEnableRefresh(false);
                                mRefreshLayout.setEnableLoadMore(true);
                                vp_content.setNestedScrollingEnabled(true);
                                if (beanList.size() > 10) {
                                    if (mScreenHeigth > 2800) {
                                        DisplayHelper.setTopMargin(scroll, 350);
                                    } else {
                                        DisplayHelper.setTopMargin(scroll, 290);
                                    }
                                } else {
                                    if (mScreenHeigth > 2800) {
                                        DisplayHelper.setTopMargin(scroll, 270);
                                    } else {
                                        DisplayHelper.setTopMargin(scroll, 230);
                                    }
                                }
                            } else {
                                mRefreshLayout.setEnableRefresh(false);
                                mRefreshLayout.setEnableLoadMore(false);
                                vp_content.setNestedScrollingEnabled(false);
                                DisplayHelper.setTopMargin(scroll, 0);
                            }
                            if(offset<=-50){
                                top.setVisibility(View.GONE);
                            }else{
                                top.setVisibility(View.GONE);
                            }

                        }
                    });
            // Two rows that scroll horizontally, so items fill column by column.
            label.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
            LabelAdapter adapter = new LabelAdapter(context, beanList);
            label.setAdapter(adapter);
            label.removeOnScrollListener(labelScrollListener);
            label.addOnScrollListener(labelScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int extent = label.computeHorizontalScrollExtent();
                    int range = label.computeHorizontalScrollRange();
                    // Clamps a negative range to 0 before the ratio is taken.
                    range = range <= 0 ? 0 : range;//控制range范围，不会出现负值

                    int offset = label.computeHorizontalScrollOffset();
                    float percent = (float) (offset * 1.0 / (range - extent));//显示比例,0-1
                    //进度条移动距离 = 外层View的宽度-滑块的宽度
                    float wBg = rlIndicator.getWidth() - mainLine.getWidth();
                    float wTr = wBg * percent;
                    mainLine.setTranslationX(wTr);
                }
            });
            // The tab indicator is shown when menuList, including the fixed first entry, has more
            // than 5 entries, that is, at least 5 categories in the response.
            if (menuList.size() > 5) {
                rlIndicator2.setVisibility(View.VISIBLE);
            } else {
                rlIndicator2.setVisibility(View.GONE);
            }
            tab_recyclerView.setLayoutManager(new CenterGridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
            adapter3 = new LabelAdapter2(context, menuList);
            tab_recyclerView.setAdapter(adapter3);
            tab_recyclerView.removeOnScrollListener(tabScrollListener);
            tab_recyclerView.addOnScrollListener(tabScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Uses the same proportional indicator movement as the grid above, applied to
                    // the tab strip and mainLine2.
                    int extent = tab_recyclerView.computeHorizontalScrollExtent();
                    int range = tab_recyclerView.computeHorizontalScrollRange();
                    range = range <= 0 ? 0 : range;//控制range范围，不会出现负值

                    int offset = tab_recyclerView.computeHorizontalScrollOffset();
                    float percent = (float) (offset * 1.0 / (range - extent));//显示比例,0-1
                    //进度条移动距离 = 外层View的宽度-滑块的宽度
                    float wBg = rlIndicator2.getWidth() - mainLine2.getWidth();
                    float wTr = wBg * percent;
                    mainLine2.setTranslationX(wTr);
                }
            });
            //一级的跳转
            adapter.setOnItemClickListener(new LabelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, CategoryTitleBeans.DataBean dataBean, int position) {
                    // Marks only the tapped grid entry as chosen and syncs menuList by marking the
                    // entry whose id matches. It then navigates by type: type 1 opens
                    // CategoryActivityV2, and any other type opens CategoryListActivity with 0 as
                    // its second argument.
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setCoose(false);
                    }
                    beanList.get(position).setCoose(true);

                    for (int i = 0; i < menuList.size(); i++) {
                        menuList.get(i).setCoose(menuList.get(i).getId() == dataBean.getId());
                    }
                    if (dataBean.getType() == 1) {
                        NavigationHelper.CategoryActivityV2(context, dataBean.getName(), dataBean.getId());
                    } else {
                        NavigationHelper.CategoryListActivity(context, 0, dataBean.getId(), dataBean.getName());
                    }
                }
            });
//一级的跳转
            adapter3.setOnItemClickListener(new LabelAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, CategoryTitleBeans.DataBean dataBean, int position) {
                    //精选
                    if (position == 0) {

                    } else {
                        for (int i = 0; i < menuList.size(); i++) {
                            menuList.get(i).setCoose(false);
                        }
                        menuList.get(position).setCoose(true);
                        if (menuList.get(position).getId() == 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                beanList.get(i).setCoose(false);
                            }
                        } else {
                            if (dataBean.getType() == 1) {
                                NavigationHelper.CategoryActivityV2(context, dataBean.getName(), dataBean.getId());
                            } else {
                                NavigationHelper.CategoryListActivity(context, 0, dataBean.getId(), dataBean.getName());
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * 0 until a non-empty goods page arrives after the last refresh, then 1. getGoods uses it to
     * tell "nothing at all" from "no more pages".
     */
    int isOption = 0;

    public void getGoods(GoodsListBean bean) {
        // Clears any earlier no-more-data state first, so load-more works again after a refresh.
        mRefreshLayout.resetNoMoreData();
        if (bean.getData().size() > 0) {
            isOption = 1;
            no_data.setVisibility(View.GONE);
            vp_content.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getData().size(); i++) {
                goodsListBeans.add(bean.getData().get(i));
            }
            // The adapter and its layout manager are created only on the first non-empty page.
            // Later pages only update the zone and notify the adapter.
            if (homeContentAdapter == null) {
                vp_content.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false));
                homeContentAdapter = new HomeContentAdapter(context, goodsListBeans, zone);
                homeContentAdapter.setHasStableIds(true);
                vp_content.setAdapter(homeContentAdapter);
            } else {
                homeContentAdapter.setZone(zone);
                homeContentAdapter.notifyDataSetChanged();
            }

            // Both listeners are set again on every non-empty page. An item tap opens goods
            // details with the current zone, and the group-buy tap asks the presenter for an order
            // with the item id and 2.
            homeContentAdapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean dataBean, int position) {
                    NavigationHelper.GoodsDetailsActivity(context, dataBean.getId(), zone);
                }
            });
            homeContentAdapter.setOnItemPinTuanClickListener(new HomeContentAdapter.OnItemPinTuanClickListener() {
                @Override
                public void onItemPinTuanClick(View view, GoodsListBean.DataBean dataBean, int position) {
                    //拼团
                    getP().getBuyGoods(dataBean.getId(), 2);
                }
            });
        } else {
            // An empty page with nothing shown since the last refresh clears the list, installs a
            // fresh adapter with an XLinearLayoutManager and shows the no-data view. That adapter
            // is then reused by the next non-empty page. If earlier pages were shown, for example
            // pages 1–2 with data and page 3 empty, it only marks that no more data remains.
            if (isOption == 0) {
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                vp_content.setLayoutManager(new XLinearLayoutManager(context, RecyclerView.VERTICAL, false));
                homeContentAdapter = new HomeContentAdapter(context, goodsListBeans, zone);
                homeContentAdapter.setHasStableIds(true);
                vp_content.setAdapter(homeContentAdapter);
                no_data.setVisibility(View.VISIBLE);
            } else if (isOption == 1) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


    public void getMsgUnread(NullIntBean bean) {
        // Applies only when StringUtil.isEmpty reports the count as non-empty. A count above 99
        // shows "99+" (150 gives "99+"), counts 1 to 99 show the number, and 0 or below hides the
        // badge.
        if (!StringUtil.isEmpty(bean.getData())) {
            if (bean.getData() > 0) {
                message_ll.setVisibility(View.VISIBLE);
                if (bean.getData() > 99) {
                    message.setText("99+");
                } else {
                    message.setText("" + bean.getData());
                }
            } else {
                message_ll.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Without a token, it shows the register button and hides the badge.
        // With a token, it requests the unread count and hides the register button.
        if (UserInfoManager.getUserToken() == null) {
            register.setVisibility(View.VISIBLE);
            message_ll.setVisibility(View.GONE);
        } else {
            getP().getMsgUnread();
            register.setVisibility(View.GONE);
        }
    }

    public void getBuyGoods(int zone, BuyGoodBean bean) {
        // Opens the payment screen with the zone passed in, the order type from the response, and
        // 0 as the last argument.
        NavigationHelper.PayActivity(context, zone, bean.getData().getOrderType(), 0);
    }

    @OnClick({R.id.message_rl, R.id.edit, R.id.register, R.id.Seconds_kill, R.id.top, R.id.lll})
    public void OnClick(View view) {
        // Each action runs only when SoftKeyBoardListener.isFastClick() returns true.
        switch (view.getId()) {
            case R.id.message_rl:
                if (SoftKeyBoardListener.isFastClick())
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(context);
                    } else {
                        NavigationHelper.MessageActivity(context);
                    }
                break;
            case R.id.edit:
                if (SoftKeyBoardListener.isFastClick())
                    NavigationHelper.SearchActivity(context);
                break;
            case R.id.register:
                if (SoftKeyBoardListener.isFastClick()) {
                    NavigationHelper.LoginActivity(context, 0);
                }
                break;
            case R.id.Seconds_kill:
                if (SoftKeyBoardListener.isFastClick())
                    NavigationHelper.SecondsKillZoneActivity(context);
                break;
        }
    }
}
