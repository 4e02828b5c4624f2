/*
 * Binds the address-editing screen's views to the fields of an EditorAddressActivity and routes
 * clicks on four views to the activity's single OnClick method. The constructor looks up each view
 * by id under a source view and casts it where a typed field needs it. It attaches a debouncing
 * click listener to each clickable view and keeps a reference so unbind can detach it. unbind may
 * run only once: it nulls the activity's view fields, removes the listeners and drops its own
 * references, and a second call throws.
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
import com.torvalia.ptgandroid.widget.SwitchButton;

public class EditorAddressActivity_ViewBinding implements Unbinder {
  private EditorAddressActivity target;

  /**
   * The four click views are kept only so unbind can remove the listeners set on them.
   */
  private View addressTextClickView;

  private View addClickView;

  private View rlLeftClickView;

  private View addAddressClickView;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set and must contain every id bound below.
   */
  public EditorAddressActivity_ViewBinding(EditorAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field or method text if the id is missing or the
   * view has the wrong type. A layout change that drops or retypes one of these views therefore
   * fails here, at construction.
   */
  public EditorAddressActivity_ViewBinding(final EditorAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressText, "field 'addressText' and method 'OnClick'");
    target.addressText = Utils.castView(view, R.id.addressText, "field 'addressText'", TextView.class);
    addressTextClickView = view;
    // A debouncing listener, so a burst of repeated taps does not all reach OnClick; every
    // clickable view shares the same OnClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.detailedAddress = Utils.findRequiredViewAsType(source, R.id.detailedAddress, "field 'detailedAddress'", XEditTextUtil.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", XEditTextUtil.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", XEditTextUtil.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.switch_button_ll = Utils.findRequiredViewAsType(source, R.id.switch_button_ll, "field 'switch_button_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'OnClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", LinearLayout.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // rl_left and add_Address get only a click listener, because the activity has no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_Address, "method 'OnClick'");
    addAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditorAddressActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.addressText = null;
    target.detailedAddress = null;
    target.consignee = null;
    target.consigneePhone = null;
    target.switch_button = null;
    target.switch_button_ll = null;
    target.add = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    addressTextClickView.setOnClickListener(null);
    addressTextClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    rlLeftClickView.setOnClickListener(null);
    rlLeftClickView = null;
    addAddressClickView.setOnClickListener(null);
    addAddressClickView = null;
  }
}
