/*
 * Binds a menu row holder's title text, clickable container and indicator view from its row
 * layout. unbind nulls them and marks the binding cleared, throwing if it is called twice.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class OrderMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderMenuAdapter.ViewHolder target;

  public OrderMenuAdapter$ViewHolder_ViewBinding(OrderMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RelativeLayout.class);
    // findRequiredView returns a plain View, so it checks only that the id exists, not the view's
    // type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    OrderMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.items = null;
    target.view = null;
  }
}
