/*
 * Serves one page of a shared list to a GridView. The page number and page size map the view's
 * local positions to indexes in the full list. getCount limits the page to what remains, and
 * getItem and getItemId add the page offset. getView reuses a recycled cell's holder through the
 * view tag and sets the entry's image resource.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;

import java.util.List;

/**
 * One page of a paged grid: the entries from curIndex * pageSize, at most pageSize of them, each
 * shown as its image.
 */
public class GridViewAdapter extends BaseAdapter {

    private List<SimulationBean> mDatas;
    private LayoutInflater inflater;
    /**
     * Zero-based page number; page n starts at index n * pageSize.
     */
    private int curIndex;
    private int pageSize;

    public GridViewAdapter(Context context, List<SimulationBean> mDatas, int curIndex, int pageSize) {
        this.mDatas = mDatas;
        this.inflater = LayoutInflater.from(context);
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * A full page, or what is left after the earlier pages.
     */
    @Override
    public int getCount() {
        // For example, 10 entries with a pageSize of 8 give 8 cells on page 0 and min(8, 10 - 8) =
        // 2 cells on page 1.
        return Math.min(pageSize, mDatas.size() - curIndex * pageSize);
    }

    @Override
    public SimulationBean getItem(int position) {
        // The local position is shifted by the page offset, so position 0 on page 1 with a
        // pageSize of 8 reads entry 8.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the entry's index in the full list, so ids differ across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell stores its holder as the view tag, and a recycled cell gets its holder back
        // from that tag instead of looking up its views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_poster, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // img on SimulationBean is used as a drawable resource id, not as an address.
        viewHolder.img.setImageResource(getItem(position).img);
        return convertView;
    }

    /**
     * A plain holder, not a RecyclerView one, since GridView recycles cells through convertView.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;

        ViewHolder(View view) {
            KnifeKit.bind(this, view);
        }
    }
}
