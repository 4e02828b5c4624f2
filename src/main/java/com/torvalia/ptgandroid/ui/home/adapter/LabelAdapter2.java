/*
 * Turns category beans into a row of fixed-width tabs. onCreateViewHolder inflates item_label_tab
 * and sets its width. onBindViewHolder picks the tab's image source and its chosen or plain style
 * from the bean. Each tab passes taps, with its bean and position, to the listener set through
 * setOnItemClickListener.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.torvalia.ptgandroid.ui.home.bean.CategoryTitleBeans;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * The home page's one-row category tabs, five to a screen width (so more than five scroll, which
 * is when the fragment shows its indicator). An entry made in the app shows its local image (img
 * not 0), the others their icon URL. The chosen tab is bold in the accent colour with its
 * indicator shown.
 */
public class LabelAdapter2 extends RecyclerView.Adapter<LabelAdapter2.ViewHolder> {

    /**
     * The caller's list is stored by reference. The style follows each bean's isCoose flag at bind
     * time, so to move the selection the caller updates the flags and notifies the adapter.
     */
    private List<CategoryTitleBeans.DataBean> bean;
    private Context context;

    public LabelAdapter2(Context context, List<CategoryTitleBeans.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_tab, parent, false);
        // Each tab gets a fifth of the screen width in pixels, rounded down, so a 1080-pixel
        // screen gives 216 per tab. The view has layout params here because it was inflated
        // against the parent.
        view.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 5;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryTitleBeans.DataBean dataBean = bean.get(position);
        // An img of 0 means there is no local resource, so the icon URL is loaded instead.
        if (dataBean.getImg() != 0) {
            holder.img.setImageResource(dataBean.getImg());
        } else {
            BitmapUtil.loadImage(context, dataBean.getIcon(), R.mipmap.icon_default, holder.img);
        }
        holder.title.setText("" + dataBean.getName());
        // Both branches set the typeface, the colour and the indicator, so a recycled holder never
        // keeps a previous tab's chosen look.
        if (dataBean.isCoose()) {
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_ff278c));
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_33));
            // INVISIBLE rather than GONE keeps the indicator's space, so a tab's size does not
            // change when it becomes chosen.
            holder.view.setVisibility(View.INVISIBLE);
        }
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is passed on only if SoftKeyBoardListener.isFastClick() returns true and
                // a listener is set.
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
        LinearLayout items;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.view)
        View view;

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
        void onItemClick(View view, CategoryTitleBeans.DataBean dataBean, int position);
    }
}
