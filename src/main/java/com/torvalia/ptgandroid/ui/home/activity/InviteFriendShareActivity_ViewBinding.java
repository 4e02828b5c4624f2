/*
 * Connects InviteFriendShareActivity to its layout. The constructor looks up each required view
 * and assigns it to the matching activity field, and it routes clicks on rl_left to OnClick.
 * unbind clears those references and detaches the listener.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class InviteFriendShareActivity_ViewBinding implements Unbinder {
  private InviteFriendShareActivity target;

  private View rlLeftView;

  @UiThread
  public InviteFriendShareActivity_ViewBinding(InviteFriendShareActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendShareActivity_ViewBinding(final InviteFriendShareActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", ViewGroup.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    View view;
    // The click passes through a debouncing listener, so rapid repeat taps are dropped before they
    // reach OnClick.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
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
    InviteFriendShareActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.points = null;
    target.ll_bg = null;

    // The listener is detached so that the view no longer holds a reference back to the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
