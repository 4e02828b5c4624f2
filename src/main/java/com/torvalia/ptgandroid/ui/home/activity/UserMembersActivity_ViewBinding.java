/*
 * Connects UserMembersActivity's seven view fields to views found by ID under a root view, and
 * sends rl_left clicks to the activity's OnClick. The one-argument constructor uses the window's
 * decor view as the root. unbind clears the fields and the listener, and it can run only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class UserMembersActivity_ViewBinding implements Unbinder {
  private UserMembersActivity target;

  /**
   * Kept only so unbind can remove the click listener from rl_left.
   */
  private View view7f0802dd;

  @UiThread
  public UserMembersActivity_ViewBinding(UserMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMembersActivity_ViewBinding(final UserMembersActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.orderCount, "field 'orderCount'", TextView.class);
    target.commissionTotal = Utils.findRequiredViewAsType(source, R.id.commissionTotal, "field 'commissionTotal'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", LinearLayout.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.user_text = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'user_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
    // The click is debounced before it reaches OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMembersActivity target = this.target;
    // Clearing target first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.orderCount = null;
    target.commissionTotal = null;
    target.bg_img = null;
    target.user_img = null;
    target.user = null;
    target.user_text = null;

    // Removing the listener drops the view's reference to the activity.
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
