/*
 * Wires GroupTicketActivity's annotated views and click handlers. The constructor looks up each id
 * in the source view, throwing when a view is missing or of the wrong type, stores it in the
 * activity's field, and routes clicks from four views to OnClick. unbind undoes this exactly once:
 * it nulls the fields, removes the listeners and forgets the target, and a second call throws.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupTicketActivity_ViewBinding implements Unbinder {
  private GroupTicketActivity target;

  private View rlLeftView;

  private View unuseView;

  private View usedView;

  private View overdueView;

  public GroupTicketActivity_ViewBinding(GroupTicketActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GroupTicketActivity_ViewBinding(final GroupTicketActivity target, View source) {
    this.target = target;

    // Holds each clickable view in turn while its listener is attached.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    // rl_left has no field in the activity; the view is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread has handled the
    // previous one, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // unuse is both a field and a click source, so it is found once and then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.unuse, "field 'unuse' and method 'OnClick'");
    target.unuse = Utils.castView(view, R.id.unuse, "field 'unuse'", TextView.class);
    unuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used, "field 'used' and method 'OnClick'");
    target.used = Utils.castView(view, R.id.used, "field 'used'", TextView.class);
    usedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue, "field 'overdue' and method 'OnClick'");
    target.overdue = Utils.castView(view, R.id.overdue, "field 'overdue'", TextView.class);
    overdueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupTicketActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.no_data = null;
    target.unuse = null;
    target.used = null;
    target.overdue = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    unuseView.setOnClickListener(null);
    unuseView = null;
    usedView.setOnClickListener(null);
    usedView = null;
    overdueView.setOnClickListener(null);
    overdueView = null;
  }
}
