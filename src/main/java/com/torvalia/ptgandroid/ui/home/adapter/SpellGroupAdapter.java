/*
 * Turns SpellGroupsBean entries into item_spell_group rows. Each row shows an avatar loaded
 * through BitmapUtil, with R.mipmap.icon_user passed alongside, plus the name and the creation
 * time. An isSelf label appears only on entries flagged as self. No taps are handled.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.ui.home.bean.SpellGroupsBean;
import com.torvalia.ptgandroid.util.BitmapUtil;

import java.util.List;

/**
 * Members of a buying group: avatar, name, joining time, and a mark on the current user's row.
 */
public class SpellGroupAdapter extends RecyclerView.Adapter<SpellGroupAdapter.ViewHolder> {

    private List<SpellGroupsBean.DataBean> bean;
    /**
     * Kept only for BitmapUtil.UserloadImage.
     */
    private Context context;

    public SpellGroupAdapter(Context context, List<SpellGroupsBean.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spell_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpellGroupsBean.DataBean dataBean = bean.get(position);
        BitmapUtil.UserloadImage(context, dataBean.getAvatar(), R.mipmap.icon_user, holder.img);
        // The "" prefix turns a null name or time into the text "null".
        holder.name.setText("" + dataBean.getName());
        holder.time.setText("" + dataBean.getCreateTime());
        // Visibility is set both ways so that a recycled holder drops the label shown for a
        // previous row.
        holder.isSelf.setVisibility(dataBean.isSelf() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Follows the list passed in; changes to it need a notify call before they show.
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.isSelf)
        TextView isSelf;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
