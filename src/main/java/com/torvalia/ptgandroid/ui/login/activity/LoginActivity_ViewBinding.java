/*
 * Connects LoginActivity's tv_title, mobile and registered_tv fields to layout views. It also
 * attaches click listeners on ok, registered and rl_left that each call OnClick with the tapped
 * view. Only the clickable views are kept in fields, and unbind uses them to detach listeners
 * after nulling the activity's fields. Building it with just the activity searches the window's
 * decor view; unbind may run once and throws on a second call.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The ok view. None of the three clickable views is a LoginActivity field, so these references
   * are the only way unbind reaches them.
   */
  private View view2131231453;

  private View view2131231434;

  private View view2131231276;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", XEditTextUtil.class);
    target.registered_tv = Utils.findRequiredViewAsType(source, R.id.registered_tv, "field 'registered_tv'", TextView.class);
    // Click-only views use findRequiredView, with a description naming the method that needs them,
    // which appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registered, "method 'OnClick'");
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the released flag: it is nulled right after this check, so repeated calls
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mobile = null;
    target.registered_tv = null;

    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
  }
}
