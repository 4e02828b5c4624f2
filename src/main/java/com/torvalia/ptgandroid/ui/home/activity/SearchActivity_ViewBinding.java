/*
 * Connects SearchActivity to its layout. Each annotated field is looked up by id and assigned, and
 * the back, search and clear-history views get click listeners that call the activity's OnClick.
 * The one-argument constructor uses the window's decor view as the root, and unbind undoes
 * everything once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the bindings as released.
   */
  private SearchActivity target;

  /**
   * The three clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0802dd;

  private View view7f0803ca;

  private View view7f080117;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is missing or has another type, and names the field
    // in its message. The activity's fields are package-private so this class can set them.
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", LinearLayout.class);
    target.head_search = Utils.findRequiredViewAsType(source, R.id.edit, "field 'head_search'", XEditTextUtil.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TagFlowLayout.class);
    target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClick'");
    view7f0803ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'OnClick'");
    view7f080117 = view;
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
    SearchActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views, and the listeners are
    // removed so the views no longer hold the activity.
    target.rl_right = null;
    target.head_search = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.search_ll = null;
    target.no_data = null;

    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f0803ca.setOnClickListener(null);
    view7f0803ca = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
  }
}
