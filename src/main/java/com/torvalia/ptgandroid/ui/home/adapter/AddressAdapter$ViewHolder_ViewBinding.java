/*
 * Ties the eight view fields of AddressAdapter.ViewHolder to the views of one address row, then
 * releases them. The constructor looks up each view by its id inside source and writes it straight
 * into the holder, and unbind nulls every field again. ButterKnife's Utils.findRequiredViewAsType
 * fails with a message naming the field when the id is missing or the view has another class, so a
 * layout that drops or retypes one of these ids fails as soon as a holder is built.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.check_ll = Utils.findRequiredViewAsType(source, R.id.check_ll, "field 'check_ll'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.check_tv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'check_tv'", TextView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second call stops here and the
    // holder's fields are released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
    target.name = null;
    target.address = null;
    target.check_ll = null;
    target.check = null;
    target.check_tv = null;
    target.editor = null;
    target.delete = null;
  }
}
