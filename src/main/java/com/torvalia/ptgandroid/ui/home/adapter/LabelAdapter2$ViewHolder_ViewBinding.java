/*
 * Wires LabelAdapter2's tab holder to its layout. The constructor looks up the items container,
 * the img icon, the title text and the indicator view, and unbind nulls all four fields.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class LabelAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private LabelAdapter2.ViewHolder target;

  public LabelAdapter2$ViewHolder_ViewBinding(LabelAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The indicator is looked up as a plain View, so any view type under that id fits.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    LabelAdapter2.ViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
    target.img = null;
    target.title = null;
    target.view = null;
  }
}
