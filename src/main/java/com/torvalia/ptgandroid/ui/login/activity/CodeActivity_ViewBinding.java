/*
 * Connects CodeActivity's annotated fields and click handler to its layout. The constructor looks
 * up five views into the activity's fields and attaches a debouncing click listener to four views,
 * each calling OnClick. unbind undoes this once, clearing the fields and the listeners.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.CountdownView;

public class CodeActivity_ViewBinding implements Unbinder {
    private CodeActivity target;

    /**
     * References to the four clicked views, kept only so unbind can remove their listeners.
     */
    private View view7f080387;
    private View view7f08022c;
    private View view7f080236;
    private View view7f0802dd;

    public CodeActivity_ViewBinding(CodeActivity target) {
        // With no view given, the activity window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public CodeActivity_ViewBinding(final CodeActivity target, View source) {
        this.target = target;

        View view;
        target.bg_option = Utils.findRequiredViewAsType(source, R.id.bg_option, "field 'bg_option'", ImageView.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
        target.phones = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phones'", TextView.class);
        // to_obtain is both a bound field and a click source, so it is found once as a plain View,
        // cast to CountdownView, and given a listener.
        view = Utils.findRequiredView(source, R.id.to_obtain, "field 'to_obtain' and method 'OnClick'");
        target.to_obtain = Utils.castView(view, R.id.to_obtain, "field 'to_obtain'", CountdownView.class);
        view7f080387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", XEditTextUtil.class);
        view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
        view7f08022c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // option has a listener but no field; the checkbox image is the separate bg_option view.
        view = Utils.findRequiredView(source, R.id.option, "method 'OnClick'");
        view7f080236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
        view7f0802dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CodeActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bg_option = null;
        target.agreement = null;
        target.phones = null;
        target.to_obtain = null;
        target.code = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        view7f080387.setOnClickListener(null);
        view7f080387 = null;
        view7f08022c.setOnClickListener(null);
        view7f08022c = null;
        view7f080236.setOnClickListener(null);
        view7f080236 = null;
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
    }
}
