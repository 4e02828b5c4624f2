/*
 * Connects AddBankCardActivity's annotated fields and its OnClick handler to views in its layout.
 * The constructor looks up each required view by id and casts it to the field's type. It forwards
 * taps on the add button and the back area to OnClick through debouncing listeners, and unbind
 * reverses all of this.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View rlLeftClickView;

  private View addClickView;

  /**
   * Uses the window's decor view as the root, so every id must be in the activity's content.
   */
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", XEditTextUtil.class);
    target.idNo = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'idNo'", XEditTextUtil.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", XEditTextUtil.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.zhiName = Utils.findRequiredViewAsType(source, R.id.zhiName, "field 'zhiName'", XEditTextUtil.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", XEditTextUtil.class);
    // The add view serves both as a field and as a click source, so one lookup fills the field and
    // keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'OnClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", LinearLayout.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Calling unbind twice throws, because target is nulled on the first call. Clearing the
   * listeners and references lets the activity and its views be released.
   */
  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.accountName = null;
    target.idNo = null;
    target.cardNo = null;
    target.bankName = null;
    target.zhiName = null;
    target.phoneNo = null;
    target.add = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    rlLeftClickView.setOnClickListener(null);
    rlLeftClickView = null;
  }
}
