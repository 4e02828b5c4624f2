/*
 * Builds the payment option list. onBindViewHolder shows each option's icon and name and asks
 * available for the balance behind the option's id. It compares that balance with the order's
 * payment from payBean, writes the result into the option's type and styles the row from it. Taps,
 * with the option and its position, go to the listener set through setOnItemClickListener.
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
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * Payment options: icon, name, the balance an in-app option holds, and a check mark on the chosen
 * one. An in-app balance (ids 3 to 6) that does not cover the order's payment is shown as short and
 * gets type 1, which the cashier treats as not selectable.
 */
public class PayAdapter extends RecyclerView.Adapter<PayAdapter.ViewHolder> {

    /**
     * The option beans are shared with the caller and changed in place. Binding rewrites type on
     * each in-app option, so an option's type reflects the balances only after a row for it has
     * been bound.
     */
    private List<SimulationBean> bean;
    private Context context;
    /**
     * The order being paid. It supplies the payment to compare against and the four balances that
     * available reads.
     */
    private BuyGoodBean.DataBean payBean;

    /**
     * The isType argument is accepted but not stored.
     */
    public PayAdapter(Context context, List<SimulationBean> bean, BuyGoodBean.DataBean payBean, int isType) {
        this.bean = bean;
        this.context = context;
        this.payBean = payBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SimulationBean dataBean = bean.get(position);
        holder.img.setImageResource(dataBean.img);
        holder.name.setText(dataBean.getName());
        Integer available = available(dataBean.getId());
        if (available == null) {
            holder.money.setVisibility(View.GONE);
        } else {
            // Only a balance strictly below the payment marks the option short. For example, a
            // balance of 50 against a payment of 80 sets type to 1, while 80 against 80 leaves
            // type at 0.
            dataBean.type = available < payBean.getPayment() ? 1 : 0;
            holder.money.setVisibility(View.VISIBLE);
            // The label reads "(balance ¥X)", or "(balance ¥X, insufficient balance)" when short.
            // X is the option's own money field, not the amount compared above.
            holder.money.setText(dataBean.getType() == 1 ? "(余额¥" + dataBean.money + "，余额不足)" : "(余额¥" + dataBean.money + ")");
        }
        // For WeChat and Alipay, type is not touched during binding, so their name colour follows
        // whatever type they already carry.
        holder.name.setTextColor(context.getResources().getColor(dataBean.getType() == 1 ? R.color.color_99 : R.color.color_22));
        // The check mark follows isCoose alone. This adapter never changes that flag, so moving
        // the selection is left to whoever handles the tap.
        holder.check.setImageResource(dataBean.isCoose() ? R.mipmap.icon_pay_option_sel : R.mipmap.icon_pay_option);
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataBean, position);
                }
            }
        });
    }

    /**
     * The balance behind an in-app option, 0 when the server sent none; null for WeChat and Alipay.
     */
    private Integer available(String id) {
        // Switching on a String compares with equals, so ids must be exactly "3" to "6". A null id
        // throws a NullPointerException at the switch.
        Integer amount;
        switch (id) {
            case "3":
                amount = payBean.getBalance();
                break;
            case "4":
                amount = payBean.getPersonalSubsidy();
                break;
            case "5":
                amount = payBean.getPromotionSubsidy();
                break;
            case "6":
                amount = payBean.getCoupons();
                break;
            default:
                return null;
        }
        // A missing balance counts as 0, so any positive payment marks that option short.
        return amount == null ? 0 : amount;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.check)
        ImageView check;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SimulationBean bean, int position);
    }
}
