/*
 * Turns status beans into tabs. onCreateViewHolder inflates item_title_tab. onBindViewHolder sets
 * the name and the chosen or plain style from each bean's isCoose flag. A tap passes the bean and
 * its position to the listener set through setOnItemClickListener. OrderTuxedoAdapter reuses all
 * of this unchanged by subclassing.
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

/**
 * Order status strip. The chosen status is drawn bold in the accent colour with its indicator shown.
 */
public class OrderTitleAllAdapter extends RecyclerView.Adapter<OrderTitleAllAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference. Selection lives in the beans' isCoose flags, so
     * the caller updates them and then notifies the adapter.
     */
    private List<SimulationBean> bean;
    private Context context;

    public OrderTitleAllAdapter(Context context, List<SimulationBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No width is forced here, so each tab's width comes from its layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SimulationBean dataBean = bean.get(position);
        holder.title.setText(dataBean.getName());
        // Both branches set the typeface, the colour and the indicator visibility, so a recycled
        // holder never shows a previous tab's style.
        if (dataBean.isCoose()) {
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_ff278c));
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_666666));
            // GONE removes the indicator from the layout, so plain tabs do not reserve its space;
            // only the chosen tab takes it.
            holder.view.setVisibility(View.GONE);
        }
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded only when SoftKeyBoardListener.isFastClick() returns true
                // and a listener is set.
                if (SoftKeyBoardListener.isFastClick() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataBean, position);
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
        RelativeLayout items;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * This is null until setOnItemClickListener is called. Each call replaces the previous
     * listener, and OrderTuxedoAdapter uses the same field.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SimulationBean bean, int position);
    }
}
