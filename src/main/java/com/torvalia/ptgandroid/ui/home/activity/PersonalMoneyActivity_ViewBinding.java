/*
 * Binds PersonalMoneyActivity's views and click handling to a layout tree and later releases them,
 * as a butterknife Unbinder. The constructor looks up each required view id in source, casts it to
 * the field's type and stores it on the target activity. Five of those views (img_button,
 * img_button2, butie, tuiguang and rl_left) also get a debouncing click listener that forwards to
 * target.OnClick. The same five views are kept in this object's own fields so that unbind can
 * detach their listeners after it nulls the activity's fields. unbind may run once per binding,
 * and a second call throws.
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

import com.google.android.material.appbar.AppBarLayout;
import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private PersonalMoneyActivity target;

  /**
   * Kept only so unbind can remove the click listener from img_button; the four fields below do
   * the same for their views.
   */
  private View imgButtonView;

  private View imgButton2View;

  private View butieClickView;

  private View tuiguangClickView;

  private View rlLeftView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view is set, or every required lookup below fails.
   */
  public PersonalMoneyActivity_ViewBinding(PersonalMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalMoneyActivity_ViewBinding(final PersonalMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.promote_ll = Utils.findRequiredViewAsType(source, R.id.promote_ll, "field 'promote_ll'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.totalBalance = Utils.findRequiredViewAsType(source, R.id.totalBalance, "field 'totalBalance'", TextView.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.subsidy = Utils.findRequiredViewAsType(source, R.id.subsidy, "field 'subsidy'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.subsidy_tv = Utils.findRequiredViewAsType(source, R.id.subsidy_tv, "field 'subsidy_tv'", TextView.class);
    target.withdraw_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdraw_tv'", TextView.class);
    // This field is held as a plain View, so no cast is checked for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.balance_ll = Utils.findRequiredViewAsType(source, R.id.balance_ll, "field 'balance_ll'", LinearLayout.class);
    target.balance2 = Utils.findRequiredViewAsType(source, R.id.balance2, "field 'balance2'", TextView.class);
    target.totalBalance2 = Utils.findRequiredViewAsType(source, R.id.totalBalance2, "field 'totalBalance2'", TextView.class);
    // The description names both the field and the OnClick method because this one lookup serves
    // both bindings.
    view = Utils.findRequiredView(source, R.id.img_button, "field 'img_button' and method 'OnClick'");
    target.img_button = Utils.castView(view, R.id.img_button, "field 'img_button'", ImageView.class);
    imgButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself on the
    // main thread, then calls doClick, which hands the clicked view to OnClick; the activity tells
    // the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_button2, "field 'img_button2' and method 'OnClick'");
    target.img_button2 = Utils.castView(view, R.id.img_button2, "field 'img_button2'", ImageView.class);
    imgButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.butie, "field 'butie' and method 'OnClick'");
    target.butie = Utils.castView(view, R.id.butie, "field 'butie'", TextView.class);
    butieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.butie_view = Utils.findRequiredView(source, R.id.butie_view, "field 'butie_view'");
    view = Utils.findRequiredView(source, R.id.tuiguang, "field 'tuiguang' and method 'OnClick'");
    target.tuiguang = Utils.castView(view, R.id.tuiguang, "field 'tuiguang'", TextView.class);
    tuiguangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tuiguang_view = Utils.findRequiredView(source, R.id.tuiguang_view, "field 'tuiguang_view'");
    target.used_tv = Utils.findRequiredViewAsType(source, R.id.used_tv, "field 'used_tv'", TextView.class);
    target.used = Utils.findRequiredViewAsType(source, R.id.used, "field 'used'", TextView.class);
    target.subsidy_ll = Utils.findRequiredViewAsType(source, R.id.subsidy_ll, "field 'subsidy_ll'", LinearLayout.class);
    // rl_left has no field on the activity; only its click is bound, so unbind only has to clear
    // rlLeftView for it.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call hits the null check and throws instead of running
   * into the already-nulled view fields.
   */
  @Override
  public void unbind() {
    PersonalMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the activity that reads any of these fields after unbind sees null.
    target.tv_title = null;
    target.tv_right = null;
    target.app_bar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.promote_ll = null;
    target.ll = null;
    target.totalBalance = null;
    target.withdraw = null;
    target.subsidy = null;
    target.items = null;
    target.titles = null;
    target.balance = null;
    target.subsidy_tv = null;
    target.withdraw_tv = null;
    target.view = null;
    target.balance_ll = null;
    target.balance2 = null;
    target.totalBalance2 = null;
    target.img_button = null;
    target.img_button2 = null;
    target.ll_title = null;
    target.butie = null;
    target.butie_view = null;
    target.tuiguang = null;
    target.tuiguang_view = null;
    target.used_tv = null;
    target.used = null;
    target.subsidy_ll = null;

    // Listeners are removed before the references are dropped; without this the views would keep
    // listeners that call into the activity.
    imgButtonView.setOnClickListener(null);
    imgButtonView = null;
    imgButton2View.setOnClickListener(null);
    imgButton2View = null;
    butieClickView.setOnClickListener(null);
    butieClickView = null;
    tuiguangClickView.setOnClickListener(null);
    tuiguangClickView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
