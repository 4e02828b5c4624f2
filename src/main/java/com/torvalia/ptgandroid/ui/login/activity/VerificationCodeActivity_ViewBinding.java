/*
 * Wires VerificationCodeActivity's view fields and sends clicks on resendAgain and rl_left to its
 * OnClick through DebouncingOnClickListener. resendAgain is both a bound field and a click target,
 * found once and used for both. unbind clears everything and throws if it is called twice.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.keyboard.Keyboard;
import com.torvalia.ptgandroid.widget.keyboard.PayEditText;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  /**
   * Holds the resendAgain view so unbind can remove its click listener.
   */
  private View view7f0802d1;

  private View view7f0802dd;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Uses the window decor view as the root for the lookups when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.payEditText = Utils.findRequiredViewAsType(source, R.id.payEditText, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", Keyboard.class);
    target.resendCode = Utils.findRequiredViewAsType(source, R.id.resendCode, "field 'resendCode'", TextView.class);
    // A single required lookup serves both roles, and castView then checks that it is a TextView
    // before storing it in the field.
    view = Utils.findRequiredView(source, R.id.resendAgain, "field 'resendAgain' and method 'OnClick'");
    target.resendAgain = Utils.castView(view, R.id.resendAgain, "field 'resendAgain'", TextView.class);
    view7f0802d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mobile_phone = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobile_phone'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
    // rl_left is only a click target, so no activity field is set for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // target is null after the first unbind, so calling unbind again fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payEditText = null;
    target.keyboard = null;
    target.resendCode = null;
    target.resendAgain = null;
    target.mobile_phone = null;
    target.tv_title = null;

    // Listeners are detached before the references are cleared, so the views keep no link back to
    // the activity.
    view7f0802d1.setOnClickListener(null);
    view7f0802d1 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
