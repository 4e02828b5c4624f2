/*
 * Connects the payment screen's views to fields of PaysActivity and routes five clickable views to
 * its OnClick method. The constructor looks up every view by ID under a root view. It assigns each
 * one to the activity and also keeps the clickable ones in its own fields. unbind nulls the
 * activity's fields and detaches the listeners through those stored views. Construction throws on
 * any missing or mistyped view, and a second unbind throws.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class PaysActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value means the bindings are already gone.
     */
    private PaysActivity target;

    /**
     * This field and the four below hold the views given listeners; the activity holds only three
     * of them.
     */
    private View view7f080083;

    private View view7f08007d;

    private View view7f08020e;

    private View view7f0802dd;

    private View view7f08022c;

    /**
     * Uses the decor view as the root, so the content layout must already be set.
     */
    public PaysActivity_ViewBinding(PaysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaysActivity_ViewBinding(final PaysActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the ID is absent or the view is not a TextView; the
        // quoted text names the field in the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.addressDefault = Utils.findRequiredViewAsType(source, R.id.addressDefault, "field 'addressDefault'", LinearLayout.class);
        // Looked up untyped first so the same view can both be cast for the field and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.address_no, "field 'address_no' and method 'OnClick'");
        // Fails with IllegalStateException unless address_no is a RelativeLayout, and this happens
        // before the listener is attached.
        target.address_no = Utils.castView(view, R.id.address_no, "field 'address_no'", RelativeLayout.class);
        view7f080083 = view;
        // Every listener forwards the clicked view to target.OnClick, which gets no other argument
        // to tell the click sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // address is bound as a LinearLayout with a click listener, while addressTv and
        // addressDeTv below are separate TextViews.
        view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'OnClick'");
        target.address = Utils.castView(view, R.id.address, "field 'address'", LinearLayout.class);
        view7f08007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Here payType is a LinearLayout, so code in this activity cannot treat it as a TextView.
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", LinearLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
        target.addressDeTv = Utils.findRequiredViewAsType(source, R.id.addressDeTv, "field 'addressDeTv'", TextView.class);
        target.useName = Utils.findRequiredViewAsType(source, R.id.useName, "field 'useName'", TextView.class);
        target.orderImg = Utils.findRequiredViewAsType(source, R.id.orderImg, "field 'orderImg'", ImageView.class);
        target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.shoppingnum = Utils.findRequiredViewAsType(source, R.id.shoppingnum, "field 'shoppingnum'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
        target.payments = Utils.findRequiredViewAsType(source, R.id.payments, "field 'payments'", TextView.class);
        target.totalPeople_ll = Utils.findRequiredViewAsType(source, R.id.totalPeople_ll, "field 'totalPeople_ll'", LinearLayout.class);
        target.totalPeople = Utils.findRequiredViewAsType(source, R.id.totalPeople, "field 'totalPeople'", TextView.class);
        target.selfPurchaseSubsidy_ll = Utils.findRequiredViewAsType(source, R.id.selfPurchaseSubsidy_ll, "field 'selfPurchaseSubsidy_ll'", LinearLayout.class);
        target.selfPurchaseSubsidy_tv = Utils.findRequiredViewAsType(source, R.id.selfPurchaseSubsidy_tv, "field 'selfPurchaseSubsidy_tv'", TextView.class);
        target.selfPurchaseSubsidy = Utils.findRequiredViewAsType(source, R.id.selfPurchaseSubsidy, "field 'selfPurchaseSubsidy'", TextView.class);
        target.pay_ll = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'pay_ll'", LinearLayout.class);
        target.first_data = Utils.findRequiredViewAsType(source, R.id.first_data, "field 'first_data'", LinearLayout.class);
        target.first_tv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'first_tv'", TextView.class);
        target.sku = Utils.findRequiredViewAsType(source, R.id.sku, "field 'sku'", TextView.class);
        // more follows the same find, cast and listen pattern as address_no and address.
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'OnClick'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", LinearLayout.class);
        view7f08020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // rl_left and ok get only listeners and no activity field, so the binding's fields are
        // their only reference.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
        view7f0802dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Debounced like the others: a click that comes before the previous accepted click is
        // released on the main thread is ignored.
        view = Utils.findRequiredView(source, R.id.ok, "method 'OnClick'");
        view7f08022c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaysActivity target = this.target;
        // The next line nulls target, so a repeated unbind always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field the constructor assigned, including the three click views
        // that are also fields.
        target.tv_title = null;
        target.recyclerView = null;
        target.addressDefault = null;
        target.address_no = null;
        target.address = null;
        target.payType = null;
        target.addressTv = null;
        target.addressDeTv = null;
        target.useName = null;
        target.orderImg = null;
        target.orderName = null;
        target.goodsImg = null;
        target.goodsName = null;
        target.shoppingnum = null;
        target.price = null;
        target.amount = null;
        target.discount = null;
        target.payment = null;
        target.payments = null;
        target.totalPeople_ll = null;
        target.totalPeople = null;
        target.selfPurchaseSubsidy_ll = null;
        target.selfPurchaseSubsidy_tv = null;
        target.selfPurchaseSubsidy = null;
        target.pay_ll = null;
        target.first_data = null;
        target.first_tv = null;
        target.sku = null;
        target.more = null;

        // Removing each listener drops its captured reference to the activity, and then the stored
        // view is released.
        view7f080083.setOnClickListener(null);
        view7f080083 = null;
        view7f08007d.setOnClickListener(null);
        view7f08007d = null;
        view7f08020e.setOnClickListener(null);
        view7f08020e = null;
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
        view7f08022c.setOnClickListener(null);
        view7f08022c = null;
    }
}
