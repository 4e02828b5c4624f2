/*
 * Lists order members in a RecyclerView, one order_details_item row each, showing name, phone,
 * status, date and avatar. The status string picks the status colour and decides whether the
 * refund and subsidy row appears, and that row appears only under the "未中签" status. The self flag
 * adds a 2-wide avatar border and a marker, and a divider is hidden under the last row only. The
 * member list both sizes the adapter and supplies every row, so it must not change without
 * notifying the adapter.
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
import com.torvalia.ptgandroid.ui.home.bean.OrderDetailBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {

    /**
     * Backing data for every row; its size is the item count, and the last index decides where the
     * divider is hidden.
     */
    private List<OrderDetailBean.DataBean.MembersBean> bean;

    private Context context;

    public OrderDetailsAdapter(Context context, List<OrderDetailBean.DataBean.MembersBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.amount_ll)
        LinearLayout amount_ll;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.subsidies)
        TextView subsidies;
        @BindView(R.id.isSelf)
        ImageView isSelf;
        @BindView(R.id.subsidies_ll)
        LinearLayout subsidies_ll;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }

    }


    @Override
    public OrderDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_item, parent, false);
        OrderDetailsAdapter.ViewHolder holder = new OrderDetailsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderDetailsAdapter.ViewHolder holder, int position) {

        OrderDetailBean.DataBean.MembersBean bean = this.bean.get(position);
        holder.name.setText(bean.getName());
        holder.phone.setText(bean.getPhone());
        holder.status.setText(bean.getStatus());
        // Appending an empty string turns the date value into text whatever its type, so setText
        // receives a string.
        holder.time.setText(bean.getDate() + "");
        // mine_head is the fallback image for the avatar when loading gives nothing to show.
        BitmapUtil.UserloadImage(context, bean.getAvatar(), R.mipmap.mine_head, holder.avatar);

        // Status is matched against exact literals. A status matching none of the three branches
        // leaves the colour and the amount row as a recycled holder last had them.
        if ("未中签".equals(bean.getStatus())) {

            holder.status.setTextColor(context.getResources().getColor(R.color.color_22));
          // When both values are zero the whole amount row is hidden. Otherwise each part is shown
          // or hidden on its own: with back 0 and subsidy 5, the row and the subsidy part are
          // shown and the refund text is hidden.
          if (bean.getBack() == 0 && bean.getSubsidy() == 0){
              holder.amount_ll.setVisibility(View.GONE);
          }else {

              // The refund text is built from StringUtil.money of the back value after a fixed
              // label, and amount_ll is made visible by whichever part is non-zero.
              if (bean.getBack() != 0) {
                  holder.amount_ll.setVisibility(View.VISIBLE);
                  holder.amount.setVisibility(View.VISIBLE);
                  holder.amount.setText("退回金额:¥" + StringUtil.money(bean.getBack()));
              } else {
                  holder.amount.setVisibility(View.GONE);
              }
              if (bean.getSubsidy() != 0) {
                  holder.amount_ll.setVisibility(View.VISIBLE);
                  holder.subsidies_ll.setVisibility(View.VISIBLE);
                  holder.subsidies.setText("¥" + StringUtil.money(bean.getSubsidy()));
              } else {
                  holder.subsidies_ll.setVisibility(View.GONE);
              }

          }

        } else if ("已中签".equals(bean.getStatus())) {
            // This status hides the amount row and uses its own colour, so values left from an
            // earlier row cannot remain visible.
            holder.amount_ll.setVisibility(View.GONE);
            holder.status.setTextColor(context.getResources().getColor(R.color.color_ff278c));
        }else if ("已参团".equals(bean.getStatus())){
            holder.amount_ll.setVisibility(View.GONE);
            holder.status.setTextColor(context.getResources().getColor(R.color.color_22));
        }

        // Border and marker are always set in both directions, which resets holders reused from
        // another member.
        if (bean.isSelf()) {
            holder.isSelf.setVisibility(View.VISIBLE);
            holder.avatar.setBorderWidth(2);
        } else {
            holder.avatar.setBorderWidth(0);
            holder.isSelf.setVisibility(View.GONE);
        }

        // Only the last row hides its divider view. With 3 members, position 2 hides it and
        // positions 0 and 1 show it.
        if (this.bean.size() == position + 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        // The row count comes from the member list alone.
        return bean.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row id is its position, so ids move with the data.
        return position;
    }


}
