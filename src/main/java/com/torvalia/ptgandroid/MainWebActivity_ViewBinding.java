/*
 * Butter Knife binding that fills MainWebActivity's mLinearLayout from the container view and
 * clears it again on unbind.
 */
package com.torvalia.ptgandroid;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainWebActivity_ViewBinding implements Unbinder {
  private MainWebActivity target;

  public MainWebActivity_ViewBinding(MainWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainWebActivity_ViewBinding(MainWebActivity target, View source) {
    this.target = target;

    // Fails at bind time if no LinearLayout with id container is found.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
