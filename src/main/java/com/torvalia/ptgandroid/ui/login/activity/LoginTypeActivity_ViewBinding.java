/*
 * Binds LoginTypeActivity to its layout: the constructor looks up the checkbox image and the
 * agreement text, then attaches debouncing click listeners to the login, WeChat, option and back
 * views, all forwarding to the activity's single OnClick router. Each clicked view is kept in a
 * field so unbind can detach its listener and null both sides, and unbind may run only once.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class LoginTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private LoginTypeActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View viewLogin;

  private View viewWechat;

  private View viewOption;

  private View viewRlLeft;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or the required
   * lookups fail.
   */
  public LoginTypeActivity_ViewBinding(LoginTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginTypeActivity_ViewBinding(final LoginTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description strings are used only in the exception thrown when a required view is
    // missing or has the wrong type.
    target.bg_option = Utils.findRequiredViewAsType(source, R.id.bg_option, "field 'bg_option'", ImageView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'OnClick'");
    viewLogin = view;
    // Repeated clicks in quick succession are suppressed here, in addition to the activity's own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'OnClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.option, "method 'OnClick'");
    viewOption = view;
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
    LoginTypeActivity target = this.target;
    // A second unbind throws here before touching the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields and the stored views' listeners so neither side keeps
    // references after unbinding.
    target.bg_option = null;
    target.agreement = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewOption.setOnClickListener(null);
    viewOption = null;
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
  }
}
