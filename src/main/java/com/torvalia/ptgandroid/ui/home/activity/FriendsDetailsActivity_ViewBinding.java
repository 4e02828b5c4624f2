/*
 * Connects the activity's annotated fields to views in its layout and routes taps on the back
 * control to the activity's OnClick method, following ButterKnife's binding pattern. The
 * constructor looks up each required view by id and assigns it directly into the activity's
 * package-visible fields, so it must run after the activity's content view is in place. unbind
 * reverses this exactly once: it clears the fields, detaches the click listener and forgets the
 * target.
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
import com.torvalia.ptgandroid.widget.CircleImageView;

public class FriendsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private FriendsDetailsActivity target;

  /**
   * Kept only so that unbind can remove the listener installed in the constructor.
   */
  private View rlLeftView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public FriendsDetailsActivity_ViewBinding(FriendsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsDetailsActivity_ViewBinding(FriendsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type. A layout change that drops one of these ids therefore fails at bind
    // time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.toPromoteEarnings = Utils.findRequiredViewAsType(source, R.id.toPromoteEarnings, "field 'toPromoteEarnings'", TextView.class);
    target.peersEarnings = Utils.findRequiredViewAsType(source, R.id.peersEarnings, "field 'peersEarnings'", TextView.class);
    target.individualEarnings = Utils.findRequiredViewAsType(source, R.id.individualEarnings, "field 'individualEarnings'", TextView.class);
    target.teamEarnings = Utils.findRequiredViewAsType(source, R.id.teamEarnings, "field 'teamEarnings'", TextView.class);
    target.toPromoteNumber = Utils.findRequiredViewAsType(source, R.id.toPromoteNumber, "field 'toPromoteNumber'", TextView.class);
    target.dayPromoteNumber = Utils.findRequiredViewAsType(source, R.id.dayPromoteNumber, "field 'dayPromoteNumber'", TextView.class);
    target.weekPromoteNumber = Utils.findRequiredViewAsType(source, R.id.weekPromoteNumber, "field 'weekPromoteNumber'", TextView.class);
    target.monthPromoteNumber = Utils.findRequiredViewAsType(source, R.id.monthPromoteNumber, "field 'monthPromoteNumber'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.promotion_ll = Utils.findRequiredViewAsType(source, R.id.promotion_ll, "field 'promotion_ll'", LinearLayout.class);
    target.promotionPhone = Utils.findRequiredViewAsType(source, R.id.promotionPhone, "field 'promotionPhone'", TextView.class);
    target.dial = Utils.findRequiredViewAsType(source, R.id.dial, "field 'dial'", TextView.class);
    target.promotionWxId_ll = Utils.findRequiredViewAsType(source, R.id.promotionWxId_ll, "field 'promotionWxId_ll'", LinearLayout.class);
    target.promotionWxId = Utils.findRequiredViewAsType(source, R.id.promotionWxId, "field 'promotionWxId'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.selfBuyingNumber = Utils.findRequiredViewAsType(source, R.id.selfBuyingNumber, "field 'selfBuyingNumber'", TextView.class);
    View view;
    // rl_left has no field of its own; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FriendsDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer references any bound view, and using one of these fields
    // in the activity throws a NullPointerException.
    target.tv_title = null;
    target.imgUrl = null;
    target.name = null;
    target.level = null;
    target.phone = null;
    target.create_time = null;
    target.toPromoteEarnings = null;
    target.peersEarnings = null;
    target.individualEarnings = null;
    target.teamEarnings = null;
    target.toPromoteNumber = null;
    target.dayPromoteNumber = null;
    target.weekPromoteNumber = null;
    target.monthPromoteNumber = null;
    target.num = null;
    target.promotion_ll = null;
    target.promotionPhone = null;
    target.dial = null;
    target.promotionWxId_ll = null;
    target.promotionWxId = null;
    target.copy = null;
    target.selfBuyingNumber = null;

    // The anonymous listener captured target, so removing it also drops the view's reference back
    // to the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
