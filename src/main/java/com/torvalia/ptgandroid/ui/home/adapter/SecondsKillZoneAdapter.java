/*
 * Binds each SimulationBean to an item_seconds_kill row by setting its image resource and name.
 * The rows have no click handling.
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
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;

import java.util.List;

/**
 * Rows of the flash-sale zone: the entry's image and its name.
 */
public class SecondsKillZoneAdapter extends RecyclerView.Adapter<SecondsKillZoneAdapter.ViewHolder> {

    /**
     * The list is held by reference, and the item count follows its current size.
     */
    private List<SimulationBean> bean;

    public SecondsKillZoneAdapter(Context context, List<SimulationBean> bean) {
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seconds_kill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SimulationBean dataBean = bean.get(position);
        // img is passed as a drawable resource id and read directly from the field, not through a
        // getter.
        holder.img.setImageResource(dataBean.img);
        holder.name.setText(dataBean.getName());
    }

    /**
     * Ids equal positions, so moving an entry changes its id. The ids only matter if stable ids
     * are turned on, which this class does not do.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
