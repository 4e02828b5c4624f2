/*
 * Renders a fixed number of avatar slots, one per SimulationBean, and fills the first slots with
 * spell-group members taken by index. The marker is hidden before any branch runs, so only an
 * entry with a non-empty avatar and a true self flag shows it. Every other slot, whether it has an
 * empty avatar or lies past the member list, gets the icon_user placeholder through UserloadImage.
 * The border width of the image is never set here.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.ui.home.bean.SpellGroupsBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

import java.util.List;

public class NumberSpellGroupAdapter extends RecyclerView.Adapter<NumberSpellGroupAdapter.ViewHolder> {

    /**
     * Member entries matched to slots by position; there may be fewer of them than slots.
     */
    private List<SpellGroupsBean.DataBean> bean;
    /**
     * Only its size is used, as the row count.
     */
    private List<SimulationBean> list;
    private Context context;

    public NumberSpellGroupAdapter(Context context, List<SpellGroupsBean.DataBean> bean, List<SimulationBean> list) {
        this.bean = bean;
        this.context = context;
        this.list = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.isSelf)
        ImageView isSelf;
        @BindView(R.id.img)
        CircleImageView img;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }

    }


    @Override
    public NumberSpellGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.number_item, parent, false);
        NumberSpellGroupAdapter.ViewHolder holder = new NumberSpellGroupAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NumberSpellGroupAdapter.ViewHolder holder, int position) {
        // The element is fetched, which throws if the position lies outside this list, but nothing
        // from it is used in binding.
        SimulationBean bean = list.get(position);
        // Slots past the end of bean show only the placeholder. For example, 4 slots and 2 entries
        // bind entries only to positions 0 and 1.
        holder.isSelf.setVisibility(View.GONE);
        if (this.bean.size() >= position + 1) {

            // An empty avatar gets only the placeholder. The self marker is shown only for entries
            // that have an avatar.
            if (StringUtil.isEmpty(this.bean.get(position).getAvatar())) {
                BitmapUtil.UserloadImage(context, "", R.mipmap.icon_user, holder.img);
            } else {
                BitmapUtil.UserloadImage(context, this.bean.get(position).getAvatar(), R.mipmap.icon_user, holder.img);
                // The marker is set here again even though it was hidden above, so this branch
                // alone decides its final state.
                if (this.bean.get(position).isSelf()) {
                    holder.isSelf.setVisibility(View.VISIBLE);
                } else {
                    holder.isSelf.setVisibility(View.GONE);
                }
            }
        } else {
            // Loading the placeholder here keeps a recycled holder from still showing an earlier
            // member's avatar in an empty slot.
            BitmapUtil.UserloadImage(context, "", R.mipmap.icon_user, holder.img);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and are not stable across inserts or removals.
        return position;
    }


}
