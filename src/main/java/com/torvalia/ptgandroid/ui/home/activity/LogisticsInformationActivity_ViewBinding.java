/*
 * Wires LogisticsInformationActivity's title, three info texts and trace container, and routes
 * back-button clicks to OnClick. Each lookup throws when the id is missing from the source view or
 * has the wrong type. unbind nulls the five fields and removes the listener, and it may run only
 * once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
  private LogisticsInformationActivity target;

  private View rlLeftView;

  public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInformationActivity_ViewBinding(final LogisticsInformationActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", TextView.class);
    target.courierNo = Utils.findRequiredViewAsType(source, R.id.courierNo, "field 'courierNo'", TextView.class);
    target.logistics_status = Utils.findRequiredViewAsType(source, R.id.logistics_status, "field 'logistics_status'", TextView.class);
    target.traces = Utils.findRequiredViewAsType(source, R.id.traces, "field 'traces'", LinearLayout.class);
    // rl_left has no field; its view is kept only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    // The debouncing listener ignores a second click that comes before the first one has been
    // handled, so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsInformationActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.logistics = null;
    target.courierNo = null;
    target.logistics_status = null;
    target.traces = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
