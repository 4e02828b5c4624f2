/*
 * Binds WithdrawalActivity's tv_title, its bankAccount, realName and phone entry fields and its
 * moneys text view by resource id. It also sends clicks on rl_left and add to the activity's
 * OnClick through debouncing listeners. The two clickable views are kept so that unbind can detach
 * their listeners after clearing the fields, and a second unbind throws.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View view7f0802dd;

  private View view7f08007b;

  /**
   * Looks up every view under the window's decor view.
   */
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or its view has the wrong type, so binding
    // fails immediately.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bankAccount, "field 'bankAccount'", XEditTextUtil.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", XEditTextUtil.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", XEditTextUtil.class);
    target.moneys = Utils.findRequiredViewAsType(source, R.id.moneys, "field 'moneys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'OnClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above catches a repeated unbind.
    this.target = null;

    target.tv_title = null;
    target.bankAccount = null;
    target.realName = null;
    target.phone = null;
    target.moneys = null;

    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
