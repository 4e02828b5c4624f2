/*
 * Wires the views of an inflated layout into an AcconutFragmentV3, routes their clicks to it, and
 * undoes all of that on unbind. The constructor looks up each required view by id under source and
 * stores 25 typed views in the fragment's fields. It gives 23 views a debouncing click listener
 * that forwards the clicked view to target.OnClick, and keeps each of those views in a field of
 * its own here. unbind may run once per binder: it nulls the fragment's view fields, detaches
 * every listener and drops this binder's references.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.CircleImageView;

/**
 * Keeps the fragment and every view that was given a listener, because unbind needs those exact
 * objects to detach the listeners. Views that are only stored are reached through the fragment's
 * own fields instead.
 */
public class AcconutFragmentV3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what marks the bindings
   * as cleared.
   */
  private AcconutFragmentV3 target;

  /**
   * Each view7f… field holds one view that received a click listener. It is set once in the
   * constructor, read only in unbind, and nulled there.
   */
  private View view7f0801e3;

  private View view7f080200;

  private View view7f0801ff;

  private View view7f08007d;

  private View view7f08019b;

  private View view7f080278;

  private View view7f08019f;

  private View view7f080110;

  private View view7f080311;

  private View view7f080043;

  private View view7f080246;

  private View view7f08024d;

  private View view7f080247;

  private View view7f08024a;

  private View view7f080256;

  private View view7f0800a2;

  private View view7f0802a1;

  private View view7f080141;

  private View view7f08003e;

  private View view7f08016f;

  private View view7f080107;

  private View view7f08039e;

  private View view7f0802b0;

  /**
   * source is the root that is searched, so every id below must exist under it. A missing view, or
   * one of the wrong class, stops construction with an exception whose text includes the quoted
   * description; fields assigned before that point stay set on the fragment.
   */
  public AcconutFragmentV3_ViewBinding(final AcconutFragmentV3 target, View source) {
    this.target = target;

    // view is reused as scratch for each lookup that needs both a typed field and a listener, or a
    // listener alone.
    View view;
    // The description names both the field and the method, so an error message points at whichever
    // binding failed.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'OnClick'");
    // castView checks that the found view is a LinearLayout before storing it; the same View
    // object then goes into the listener field.
    target.login = Utils.castView(view, R.id.login, "field 'login'", LinearLayout.class);
    view7f0801e3 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced, then calls doClick. Every listener here forwards the clicked view p0 to the same
    // method, so OnClick can tell the sources apart only through p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are only stored and get no listener, so unbind only has to null them on the
    // fragment.
    target.UseImg = Utils.findRequiredViewAsType(source, R.id.UseImg, "field 'UseImg'", CircleImageView.class);
    target.UseName = Utils.findRequiredViewAsType(source, R.id.UseName, "field 'UseName'", TextView.class);
    target.UseContent = Utils.findRequiredViewAsType(source, R.id.UseContent, "field 'UseContent'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    target.promotionCommission = Utils.findRequiredViewAsType(source, R.id.promotionCommission, "field 'promotionCommission'", TextView.class);
    target.cashCoupon = Utils.findRequiredViewAsType(source, R.id.cashCoupon, "field 'cashCoupon'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.wallet_ll = Utils.findRequiredViewAsType(source, R.id.wallet_ll, "field 'wallet_ll'", LinearLayout.class);
    target.order_pay_ll = Utils.findRequiredViewAsType(source, R.id.order_pay_ll, "field 'order_pay_ll'", LinearLayout.class);
    target.order_pay_num = Utils.findRequiredViewAsType(source, R.id.order_pay_num, "field 'order_pay_num'", TextView.class);
    target.order_delivery_ll = Utils.findRequiredViewAsType(source, R.id.order_delivery_ll, "field 'order_delivery_ll'", LinearLayout.class);
    target.order_delivery_num = Utils.findRequiredViewAsType(source, R.id.order_delivery_num, "field 'order_delivery_num'", TextView.class);
    target.order_goods_ll = Utils.findRequiredViewAsType(source, R.id.order_goods_ll, "field 'order_goods_ll'", LinearLayout.class);
    target.order_goods_num = Utils.findRequiredViewAsType(source, R.id.order_goods_num, "field 'order_goods_num'", TextView.class);
    // message_fl and message, like login, are both stored on the fragment and made clickable,
    // which is why they appear in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.message_fl, "field 'message_fl' and method 'OnClick'");
    target.message_fl = Utils.castView(view, R.id.message_fl, "field 'message_fl'", FrameLayout.class);
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'OnClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    view7f0801ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.groupTicket_tv = Utils.findRequiredViewAsType(source, R.id.groupTicket_tv, "field 'groupTicket_tv'", TextView.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.commission_tv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commission_tv'", TextView.class);
    target.groupTicket_tvs = Utils.findRequiredViewAsType(source, R.id.groupTicket_tvs, "field 'groupTicket_tvs'", TextView.class);
    target.cashCoupon_tv = Utils.findRequiredViewAsType(source, R.id.cashCoupon_tv, "field 'cashCoupon_tv'", TextView.class);
    // From here on, views are clickable only: the description mentions just the method, no
    // fragment field is set, and the view is held only in this binder's field.
    view = Utils.findRequiredView(source, R.id.address, "method 'OnClick'");
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_balance, "method 'OnClick'");
    view7f08019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_commission, "method 'OnClick'");
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "method 'OnClick'");
    view7f08019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'OnClick'");
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up, "method 'OnClick'");
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'OnClick'");
    view7f080043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These order_* click targets are separate ids from the order_*_ll and order_*_num views
    // stored earlier, which get no listener.
    view = Utils.findRequiredView(source, R.id.order_all, "method 'OnClick'");
    view7f080246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay, "method 'OnClick'");
    view7f08024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_delivery, "method 'OnClick'");
    view7f080247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods, "method 'OnClick'");
    view7f08024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_successful, "method 'OnClick'");
    view7f080256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankCard, "method 'OnClick'");
    view7f0800a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotionFriends, "method 'OnClick'");
    view7f0802a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "method 'OnClick'");
    view7f080141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TuxedoList, "method 'OnClick'");
    view7f08003e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupTicket, "method 'OnClick'");
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "method 'OnClick'");
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial, "method 'OnClick'");
    view7f08039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // question is the last listener attached; its field is also the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.question, "method 'OnClick'");
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears in two stages: first the fragment's typed view fields, then each listener together with
   * the binder's reference to its view.
   */
  @Override
  public void unbind() {
    AcconutFragmentV3 target = this.target;
    // A second call finds target already null and throws, so the same binder cannot be unbound
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the remaining steps, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulls exactly the 25 fields set in the constructor. login, message_fl and message are nulled
    // here and also have their listeners detached below.
    target.login = null;
    target.UseImg = null;
    target.UseName = null;
    target.UseContent = null;
    target.scrollView = null;
    target.balance = null;
    target.commission = null;
    target.promotionCommission = null;
    target.cashCoupon = null;
    target.img = null;
    target.wallet_ll = null;
    target.order_pay_ll = null;
    target.order_pay_num = null;
    target.order_delivery_ll = null;
    target.order_delivery_num = null;
    target.order_goods_ll = null;
    target.order_goods_num = null;
    target.message_fl = null;
    target.message_ll = null;
    target.message = null;
    target.groupTicket_tv = null;
    target.balance_tv = null;
    target.commission_tv = null;
    target.groupTicket_tvs = null;
    target.cashCoupon_tv = null;

    // Each listener is removed before the reference is dropped. setOnClickListener(null) cuts the
    // link from the view to the anonymous listener, which captures target.
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f08019f.setOnClickListener(null);
    view7f08019f = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
    view7f080246.setOnClickListener(null);
    view7f080246 = null;
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
    view7f08024a.setOnClickListener(null);
    view7f08024a = null;
    view7f080256.setOnClickListener(null);
    view7f080256 = null;
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;
    view7f0802a1.setOnClickListener(null);
    view7f0802a1 = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
    view7f08003e.setOnClickListener(null);
    view7f08003e = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f08039e.setOnClickListener(null);
    view7f08039e = null;
    // After this last pair the binder holds no views and no fragment.
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
  }
}
