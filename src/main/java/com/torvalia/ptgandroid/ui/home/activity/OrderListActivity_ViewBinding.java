/*
 * Attaches the order-list screen's views to fields of OrderListActivity and sends clicks on the
 * rl_left view to the activity's OnClick. The constructor looks up each view by ID under a root
 * view and assigns it to the activity. unbind later clears those fields and removes the listener.
 * The layout must already be set before construction, and unbind may run only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Only the binding holds this view, since the activity has no field for it; unbind needs it to
   * remove the listener.
   */
  private View view7f0802dd;

  /**
   * Searches from the window's decor view, so any view in the activity's content hierarchy can be
   * found.
   */
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if no view has this ID or the view is not the given class; the
    // quoted text names the field in that message.
    target.title_recyclerView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_recyclerView'", RecyclerView.class);
    target.order_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'order_recyclerView'", RecyclerView.class);
    target.order_recyclerView2 = Utils.findRequiredViewAsType(source, R.id.order_recyclerView2, "field 'order_recyclerView2'", RecyclerView.class);
    target.tuxedo_recyclerView = Utils.findRequiredViewAsType(source, R.id.tuxedo_recyclerView, "field 'tuxedo_recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
    // Debounced: a click that arrives before the previously accepted click has been released on
    // the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // The first call sets target to null before clearing, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_recyclerView = null;
    target.order_recyclerView = null;
    target.order_recyclerView2 = null;
    target.tuxedo_recyclerView = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.no_data = null;

    // The anonymous listener captures the activity, so removing it stops this view from keeping
    // the activity reachable.
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
