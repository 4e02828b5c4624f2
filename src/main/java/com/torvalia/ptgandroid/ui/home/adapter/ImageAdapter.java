/*
 * Shows a list of image URLs in a RecyclerView, one row per URL. Each row is inflated from
 * item_image. Binding hands the URL at that position, the icon_goods_default resource and the
 * row's ImageView to BitmapUtil.loadImage.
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
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.util.BitmapUtil;

import java.util.List;

/**
 * The goods' detail images, one full-width image per row.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, not copied, so after changing it the caller must
     * notify the adapter.
     */
    private List<String> bean;
    private Context context;

    public ImageAdapter(Context context, List<String> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image view is reused across positions, so each bind has to load the image for its
        // current position.
        BitmapUtil.loadImage(context, bean.get(position), R.mipmap.icon_goods_default, holder.img);
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            // The img field is set by ImageAdapter$ViewHolder_ViewBinding, which looks it up in
            // this row view.
            KnifeKit.bind(this, view);
        }
    }
}
