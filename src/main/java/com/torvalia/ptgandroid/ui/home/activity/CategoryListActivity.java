/*
 * Shows a paged, sortable list of goods whose source is chosen from the launching Intent: a
 * category query built from pid and id when type is 0, or getQueryZeroGoodsByActivityId with flag
 * 0 or 1 when type is 10 or 11. initData reads the extras, picks the title bar and requests page
 * 1. Refresh, load-more and the sort headers then reset or advance page and send the same
 * type-dependent request again. Results arrive in getCategoryList, which appends them to
 * goodsListBeans (the list handed to the lazily created HomeContentAdapter) and chooses between
 * the list, the empty view and the no-more-data state.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.HomeContentAdapter;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.ui.home.presenter.CategoryListPresenter;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseActivity<CategoryListPresenter> {
    /**
     * The binding class fills these view fields from the layout ids named here, and unbind sets
     * them back to null.
     */
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    /**
     * tuxedo, sales and price are the header labels that OnClick recolors and bolds to mark the
     * active sort; up_down is the arrow that shows which price order is selected.
     */
    @BindView(R.id.tuxedo)
    TextView tuxedo;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.up_down)
    ImageView up_down;
    /**
     * ll holds the sort headers and is shown only for type 0. rl_header and rl_header2 are
     * alternative title bars, and only one of them is visible for a given type.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_header2)
    LinearLayout rl_header2;
    @BindView(R.id.rl_header)
    LinearLayout rl_header;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tuxedo_ll)
    LinearLayout tuxedo_ll;
    @BindView(R.id.sales_ll)
    LinearLayout sales_ll;
    @BindView(R.id.price_ll)
    LinearLayout price_ll;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_right)
    ImageView img_right;
    private String title = "";
    /**
     * cid is rebuilt as "pid,id" before each two-level query; for example, pid 3 and id 17 give
     * "3,17".
     */
    private String cid;
    private int pid = 0;
    private int id = 0;
    /**
     * sort is sent only with category queries. It stays 0 until a header is tapped, then becomes
     * 1, 3, 6 or 5 as set in OnClick.
     */
    private int sort = 0;
    /**
     * page is 1-based. Refresh and every sort change reset it to 1, and load-more increments it.
     */
    public int page = 1;
    /**
     * Accumulates every page received. The same list object is given to the adapter's constructor,
     * so the handlers clear it in place and notify the adapter rather than assign a new list.
     */
    List<GoodsListBean.DataBean> goodsListBeans = new ArrayList<>();
    /**
     * zone is passed both to the adapter and to the goods detail screen. initData sets it to 1, 3
     * or 2 for type 0, 10 or 11.
     */
    private int zone = 1;//zone的类型 1正常 2高铁票
    /**
     * Launch mode taken from the Intent extra. A value other than 0, 10 or 11 sends no request
     * anywhere in this class.
     */
    private int type = 0;
    /**
     * Set to 1 once any non-empty page has arrived and never reset. getCategoryList uses it to
     * tell an empty first result from a list that has run out.
     */
    int isOption = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_top_search);
        title = getIntent().getStringExtra("title");
        pid = getIntent().getIntExtra("pid", 0);
        id = getIntent().getIntExtra("id", 0);
        this.type = getIntent().getIntExtra("type", 0);
        tv_title.setText(title);
        if (type == 0) {
            rl_header2.setVisibility(View.GONE);
            rl_header.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            zone = 1;
            // When pid is 0, only id is sent. When both pid and id are nonzero, they are joined
            // into cid. A nonzero pid with id 0 matches neither branch, so no request is sent.
            if (pid == 0) {
                getP().getCategoryList("" + id, page, sort);
            } else if (pid != 0 && id != 0) {
                cid = pid + "," + id;
                getP().getCategoryList(cid, page, sort);
            }
        } else if (type == 10) {
            rl_header2.setVisibility(View.VISIBLE);
            rl_header.setVisibility(View.GONE);
            tv_title2.setText(title);
            zone = 3;
            ll.setVisibility(View.GONE);
            // User info is requested only when a user is already cached; getGetUserInfo stores the
            // returned UserBean.
            if (UserInfoManager.getUserInfo() != null) {
                getP().getGetUserInfo();//获取用户信息
            }
            getP().getQueryZeroGoodsByActivityId(page, 0);//无忧出行
        } else if (type == 11) {
            rl_header2.setVisibility(View.VISIBLE);
            rl_header.setVisibility(View.GONE);
            tv_title2.setText(title);
            zone = 2;
            ll.setVisibility(View.GONE);
            getP().getQueryZeroGoodsByActivityId(page, 1);//高铁票
        }

        // Pull-to-refresh closes its indicator at once, then restarts from page 1. It empties the
        // list and notifies the adapter first, so old rows are not kept and the new page 1 is not
        // appended after them.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                page = 1;
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();

                }
                if (type == 0) {
                    if (pid == 0) {
                        getP().getCategoryList("" + id, page, sort);
                    } else if (pid != 0 && id != 0) {
                        cid = pid + "," + id;
                        getP().getCategoryList(cid, page, sort);
                    }
                } else if (type == 10) {
                    getP().getQueryZeroGoodsByActivityId(page, 0);//无忧出行
                } else if (type == 11) {
                    getP().getQueryZeroGoodsByActivityId(page, 1);//高铁票
                }
            }
        });

        // Load-more also closes its indicator immediately. page is incremented before the request,
        // so the first load-more asks for page 2; getCategoryList appends what comes back.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
                page++;
                if (type == 0) {
                    if (pid == 0) {
                        getP().getCategoryList("" + id, page, sort);
                    } else if (pid != 0 && id != 0) {
                        cid = pid + "," + id;
                        getP().getCategoryList(cid, page, sort);
                    }
                } else if (type == 10) {
                    getP().getQueryZeroGoodsByActivityId(page, 0);//无忧出行
                } else if (type == 11) {
                    getP().getQueryZeroGoodsByActivityId(page, 1);//高铁票
                }
            }
        });
    }

    /**
     * Saves the fetched user so that later UserInfoManager.getUserInfo() checks see it, including
     * the check that chooses the adapter constructor.
     */
    public void getGetUserInfo(UserBean result) {
        UserInfoManager.saveUserInfo(result);
    }

    /**
     * Handles one page of results. A non-empty page is appended and shown, and fewer than 20 items
     * marks the end of data. For example, page 3 returning 12 items appends them and stops further
     * load-more. An empty page shows the empty view only when nothing has loaded yet or page is 1;
     * otherwise it only marks the end.
     */
    public void getCategoryList(GoodsListBean result) {
        if (result.getData().size() > 0) {
            isOption = 1;
            recyclerView.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            for (int i = 0; i < result.getData().size(); i++) {
                goodsListBeans.add(result.getData().get(i));
            }
            // The adapter and layout manager are built on the first non-empty page only. Later
            // pages just notify the adapter, because it already holds goodsListBeans.
            if (null == adapter) {
                if (UserInfoManager.getUserInfo()==null){
                    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    adapter = new HomeContentAdapter(context, goodsListBeans, zone);
                    adapter.setHasStableIds(true);
                    recyclerView.setAdapter(adapter);
                }else{
                    // For a logged-in user with type 10, the adapter is built with the constructor
                    // that takes an extra 1. Every other case uses the three-argument constructor.
                    if (type == 10) {
                        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        adapter = new HomeContentAdapter(context, goodsListBeans, zone, 1);
                        adapter.setHasStableIds(true);
                        recyclerView.setAdapter(adapter);
                    } else {
                        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        adapter = new HomeContentAdapter(context, goodsListBeans, zone);
                        adapter.setHasStableIds(true);
                        recyclerView.setAdapter(adapter);
                    }
                }

            } else {
                adapter.notifyDataSetChanged();
            }
            // These listeners are set after every non-empty page, so they are in place whether the
            // adapter was just built or reused.
            adapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean data, int type) {
                    // Opens goods details with the tapped item's id and this screen's zone.
                    NavigationHelper.GoodsDetailsActivity(CategoryListActivity.this.context, data.getId(), zone);
                }
            });
            adapter.setOnItemNumClickListener(new HomeContentAdapter.OnItemNumClickListener() {
                @Override
                public void onItemClick(View view, GoodsListBean.DataBean data, int type) {
                    // A missing token sends the user to the login screen instead of the ticket
                    // screen.
                    if (UserInfoManager.getUserToken() == null) {
                        NavigationHelper.LoginTypeActivity(CategoryListActivity.this.context);
                    } else {
                        NavigationHelper.GroupTicketActivity(CategoryListActivity.this.context);
                    }
                }
            });
            // 20 is treated as the page size here: a shorter page stops load-more until a sort
            // header calls resetNoMoreData.
            if (result.getData().size() < 20) {
                //完成加载并标记没有更多数据
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // page == 1 covers a refresh or re-sort that returns nothing, and isOption == 0 covers
            // an empty first load. An empty later page keeps the rows already shown and only stops
            // load-more.
            if (isOption == 0 || page == 1) {
                recyclerView.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            } else {
                //完成加载并标记没有更多数据
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.category_list_activity;
    }

    /**
     * Single handler for every bound click; the binding class forwards each view here. The sort
     * headers and the search icon ignore the tap when SoftKeyBoardListener.isFastClick() returns
     * false.
     */
    @OnClick({R.id.tuxedo_ll, R.id.sales_ll, R.id.price_ll, R.id.img_right, R.id.rl_left, R.id.rl_left2})
    public void OnClick(View v) {
        switch (v.getId()) {
            // The two back buttons, one in each title bar, both close the screen.
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_left2:
                finish();
                break;
            case R.id.tuxedo_ll:
                if (!SoftKeyBoardListener.isFastClick()) {
                    return;
                }
                tuxedo.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                sales.setTextColor(context.getResources().getColor(R.color.color_33));
                sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                price.setTextColor(context.getResources().getColor(R.color.color_33));
                price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                up_down.setImageResource(R.mipmap.icon_up_down);
                // This header uses sort 1. Like the other headers, it restarts at page 1, clears
                // the no-more-data state and empties the list before sending the request again.
                sort = 1;
                page = 1;
                mRefreshLayout.resetNoMoreData();
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();

                }
                if (type == 0) {
                    if (pid == 0) {
                        getP().getCategoryList("" + id, page, sort);
                    } else if (pid != 0 && id != 0) {
                        cid = pid + "," + id;
                        getP().getCategoryList(cid, page, sort);
                    }
                } else if (type == 10) {
                    getP().getQueryZeroGoodsByActivityId(page, 0);//无忧出行
                } else if (type == 11) {
                    getP().getQueryZeroGoodsByActivityId(page, 1);//高铁票
                }
                break;
            case R.id.sales_ll:
                if (!SoftKeyBoardListener.isFastClick()) {
                    return;
                }
                tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                sales.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                sales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                price.setTextColor(context.getResources().getColor(R.color.color_33));
                price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                up_down.setImageResource(R.mipmap.icon_up_down);
                // Same reset-and-request sequence as the previous header, with sort 3.
                sort = 3;
                page = 1;
                mRefreshLayout.resetNoMoreData();
                if (goodsListBeans.size() > 0) {
                    goodsListBeans.clear();
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();

                }
                if (type == 0) {
                    if (pid == 0) {
                        getP().getCategoryList("" + id, page, sort);
                    } else if (pid != 0 && id != 0) {
                        cid = pid + "," + id;
                        getP().getCategoryList(cid, page, sort);
                    }
                } else if (type == 10) {
                    getP().getQueryZeroGoodsByActivityId(page, 0);//无忧出行
                } else if (type == 11) {
                    getP().getQueryZeroGoodsByActivityId(page, 1);//高铁票
                }
                break;
            case R.id.price_ll:
                if (!SoftKeyBoardListener.isFastClick()) {
                    return;
                }
                // The price header toggles its value: any sort other than 6 becomes 6 with the up
                // icon, and 6 becomes 5 with the down icon. For example, the first tap gives 6,
                // the second gives 5 and the third gives 6 again.
                if (sort == 6) {
                    sort = 5;
                    tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                    tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    sales.setTextColor(context.getResources().getColor(R.color.color_33));
                    sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    price.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    up_down.setImageResource(R.mipmap.icon_down);
                    page = 1;
                    mRefreshLayout.resetNoMoreData();
                    if (goodsListBeans.size() > 0) {
                        goodsListBeans.clear();
                    }
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();

                    }
                    if (type == 0) {
                        if (pid == 0) {
                            getP().getCategoryList("" + id, page, sort);
                        } else if (pid != 0 && id != 0) {
                            cid = pid + "," + id;
                            getP().getCategoryList(cid, page, sort);
                        }
                    } else if (type == 10) {
                        getP().getQueryZeroGoodsByActivityId(page, 0);//无忧出行
                    } else if (type == 11) {
                        getP().getQueryZeroGoodsByActivityId(page, 1);//高铁票
                    }

                } else {
                    sort = 6;
                    tuxedo.setTextColor(context.getResources().getColor(R.color.color_33));
                    tuxedo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    sales.setTextColor(context.getResources().getColor(R.color.color_33));
                    sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    price.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                    price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    up_down.setImageResource(R.mipmap.icon_up);
                    page = 1;
                    mRefreshLayout.resetNoMoreData();
                    if (goodsListBeans.size() > 0) {
                        goodsListBeans.clear();
                    }
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();

                    }
                    if (type == 0) {
                        if (pid == 0) {
                            getP().getCategoryList("" + id, page, sort);
                        } else if (pid != 0 && id != 0) {
                            cid = pid + "," + id;
                            getP().getCategoryList(cid, page, sort);
                        }
                    } else if (type == 10) {
                        getP().getQueryZeroGoodsByActivityId(page, 0);//无忧出行
                    } else if (type == 11) {
                        getP().getQueryZeroGoodsByActivityId(page, 1);//高铁票
                    }
                }

                break;

            // Opens the search screen whatever the current type.
            case R.id.img_right:
                if (!SoftKeyBoardListener.isFastClick()) {
                    return;
                }
                NavigationHelper.SearchActivity(context);
                break;


        }
    }

    private void isType(boolean type) {
        if (type) {
            tuxedo_ll.setEnabled(true);
            sales_ll.setEnabled(true);
            price_ll.setEnabled(true);
        } else {
            tuxedo_ll.setEnabled(false);
            sales_ll.setEnabled(false);
            price_ll.setEnabled(false);
        }
    }


    /**
     * Implements the BaseActivity hook that supplies the presenter; each call builds a new
     * instance.
     */
    @Override
    public CategoryListPresenter newP() {
        return new CategoryListPresenter();
    }


    /**
     * Stays null until the first non-empty page arrives. This is why the refresh and sort handlers
     * check it before notifying.
     */
    HomeContentAdapter adapter = null;
}
