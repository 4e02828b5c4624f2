/*
 * Binds WebActivity's annotated view fields by resource id and routes clicks on textbg and rl_left
 * to its OnClick method; unbind reverses all of this. The one-argument constructor binds against
 * the activity's decor view. Every lookup is required, so a missing id fails at bind time.
 */
package com.torvalia.ptgandroid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.widget.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept only so unbind can clear the click listeners; rl_left has no field in the activity.
   */
  private View textbgView;

  private View rlLeftView;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.noweb = Utils.findRequiredViewAsType(source, R.id.noweb, "field 'noweb'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textbg, "field 'textbg' and method 'OnClick'");
    target.textbg = Utils.castView(view, R.id.textbg, "field 'textbg'", LinearLayout.class);
    textbgView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webview = null;
    target.noweb = null;
    target.textbg = null;
    target.text = null;

    textbgView.setOnClickListener(null);
    textbgView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
