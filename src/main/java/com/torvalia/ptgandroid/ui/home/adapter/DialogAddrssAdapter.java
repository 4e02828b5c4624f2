/*
 * Lists one level of region entries, using the ProvincesBean type, and reports a tap on a row to
 * one listener. Each bind reads the bean's isOption() flag and sets the name colour and the check
 * image from it. Like the other adapters, it keeps no selection of its own, so changing a flag
 * shows only after a rebind. The list is the caller's own, read at each bind and count.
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
import com.torvalia.ptgandroid.baseBean.ProvincesBean;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;

import java.util.List;

/**
 * One level of the address picker. The entry whose option flag is set is drawn in the accent
 * colour with its check mark shown. Taps are not gated here; the dialog gates them itself.
 */
public class DialogAddrssAdapter extends RecyclerView.Adapter<DialogAddrssAdapter.ViewHolder> {

    private List<ProvincesBean> bean;
    /**
     * Used to resolve the name colours.
     */
    private Context context;

    public DialogAddrssAdapter(Context context, List<ProvincesBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProvincesBean dataBean = bean.get(position);
        holder.name.setText("" + dataBean.getName());
        // A selected row sets the check image each time it is bound; an unselected row only hides
        // it, because GONE hides whatever image the view last held.
        if (dataBean.isOption()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_ff278c));
            holder.img.setImageResource(R.mipmap.icon_pay_option_sel);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_22));
            holder.img.setVisibility(View.GONE);
        }
        // The handler is replaced on each bind, so it carries the latest bean and position.
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataBean, position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when entries before them are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Package-private so DialogAddrssAdapter$ViewHolder_ViewBinding can assign these fields.
     */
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
     * Null until set; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProvincesBean bean, int position);
    }
}
