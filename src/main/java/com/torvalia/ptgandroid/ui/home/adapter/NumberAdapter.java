/*
 * Shows one avatar slot per SimulationBean in a RecyclerView and fills the leading slots with
 * member avatars by position. The SimulationBean list sets the row count, while the member list
 * supplies the avatar and self flag for each position it covers. Each holder is inflated from
 * number_item and bound through KnifeKit, and onBindViewHolder then sets only its two views.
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
import com.torvalia.ptgandroid.ui.home.bean.OrderDetailBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

import java.util.List;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {

    /**
     * Member data read by the same index as the slot list. It may be shorter than that list, which
     * is why binding checks its size first.
     */
    private List<OrderDetailBean.DataBean.MembersBean> bean;
    /**
     * Its size decides how many slots exist; getItemCount reads nothing else from it.
     */
    private List<SimulationBean> list;
    private Context context;

    public NumberAdapter(Context context, List<OrderDetailBean.DataBean.MembersBean> bean, List<SimulationBean> list) {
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
    public NumberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.number_item, parent, false);
        NumberAdapter.ViewHolder holder = new NumberAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NumberAdapter.ViewHolder holder, int position) {
        SimulationBean bean = list.get(position);
        // Only positions covered by a member are changed here. For example, with 5 slots and 3
        // members, positions 0 to 2 are bound and positions 3 and 4 are left as they were inflated
        // or last bound.
        if (this.bean.size() >= position + 1) {

            // With an empty avatar the marker is hidden and the icon_user placeholder is loaded
            // from an empty address, while the border width is left unchanged.
            if (StringUtil.isEmpty(this.bean.get(position).getAvatar())) {
                holder.isSelf.setVisibility(View.GONE);
                BitmapUtil.loadImage(context, "", R.mipmap.icon_user, holder.img);
            } else {
                // Both branches set the border and the marker together, because a recycled holder
                // may still show the state of another member: self gets a 2-wide border and a
                // visible marker, others get neither.
                if (this.bean.get(position).isSelf()) {
                    holder.img.setBorderWidth(2);
                   holder.isSelf.setVisibility(View.VISIBLE);
                } else {
                    holder.img.setBorderWidth(0);
                    holder.isSelf.setVisibility(View.GONE);
                }
                BitmapUtil.loadImage(context, this.bean.get(position).getAvatar(), R.mipmap.icon_user, holder.img);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever items shift.
        return position;
    }


}
