/*
 * Lists address beans as tappable rows. Each row is inflated from item_modify_address and filled
 * with the consignee line, the full address and a check icon chosen by the bean's isCoose flag.
 * Taps go to the listener set through setOnItemsClickListener.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * Addresses an order can move to; the chosen one is checked.
 */
public class ModifyAddressAdapter extends RecyclerView.Adapter<ModifyAddressAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference. The icon is read only at bind time, so moving the
     * check means changing isCoose on the beans and notifying the adapter.
     */
    private List<AddressBean.DataBean> bean;

    public ModifyAddressAdapter(Context context, List<AddressBean.DataBean> bean) {
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modify_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressBean.DataBean dataBean = bean.get(position);
        // The consignee and the phone are joined by a single space.
        holder.name.setText(dataBean.getConsignee() + " " + dataBean.getConsigneePhone());
        // Province, city and district are joined with no separator, and only the street part is
        // set off by a space. For example, parts "P", "C", "D" and "12 Road" give "PCD 12 Road". A
        // null part prints as "null".
        holder.address.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + " " + dataBean.getAddress());
        // Both icons are set explicitly, so a recycled row never keeps a previous row's check.
        holder.img.setImageResource(dataBean.isCoose() ? R.mipmap.icon_pay_option_sel : R.mipmap.icon_pay_option);
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reaches the listener only when SoftKeyBoardListener.isFastClick()
                // returns true and a listener is set.
                if (SoftKeyBoardListener.isFastClick() && onItemsClickListener != null) {
                    onItemsClickListener.onItemsClick(v, dataBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.img)
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    private OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public interface OnItemsClickListener {
        void onItemsClick(View view, AddressBean.DataBean bean, int position);
    }
}
