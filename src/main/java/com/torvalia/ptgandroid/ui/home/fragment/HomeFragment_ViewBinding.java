/*
 * Wires views from HomeFragment's layout into its fields and routes clicks on six views to its
 * single OnClick method, then undoes both in unbind. The constructor looks up each id in the
 * source view. For clickable ids it installs a debouncing listener that forwards the clicked view,
 * so OnClick has to tell the views apart by id. Four clickable views have no field on the fragment
 * (rl_left, edit, message_rl, Seconds_kill) and are kept only here so unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is nulled there, which is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * This and the next five View fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View topView;

  private View registerView;

  private View rlLeftView;

  private View editView;

  private View messageRlView;

  private View secondsKillView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type; the quoted text names the field in that error.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", RecyclerView.class);
    target.beanner = Utils.findRequiredViewAsType(source, R.id.beanner, "field 'beanner'", XBanner.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.tab_recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recyclerView, "field 'tab_recyclerView'", RecyclerView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    // For a view that is both a field and a click target, it is found once, cast to the field
    // type, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'OnClick'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", ImageView.class);
    topView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same OnClick with the view that was clicked.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'OnClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", ImageView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.tv_ll = Utils.findRequiredViewAsType(source, R.id.tv_ll, "field 'tv_ll'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    // mainLine and mainLine2 are bound as plain View with no cast, so any view type is accepted
    // for those ids.
    target.mainLine = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.rlIndicator2 = Utils.findRequiredViewAsType(source, R.id.rl_indicator2, "field 'rlIndicator2'", RelativeLayout.class);
    target.mainLine2 = Utils.findRequiredView(source, R.id.main_line2, "field 'mainLine2'");
    target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // This and the next three ids have no field on the fragment; only their clicks are wired, and
    // each view is stored here just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'OnClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_rl, "method 'OnClick'");
    messageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Seconds_kill, "method 'OnClick'");
    secondsKillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail here
    // instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after they are gone.
    target.label = null;
    target.beanner = null;
    target.vp_content = null;
    target.mRefreshLayout = null;
    target.scroll = null;
    target.tab_recyclerView = null;
    target.coordinator = null;
    target.app_bar = null;
    target.top = null;
    target.register = null;
    target.no_data = null;
    target.tv_ll = null;
    target.tv = null;
    target.rlIndicator = null;
    target.mainLine = null;
    target.rlIndicator2 = null;
    target.mainLine2 = null;
    target.message_ll = null;
    target.message = null;

    // The listeners are removed because each anonymous listener captures target; left in place,
    // the views would keep the fragment reachable.
    topView.setOnClickListener(null);
    topView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    editView.setOnClickListener(null);
    editView = null;
    messageRlView.setOnClickListener(null);
    messageRlView = null;
    secondsKillView.setOnClickListener(null);
    secondsKillView = null;
  }
}
