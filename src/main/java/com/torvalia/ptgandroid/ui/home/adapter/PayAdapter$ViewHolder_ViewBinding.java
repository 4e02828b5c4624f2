/*
 * Wires PayAdapter's row holder to its layout. The constructor looks up the items container, the
 * img icon, the name and money texts and the check image, and unbind nulls all five fields.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class PayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayAdapter.ViewHolder target;

  public PayAdapter$ViewHolder_ViewBinding(PayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The money text is looked up even though rows without an in-app balance hide it, so the
    // layout must always contain it.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.items = null;
    target.img = null;
    target.name = null;
    target.money = null;
    target.check = null;
  }
}
