/*
 * Wires CategoryActivityV2's fields to views found by id and routes clicks on five views to its
 * OnClick method. The one-argument constructor uses the window's decor view as the lookup root.
 * The two-argument constructor looks up each required view, casts the ones stored in fields, and
 * sets a DebouncingOnClickListener on the clickable ones. It keeps those views so unbind can
 * detach them later. unbind clears the target's fields and listeners and may succeed only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryActivityV2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CategoryActivityV2 target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view.
     */
    private View imgRightView;
    private View tuxedoLlView;
    private View salesLlView;
    private View priceLlView;
    private View rlLeftView;

    @UiThread
    public CategoryActivityV2_ViewBinding(CategoryActivityV2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivityV2_ViewBinding(final CategoryActivityV2 target, View source) {
        this.target = target;

        View view;
        // The string is the description Utils uses when the lookup or cast for this id fails.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'OnClick'");
        target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
        imgRightView = view;
        // Every clickable view forwards to the same OnClick, which switches on the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewlist = Utils.findRequiredViewAsType(source, R.id.recyclerViewlist, "field 'recyclerViewlist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tuxedo_ll, "field 'tuxedo_ll' and method 'OnClick'");
        target.tuxedo_ll = Utils.castView(view, R.id.tuxedo_ll, "field 'tuxedo_ll'", LinearLayout.class);
        tuxedoLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sales_ll, "field 'sales_ll' and method 'OnClick'");
        target.sales_ll = Utils.castView(view, R.id.sales_ll, "field 'sales_ll'", LinearLayout.class);
        salesLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_ll, "field 'price_ll' and method 'OnClick'");
        target.price_ll = Utils.castView(view, R.id.price_ll, "field 'price_ll'", LinearLayout.class);
        priceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tuxedo = Utils.findRequiredViewAsType(source, R.id.tuxedo, "field 'tuxedo'", TextView.class);
        target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.up_down = Utils.findRequiredViewAsType(source, R.id.up_down, "field 'up_down'", ImageView.class);
        // rl_left has no field in the activity. Only its click handler is bound, so only this
        // binding holds the view.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CategoryActivityV2 target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to its views after
        // unbinding.
        target.tv_title = null;
        target.img_right = null;
        target.recyclerView = null;
        target.no_data = null;
        target.mRefreshLayout = null;
        target.recyclerViewlist = null;
        target.tuxedo_ll = null;
        target.sales_ll = null;
        target.price_ll = null;
        target.tuxedo = null;
        target.sales = null;
        target.price = null;
        target.up_down = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        tuxedoLlView.setOnClickListener(null);
        tuxedoLlView = null;
        salesLlView.setOnClickListener(null);
        salesLlView = null;
        priceLlView.setOnClickListener(null);
        priceLlView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
