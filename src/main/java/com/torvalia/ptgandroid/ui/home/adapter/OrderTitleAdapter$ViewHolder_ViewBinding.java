/*
 * Binds a title tab holder's text, clickable container and three plain views from the row layout.
 * unbind clears the holder reference first, then the five fields, and throws if the bindings are
 * already cleared.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class OrderTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderTitleAdapter.ViewHolder target;

  public OrderTitleAdapter$ViewHolder_ViewBinding(OrderTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RelativeLayout.class);
    // These three views are found with findRequiredView, which checks only that each id exists,
    // not its type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.views2 = Utils.findRequiredView(source, R.id.views2, "field 'views2'");
  }

  @Override
  public void unbind() {
    OrderTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.items = null;
    target.view = null;
    target.views = null;
    target.views2 = null;
  }
}
