/*
 * Connects TeamDetailsActivity's view fields to views found by ID under a root view, and routes
 * clicks on no_use, use and rl_left to the activity's OnClick. The one-argument constructor uses
 * the activity window's decor view as that root. unbind undoes everything: it clears the fields,
 * removes the three click listeners and drops the activity reference, and it can run only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private TeamDetailsActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f08021f;

  private View view7f0803e4;

  private View view7f0802dd;

  @UiThread
  public TeamDetailsActivity_ViewBinding(TeamDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailsActivity_ViewBinding(final TeamDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    // no_use is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.no_use, "field 'no_use' and method 'OnClick'");
    target.no_use = Utils.castView(view, R.id.no_use, "field 'no_use'", TextView.class);
    view7f08021f = view;
    // Clicks go through DebouncingOnClickListener before reaching OnClick, so rapid repeated taps
    // are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use, "field 'use' and method 'OnClick'");
    target.use = Utils.castView(view, R.id.use, "field 'use'", TextView.class);
    view7f0803e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.no_use_view = Utils.findRequiredView(source, R.id.no_use_view, "field 'no_use_view'");
    target.use_view = Utils.findRequiredView(source, R.id.use_view, "field 'use_view'");
    // rl_left has a click binding but no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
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
    TeamDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.items = null;
    target.no_use = null;
    target.use = null;
    target.no_use_view = null;
    target.use_view = null;

    // Removing the listeners stops these views from holding references to the activity after
    // unbind.
    view7f08021f.setOnClickListener(null);
    view7f08021f = null;
    view7f0803e4.setOnClickListener(null);
    view7f0803e4 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
