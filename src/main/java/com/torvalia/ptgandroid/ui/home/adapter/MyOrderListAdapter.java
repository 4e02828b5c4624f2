/*
 * Fills a RecyclerView with order rows and routes taps on each row and on its action buttons to
 * listeners supplied by the caller. onCreateViewHolder inflates my_order_list_item, and the
 * ViewHolder constructor binds its widgets through KnifeKit. onBindViewHolder then reads the
 * DataBean at the position, picks which panels and buttons are visible from the order type and
 * status, and fills in the text shared by every row. Six listener fields serve all rows; each is
 * set through its own setter and read only when a click happens, so setters may be called before
 * or after the list is shown.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.torvalia.ptgandroid.ui.home.bean.MyOrderListBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;

import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ViewHolder> {
    /**
     * Used to fetch drawables and colors while binding and passed to the image loader.
     */
    private Context context;
    /**
     * Stored as passed, not copied, so changes the caller makes to this list show up in
     * getItemCount and onBindViewHolder. RecyclerView still has to be notified before rows are
     * redrawn.
     */
    private List<MyOrderListBean.DataBean> bean;

    public MyOrderListAdapter(Context context, List<MyOrderListBean.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the item root's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // dataBean and position are captured as finals by the click listeners below. Each listener
        // therefore reports the item and position current at bind time, and these can differ from
        // the adapter's current ones if rows move without a rebind.
        final MyOrderListBean.DataBean dataBean = bean.get(position);
        // Restores the colors captured from the layout in the ViewHolder constructor. Without
        // this, a recycled holder that last showed a status 3 row would keep the grey color_99 on
        // every later row.
        viewHolder.groupModeName.setTextColor(viewHolder.statusTextColors);
        // Visibility is set explicitly in every branch because holders are reused, so a view
        // hidden for one order must be shown again for the next. Order types other than 1 and 2,
        // and statuses other than -1 to 3, change none of these views, so they keep whatever the
        // recycled holder last displayed.
        if (dataBean.getOrderType() == 1) {
            viewHolder.orderType.setText("自购订单");
            viewHolder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_zg));
            // ll2 is set to GONE in both order-type branches handled here.
            viewHolder.ll2.setVisibility(View.GONE);
            // For type 1 this label is set for every status. For type 2 it is set only for
            // statuses 1 and 2, so other type 2 statuses keep the label from the holder's previous
            // binding.
            viewHolder.subsidies_tv4.setText("自购补贴");
            // Order_ll is shown with the cancel and pay buttons. Type 1 also shows addressOrder
            // here, while type 2 keeps it hidden in the same status.
            if (dataBean.getStatus() == -1) {//待付款
                viewHolder.Order_ll.setVisibility(View.VISIBLE);
                viewHolder.cancelOrder.setVisibility(View.VISIBLE);
                viewHolder.payOrder.setVisibility(View.VISIBLE);
                viewHolder.logisticsOrder.setVisibility(View.GONE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.subsidies_ll.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.VISIBLE);
                viewHolder.ll6.setVisibility(View.VISIBLE);
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.subsidies_tv3_ll.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 0) {
                viewHolder.Order_ll.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.GONE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.subsidies_ll.setVisibility(View.VISIBLE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                // The subsidy is formatted by StringUtil.money and prefixed with the U+00A5
                // currency sign; every amount in this method uses the same prefix and formatter.
                viewHolder.subsidies_tv.setText("\u00a5" + StringUtil.money(dataBean.getSubsidy()));
                viewHolder.ll6.setVisibility(View.GONE);
                viewHolder.ll.setVisibility(View.VISIBLE);
                viewHolder.subsidies_tv3_ll.setVisibility(View.VISIBLE);
            } else if (dataBean.getStatus() == 1) {
                viewHolder.Order_ll.setVisibility(View.VISIBLE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.VISIBLE);
                viewHolder.confirmOrder.setVisibility(View.VISIBLE);
                viewHolder.subsidies_ll.setVisibility(View.VISIBLE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.subsidies_tv.setText("\u00a5" + StringUtil.money(dataBean.getSubsidy()));
                viewHolder.ll6.setVisibility(View.VISIBLE);
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.subsidies_tv3_ll.setVisibility(View.VISIBLE);
            } else if (dataBean.getStatus() == 2) {
                viewHolder.Order_ll.setVisibility(View.VISIBLE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.VISIBLE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.subsidies_ll.setVisibility(View.VISIBLE);
                viewHolder.subsidies_tv.setText("\u00a5" + StringUtil.money(dataBean.getSubsidy()));
                viewHolder.ll6.setVisibility(View.VISIBLE);
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.subsidies_tv3_ll.setVisibility(View.VISIBLE);
            } else if (dataBean.getStatus() == 3) {
                viewHolder.Order_ll.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.GONE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.subsidies_ll.setVisibility(View.GONE);
                viewHolder.ll6.setVisibility(View.GONE);
                viewHolder.subsidies_tv3_ll.setVisibility(View.GONE);
                viewHolder.ll.setVisibility(View.VISIBLE);
                viewHolder.groupModeName.setTextColor(context.getResources().getColor(R.color.color_99));
            }
        } else if (dataBean.getOrderType() == 2) {
            viewHolder.orderType.setText("参团订单");
            viewHolder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_ct));
            viewHolder.ll2.setVisibility(View.GONE);
            // Concatenating with "" turns the value into text, so a null group name would display
            // as "null".
            viewHolder.subsidies_tv2.setText("" + dataBean.getGroupName());
            // For type 2, subsidies_tv3_ll is hidden once for all statuses; for type 1, each
            // status decides.
            viewHolder.subsidies_tv3_ll.setVisibility(View.GONE);
            // Unlike type 1, type 2 keeps subsidies_ll hidden in every status. Its statuses differ
            // mainly in which action buttons Order_ll shows.
            if (dataBean.getStatus() == -1) {//待付款
                viewHolder.Order_ll.setVisibility(View.VISIBLE);
                viewHolder.cancelOrder.setVisibility(View.VISIBLE);
                viewHolder.payOrder.setVisibility(View.VISIBLE);
                viewHolder.logisticsOrder.setVisibility(View.GONE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.ll6.setVisibility(View.VISIBLE);
                viewHolder.subsidies_ll.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 0) {
                viewHolder.Order_ll.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.GONE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.ll.setVisibility(View.VISIBLE);
                viewHolder.ll6.setVisibility(View.GONE);
                viewHolder.subsidies_ll.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 1) {
                viewHolder.Order_ll.setVisibility(View.VISIBLE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.VISIBLE);
                viewHolder.confirmOrder.setVisibility(View.VISIBLE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.subsidies_tv4.setText("未中补贴");
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.ll6.setVisibility(View.VISIBLE);
                viewHolder.subsidies_ll.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 2) {
                viewHolder.Order_ll.setVisibility(View.VISIBLE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.VISIBLE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.ll6.setVisibility(View.VISIBLE);
                viewHolder.subsidies_ll.setVisibility(View.GONE);
                viewHolder.subsidies_tv4.setText("未中补贴");
            } else if (dataBean.getStatus() == 3) {
                viewHolder.Order_ll.setVisibility(View.GONE);
                viewHolder.cancelOrder.setVisibility(View.GONE);
                viewHolder.payOrder.setVisibility(View.GONE);
                viewHolder.logisticsOrder.setVisibility(View.GONE);
                viewHolder.confirmOrder.setVisibility(View.GONE);
                viewHolder.addressOrder.setVisibility(View.GONE);
                viewHolder.ll.setVisibility(View.VISIBLE);
                viewHolder.ll6.setVisibility(View.GONE);
                viewHolder.subsidies_ll.setVisibility(View.GONE);
                viewHolder.groupModeName.setTextColor(context.getResources().getColor(R.color.color_99));
            }
        }

        // The status text comes from the bean's description, not from the status code; the code
        // above only decides layout and color.
        viewHolder.groupModeName.setText("" + dataBean.getStatusDesc());

        BitmapUtil.RoundedloadImage(context, dataBean.getGoodsImg(), 8, viewHolder.goodsImg);
        viewHolder.goodsName.setText(dataBean.getGoodsName());
        // The quantity is shown as X followed by the count, e.g. 3 becomes "X3".
        viewHolder.shoppingnum.setText("X" + dataBean.getShoppingnum());
        viewHolder.price.setText("\u00a5" + StringUtil.money(dataBean.getPrice()));
        viewHolder.sku.setText("" + dataBean.getSku());
        // The same payment amount is written to all three payment views, whichever panels the
        // branches above made visible.
        viewHolder.payment.setText("\u00a5" + StringUtil.money(dataBean.getPayment()));
        viewHolder.payment2.setText("\u00a5" + StringUtil.money(dataBean.getPayment()));
        viewHolder.payment3.setText("\u00a5" + StringUtil.money(dataBean.getPayment()));
        viewHolder.subsidies_tv3.setText("\u00a5" + StringUtil.money(dataBean.getSubsidy()));
        // A new listener replaces the previous one on every bind, so a recycled view never reports
        // an earlier item. Each handler forwards the tap only when
        // SoftKeyBoardListener.isFastClick() returns true and a listener has been set; otherwise
        // the tap is dropped.
        viewHolder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    // The field is read at click time, so a listener set after this row was bound
                    // still receives the tap.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, dataBean, position);
                    }
                }
            }
        });
        // Cancel, pay, logistics, confirm and address taps each go to their own listener with the
        // same three arguments. A GONE button receives no touches, so only the actions the
        // branches above made visible can fire.
        viewHolder.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemCancelClickListener != null) {
                        onItemCancelClickListener.onItemClick(v, dataBean, position);
                    }
                }
            }
        });
        viewHolder.logisticsOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemLogisticsClickListener != null) {
                        onItemLogisticsClickListener.onItemClick(v, dataBean, position);
                    }
                }
            }
        });
        viewHolder.payOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemPayClickListener != null) {
                        onItemPayClickListener.onItemClick(v, dataBean, position);
                    }
                }
            }
        });
        viewHolder.confirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemConfirmClickListener != null) {
                        onItemConfirmClickListener.onItemClick(v, dataBean, position);
                    }
                }
            }
        });
        viewHolder.addressOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemAddrssClickListener != null) {
                        onItemAddrssClickListener.onItemClick(v, dataBean, position);
                    }
                }
            }
        });

    }

    /**
     * Uses the position as the id, so an item's id changes whenever it moves within the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.orderType)
        TextView orderType;
        @BindView(R.id.groupModeName)
        TextView groupModeName;
        @BindView(R.id.goodsImg)
        ImageView goodsImg;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.shoppingnum)
        TextView shoppingnum;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.items)
        LinearLayout items;

        @BindView(R.id.Order_ll)
        LinearLayout Order_ll;
        @BindView(R.id.cancelOrder)
        LinearLayout cancelOrder;
        @BindView(R.id.payOrder)
        LinearLayout payOrder;
        @BindView(R.id.logisticsOrder)
        LinearLayout logisticsOrder;
        @BindView(R.id.confirmOrder)
        LinearLayout confirmOrder;
        @BindView(R.id.addressOrder)
        LinearLayout addressOrder;
        @BindView(R.id.sku)
        TextView sku;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.subsidies_ll)
        LinearLayout subsidies_ll;
        @BindView(R.id.subsidies_tv)
        TextView subsidies_tv;
        @BindView(R.id.payment)
        TextView payment;

        @BindView(R.id.ll2)
        LinearLayout ll2;
        @BindView(R.id.subsidies_ll2)
        LinearLayout subsidies_ll2;
        @BindView(R.id.subsidies_tv2)
        TextView subsidies_tv2;
        @BindView(R.id.payment2)
        TextView payment2;

        @BindView(R.id.ll6)
        LinearLayout ll6;
        @BindView(R.id.payment3)
        TextView payment3;
        @BindView(R.id.subsidies_tv3_ll)
        LinearLayout subsidies_tv3_ll;
        @BindView(R.id.subsidies_tv3)
        TextView subsidies_tv3;
        @BindView(R.id.subsidies_tv4)
        TextView subsidies_tv4;
        /**
         * The layout's original colors for groupModeName, kept so onBindViewHolder can restore
         * them after status 3 has set grey.
         */
        ColorStateList statusTextColors;


        public ViewHolder(View view) {
            super(view);
            // Must run before getTextColors, since groupModeName is null until bound.
            KnifeKit.bind(this, view);
            statusTextColors = groupModeName.getTextColors();
        }
    }

    /**
     * Registers the row-tap listener; while it is null, taps on items do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * All six listener fields are shared by every row and stay null until their setter is called.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemCancelClickListener onItemCancelClickListener;
    private OnItemPayClickListener onItemPayClickListener;
    private OnItemLogisticsClickListener onItemLogisticsClickListener;
    private OnItemConfirmClickListener onItemConfirmClickListener;
    private OnItemAddrssClickListener onItemAddrssClickListener;

    /**
     * All six interfaces share one callback shape: the tapped view, the row's bean and the
     * position captured at bind time. Separate types let callers register each action
     * independently.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, MyOrderListBean.DataBean dataBean, int position);
    }

    public interface OnItemCancelClickListener {
        void onItemClick(View view, MyOrderListBean.DataBean dataBean, int position);
    }

    public interface OnItemPayClickListener {
        void onItemClick(View view, MyOrderListBean.DataBean dataBean, int position);
    }

    public interface OnItemLogisticsClickListener {
        void onItemClick(View view, MyOrderListBean.DataBean dataBean, int position);
    }

    public interface OnItemConfirmClickListener {
        void onItemClick(View view, MyOrderListBean.DataBean dataBean, int position);
    }

    public interface OnItemAddrssClickListener {
        void onItemClick(View view, MyOrderListBean.DataBean dataBean, int position);
    }

    /**
     * Each setter replaces the stored listener; passing null turns that action's taps into no-ops.
     */
    public void setOnItemCancelClickListener(OnItemCancelClickListener onItemCancelClickListener) {
        this.onItemCancelClickListener = onItemCancelClickListener;
    }

    public void setOnItemPayClickListener(OnItemPayClickListener onItemPayClickListener) {
        this.onItemPayClickListener = onItemPayClickListener;
    }

    public void setOnItemLogisticsClickListener(OnItemLogisticsClickListener onItemLogisticsClickListener) {
        this.onItemLogisticsClickListener = onItemLogisticsClickListener;
    }

    public void setOnItemConfirmClickListener(OnItemConfirmClickListener onItemConfirmClickListener) {
        this.onItemConfirmClickListener = onItemConfirmClickListener;
    }

    public void setOnItemAddrssClickListener(OnItemAddrssClickListener onItemAddrssClickListener) {
        this.onItemAddrssClickListener = onItemAddrssClickListener;
    }
}
