/*
 * Connects CodePawActivity's annotated fields and click handler to views in its layout, and undoes
 * that link. The one-argument constructor looks the views up under the window's decor view. The
 * two-argument one fills phones, to_obtain and code, and gives to_obtain, ok and rl_left listeners
 * that all forward to OnClick. The three View fields keep those clickable views so unbind can
 * clear their listeners, and unbind can run only once.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.CountdownView;

public class CodePawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private CodePawActivity target;

  /**
   * Holds the to_obtain view assigned in the constructor, so unbind can remove its listener.
   */
  private View view2131231623;

  private View view2131231276;

  private View view2131231453;

  public CodePawActivity_ViewBinding(CodePawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodePawActivity_ViewBinding(final CodePawActivity target, View source) {
    this.target = target;

    View view;
    target.phones = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phones'", TextView.class);
    // to_obtain is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.to_obtain, "field 'to_obtain' and method 'OnClick'");
    target.to_obtain = Utils.castView(view, R.id.to_obtain, "field 'to_obtain'", CountdownView.class);
    view2131231623 = view;
    // Each tap is passed to OnClick with the tapped view, and the switch there picks the action by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", XEditTextUtil.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
    view2131231453 = view;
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
    CodePawActivity target = this.target;
    // A second unbind throws instead of running again, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phones = null;
    target.to_obtain = null;
    target.code = null;

    view2131231623.setOnClickListener(null);
    view2131231623 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
  }
}
