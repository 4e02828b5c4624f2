/*
 * Wires SetPasswordActivity's views from a root view into its fields and sends clicks on rl_left
 * to its OnClick method, and unbind undoes this. The one-argument constructor searches the
 * window's decor view, so it must run after the layout is set. Any id missing from the layout
 * makes the lookup throw.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.keyboard.GridPwdEditText;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;
  private View view;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", GridPwdEditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The view is kept so unbind can detach its listener. The listener captures the constructor's
    // target rather than this.target, so it would keep reaching the activity otherwise.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.password = null;
    target.tv = null;

    view.setOnClickListener(null);
    view = null;
  }
}
