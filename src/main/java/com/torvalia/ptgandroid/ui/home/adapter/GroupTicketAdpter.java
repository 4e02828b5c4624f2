/*
 * Shows a list of coupon records in a RecyclerView, one group_ticket_no_item row per record.
 * onBindViewHolder writes the expiry text for the record and attaches a click handler to the items
 * container. That handler passes the record and its position to whatever OnItemClickListener is
 * set at the moment of the click. The list given to the constructor is stored as is, not copied,
 * so the caller must notify the adapter after changing it.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.ui.home.bean.CouponBean;

import java.util.List;

public class GroupTicketAdpter extends RecyclerView.Adapter<GroupTicketAdpter.ViewHolder> {
    private List<CouponBean.DataBean.RecordsBean> bean;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int type = 0;

    public GroupTicketAdpter(Context context, List<CouponBean.DataBean.RecordsBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_ticket_no_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The record is final so the click handler below can capture it; it shadows the list field
        // of the same name.
        final CouponBean.DataBean.RecordsBean bean = this.bean.get(position);
        // The prefix is joined by string concatenation, so a null expiry time is shown as the text
        // "null".
        holder.time.setText("有效期至 " + bean.getOverduedTime());
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still works for rows that are already bound.
                if (onItemClickListener != null) {
                    // The position is the one captured at bind time; if rows move without being
                    // rebound, this stale index is the one reported.
                    onItemClickListener.onItemClick(v, bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the id, so ids only stay stable while the list order does
        // not change.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CouponBean.DataBean.RecordsBean bean, int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }


    }
}
