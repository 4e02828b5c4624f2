/*
 * Wires CategoryActivity's title, list and message views into its fields and sends clicks on
 * message_rl and rl_left to its OnClick method. The constructors and unbind follow the same
 * pattern: lookups against a root view, debounced click forwarding, then teardown that clears
 * fields and listeners exactly once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    private View messageRlView;
    private View rlLeftView;

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // message_rl is both stored in a field and clickable, so it is cast and also given a
        // listener.
        view = Utils.findRequiredView(source, R.id.message_rl, "field 'message_rl' and method 'OnClick'");
        target.message_rl = Utils.castView(view, R.id.message_rl, "field 'message_rl'", RelativeLayout.class);
        messageRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        // rl_left is click-only, with no field in the activity.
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
        CategoryActivity target = this.target;
        // After the first unbind target is null, so a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recyclerView = null;
        target.message_rl = null;
        target.message_ll = null;
        target.message = null;

        messageRlView.setOnClickListener(null);
        messageRlView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
