/*
 * Binds an order-details screen's views to the fields of an OrderDetailsActivity, sends taps on
 * five views to that activity's OnClick, and undoes both in unbind. The constructor finds each
 * view by resource id under a root view and assigns it to the matching field. It also keeps the
 * clickable views in its own fields. unbind must follow the constructor and may run only once; it
 * nulls the activity's view fields and detaches the five listeners, so this object no longer holds
 * the views or, through them, the activity.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity until unbind clears it, so the target field also marks whether bindings
 * are still live.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;
    /**
     * Each of these five fields keeps one view that carries a click listener. They are set only in
     * the constructor and read only in unbind, which needs them to detach the listeners.
     */
    private View view7f080080;
    private View view7f0802dd;
    private View view7f0800ee;
    private View view7f080162;
    private View view7f0801be;

    /**
     * Searches from the window's decor view, so every id below must be somewhere in the activity's
     * current content. Call this only after the layout is set, or the required lookups fail.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call finds the view with the given id under source and casts it
     * to the given class. The quoted text names the field in the error raised when the view is
     * missing or has another type. Every lookup is required, so one bad id stops the binding
     * partway and leaves the fields assigned before it set.
     */
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);


        target.groupStatus = Utils.findRequiredViewAsType(source, R.id.groupStatus, "field 'groupStatus'", TextView.class);


        target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);


        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.orderTypeName = Utils.findRequiredViewAsType(source, R.id.orderTypeName, "field 'orderTypeName'", TextView.class);


        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.shoppingnum = Utils.findRequiredViewAsType(source, R.id.shoppingnum, "field 'shoppingnum'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);


        target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);


        target.lack = Utils.findRequiredViewAsType(source, R.id.lack, "field 'lack'", TextView.class);


        target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);


        target.groupStatus_tv = Utils.findRequiredViewAsType(source, R.id.groupStatus_tv, "field 'groupStatus_tv'", TextView.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.recyclerView_ll = Utils.findRequiredViewAsType(source, R.id.recyclerView_ll, "field 'recyclerView_ll'", LinearLayout.class);


        target.backPayment = Utils.findRequiredViewAsType(source, R.id.backPayment, "field 'backPayment'", TextView.class);


        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.cloudsTime_ll = Utils.findRequiredViewAsType(source, R.id.cloudsTime_ll, "field 'cloudsTime_ll'", LinearLayout.class);
        target.cloudsTime = Utils.findRequiredViewAsType(source, R.id.cloudsTime, "field 'cloudsTime'", TextView.class);
        target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", LinearLayout.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.user_recyclerView = Utils.findRequiredViewAsType(source, R.id.user_recyclerView, "field 'user_recyclerView'", RecyclerView.class);


        // addressOrder is both a field and a click target. It is found once as a plain View, then
        // cast for the field and reused for the listener; the message text names both uses.
        View addressOrderView = Utils.findRequiredView(source, R.id.addressOrder, "field 'addressOrder' and method 'OnClick'");
        target.addressOrder = Utils.castView(addressOrderView, R.id.addressOrder, "field 'addressOrder'", LinearLayout.class);


        view7f080080 = addressOrderView;
        // DebouncingOnClickListener passes a click to doClick only while clicks are enabled. A
        // click arriving before the previous one's re-enable has run on the main thread is
        // dropped, so a fast double tap reaches OnClick once.
        view7f080080.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's OnClick gets the tapped view for all five click targets, so it
                // must tell them apart, e.g. by v.getId(). A tap on rl_left and a tap on kefu
                // reach the same method.
                target.OnClick(v);
            }
        });

        target.subsidy_ll = Utils.findRequiredViewAsType(source, R.id.subsidy_ll, "field 'subsidy_ll'", LinearLayout.class);
        target.subsidy = Utils.findRequiredViewAsType(source, R.id.subsidy, "field 'subsidy'", TextView.class);
        target.sku = Utils.findRequiredViewAsType(source, R.id.sku, "field 'sku'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);

        target.prices = Utils.findRequiredViewAsType(source, R.id.prices, "field 'prices'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.payments = Utils.findRequiredViewAsType(source, R.id.payments, "field 'payments'", TextView.class);
        target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);

        // These four views are only click targets with no activity field, so only this object's
        // fields keep them for unbind.
        view7f0802dd = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
        view7f0802dd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view7f0800ee = Utils.findRequiredView(source, R.id.code, "method 'OnClick'");
        view7f0800ee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view7f080162 = Utils.findRequiredView(source, R.id.goods_ll, "method 'OnClick'");
        view7f080162.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view7f0801be = Utils.findRequiredView(source, R.id.kefu, "method 'OnClick'");
        view7f0801be.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });


    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before anything else. A second unbind then
        // fails at once with IllegalStateException instead of clearing fields again.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, and any activity code that
        // dereferences them after unbind throws NullPointerException.
        target.recyclerView = null;
        target.tv_title = null;
        target.groupStatus = null;
        target.consignee = null;
        target.address = null;
        target.img = null;
        target.orderTypeName = null;
        target.goodsImg = null;
        target.goodsName = null;
        target.shoppingnum = null;
        target.price = null;
        target.payment = null;
        target.lack = null;
        target.orderNo = null;
        target.createTime = null;
        target.payType = null;
        target.payTime = null;
        target.groupStatus_tv = null;
        target.ll2 = null;
        target.recyclerView_ll = null;
        target.backPayment = null;
        target.mRefreshLayout = null;
        target.cloudsTime_ll = null;
        target.cloudsTime = null;
        target.ll5 = null;
        target.number = null;
        target.user_recyclerView = null;
        target.addressOrder = null;
        target.subsidy_ll = null;
        target.subsidy = null;
        target.sku = null;
        target.ll1 = null;

        target.prices = null;
        target.discount = null;
        target.payments = null;
        target.commission = null;

        // Removing each listener drops the anonymous listener, which holds the final target, so
        // the view no longer references the activity. Nulling the field afterwards releases this
        // object's hold on the view itself.
        view7f080080.setOnClickListener(null);
        view7f080080 = null;
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
        view7f0800ee.setOnClickListener(null);
        view7f0800ee = null;
        view7f080162.setOnClickListener(null);
        view7f080162 = null;
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;


    }
}
