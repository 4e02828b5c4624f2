/*
 * Shows the user's addresses in a RecyclerView and turns taps on a row into calls on listeners the
 * caller supplies. onCreateViewHolder inflates a row and wraps it in a ViewHolder.
 * onBindViewHolder then writes one bean's contact line, address line and default mark into it and
 * installs four click handlers. The list is kept by reference and read on every bind and count, so
 * the caller's changes to it appear once the adapter is notified. Each kind of tap goes to its own
 * listener, set through its own setter, and is dropped while that listener is null.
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
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * The user's addresses. addressType 0 marks the default one. Each row reports four taps: the
 * default mark, edit, delete and the row itself.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy: this adapter never changes it, and position indexes
     * straight into it.
     */
    private List<AddressBean.DataBean> bean;

    /**
     * The context argument is not stored; the row layout is inflated with the parent's context
     * instead.
     */
    public AddressAdapter(Context context, List<AddressBean.DataBean> bean) {
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressBean.DataBean dataBean = bean.get(position);
        // The consignee and phone are joined by one space, for example "A" and "100" give "A 100".
        holder.name.setText(dataBean.getConsignee() + " " + dataBean.getConsigneePhone());
        // Province, city and district are joined with no separator and the street follows after a
        // space, for example "P", "C", "D" and "X" give "PCD X".
        holder.address.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + " " + dataBean.getAddress());
        // Both branches set the image and the label because holders are reused; without the else
        // branch, a reused row that last showed the default address would keep its mark.
        if (dataBean.getAddressType() == 0) {
            holder.check.setImageResource(R.mipmap.icon_pay_option_sel);
            holder.check_tv.setText("默认地址");
        } else {
            holder.check.setImageResource(R.mipmap.icon_pay_option);
            holder.check_tv.setText("设为默认");
        }

        // A new handler is installed on every bind and replaces the last one, so it always refers
        // to the bean and position of the latest bind.
        holder.check_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives it; the tap is forwarded only when
                // SoftKeyBoardListener.isFastClick() also returns true.
                if (SoftKeyBoardListener.isFastClick() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataBean, position);
                }
            }
        });
        holder.editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same condition as the default mark, but the call goes to the edit listener's
                // method, which is itself named OnItemEditorClickListener.
                if (SoftKeyBoardListener.isFastClick() && onItemEditorClickListener != null) {
                    onItemEditorClickListener.OnItemEditorClickListener(v, dataBean, position);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick() && onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onItemDeleteClick(v, dataBean, position);
                }
            }
        });
        // items is the whole row, so this handler covers taps that do not land on the mark, edit
        // or delete views.
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isFastClick() && onItemsClickListener != null) {
                    onItemsClickListener.onItemsClick(v, dataBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; a null list would throw here.
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.check_ll)
        LinearLayout check_ll;
        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.check_tv)
        TextView check_tv;
        @BindView(R.id.editor)
        TextView editor;
        @BindView(R.id.delete)
        TextView delete;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Each stays null until its setter is called, and the matching taps are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemEditorClickListener onItemEditorClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;
    private OnItemsClickListener onItemsClickListener;

    /**
     * Can be called before or after binding, because the click handlers read the field on each
     * tap; passing null stops forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemEditorClickListener(OnItemEditorClickListener onItemEditorClickListener) {
        this.onItemEditorClickListener = onItemEditorClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    /**
     * The callbacks receive the tapped view, the bean bound to the row and the position passed to
     * that bind.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, AddressBean.DataBean dataBean, int position);
    }

    public interface OnItemEditorClickListener {
        void OnItemEditorClickListener(View view, AddressBean.DataBean dataBean, int position);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, AddressBean.DataBean dataBean, int position);
    }

    public interface OnItemsClickListener {
        void onItemsClick(View view, AddressBean.DataBean dataBean, int position);
    }
}
