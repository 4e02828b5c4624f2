/*
 * Ties the single name label of FeedBackAdapter.ViewHolder to its row: it is found by id in source
 * and cast to TextView, and unbind nulls it.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class FeedBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.ViewHolder target;

  public FeedBackAdapter$ViewHolder_ViewBinding(FeedBackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
