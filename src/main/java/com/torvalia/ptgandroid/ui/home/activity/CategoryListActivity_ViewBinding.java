/*
 * Connects CategoryListActivity's view fields to views under a root view and routes the clicks of
 * six views to its OnClick. The constructor looks up each id with Butterknife's required-view
 * helpers and stores the view in the activity. For clickable views it also keeps its own
 * reference, so that unbind can remove the listener later. unbind nulls every field and listener,
 * and it can succeed only once.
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

public class CategoryListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private CategoryListActivity target;

  /**
   * Views that received a click listener from this binding, kept so unbind can detach them.
   * rl_left and rl_left2 have no activity field, so these are the only references to them.
   */
  private View tuxedoLlClick;
  private View salesLlClick;
  private View priceLlClick;
  private View imgRightClick;
  private View rlLeftClick;
  private View rlLeft2Click;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   * The layout must already be inflated, or the required lookups fail.
   */
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.tuxedo = Utils.findRequiredViewAsType(source, R.id.tuxedo, "field 'tuxedo'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.up_down = Utils.findRequiredViewAsType(source, R.id.up_down, "field 'up_down'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rl_header2 = Utils.findRequiredViewAsType(source, R.id.rl_header2, "field 'rl_header2'", LinearLayout.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", LinearLayout.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    // Each click-bound view is found untyped, cast for its field, then given a
    // DebouncingOnClickListener that passes the clicked view to OnClick, which switches on its id.
    view = Utils.findRequiredView(source, R.id.tuxedo_ll, "field 'tuxedo_ll' and method 'OnClick'");
    target.tuxedo_ll = Utils.castView(view, R.id.tuxedo_ll, "field 'tuxedo_ll'", LinearLayout.class);
    tuxedoLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_ll, "field 'sales_ll' and method 'OnClick'");
    target.sales_ll = Utils.castView(view, R.id.sales_ll, "field 'sales_ll'", LinearLayout.class);
    salesLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_ll, "field 'price_ll' and method 'OnClick'");
    target.price_ll = Utils.castView(view, R.id.price_ll, "field 'price_ll'", LinearLayout.class);
    priceLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'OnClick'");
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    imgRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_left has only a click binding, so the view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left2, "method 'OnClick'");
    rlLeft2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryListActivity target = this.target;
    // Throws on any call after a successful unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing views after unbind.
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.no_data = null;
    target.tuxedo = null;
    target.sales = null;
    target.price = null;
    target.up_down = null;
    target.ll = null;
    target.rl_header2 = null;
    target.rl_header = null;
    target.tv_title2 = null;
    target.tuxedo_ll = null;
    target.sales_ll = null;
    target.price_ll = null;
    target.tv_title = null;
    target.img_right = null;

    // Listeners are detached because each anonymous listener captures target; otherwise the views
    // would keep the activity reachable.
    tuxedoLlClick.setOnClickListener(null);
    tuxedoLlClick = null;
    salesLlClick.setOnClickListener(null);
    salesLlClick = null;
    priceLlClick.setOnClickListener(null);
    priceLlClick = null;
    imgRightClick.setOnClickListener(null);
    imgRightClick = null;
    rlLeftClick.setOnClickListener(null);
    rlLeftClick = null;
    rlLeft2Click.setOnClickListener(null);
    rlLeft2Click = null;
  }
}
