/*
 * Lists SimulationBean choices as item_check_row rows. onBindViewHolder writes each entry's name
 * and shows the selected or plain option icon according to isCoose. A row tap goes to the
 * OnItemClickListener. The adapter only reads the flags, so the tap handler must change them and
 * notify the adapter for the check mark to move.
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
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * Who may see the user's contact details: one row per choice, the chosen one checked.
 */
public class PromotionFriendsDialogAdapter extends RecyclerView.Adapter<PromotionFriendsDialogAdapter.ViewHolder> {

    /**
     * The list is held by reference. The Context constructor argument is not stored.
     */
    private List<SimulationBean> bean;

    public PromotionFriendsDialogAdapter(Context context, List<SimulationBean> bean) {
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SimulationBean dataBean = bean.get(position);
        holder.name.setText(dataBean.getName());
        // The icon is set in both cases, since a recycled holder may still show the other icon.
        holder.img.setImageResource(dataBean.isCoose() ? R.mipmap.icon_pay_option_sel : R.mipmap.icon_pay_option);
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the entry and this bind's position, only when
                // SoftKeyBoardListener.isFastClick() returns true and a listener is set.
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
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.img)
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * This field is read at tap time, so it may be set after rows are already bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SimulationBean bean, int position);
    }
}
