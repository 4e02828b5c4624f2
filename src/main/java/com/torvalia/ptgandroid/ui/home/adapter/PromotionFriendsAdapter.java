/*
 * Shows a promoter's members in a RecyclerView. onCreateViewHolder inflates item_promotion_friends
 * for every row. onBindViewHolder then picks, for each position, either the header text or the
 * member details, and wires the row's tap to the registered OnItemClickListener. The list, level,
 * titles and amount come in through the constructor and are only read after that. Taps read the
 * listener field when they happen, so it may be set at any time.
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
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;

import java.util.List;

/**
 * A promoter's members: avatar, name, masked phone, joining time and level icon. For level 1 the
 * list's first entry is a placeholder that shows the header "titles（共amount人）" instead.
 */
public class PromotionFriendsAdapter extends RecyclerView.Adapter<PromotionFriendsAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied. getItemCount follows its current size, so whoever
     * changes it must notify the adapter.
     */
    private List<AndNumberListBean.DataBean> bean;
    private Context context;
    private int level;
    private String titles;
    private String amount;

    public PromotionFriendsAdapter(Context context, List<AndNumberListBean.DataBean> bean, int level, String titles, String amount) {
        this.bean = bean;
        this.context = context;
        this.level = level;
        this.titles = titles;
        this.amount = amount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_friends, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This entry is fetched before the header test, so even the header row needs an entry at
        // position 0, but its fields are not read for that row.
        final AndNumberListBean.DataBean dataBean = bean.get(position);
        if (level == 1 && position == 0) {
            // Both visibilities are set in each branch because holders are recycled: a holder that
            // showed the header may next show a member, and the reverse.
            holder.head.setVisibility(View.VISIBLE);
            holder.items.setVisibility(View.GONE);
            // With amount "12", the text ends in "（共12人）". A null titles or amount appears as the
            // word null.
            holder.head.setText(titles + "（共" + amount + "人）");
            return;
        }
        holder.head.setVisibility(View.GONE);
        holder.items.setVisibility(View.VISIBLE);
        BitmapUtil.UserloadImage(context, dataBean.getImgUrl(), R.mipmap.mine_head, holder.img);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.name.setText("" + dataBean.getName());
        holder.phone.setText("" + StringUtil.dealPhoneNumber(dataBean.getPhone()));
        holder.time.setText("加入时间：" + dataBean.getFormatTime());
        // Levels 1 to 4 each pick one icon. Any other value, 0 included, clears the image so that
        // a recycled row keeps no earlier member's icon.
        if (dataBean.getLevel() == 1) {
            holder.levelImg.setImageResource(R.mipmap.mine_level_fans);
        } else if (dataBean.getLevel() == 2) {
            holder.levelImg.setImageResource(R.mipmap.mine_level_manager);
        } else if (dataBean.getLevel() == 3) {
            holder.levelImg.setImageResource(R.mipmap.mine_level_facilitator);
        } else if (dataBean.getLevel() == 4) {
            holder.levelImg.setImageResource(R.mipmap.mine_level_operation);
        } else {
            holder.levelImg.setImageDrawable(null);
        }
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only when SoftKeyBoardListener.isFastClick() returns true and
                // a listener is set. It gets the entry and the position given to this bind.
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
        @BindView(R.id.head)
        TextView head;
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.levelImg)
        ImageView levelImg;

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
        void onItemClick(View view, AndNumberListBean.DataBean dataBean, int position);
    }
}
