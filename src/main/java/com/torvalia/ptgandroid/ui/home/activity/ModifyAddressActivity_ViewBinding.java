/*
 * Binds the address-change screen's title, list, address and name views to ModifyAddressActivity's
 * fields. Taps on its back, add and new-address views are sent to the activity's OnClick. unbind
 * undoes all of it and may run only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  /**
   * Kept so unbind can detach the click listeners later.
   */
  private View rlLeftView;
  private View addView;
  private View newAddressView;

  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has the wrong type; the text names the field in
    // that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the tapped view to
    // OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newAddress, "method 'OnClick'");
    newAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.address = null;
    target.name = null;

    // Removing the listeners drops their captured reference to the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    addView.setOnClickListener(null);
    addView = null;
    newAddressView.setOnClickListener(null);
    newAddressView = null;
  }
}
