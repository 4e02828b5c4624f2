/*
 * Lists menu entries from SimulationBean objects in a RecyclerView and marks the chosen one:
 * isCoose decides bold text, colour and whether the indicator view shows. Taps on a row, gated by
 * SoftKeyBoardListener.isFastClick, go to one listener with the entry and its bound position. The
 * adapter never changes isCoose itself, so the caller must update the entries and refresh the list
 * to move the selection.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class OrderMenuAdapter extends RecyclerView.Adapter<OrderMenuAdapter.ViewHolder> {

    private List<SimulationBean> bean;
    private Context context;

    public OrderMenuAdapter(Context context, List<SimulationBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public OrderMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_menu_item, viewGroup, false);
        return new OrderMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderMenuAdapter.ViewHolder viewHolder, int i) {
        final SimulationBean dataBean = bean.get(i);


        viewHolder.title.setText(dataBean.getName());
        // Both branches set typeface, colour and indicator visibility, so a recycled holder never
        // keeps the previous row's look.
        if (dataBean.isCoose()) {
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_ff278c));
            viewHolder.view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.view.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind, and it reports the position i as it
        // was when the row was bound.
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
        // The position doubles as the id, so ids shift when entries are inserted or removed.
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

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Stays null until set; taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, SimulationBean bean, int position);
    }
}
