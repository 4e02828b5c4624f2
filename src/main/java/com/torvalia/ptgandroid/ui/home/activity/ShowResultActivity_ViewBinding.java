/*
 * Binds ShowResultActivity's title field and sends clicks on rl_left and add to its OnClick,
 * keeping those two views so unbind can remove their listeners. The one-argument constructor
 * searches the window's decor view, so the content view must be set first, and a missing id makes
 * the lookup throw.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class ShowResultActivity_ViewBinding implements Unbinder {
  private ShowResultActivity target;
  private View view;
  private View view2;

  public ShowResultActivity_ViewBinding(ShowResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowResultActivity_ViewBinding(ShowResultActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    // The debounced listener passes the clicked view itself, so the switch on getId() in OnClick
    // picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.add, "method 'OnClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowResultActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
