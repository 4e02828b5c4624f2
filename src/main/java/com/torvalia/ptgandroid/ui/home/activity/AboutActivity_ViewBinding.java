/*
 * Binds AboutActivity's four annotated TextView and LinearLayout fields to views under a root
 * view. It also routes clicks on the back arrow and the three agreement rows to target.OnClick.
 * The one-argument constructor uses the window's decor view as the root, and unbind reverses every
 * assignment.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View rlLeftView;

  private View agreementView;

  private View agreement2View;

  private View agreement3View;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when an id is missing or has another
    // type, so a layout change shows up here rather than as a later null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.about_tv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'about_tv'", TextView.class);
    target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", LinearLayout.class);
    target.news_tv = Utils.findRequiredViewAsType(source, R.id.news_tv, "field 'news_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so rapid taps reach
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'OnClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement2, "method 'OnClick'");
    agreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement3, "method 'OnClick'");
    agreement3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.about_tv = null;
    target.news = null;
    target.news_tv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    agreement2View.setOnClickListener(null);
    agreement2View = null;
    agreement3View.setOnClickListener(null);
    agreement3View = null;
  }
}
