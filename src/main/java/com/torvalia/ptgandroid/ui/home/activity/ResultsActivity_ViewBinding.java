/*
 * Binds ResultsActivity's five display views from its layout and routes clicks on ok and rl_left
 * to the activity's OnClick(View), which picks the action by view id. A missing id or a view of
 * the wrong type throws an IllegalStateException, so binding must run once the layout is set.
 * unbind() nulls the view fields, detaches both listeners and may be called only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class ResultsActivity_ViewBinding implements Unbinder {
    private ResultsActivity target;

    private View okView;
    private View rlLeftView;

    /**
     * Searches from the window's decor view, so ids anywhere in the activity's window are found.
     */
    public ResultsActivity_ViewBinding(ResultsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultsActivity_ViewBinding(final ResultsActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.ok_text = Utils.findRequiredViewAsType(source, R.id.ok_text, "field 'ok_text'", TextView.class);
        View view;
        // ok and rl_left are click-only: no activity field is set, so these binding fields are the
        // references unbind() uses to remove their listeners.
        view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResultsActivity target = this.target;
        // target doubles as the bound flag; it is nulled first, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.img = null;
        target.content = null;
        target.money = null;
        target.ok_text = null;

        // Detaching the listeners keeps views that outlive the activity from calling into it.
        okView.setOnClickListener(null);
        okView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
