/*
 * Binds OrderFragment's view fields from a source view and sends clicks on three views to the
 * fragment's single OnClick method. The constructor looks up each required view by id, casts it to
 * the field's type and stores it in the target, and three of those views also get a debouncing
 * click listener. unbind reverses this: it clears every field and listener so the fragment stops
 * referring to the views, and it may run only once per binding.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target until unbind, and holds the three clicked views so that unbind can detach their
 * listeners.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View loginView;

  private View rlLeftView;

  private View itemsView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", SlidingTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.icon_order_down = Utils.findRequiredViewAsType(source, R.id.icon_order_down, "field 'icon_order_down'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    // The login view is both a field and a click source, so it is looked up once without a type,
    // then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'OnClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", LinearLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'OnClick'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The items view gets a click listener but no field in the fragment, so it is kept here only
    // so unbind can remove its listener. All three listeners call the same target.OnClick, which
    // has to tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.items, "method 'OnClick'");
    itemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.vp_content = null;
    target.icon_order_down = null;
    target.tv_title = null;
    target.login_tv = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.mRefreshLayout = null;
    target.no_data = null;
    target.login = null;
    target.rl_left = null;

    loginView.setOnClickListener(null);
    loginView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    itemsView.setOnClickListener(null);
    itemsView = null;
  }
}
