/*
 * Lets the user move one order to a different saved delivery address. On start the order's current
 * address is requested. On each resume the saved address list is requested, and the public methods
 * of the same names receive the results. The list hides the entry that matches the shown current
 * address and preselects the first remaining row. The add button sends the chosen row's fields
 * with orderNo to the presenter, and getAddressSave closes the screen on success.
 */
package com.torvalia.ptgandroid.ui.home.activity;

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
import com.torvalia.ptgandroid.ui.home.adapter.ModifyAddressAdapter;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.ui.home.bean.AddressV2Bean;
import com.torvalia.ptgandroid.ui.home.presenter.ModifyAddressPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyAddressActivity extends BaseActivity<ModifyAddressPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.name)
    TextView name;
    /**
     * Order number from the launching intent's orderNo extra; both the lookup and the save use it.
     */
    private String orderNo;

    /**
     * 更改后的 地址
     */
    private AddressBean.DataBean dataBean;
    private AddressV2Bean.DataBean addressV2Bean = null;
    /**
     * The adapter is given this same list, so the selection flags set on its items show after
     * notifyDataSetChanged; it is refilled in place, never replaced.
     */
    List<AddressBean.DataBean> arrayList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("修改地址");
        orderNo = getIntent().getStringExtra("orderNo");

        getP().getOrderAddressEdit(orderNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so an address added in the editor appears when
        // the user comes back.
        getP().getAddressList();
    }

    @OnClick({R.id.rl_left, R.id.add, R.id.newAddress})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                // Each button acts only when SoftKeyBoardListener.isFastClick() returns true;
                // otherwise the tap does nothing.
                if(SoftKeyBoardListener.isFastClick()) {
                    // Posts an EventBean holding 200 on the default EventBus before closing, so
                    // subscribers elsewhere learn the screen was left this way.
                    EventBus.getDefault().post(new EventBean<>(200));
                    finish();
                }
                break;
            case R.id.add:
                if(SoftKeyBoardListener.isFastClick()) {
                    // dataBean starts as a copy of the first row shown. It changes only when a row
                    // is tapped.
                    if (arrayList.size() > 0 && !StringUtil.isEmpty(dataBean)) {
                        // Saves the chosen row's six fields against orderNo; the screen closes
                        // only later, in getAddressSave.
                        getP().getOrderAddressSaveEdit(orderNo,
                                dataBean.getConsignee(),
                                dataBean.getConsigneePhone(),
                                dataBean.getProvince(),
                                dataBean.getCity(),
                                dataBean.getDistrict(),
                                dataBean.getAddress());
                    } else {
                        ToastUtil.showShortToast("无可选地址！");
                    }
                }
                break;
            case R.id.newAddress:
                if(SoftKeyBoardListener.isFastClick()) {
                    // Opens the address editor with 0 and no address; the cast selects the
                    // overload taking an AddressBean.DataBean.
                    NavigationHelper.EditorAddressActivity(context, 0, (AddressBean.DataBean) null);
                }
                break;
        }
    }

    public void getOrderAddressEdit(AddressV2Bean addressBean) {
        addressV2Bean = addressBean.getData();
        // With no data in the reply, the views keep their layout text.
        if (!StringUtil.isEmpty(addressV2Bean)) {
            name.setText(addressV2Bean.getConsignee() + " " + addressV2Bean.getConsigneePhone());
            // Province, city and district are joined with no gaps, then a space and the street.
            // getAddressList builds the same string to find this address, so both formats must
            // stay equal.
            address.setText(addressV2Bean.getProvince() + addressV2Bean.getCity() + addressV2Bean.getDistrict() + " " + addressV2Bean.getAddress());
        }
    }

    public void getAddressList(List<AddressBean.DataBean> list) {
        // An empty reply leaves the previous rows, selection and adapter untouched.
        if (list.size() > 0) {
            if (arrayList.size() > 0) arrayList.clear();
            for (int i = 0; i < list.size(); i++) {
                String address1 = list.get(i).getProvince() + list.get(i).getCity() + list.get(i).getDistrict() + " " + list.get(i).getAddress();
                // Skips the saved address whose joined text equals the address view, e.g. parts P,
                // C, D and 5 Road give PCD 5 Road. The view's text at this moment is used, so the
                // match depends on getOrderAddressEdit having filled it.
                if (!address.getText().toString().equals(address1)) {
                    // Each kept row is a new bean built from the six fields, so the list holds no
                    // passed-in objects.
                    AddressBean.DataBean dataBean1 = new AddressBean.DataBean(list.get(i).getConsignee(), list.get(i).getConsigneePhone(), list.get(i).getProvince(), list.get(i).getCity(), list.get(i).getDistrict(), list.get(i).getAddress());
                    arrayList.add(dataBean1);
                }
            }
            // The first row shown is preselected. A new bean is built here, so dataBean is a
            // separate object from the row.
            if (arrayList.size() > 0) {
                dataBean = new AddressBean.DataBean(arrayList.get(0).getConsignee(), arrayList.get(0).getConsigneePhone(), arrayList.get(0).getProvince(), arrayList.get(0).getCity(), arrayList.get(0).getDistrict(), arrayList.get(0).getAddress());
                arrayList.get(0).setCoose(true);
            }
            // Every nonempty reply installs a fresh layout manager and adapter bound to the
            // refilled list.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            ModifyAddressAdapter adapter = new ModifyAddressAdapter(context, arrayList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemsClickListener(new ModifyAddressAdapter.OnItemsClickListener() {
                @Override
                public void onItemsClick(View v, AddressBean.DataBean dataBean1, int position) {
                    // Clearing every flag before setting the tapped one keeps exactly one row
                    // chosen.
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setCoose(false);
                    }
                    arrayList.get(position).setCoose(true);
                    adapter.notifyDataSetChanged();
                    dataBean = dataBean1;
                }
            });
        }
    }

    public void getAddressSave(NullBean nullBean) {
        ToastUtil.showShortToast("修改成功");
        finish();
    }


    @Override
    public ModifyAddressPresenter newP() {
        return new ModifyAddressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.modify_address_activity;
    }
}
