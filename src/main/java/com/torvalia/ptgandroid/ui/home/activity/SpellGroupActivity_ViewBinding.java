/*
 * Fills SpellGroupActivity's title, its two RecyclerViews and its count text from a root view, and
 * sends rl_left clicks to OnClick. Unbind clears the four fields, removes the listener and drops
 * the activity reference, and throws if called again. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class SpellGroupActivity_ViewBinding implements Unbinder {
  private SpellGroupActivity target;
  private View view;

  public SpellGroupActivity_ViewBinding(SpellGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpellGroupActivity_ViewBinding(SpellGroupActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.user_recyclerView = Utils.findRequiredViewAsType(source, R.id.user_recyclerView, "field 'user_recyclerView'", RecyclerView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // Only rl_left has a listener, so only this view is kept. The listener captures the
    // constructor's target, which is why unbind must remove it.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpellGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.user_recyclerView = null;
    target.number = null;

    view.setOnClickListener(null);
    view = null;
  }
}
