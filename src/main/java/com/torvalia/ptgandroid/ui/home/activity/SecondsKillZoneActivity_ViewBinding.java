/*
 * Binds SecondsKillZoneActivity's refresh layout and list by id and sends clicks on the back view
 * to its OnClick. unbind releases them once and throws if it is called again.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondsKillZoneActivity_ViewBinding implements Unbinder {
  private SecondsKillZoneActivity target;

  /**
   * The back view is kept so that unbind can remove its listener.
   */
  private View view7f0802dd;

  @UiThread
  public SecondsKillZoneActivity_ViewBinding(SecondsKillZoneActivity target) {
    // When only the activity is given, the lookup root is its window's decor view, which covers
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondsKillZoneActivity_ViewBinding(final SecondsKillZoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the field name in its message when the id is missing or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    SecondsKillZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;

    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
