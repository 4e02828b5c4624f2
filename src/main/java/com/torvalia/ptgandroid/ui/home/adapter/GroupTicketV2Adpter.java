/*
 * Shows coupon records as group_ticket_item rows, with a status badge picked from the adapter-wide
 * type value. Type 2 gives the overdue image and every other value gives the used image, so all
 * rows show the same badge. The value comes from the constructor and can be changed with
 * setIsType. Each row shows the raw expiry time, and a click on its items container is passed,
 * with the record and position, to the current OnItemClickListener.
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
import com.torvalia.ptgandroid.ui.home.bean.CouponBean;

import java.util.List;

public class GroupTicketV2Adpter extends RecyclerView.Adapter<GroupTicketV2Adpter.ViewHolder> {
    private List<CouponBean.DataBean.RecordsBean> bean;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * The constructor always overwrites this value, so the initial 0 is never seen.
     */
    private int type = 0;

    public GroupTicketV2Adpter(Context context, List<CouponBean.DataBean.RecordsBean> bean, int type) {
        this.bean = bean;
        this.context = context;
        this.type = type;
    }

    /**
     * This does not notify the adapter, so rows already on screen keep their old badge until they
     * are bound again.
     */
    public void setIsType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_ticket_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CouponBean.DataBean.RecordsBean bean = this.bean.get(position);

        // For example, type 2 shows mine_img_overdue, while type 0 or 1 falls to the else branch
        // and shows mine_img_used.
        if (type == 2) {
            holder.imgType.setImageResource(R.mipmap.mine_img_overdue);
        } else {
            holder.imgType.setImageResource(R.mipmap.mine_img_used);
        }
        // Appending "" turns the value into a string; a null expiry time is shown as "null".
        holder.time.setText(bean.getOverduedTime() + "");

        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so clicks before a listener is set are
                // ignored.
                if (onItemClickListener != null) {
                    // The position passed here is the one captured at bind time.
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
        @BindView(R.id.imgType)
        ImageView imgType;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }


    }
}
