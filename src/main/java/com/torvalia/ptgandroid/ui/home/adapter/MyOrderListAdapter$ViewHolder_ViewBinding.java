/*
 * Connects a MyOrderListAdapter.ViewHolder to the widgets of one inflated order row, and later
 * disconnects them. The constructor looks up every widget by its resource id inside the given root
 * view and stores it in the matching holder field. unbind sets all those fields back to null. The
 * two methods mirror each other, so any field added to the holder needs both a lookup here and a
 * matching null in unbind. Construction comes first, and unbind may succeed only once per
 * instance.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

/**
 * Implements Butterknife's Unbinder, so the object returned from binding can later release the
 * holder's view references.
 */
public class MyOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private MyOrderListAdapter.ViewHolder target;

  /**
   * source is the root of the inflated row; each lookup below searches its subtree by id and casts
   * the result to the listed widget class.
   */
  public MyOrderListAdapter$ViewHolder_ViewBinding(MyOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source or
    // the view is not of the requested class. The quoted field description goes into that message.
    // A layout missing any of these ids therefore fails here, when the holder is created, rather
    // than later with a null pointer.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    target.groupModeName = Utils.findRequiredViewAsType(source, R.id.groupModeName, "field 'groupModeName'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.shoppingnum = Utils.findRequiredViewAsType(source, R.id.shoppingnum, "field 'shoppingnum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.Order_ll = Utils.findRequiredViewAsType(source, R.id.Order_ll, "field 'Order_ll'", LinearLayout.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", LinearLayout.class);
    target.payOrder = Utils.findRequiredViewAsType(source, R.id.payOrder, "field 'payOrder'", LinearLayout.class);
    target.logisticsOrder = Utils.findRequiredViewAsType(source, R.id.logisticsOrder, "field 'logisticsOrder'", LinearLayout.class);
    target.confirmOrder = Utils.findRequiredViewAsType(source, R.id.confirmOrder, "field 'confirmOrder'", LinearLayout.class);
    target.addressOrder = Utils.findRequiredViewAsType(source, R.id.addressOrder, "field 'addressOrder'", LinearLayout.class);
    target.sku = Utils.findRequiredViewAsType(source, R.id.sku, "field 'sku'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.subsidies_ll = Utils.findRequiredViewAsType(source, R.id.subsidies_ll, "field 'subsidies_ll'", LinearLayout.class);
    target.subsidies_tv = Utils.findRequiredViewAsType(source, R.id.subsidies_tv, "field 'subsidies_tv'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.subsidies_ll2 = Utils.findRequiredViewAsType(source, R.id.subsidies_ll2, "field 'subsidies_ll2'", LinearLayout.class);
    target.subsidies_tv2 = Utils.findRequiredViewAsType(source, R.id.subsidies_tv2, "field 'subsidies_tv2'", TextView.class);
    target.payment2 = Utils.findRequiredViewAsType(source, R.id.payment2, "field 'payment2'", TextView.class);
    target.ll6 = Utils.findRequiredViewAsType(source, R.id.ll6, "field 'll6'", LinearLayout.class);
    target.payment3 = Utils.findRequiredViewAsType(source, R.id.payment3, "field 'payment3'", TextView.class);
    target.subsidies_tv3_ll = Utils.findRequiredViewAsType(source, R.id.subsidies_tv3_ll, "field 'subsidies_tv3_ll'", LinearLayout.class);
    target.subsidies_tv3 = Utils.findRequiredViewAsType(source, R.id.subsidies_tv3, "field 'subsidies_tv3'", TextView.class);
    target.subsidies_tv4 = Utils.findRequiredViewAsType(source, R.id.subsidies_tv4, "field 'subsidies_tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's fields are nulled through
    // the local.
    MyOrderListAdapter.ViewHolder target = this.target;
    // The first call leaves this.target null, so any later call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every view field of the holder is null, so adapter code that touches these
    // fields after unbind would meet null references.
    target.img = null;
    target.orderType = null;
    target.groupModeName = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.shoppingnum = null;
    target.price = null;
    target.items = null;
    target.Order_ll = null;
    target.cancelOrder = null;
    target.payOrder = null;
    target.logisticsOrder = null;
    target.confirmOrder = null;
    target.addressOrder = null;
    target.sku = null;
    target.ll = null;
    target.subsidies_ll = null;
    target.subsidies_tv = null;
    target.payment = null;
    target.ll2 = null;
    target.subsidies_ll2 = null;
    target.subsidies_tv2 = null;
    target.payment2 = null;
    target.ll6 = null;
    target.payment3 = null;
    target.subsidies_tv3_ll = null;
    target.subsidies_tv3 = null;
    target.subsidies_tv4 = null;
  }
}
