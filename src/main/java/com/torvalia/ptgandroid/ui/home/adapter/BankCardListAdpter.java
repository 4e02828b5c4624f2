/*
 * Lists bank cards in a RecyclerView, one row per bean, and reports a tap on a row to one
 * listener. onBindViewHolder loads the bank's icon, sets the bank name and card number, and
 * installs the row's click handler. The list is held by reference and read at each bind and count.
 * DialogBankListAdapter extends this class without overriding anything, so it renders and reports
 * taps the same way.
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
import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * The user's bank cards: bank icon, bank name and card number. A row tap reports its card.
 */
public class BankCardListAdpter extends RecyclerView.Adapter<BankCardListAdpter.ViewHolder> {

    /**
     * The caller's list, indexed directly by position.
     */
    private List<BankCardListsBean.DataBean> bean;
    /**
     * Kept for BitmapUtil.loadImage, which receives it on every bind.
     */
    private Context context;

    public BankCardListAdpter(Context context, List<BankCardListsBean.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BankCardListsBean.DataBean dataBean = bean.get(position);
        // The icon address is built from a fixed base, the bank id and a fixed file name, so cards
        // of the same bank share one icon; R.mipmap.icon_card_qita is passed along with it.
        BitmapUtil.loadImage(context, "https://card-assets.example/" + dataBean.getBankId() + "/icon_card.png", R.mipmap.icon_card_qita, holder.img);
        // The empty-string prefix makes the text a String even if a getter returns a number, and
        // turns a null value into the text "null".
        holder.name.setText("" + dataBean.getBankName());
        holder.cardNo.setText("" + dataBean.getCardNo());
        // The handler is replaced on every bind, so it carries the bean and position of the latest
        // bind.
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarded only when a listener is set and SoftKeyBoardListener.isFastClick()
                // returns true.
                if (SoftKeyBoardListener.isFastClick() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataBean, position);
                }
            }
        });
    }

    /**
     * The id is the position, which is distinct for every card of one list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The list size at the moment of the call; an empty list shows no rows.
        return bean.size();
    }

    /**
     * Package-private fields so BankCardListAdpter$ViewHolder_ViewBinding can assign and clear
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cardNo)
        TextView cardNo;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The callback receives the tapped row, its bean and the position passed at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, BankCardListsBean.DataBean bean, int position);
    }
}
