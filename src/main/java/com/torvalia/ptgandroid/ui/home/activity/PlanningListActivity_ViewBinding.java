/*
 * Connects PlanningListActivity's annotated fields and its OnClick handler to a layout tree and
 * undoes that on unbind, as a butterknife Unbinder. The constructor finds eight views by id, casts
 * them and stores them on the activity. It then gives rl_left, tuxedo_ll, sales_ll and price_ll
 * debouncing click listeners that all forward the clicked view to target.OnClick, which tells them
 * apart by id. Those four click views are kept here only so that unbind can detach their
 * listeners.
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

public class PlanningListActivity_ViewBinding implements Unbinder {
  private PlanningListActivity target;

  private View rlLeftView;

  private View tuxedoLlView;

  private View salesLlView;

  private View priceLlView;

  public PlanningListActivity_ViewBinding(PlanningListActivity target) {
    // Searches the decor view, so the activity's content must already be set; a missing id or a
    // view of the wrong type throws.
    this(target, target.getWindow().getDecorView());
  }

  public PlanningListActivity_ViewBinding(final PlanningListActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.tuxedo = Utils.findRequiredViewAsType(source, R.id.tuxedo, "field 'tuxedo'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.up_down = Utils.findRequiredViewAsType(source, R.id.up_down, "field 'up_down'", ImageView.class);
    // The four click targets have no field on the activity; only their listeners are bound.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuxedo_ll, "method 'OnClick'");
    tuxedoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_ll, "method 'OnClick'");
    salesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_ll, "method 'OnClick'");
    priceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Runs once per binding: target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    PlanningListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.no_data = null;
    target.tuxedo = null;
    target.sales = null;
    target.price = null;
    target.up_down = null;

    // Detaching the listeners stops these views from calling OnClick on an activity whose view
    // fields are now null.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tuxedoLlView.setOnClickListener(null);
    tuxedoLlView = null;
    salesLlView.setOnClickListener(null);
    salesLlView = null;
    priceLlView.setOnClickListener(null);
    priceLlView = null;
  }
}
