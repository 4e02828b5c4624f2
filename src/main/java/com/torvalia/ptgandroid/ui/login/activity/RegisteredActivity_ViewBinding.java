/*
 * Wires RegisteredActivity's view fields and sends clicks on ok, login and rl_left to its single
 * OnClick, each wrapped in a DebouncingOnClickListener. The constructor fills the fields from a
 * source view. unbind then clears the fields and listeners and may run once only.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that is how a second unbind is detected.
   */
  private RegisteredActivity target;

  /**
   * Kept only so unbind can remove the listener set on the R.id.ok view.
   */
  private View view7f08022c;

  private View view7f0801e3;

  private View view7f0802dd;

  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // With no explicit root, the activity's window decor view is the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes findRequiredViewAsType throw, so the layout
    // must contain all four ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", XEditTextUtil.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitationCode, "field 'invitationCode'", XEditTextUtil.class);
    target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    view7f08022c = view;
    // Each listener calls the same target.OnClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'OnClick'");
    view7f0801e3 = view;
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
    RegisteredActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mobile = null;
    target.invitationCode = null;
    target.login_tv = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view7f08022c.setOnClickListener(null);
    view7f08022c = null;
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
