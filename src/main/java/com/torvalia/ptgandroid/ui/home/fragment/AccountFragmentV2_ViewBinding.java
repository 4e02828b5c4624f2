/*
 * Wires AccountFragmentV2 to its layout with ButterKnife: the constructor looks up each bound view
 * in the source view, stores it in the fragment's fields, and gives every clickable id a
 * debouncing listener that forwards to the fragment's OnClick. Views with a click listener are
 * also kept in this object's own fields, so unbind can detach their listeners later. unbind clears
 * the fragment's view fields and those listeners, and it may run only once per constructor call.
 * The fragment is expected to create this with its root view before onResume touches any field,
 * and to unbind when that view is torn down.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.view.View;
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
 * Implements Unbinder so the fragment can release all view references through a single unbind
 * call.
 */
public class AccountFragmentV2_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between the constructor and unbind; unbind sets it to null and uses that to
   * detect a second call.
   */
  private AccountFragmentV2 target;

  /**
   * This field and the eighteen below it keep each clicked view only so unbind can remove its
   * listener; the eleven views bound purely for clicks, from address onward, have no matching
   * fragment field.
   */
  private View loginView;

  private View memberCenterView;

  private View addressView;

  private View individualBalanceView;

  private View personalCommissionView;

  private View promoteCommissionView;

  private View inviteFriendsView;

  private View customerServiceView;

  private View setUpView;

  private View couponView;

  private View aboutView;

  private View orderAllView;

  private View orderPayView;

  private View orderDeliveryView;

  private View orderGoodsView;

  private View orderSuccessfulView;

  private View bankCardView;

  private View promotionFriendsView;

  private View feedBackView;

  /**
   * Each view lookup throws if its id is missing from source or has the wrong type, so the layout
   * must contain every id used here.
   */
  public AccountFragmentV2_ViewBinding(final AccountFragmentV2 target, View source) {
    this.target = target;

    View view;
    // login is both a fragment field and a click target, so it is found once, cast to LinearLayout
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'OnClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", LinearLayout.class);
    loginView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread. This comes before the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are only read and written by the fragment, so they are looked up with their type
    // and get no listener.
    target.UseImg = Utils.findRequiredViewAsType(source, R.id.UseImg, "field 'UseImg'", CircleImageView.class);
    target.UseName = Utils.findRequiredViewAsType(source, R.id.UseName, "field 'UseName'", TextView.class);
    target.UseContent = Utils.findRequiredViewAsType(source, R.id.UseContent, "field 'UseContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.memberCenter, "field 'memberCenter' and method 'OnClick'");
    target.memberCenter = Utils.castView(view, R.id.memberCenter, "field 'memberCenter'", LinearLayout.class);
    memberCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // memberCenter above and login are the only views that are both fragment fields and click
    // targets.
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
    // From here on, each view is bound only for clicks; its message names the method alone, and
    // the view goes into this class's own field.
    view = Utils.findRequiredView(source, R.id.address, "method 'OnClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_balance, "method 'OnClick'");
    individualBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_commission, "method 'OnClick'");
    personalCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promote_commission, "method 'OnClick'");
    promoteCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "method 'OnClick'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // customer_service is forwarded like every other row; what happens next depends only on the
    // fragment's OnClick.
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'OnClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up, "method 'OnClick'");
    setUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The coupon row is forwarded to OnClick, which opens a dialog rather than starting an
    // activity.
    view = Utils.findRequiredView(source, R.id.coupon, "method 'OnClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'OnClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_all, "method 'OnClick'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay, "method 'OnClick'");
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_delivery, "method 'OnClick'");
    orderDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_goods, "method 'OnClick'");
    orderGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_successful, "method 'OnClick'");
    orderSuccessfulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankCard, "method 'OnClick'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotionFriends, "method 'OnClick'");
    promotionFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // feedBack is the last of the nineteen click targets, matching the ids listed in the
    // fragment's OnClick annotation.
    view = Utils.findRequiredView(source, R.id.feedBack, "method 'OnClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears all view references and listeners so the fragment stops holding views after its view is
   * destroyed.
   */
  @Override
  public void unbind() {
    AccountFragmentV2 target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so even a failure partway through leaves
    // later calls throwing and not repeating the cleanup.
    this.target = null;

    // After this point, any fragment code that touches these fields, such as onResume or
    // getGetUserInfo, would throw on the null view.
    target.login = null;
    target.UseImg = null;
    target.UseName = null;
    target.UseContent = null;
    target.memberCenter = null;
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

    // Listeners are removed before the stored view is dropped, so the views no longer point back
    // into the fragment through their listeners.
    loginView.setOnClickListener(null);
    loginView = null;
    memberCenterView.setOnClickListener(null);
    memberCenterView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    individualBalanceView.setOnClickListener(null);
    individualBalanceView = null;
    personalCommissionView.setOnClickListener(null);
    personalCommissionView = null;
    promoteCommissionView.setOnClickListener(null);
    promoteCommissionView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    setUpView.setOnClickListener(null);
    setUpView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    orderPayView.setOnClickListener(null);
    orderPayView = null;
    orderDeliveryView.setOnClickListener(null);
    orderDeliveryView = null;
    orderGoodsView.setOnClickListener(null);
    orderGoodsView = null;
    orderSuccessfulView.setOnClickListener(null);
    orderSuccessfulView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    promotionFriendsView.setOnClickListener(null);
    promotionFriendsView = null;
    // Last of the nineteen detach-and-clear pairs; each stored view must be non-null here, which
    // holds because the constructor assigns all of them.
    feedBackView.setOnClickListener(null);
    feedBackView = null;
  }
}
