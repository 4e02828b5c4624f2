/*
 * Connects InviteCodeActivity's invitationCode, ok, no_data and scroll fields to layout views and
 * sends taps on ok and rl_left into OnClick. When only the activity is given, the lookups run
 * against its window's decor view. unbind releases the target, nulls those four fields and
 * detaches both listeners, and throws if called a second time.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * The ok view, kept so unbind can detach its listener; the same object is also assigned to
   * target.ok.
   */
  private View view2131231453;

  private View view2131231276;

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitationCode, "field 'invitationCode'", XEditTextUtil.class);
    // ok is both a field and a click target, so one lookup serves the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'OnClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", LinearLayout.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // rl_left has no field in the activity, so the View kept here is the only way unbind reaches
    // it.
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
    InviteCodeActivity target = this.target;
    // Reading target into a local first lets the method null the field and still clear the
    // activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationCode = null;
    target.ok = null;
    target.no_data = null;
    target.scroll = null;

    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
  }
}
