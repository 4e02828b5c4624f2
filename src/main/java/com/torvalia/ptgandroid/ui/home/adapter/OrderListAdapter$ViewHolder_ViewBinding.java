/*
 * Wires each view field of an order row holder to its child view in the row layout, then clears
 * those fields again on unbind. The constructor looks up every id in the inflated row and assigns
 * the typed view to the holder. unbind drops the holder and nulls each field so the row's views
 * are no longer reachable through it. The binding is one-shot: unbind may run once after
 * construction.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; a null value marks the binding as already cleared.
   */
  private OrderListAdapter.ViewHolder target;

  /**
   * Each lookup searches source by id. Utils.findRequiredViewAsType throws if the id is absent or
   * the view is not of the requested class, and the quoted field name goes into that message. So a
   * layout change that drops or retypes a view fails when the holder is built, not later on a null
   * field.
   */
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
    target.groupModeName = Utils.findRequiredViewAsType(source, R.id.groupModeName, "field 'groupModeName'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.sku = Utils.findRequiredViewAsType(source, R.id.sku, "field 'sku'", TextView.class);
    target.shoppingnum = Utils.findRequiredViewAsType(source, R.id.shoppingnum, "field 'shoppingnum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.payment_ll = Utils.findRequiredViewAsType(source, R.id.payment_ll, "field 'payment_ll'", LinearLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.payment2 = Utils.findRequiredViewAsType(source, R.id.payment2, "field 'payment2'", TextView.class);
    target.subsidy_ll = Utils.findRequiredViewAsType(source, R.id.subsidy_ll, "field 'subsidy_ll'", LinearLayout.class);
    target.subsidy = Utils.findRequiredViewAsType(source, R.id.subsidy, "field 'subsidy'", TextView.class);
    target.subsidy_tv = Utils.findRequiredViewAsType(source, R.id.subsidy_tv, "field 'subsidy_tv'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.Order_ll = Utils.findRequiredViewAsType(source, R.id.Order_ll, "field 'Order_ll'", LinearLayout.class);
    target.Order_ll2 = Utils.findRequiredViewAsType(source, R.id.Order_ll2, "field 'Order_ll2'", LinearLayout.class);
    target.addressOrder = Utils.findRequiredViewAsType(source, R.id.addressOrder, "field 'addressOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer reaches the holder once
    // unbind returns.
    this.target = null;

    // After this the holder's fields are all null, so it must not be bound to data again.
    target.img = null;
    target.orderType = null;
    target.progress_tv = null;
    target.groupModeName = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.sku = null;
    target.shoppingnum = null;
    target.price = null;
    target.payment_ll = null;
    target.payment = null;
    target.payment2 = null;
    target.subsidy_ll = null;
    target.subsidy = null;
    target.subsidy_tv = null;
    target.items = null;
    target.Order_ll = null;
    target.Order_ll2 = null;
    target.addressOrder = null;
  }
}
