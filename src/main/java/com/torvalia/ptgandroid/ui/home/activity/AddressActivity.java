/*
 * Lists the user's shipping addresses and lets each row be made the default, edited or deleted
 * through the presenter and the address editor. The list reloads in every onResume, so changes
 * made in the editor show up on return. Launched with type 1, the screen is an address picker:
 * tapping a row returns its fields to the caller, and leaving without a pick posts event 200.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.adapter.AddressAdapter;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.ui.home.presenter.AddressPresenter;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressActivity extends BaseActivity<AddressPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * In picker mode (type 1), a row tap returns a result, and leaving the screen posts event 200.
     */
    private int type = 0;//1=选择地址后返回结果

    /**
     * Taken from the intent and passed back as the result code of setResult when a row is picked.
     */
    private int requestCode;

    @Override
    public AddressPresenter newP() {
        return new AddressPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("收货地址");
        type = getIntent().getIntExtra("type", 0);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // Both pull gestures are off; the listeners only close their indicators if either gets
        // triggered.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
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
    }

    /**
     * Reloading here rather than in initData refreshes the list after every return from the
     * editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getP().getAddressList();
    }

    /**
     * Presenter callback with the list. A new adapter and new listeners are built on each load, so
     * every reload replaces the whole list.
     */
    public void getAddressList(List<AddressBean.DataBean> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AddressAdapter mAdapter = new AddressAdapter(context, data);
        recyclerView.setAdapter(mAdapter);
        // Tapping this part of a row makes that address the default; the presenter's result
        // arrives in getAddressDefault, which reloads the list.
        mAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AddressBean.DataBean dataBean, int position) {
                getP().getAddressDefault(dataBean.getId());
            }
        });

        mAdapter.setOnItemEditorClickListener(new AddressAdapter.OnItemEditorClickListener() {
            @Override
            public void OnItemEditorClickListener(View view, AddressBean.DataBean dataBean, int position) {
                // Opens the editor in mode 1 with this row's data; onResume reloads the list on
                // return.
                NavigationHelper.EditorAddressActivity(context, 1, dataBean);
            }
        });

        mAdapter.setOnItemDeleteClickListener(new AddressAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, AddressBean.DataBean dataBean, int position) {
                // Deletion runs only after the user confirms in the dialog; cancel does nothing.
                DialogUtils.dialogText(context, "确认删除该地址吗？", "确认", new DialogUtils.DialogClickLisenters() {
                    @Override
                    public void confirm() {
                        getP().getAddressDelete(dataBean.getId());
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        mAdapter.setOnItemsClickListener(new AddressAdapter.OnItemsClickListener() {
            @Override
            public void onItemsClick(View view, AddressBean.DataBean dataBean, int position) {
                // Outside picker mode, tapping the whole row has no effect.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("AddressId", dataBean.getId());
                    intent.putExtra("Consignee", dataBean.getConsignee());
                    intent.putExtra("ConsigneePhone", dataBean.getConsigneePhone());
                    intent.putExtra("province", dataBean.getProvince());
                    intent.putExtra("city", dataBean.getCity());
                    intent.putExtra("district", dataBean.getDistrict());
                    intent.putExtra("detailAddress", dataBean.getAddress());
                    intent.putExtra("AddressType", dataBean.getAddressType());
                    // Sends the id, contact, region parts, detail address and type back to the
                    // caller, then closes.
                    setResult(requestCode, intent);
                    finish();
                }
            }
        });
    }

    /**
     * The result content is not used; the callback only triggers a fresh list load.
     */
    public void getAddressDefault(NullBean data) {
        getP().getAddressList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_activity;
    }

    @OnClick({R.id.rl_left, R.id.add})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                // Back from the title bar acts like the system back key: in picker mode, event 200
                // tells listeners that no address was picked.
                if (type == 1) {
                    EventBus.getDefault().post(new EventBean<>(200));
                    finish();
                } else {
                    finish();
                }
                finish();
                break;
            case R.id.add:
                // The isFastClick guard ignores rapid repeat taps, so one tap opens one editor.
                if (SoftKeyBoardListener.isFastClick()) {
                    // Mode 0 with a null bean opens the editor empty, for a new address.
                    NavigationHelper.EditorAddressActivity(context, 0, (AddressBean.DataBean) null);
                }
                break;
        }
    }

    /**
     * Replaces the default back handling so picker mode can post event 200 before closing.
     */
    @Override
    public void onBackPressed() {
        if (type == 1) {
            EventBus.getDefault().post(new EventBean<>(200));
            finish();
        } else {
            finish();
        }
    }

}
