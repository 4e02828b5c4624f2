/*
 * Attaches WelcomeActivity's tv_right field to the CircleImageView with id tv_right. By default it
 * searches the window's decor view.
 */
package com.torvalia.ptgandroid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.widget.CircleImageView;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // The target is cleared before the field, so a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_right = null;
    }
}
