/*
 * Shows a row of title tabs from SimulationBean objects in a RecyclerView. On each bind, isCoose
 * picks the chosen look (bold, color_ff278c, 18dp text, indicator shown) or the plain look
 * (normal, color_22, 17dp, indicator hidden). The position decides whether views and views2 show.
 * Taps, gated by SoftKeyBoardListener.isFastClick, go to one listener with the tab and its bound
 * position.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

public class OrderTitleAdapter extends RecyclerView.Adapter<OrderTitleAdapter.ViewHolder> {

    private List<SimulationBean> bean;
    private Context context;

    public OrderTitleAdapter(Context context, List<SimulationBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public OrderTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_title_item, viewGroup, false);
        return new OrderTitleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderTitleAdapter.ViewHolder viewHolder, int i) {
        final SimulationBean dataBean = bean.get(i);

        viewHolder.title.setText(dataBean.getName());
        if (dataBean.isCoose()) {
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_ff278c));
            // The size is given in dip, so it scales with screen density; unselected tabs use 17.
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            viewHolder.view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_22));
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
            viewHolder.view.setVisibility(View.GONE);
        }

        // Only position 1 shows views and views2, while positions 0 and 2 hide them. A position
        // above 2 gets neither call, so a recycled holder keeps what its last bind set.
        if (i == 0) {
            viewHolder.views.setVisibility(View.GONE);
            viewHolder.views2.setVisibility(View.GONE);
        } else if (i == 1) {
            viewHolder.views.setVisibility(View.VISIBLE);
            viewHolder.views2.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            viewHolder.views.setVisibility(View.GONE);
            viewHolder.views2.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind. It captures dataBean and i, so taps
        // report the position from bind time.
        viewHolder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, dataBean, i);
                    }
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when tabs are inserted or removed.
        return i;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.items)
        RelativeLayout items;

        @BindView(R.id.view)
        View view;

        @BindView(R.id.views)
        View views;

        @BindView(R.id.views2)
        View views2;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Null until set; taps are dropped until then.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, SimulationBean bean, int position);
    }
}
