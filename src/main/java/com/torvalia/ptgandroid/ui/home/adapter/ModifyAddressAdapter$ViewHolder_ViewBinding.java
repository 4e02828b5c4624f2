/*
 * Wires ModifyAddressAdapter's row holder to its layout. The constructor looks up the items
 * container, the name and address texts and the img check icon, and unbind nulls all four fields.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class ModifyAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModifyAddressAdapter.ViewHolder target;

  public ModifyAddressAdapter$ViewHolder_ViewBinding(ModifyAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view has another type, so the
    // layout and the holder fields must stay in step.
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModifyAddressAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
    target.name = null;
    target.address = null;
    target.img = null;
  }
}
