/*
 * Connects the order-details screen's views to fields of OrderListDetailsActivity and routes ten
 * clickable views to its single OnClick method. The constructor fills the activity's fields from a
 * root view in one pass. It keeps the clickable views in its own fields so unbind can detach every
 * listener it attached. unbind then nulls every activity field it set. A missing or wrongly typed
 * view makes construction throw, and a second unbind throws.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private OrderListDetailsActivity target;

    /**
     * This field and the nine below hold the views given click listeners, which may or may not
     * also be stored on the activity; they are used only by unbind.
     */
    private View view7f080080;

    private View view7f0800c7;

    private View view7f08026a;

    private View view7f0801e6;

    private View view7f0800f8;

    private View view7f0802dd;

    private View view7f0800ee;

    private View view7f080109;

    private View view7f0801be;

    private View view7f08015b;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run or
     * the lookups below throw.
     */
    public OrderListDetailsActivity_ViewBinding(OrderListDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it.
     */
    public OrderListDetailsActivity_ViewBinding(final OrderListDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the ID is absent or the view is not
        // of the stated class, and the quoted text names the field in the error. Fields assigned
        // before a failing lookup stay set.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.orderTimes = Utils.findRequiredViewAsType(source, R.id.orderTimes, "field 'orderTimes'", TextView.class);
        target.orderCancelTime_ll = Utils.findRequiredViewAsType(source, R.id.orderCancelTime_ll, "field 'orderCancelTime_ll'", LinearLayout.class);
        target.remaining_time_ll = Utils.findRequiredViewAsType(source, R.id.remaining_time_ll, "field 'remaining_time_ll'", LinearLayout.class);
        target.orderCancelTime = Utils.findRequiredViewAsType(source, R.id.orderCancelTime, "field 'orderCancelTime'", TextView.class);
        target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.orderTypeDesc = Utils.findRequiredViewAsType(source, R.id.orderTypeDesc, "field 'orderTypeDesc'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.shoppingnum = Utils.findRequiredViewAsType(source, R.id.shoppingnum, "field 'shoppingnum'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.prices = Utils.findRequiredViewAsType(source, R.id.prices, "field 'prices'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.payments = Utils.findRequiredViewAsType(source, R.id.payments, "field 'payments'", TextView.class);
        target.commission_ll = Utils.findRequiredViewAsType(source, R.id.commission_ll, "field 'commission_ll'", LinearLayout.class);
        target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
        target.logistics_lls = Utils.findRequiredViewAsType(source, R.id.logistics_lls, "field 'logistics_lls'", LinearLayout.class);
        target.logistics_status = Utils.findRequiredViewAsType(source, R.id.logistics_status, "field 'logistics_status'", TextView.class);
        target.logistics_context = Utils.findRequiredViewAsType(source, R.id.logistics_context, "field 'logistics_context'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
        target.payType_ll = Utils.findRequiredViewAsType(source, R.id.payType_ll, "field 'payType_ll'", LinearLayout.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
        target.payTime_ll = Utils.findRequiredViewAsType(source, R.id.payTime_ll, "field 'payTime_ll'", LinearLayout.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
        target.logistics_ll = Utils.findRequiredViewAsType(source, R.id.logistics_ll, "field 'logistics_ll'", LinearLayout.class);
        target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", TextView.class);
        target.courierNo_ll = Utils.findRequiredViewAsType(source, R.id.courierNo_ll, "field 'courierNo_ll'", LinearLayout.class);
        target.courierNo = Utils.findRequiredViewAsType(source, R.id.courierNo, "field 'courierNo'", TextView.class);
        target.deliveryTime_ll = Utils.findRequiredViewAsType(source, R.id.deliveryTime_ll, "field 'deliveryTime_ll'", LinearLayout.class);
        target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.deliveryTime, "field 'deliveryTime'", TextView.class);
        target.receivedTime_ll = Utils.findRequiredViewAsType(source, R.id.receivedTime_ll, "field 'receivedTime_ll'", LinearLayout.class);
        target.receivedTime = Utils.findRequiredViewAsType(source, R.id.receivedTime, "field 'receivedTime'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.button_ll = Utils.findRequiredViewAsType(source, R.id.button_ll, "field 'button_ll'", LinearLayout.class);
        // For views that are both fields and click sources, the untyped view is looked up first so
        // the same object can take the listener; the quoted description covers both uses.
        view = Utils.findRequiredView(source, R.id.addressOrder, "field 'addressOrder' and method 'OnClick'");
        // castView throws IllegalStateException if the view is not a LinearLayout, before any
        // listener is attached to it.
        target.addressOrder = Utils.castView(view, R.id.addressOrder, "field 'addressOrder'", LinearLayout.class);
        view7f080080 = view;
        // Every listener in this constructor calls the same target.OnClick, and the clicked view
        // is its only argument, so that view is what tells the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Same pattern as addressOrder: field, stored reference for unbind, then a debounced
        // listener.
        view = Utils.findRequiredView(source, R.id.cancelOrder, "field 'cancelOrder' and method 'OnClick'");
        target.cancelOrder = Utils.castView(view, R.id.cancelOrder, "field 'cancelOrder'", LinearLayout.class);
        view7f0800c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The view is kept in view7f08026a as well as on the activity, since unbind clears
        // activity fields before it detaches listeners.
        view = Utils.findRequiredView(source, R.id.payOrder, "field 'payOrder' and method 'OnClick'");
        target.payOrder = Utils.castView(view, R.id.payOrder, "field 'payOrder'", LinearLayout.class);
        view7f08026a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Same three steps as the blocks above: find, cast to LinearLayout, attach the debounced
        // listener.
        view = Utils.findRequiredView(source, R.id.logisticsOrder, "field 'logisticsOrder' and method 'OnClick'");
        target.logisticsOrder = Utils.castView(view, R.id.logisticsOrder, "field 'logisticsOrder'", LinearLayout.class);
        view7f0801e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Debouncing ignores a click that arrives before the previous accepted click has been
        // released on the main thread.
        view = Utils.findRequiredView(source, R.id.confirmOrder, "field 'confirmOrder' and method 'OnClick'");
        target.confirmOrder = Utils.castView(view, R.id.confirmOrder, "field 'confirmOrder'", LinearLayout.class);
        view7f0800f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Plain field bindings resume here; they need no stored reference because no listener is
        // set on them.
        target.remaining_time = Utils.findRequiredViewAsType(source, R.id.remaining_time, "field 'remaining_time'", TextView.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
        target.groupTime_ll = Utils.findRequiredViewAsType(source, R.id.groupTime_ll, "field 'groupTime_ll'", LinearLayout.class);
        target.groupTime = Utils.findRequiredViewAsType(source, R.id.groupTime, "field 'groupTime'", TextView.class);
        // The field name and the ID differ here; the field receives whichever view carries ID
        // orderType.
        target.orderTypes = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderTypes'", TextView.class);
        target.sku = Utils.findRequiredViewAsType(source, R.id.sku, "field 'sku'", TextView.class);
        target.discount_ll = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'discount_ll'", LinearLayout.class);
        // From here on, views are bound only for clicks; the activity gets no field for them, so
        // the binding's own fields are their only reference.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
        view7f0802dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The lookup description mentions only the method, so the error message for a missing view
        // names OnClick rather than a field.
        view = Utils.findRequiredView(source, R.id.code, "method 'OnClick'");
        view7f0800ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Uses the same listener pattern and the same OnClick as the other click views.
        view = Utils.findRequiredView(source, R.id.courierNo_code, "method 'OnClick'");
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Kept in view7f0801be so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.kefu, "method 'OnClick'");
        view7f0801be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // This is the last lookup; if construction gets past it, every field and listener above is
        // in place.
        view = Utils.findRequiredView(source, R.id.goodsDetails, "method 'OnClick'");
        view7f08015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Releases the activity's view references and detaches all ten listeners; it must be called at
     * most once.
     */
    @Override
    public void unbind() {
        OrderListDetailsActivity target = this.target;
        // The guard works because the next line nulls target before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, including the five that also received listeners.
        target.tv_title = null;
        target.status = null;
        target.orderTimes = null;
        target.orderCancelTime_ll = null;
        target.remaining_time_ll = null;
        target.orderCancelTime = null;
        target.consignee = null;
        target.address = null;
        target.orderTypeDesc = null;
        target.img = null;
        target.goodsImg = null;
        target.goodsName = null;
        target.price = null;
        target.shoppingnum = null;
        target.ll1 = null;
        target.prices = null;
        target.discount = null;
        target.payments = null;
        target.commission_ll = null;
        target.commission = null;
        target.logistics_lls = null;
        target.logistics_status = null;
        target.logistics_context = null;
        target.orderNo = null;
        target.orderTime = null;
        target.payType_ll = null;
        target.payType = null;
        target.payTime_ll = null;
        target.payTime = null;
        target.logistics_ll = null;
        target.logistics = null;
        target.courierNo_ll = null;
        target.courierNo = null;
        target.deliveryTime_ll = null;
        target.deliveryTime = null;
        target.receivedTime_ll = null;
        target.receivedTime = null;
        target.mRefreshLayout = null;
        target.button_ll = null;
        target.addressOrder = null;
        target.cancelOrder = null;
        target.payOrder = null;
        target.logisticsOrder = null;
        target.confirmOrder = null;
        target.remaining_time = null;
        target.ll2 = null;
        target.payment = null;
        target.groupTime_ll = null;
        target.groupTime = null;
        target.orderTypes = null;
        target.sku = null;
        target.discount_ll = null;

        // Each listener holds the activity through its captured target, so clearing it breaks the
        // link from the view back to the activity; the stored reference is then dropped.
        view7f080080.setOnClickListener(null);
        view7f080080 = null;
        view7f0800c7.setOnClickListener(null);
        view7f0800c7 = null;
        view7f08026a.setOnClickListener(null);
        view7f08026a = null;
        view7f0801e6.setOnClickListener(null);
        view7f0801e6 = null;
        view7f0800f8.setOnClickListener(null);
        view7f0800f8 = null;
        // rl_left, code, courierNo_code, kefu and goodsDetails have no activity field, so these
        // stored references are the only way to reach them here.
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
        view7f0800ee.setOnClickListener(null);
        view7f0800ee = null;
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;
        view7f08015b.setOnClickListener(null);
        view7f08015b = null;
    }
}
