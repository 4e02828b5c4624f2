/*
 * Shows a list of orders in a RecyclerView, one order_list_item row per DataBean.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its child views through KnifeKit.
 * onBindViewHolder then fills the row, choosing icon, labels, colours and which sections show from
 * the order's type and group status. Taps on the row and on its address section go to two
 * listeners set from outside, with the order and its position, each gated by
 * SoftKeyBoardListener.isFastClick.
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
import com.torvalia.ptgandroid.ui.home.bean.OrderListBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy, and each bind and getItemCount read it directly. It
     * must not be null, and changes to it need a notify call before they show.
     */
    private List<OrderListBean.DataBean> bean;
    private Context context;

    public OrderListAdapter(Context context, List<OrderListBean.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and attachToRoot false gives the row its layout params from
        // the RecyclerView while leaving the adding of the row to the RecyclerView itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_list_item, viewGroup, false);
        return new OrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.ViewHolder viewHolder, int i) {
        // Throws if i is outside the list, so the list must match the size getItemCount last
        // reported.
        final OrderListBean.DataBean dataBean = bean.get(i);

        // Order type 1 sets its title, its own icon, the color_99 status colour and the
        // self-purchase subsidy label. It does not touch section visibility or the progress line.
        if (dataBean.getOrderType() == 1) {
            viewHolder.orderType.setText(dataBean.getTitle());
            viewHolder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_order_shi));
            viewHolder.groupModeName.setTextColor(context.getResources().getColor(R.color.color_99));
            viewHolder.subsidy_tv.setText("自购补贴");
        } else if (dataBean.getOrderType() == 2) {
            viewHolder.orderType.setText(dataBean.getTitle());
            viewHolder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_order_ping));
            viewHolder.subsidy_tv.setText("未中补贴");
            // Status 0 shows progress as part over total, e.g. part 3 and total 5 give "(进度3/5)".
            // It shows the payment row and the first order section, and it is the only status
            // branch that shows the address section.
            if (dataBean.getGroupStatus() == 0) {
                viewHolder.groupModeName.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                viewHolder.progress_tv.setVisibility(View.VISIBLE);
                viewHolder.progress_tv.setText("(进度" + dataBean.getPart() + "/" + dataBean.getTotal() + ")");
                viewHolder.Order_ll.setVisibility(View.VISIBLE);
                viewHolder.Order_ll2.setVisibility(View.GONE);
                viewHolder.payment_ll.setVisibility(View.VISIBLE);
                viewHolder.subsidy_ll.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.VISIBLE);
            } else if (dataBean.getGroupStatus() == 1) {
                viewHolder.groupModeName.setTextColor(context.getResources().getColor(R.color.color_99));
                viewHolder.progress_tv.setVisibility(View.VISIBLE);
                viewHolder.progress_tv.setText("(退回金额:¥" + StringUtil.money(dataBean.getBackPayment()) + ")");
                viewHolder.payment_ll.setVisibility(View.GONE);
                viewHolder.Order_ll.setVisibility(View.GONE);
                viewHolder.Order_ll2.setVisibility(View.VISIBLE);
                viewHolder.subsidy_ll.setVisibility(View.VISIBLE);
                // The subsidy row was just made visible and is hidden again when the subsidy is 0,
                // so it stays shown only when there is an amount to display.
                if (dataBean.getSubsidy() == 0) {
                    viewHolder.subsidy_ll.setVisibility(View.GONE);
                } else {
                    viewHolder.subsidy.setText("¥" + StringUtil.money(dataBean.getSubsidy()));
                }
                viewHolder.addressOrder.setVisibility(View.GONE);
            } else if (dataBean.getGroupStatus() == 2) {
                viewHolder.groupModeName.setTextColor(context.getResources().getColor(R.color.color_ff278c));
                viewHolder.progress_tv.setVisibility(View.GONE);
                viewHolder.payment_ll.setVisibility(View.GONE);
                viewHolder.Order_ll.setVisibility(View.GONE);
                viewHolder.Order_ll2.setVisibility(View.GONE);
                viewHolder.subsidy_ll.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
            } else if (dataBean.getGroupStatus() == 3) {
                viewHolder.groupModeName.setTextColor(context.getResources().getColor(R.color.color_99));
                viewHolder.progress_tv.setVisibility(View.VISIBLE);
                viewHolder.progress_tv.setText("(退回金额:¥" + StringUtil.money(dataBean.getBackPayment()) + ")");
                viewHolder.payment_ll.setVisibility(View.GONE);
                viewHolder.Order_ll.setVisibility(View.GONE);
                viewHolder.Order_ll2.setVisibility(View.VISIBLE);
                viewHolder.subsidy_ll.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
            }
        }
        // Runs for every order, after the branches that set only the colour of this text.
        viewHolder.groupModeName.setText(dataBean.getGroupStatusName());

        BitmapUtil.RoundedloadImage(context, dataBean.getGoodsImg(), 8, viewHolder.goodsImg);
        viewHolder.goodsName.setText(dataBean.getGoodsName());
        viewHolder.shoppingnum.setText("X" + dataBean.getShoppingnum());
        viewHolder.price.setText("¥" + StringUtil.money(dataBean.getPrice()));
        // Shows group size and winners, e.g. total 5 and win 1 give "5人团1人中". This runs after the
        // branches, so it sets orderType for every row.
        viewHolder.orderType.setText(dataBean.getTotal() + "人团" + dataBean.getWin() + "人中");
        viewHolder.sku.setText(dataBean.getSku());
        // Both payment views get the same amount.
        viewHolder.payment.setText("¥" + StringUtil.money(dataBean.getPayment()));
        viewHolder.payment2.setText("¥" + StringUtil.money(dataBean.getPayment()));

        // Each bind installs a new listener that captures dataBean and i as they were at bind
        // time. The listener field is read at click time, so a listener set after binding still
        // gets the taps.
        viewHolder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only when SoftKeyBoardListener.isFastClick() returns true;
                // otherwise the tap is dropped.
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, dataBean, i);
                    }
                }
            }
        });

        // Taps on the address section use the same gating but go to the separate address listener.
        viewHolder.addressOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemAddressClickListener != null) {
                        onItemAddressClickListener.onItemClick(v, dataBean, i);
                    }
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Fields are bound in the constructor, so every holder from onCreateViewHolder is ready before
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.orderType)
        TextView orderType;
        @BindView(R.id.progress_tv)
        TextView progress_tv;
        @BindView(R.id.groupModeName)
        TextView groupModeName;
        @BindView(R.id.goodsImg)
        ImageView goodsImg;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.sku)
        TextView sku;
        @BindView(R.id.shoppingnum)
        TextView shoppingnum;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.payment_ll)
        LinearLayout payment_ll;
        @BindView(R.id.payment)
        TextView payment;
        @BindView(R.id.payment2)
        TextView payment2;
        @BindView(R.id.subsidy_ll)
        LinearLayout subsidy_ll;
        @BindView(R.id.subsidy)
        TextView subsidy;
        @BindView(R.id.subsidy_tv)
        TextView subsidy_tv;
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.Order_ll)
        LinearLayout Order_ll;
        @BindView(R.id.Order_ll2)
        LinearLayout Order_ll2;
        @BindView(R.id.addressOrder)
        LinearLayout addressOrder;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Null until set; with no listener, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Separate listener for the address section, which may also stay null.
     */
    private OnItemAddressClickListener onItemAddressClickListener;

    public void setOnItemAddressClickListener(OnItemAddressClickListener itemClickListener) {
        this.onItemAddressClickListener = itemClickListener;
    }

    /**
     * Receives the tapped view, the order and the position captured when the row was bound.
     */
    public interface OnItemAddressClickListener {
        void onItemClick(View view, OrderListBean.DataBean bean, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, OrderListBean.DataBean bean, int position);
    }
}
