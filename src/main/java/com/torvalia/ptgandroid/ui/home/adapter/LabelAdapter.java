/*
 * Turns category beans into grid cells. Each cell is inflated and sized in onCreateViewHolder and
 * then filled in onBindViewHolder from the bean at its position. Taps go to the single listener
 * set through setOnItemClickListener, which receives the bean and its position.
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
import com.torvalia.ptgandroid.ui.home.bean.CategoryTitleBeans;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * First-level categories in the home page's two-row grid: icon over name, five cells to a screen
 * width (so more than ten scroll, which is when the fragment shows its indicator). The chosen
 * category's name is in the accent colour.
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference. The name colour is read from isCoose only at bind
     * time, so moving the selection means changing the beans' flags and then notifying the
     * adapter.
     */
    private List<CategoryTitleBeans.DataBean> bean;
    private Context context;

    public LabelAdapter(Context context, List<CategoryTitleBeans.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false);
        // Inflating against the parent without attaching gives the view layout params, so width
        // can be set here. On a 1080-pixel-wide screen each cell gets 216 pixels, and integer
        // division drops any remainder.
        view.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 5;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryTitleBeans.DataBean dataBean = bean.get(position);
        BitmapUtil.loadImage(context, dataBean.getIcon(), R.mipmap.icon_default, holder.img);
        // Prefixing "" turns the name into text even when it is null, in which case it shows as
        // "null".
        holder.name.setText("" + dataBean.getName());
        // The colour is set in both cases on every bind because holders are recycled; setting only
        // the accent colour would leave it on a reused cell.
        holder.name.setTextColor(context.getResources().getColor(dataBean.isCoose() ? R.color.color_ff278c : R.color.color_33));
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is forwarded only when SoftKeyBoardListener.isFastClick() returns true and
                // a listener is set; otherwise it is dropped.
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
        @BindView(R.id.name)
        TextView name;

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
