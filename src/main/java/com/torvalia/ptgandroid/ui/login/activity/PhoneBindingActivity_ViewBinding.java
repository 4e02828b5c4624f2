/*
 * Binds PhoneBindingActivity to its layout: it looks up the phone, SMS code and invitation code
 * inputs and the countdown view, and routes clicks on the countdown, OK and back views to the
 * activity's OnClick through debouncing listeners. unbind clears the fields and listeners once and
 * throws if called again.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.CountdownView;

public class PhoneBindingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then refuses further calls.
   */
  private PhoneBindingActivity target;

  private View viewToObtain;

  private View viewOk;

  private View viewRlLeft;

  public PhoneBindingActivity_ViewBinding(PhoneBindingActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindingActivity_ViewBinding(final PhoneBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", XEditTextUtil.class);
    // to_obtain is both a field and a click target, so the view is found once, cast to
    // CountdownView for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.to_obtain, "field 'to_obtain' and method 'OnClick'");
    target.to_obtain = Utils.castView(view, R.id.to_obtain, "field 'to_obtain'", CountdownView.class);
    viewToObtain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Each required lookup throws if the id is missing from the searched view tree or the view has
    // another type.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", XEditTextUtil.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitationCode, "field 'invitationCode'", XEditTextUtil.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBindingActivity target = this.target;
    // A second unbind fails here instead of reaching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.to_obtain = null;
    target.code = null;
    target.invitationCode = null;

    // Removing the listeners stops clicks from reaching an activity whose fields are already null.
    viewToObtain.setOnClickListener(null);
    viewToObtain = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
  }
}
