/*
 * Connects the eleven fields of an OrderDetailsAdapter.ViewHolder to the views of an
 * order_details_item row and sets them all back to null on unbind. The constructor does every
 * lookup at once, so a layout missing any id fails while the holder is built. unbind may run only
 * once per binding. After it runs, the holder's fields are null, and any later bind that touches
 * them throws.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.CircleImageView;

public class OrderDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.ViewHolder target;

  public OrderDetailsAdapter$ViewHolder_ViewBinding(OrderDetailsAdapter.ViewHolder target,
                                                    View source) {
    this.target = target;

    // Each typed lookup both finds the view and checks that it has the declared class, throwing if
    // either part fails.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The plain lookup is used because the field is a bare View, so no type check is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.amount_ll = Utils.findRequiredViewAsType(source, R.id.amount_ll, "field 'amount_ll'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.subsidies = Utils.findRequiredViewAsType(source, R.id.subsidies, "field 'subsidies'", TextView.class);
    target.isSelf = Utils.findRequiredViewAsType(source, R.id.isSelf, "field 'isSelf'", ImageView.class);
    // subsidies_ll sits inside amount_ll in binding logic: the adapter can hide it on its own
    // while the outer row stays visible.
    target.subsidies_ll = Utils.findRequiredViewAsType(source, R.id.subsidies_ll, "field 'subsidies_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a repeated call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.phone = null;
    target.status = null;
    target.time = null;
    target.view = null;
    target.amount_ll = null;
    target.amount = null;
    target.subsidies = null;
    target.isSelf = null;
    target.subsidies_ll = null;
  }
}
