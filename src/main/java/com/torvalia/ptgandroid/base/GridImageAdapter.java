/*
 * Adapter for a grid of selected media plus a trailing add cell. Item count and view type both
 * derive from the list size and selectMax, binding fills either the add cell or an image cell, and
 * the delete button edits the shared list in place, then notifies the RecyclerView before telling
 * the delete listener.
 */
package com.torvalia.ptgandroid.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images followed by an add cell while fewer than selectMax are picked. The adapter
 * works on the list it is given, so deleting here also removes the entry from the caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * TYPE_CAMERA marks the trailing add cell, TYPE_PICTURE a selected media item.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * selectMax is 0 until setSelectMax runs, which hides the add cell, since list.size() < 0 is
     * never true.
     */
    private int selectMax;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnPicDelClickListener mOnPicDelClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnPicDelClickListener {
        void onDelClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setOnPicDelClickListener(OnPicDelClickListener l) {
        this.mOnPicDelClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 9 with 3 items gives 4 cells, the add cell last; with 9 items the
        // count stays 9 and no add cell shows.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when getItemCount added the add cell, so that position
        // is the add cell.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.fiv.setImageResource(android.R.drawable.ic_input_add);
            // Holders are reused between the two kinds of cell, so each branch sets the delete
            // icon's visibility and the click listeners again.
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
            viewHolder.fiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed item shows its compressed file, any other item its original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(viewHolder.fiv);
        viewHolder.iv_del.setVisibility(View.VISIBLE);
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not the bound position, because earlier
                // deletions shift the items after them.
                int index = viewHolder.getAdapterPosition();
                // A cell already being removed has no position; a second tap on it does nothing.
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells from index onward, whose positions each moved up by one.
                    notifyItemRangeChanged(index, list.size());
                    if (mOnPicDelClickListener != null) {
                        // The listener gets the index the item had before it was removed.
                        mOnPicDelClickListener.onDelClick(index);
                    }
                }
            }
        });
        viewHolder.fiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition is NO_POSITION (-1) while the cell is being removed; the
                    // listener receives it unchanged.
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fiv)
        ImageView fiv;
        @BindView(R.id.iv_del)
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
