/*
 * Fills a grid with second-level categories from the caller's list, showing each as an icon loaded
 * from its address with its name below. onBindViewHolder writes one bean into a cell and installs
 * that cell's click handler, which reports the bean and its position to the one listener. Nothing
 * is copied: binds and the item count read the list as it is at that moment.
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
import com.torvalia.ptgandroid.ui.home.bean.CategoryContentBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * Grid cell of a second-level category: its icon over its name. A tap reports the category.
 */
public class CategoryContentAdapter extends RecyclerView.Adapter<CategoryContentAdapter.ViewHolder> {

    /**
     * The caller's list, indexed directly by position.
     */
    private List<CategoryContentBean.DataBean> bean;
    /**
     * Kept only for BitmapUtil.loadImage.
     */
    private Context context;

    public CategoryContentAdapter(Context context, List<CategoryContentBean.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryContentBean.DataBean dataBean = bean.get(position);
        // The icon address comes from the bean as it is, and R.mipmap.icon_default is passed along
        // with it.
        BitmapUtil.loadImage(context, dataBean.getIcon(), R.mipmap.icon_default, holder.img);
        // Concatenating with "" shows a null name as the text "null" instead of throwing.
        holder.name.setText("" + dataBean.getName());
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reaches the listener only when one is set and
                // SoftKeyBoardListener.isFastClick() returns true.
                if (SoftKeyBoardListener.isFastClick() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No cells for an empty list.
        return bean.size();
    }

    /**
     * Fields are package-private for CategoryContentAdapter$ViewHolder_ViewBinding, which sets and
     * clears them.
     */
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

    /**
     * Null until set; taps are ignored meanwhile.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CategoryContentBean.DataBean bean, int position);
    }
}
