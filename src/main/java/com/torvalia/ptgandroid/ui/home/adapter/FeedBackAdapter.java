/*
 * Shows feedback problem types as labels from the caller's list and reports a tap on a label to
 * one listener. Each bind reads the bean's isCoose() flag and sets the label's text colour and
 * background from it. Which label is chosen therefore lives in the beans, and a change shows once
 * the rows are rebound.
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
import com.torvalia.ptgandroid.ui.home.bean.FeedBackBean;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import java.util.List;

/**
 * Feedback problem types as a grid of labels. The chosen type is drawn white on the accent colour.
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {

    private List<FeedBackBean.DataBean> bean;
    /**
     * Used to resolve the label text colours.
     */
    private Context context;

    public FeedBackAdapter(Context context, List<FeedBackBean.DataBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeedBackBean.DataBean dataBean = bean.get(position);
        holder.name.setText("" + dataBean.getName());
        // Both branches set the colour and the background together; a reused holder would
        // otherwise keep the chosen look.
        if (dataBean.isCoose()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.name.setBackgroundResource(R.drawable.bg_ff278c_25);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.name.setBackgroundResource(R.drawable.bg_808080_4);
        }
        // The label itself takes the tap, since it is the holder's only view.
        holder.name.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so it shifts when the list changes before it.
        return position;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Package-private so FeedBackAdapter$ViewHolder_ViewBinding can set the field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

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
        void onItemClick(View view, FeedBackBean.DataBean bean, int position);
    }
}
