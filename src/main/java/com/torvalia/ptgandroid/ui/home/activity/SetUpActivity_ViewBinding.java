/*
 * Looks up SetUpActivity's six view fields under a root view and attaches a debounced listener
 * that calls OnClick to five views: switch_network, rl_left, set_pw, about and exit. Each
 * clickable view is kept in its own field, view2 to view6, so unbind can detach exactly those
 * listeners. Unbind then nulls the activity's fields and this binding's reference to it. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.about_tv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'about_tv'", TextView.class);
    target.paw_tv = Utils.findRequiredViewAsType(source, R.id.paw_tv, "field 'paw_tv'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // switch_network is both a field and a click target. It is found once as a plain View and cast
    // to LinearLayout for the field, and that same instance gets the listener; the cast fails if
    // the view is not a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.switch_network, "field 'switch_network' and method 'OnClick'");
    target.switch_network = Utils.castView(view, R.id.switch_network, "field 'switch_network'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.switch_tv = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'switch_tv'", TextView.class);
    view3 = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view4 = Utils.findRequiredView(source, R.id.set_pw, "method 'OnClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view5 = Utils.findRequiredView(source, R.id.about, "method 'OnClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view6 = Utils.findRequiredView(source, R.id.exit, "method 'OnClick'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // Calling unbind twice throws here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.about_tv = null;
    target.paw_tv = null;
    target.phone = null;
    target.switch_network = null;
    target.switch_tv = null;

    // Each listener captures the constructor's target, so removing them is what stops later clicks
    // from reaching a finished activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
