/*
 * Shows message beans as text rows. Each row is inflated from item_message, and binding copies the
 * bean's title, creation time and content into three text views.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.ui.home.bean.MessageBean;

import java.util.List;

/**
 * The user's messages: title, time and content. Rows take no taps.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * The constructor keeps only the caller's list, by reference. The context argument is not
     * stored.
     */
    private List<MessageBean.DataBean> bean;

    public MessageAdapter(Context context, List<MessageBean.DataBean> bean) {
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean.DataBean dataBean = bean.get(position);
        // Each value is prefixed with "" so that a non-text or null value still shows; a null
        // shows as "null".
        holder.title.setText("" + dataBean.getTitle());
        // The creation time is shown exactly as the bean returns it, with no formatting here.
        holder.time.setText("" + dataBean.getCreateTime());
        holder.content.setText("" + dataBean.getContent());
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
