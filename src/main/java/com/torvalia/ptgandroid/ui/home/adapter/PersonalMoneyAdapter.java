/*
 * Binds money records to rows. onBindViewHolder sets each row's month text and checks the previous
 * record to decide whether the header shows and which tag the row gets. It then stores the month
 * as the content description and fills in the title, the time and a signed, coloured amount.
 * Because the header decision reads only the neighbouring record, records of one month must be
 * adjacent to form one group.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;
import com.torvalia.ptgandroid.util.StringUtil;

import java.util.List;

/**
 * Money records grouped by month. A row that starts a month shows the month header. Every row
 * carries its month as content description and, as tag, whether it is the first row (1), starts
 * a later month (2) or continues one (3); the screens' floating month header reads both.
 */
public class PersonalMoneyAdapter extends RecyclerView.Adapter<PersonalMoneyAdapter.ViewHolder> {

    /**
     * These are the tag values stored on each row view; they must stay distinct from each other.
     */
    private static final int FIRST_STICKY_VIEW = 1;
    private static final int HAS_STICKY_VIEW = 2;
    private static final int NONE_STICKY_VIEW = 3;

    private List<PersonalMoneyBean.DataBean.ItemBean> bean;
    private Context context;

    public PersonalMoneyAdapter(Context context, List<PersonalMoneyBean.DataBean.ItemBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_money, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PersonalMoneyBean.DataBean.ItemBean dataBean = bean.get(position);
        holder.month.setText("" + dataBean.getMonth());
        // The first row always shows its header, since there is no earlier month to compare with.
        // For months A, A, B the tags are 1, 3 and 2, and headers show on the first and third
        // rows.
        if (position == 0) {
            holder.month.setVisibility(View.VISIBLE);
            holder.itemView.setTag(FIRST_STICKY_VIEW);
        } else if (!String.valueOf(dataBean.getMonth()).equals(String.valueOf(bean.get(position - 1).getMonth()))) {
            holder.month.setVisibility(View.VISIBLE);
            holder.itemView.setTag(HAS_STICKY_VIEW);
        } else {
            holder.month.setVisibility(View.GONE);
            // Every branch sets both the visibility and the tag, so a recycled row never keeps
            // another position's header or tag.
            holder.itemView.setTag(NONE_STICKY_VIEW);
        }
        // The month is set on every row, not only on header rows, so any visible row can report
        // its month.
        holder.itemView.setContentDescription(dataBean.getMonth());

        holder.title.setText("" + dataBean.getTitle());
        holder.time.setText("" + dataBean.getCreateTime());
        // Only positive amounts get a plus sign and the accent colour. Zero and negative amounts
        // are shown as StringUtil.money returns them, in the dark colour.
        if (dataBean.getAmount() > 0) {
            holder.amount.setText("+" + StringUtil.money(dataBean.getAmount()));
            holder.amount.setTextColor(context.getResources().getColor(R.color.color_ff278c));
        } else {
            holder.amount.setText("" + StringUtil.money(dataBean.getAmount()));
            holder.amount.setTextColor(context.getResources().getColor(R.color.color_22));
        }
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.amount)
        TextView amount;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
