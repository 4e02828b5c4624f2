/*
 * Binds the avatar image and the isSelf marker of a NumberSpellGroupAdapter.ViewHolder from the
 * number_item row, and releases both references on unbind.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.CircleImageView;

public class NumberSpellGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NumberSpellGroupAdapter.ViewHolder target;

  public NumberSpellGroupAdapter$ViewHolder_ViewBinding(NumberSpellGroupAdapter.ViewHolder target,
                                                        View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw while the holder is built, not later
    // during binding.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.isSelf = Utils.findRequiredViewAsType(source, R.id.isSelf, "field 'isSelf'", ImageView.class);
  }

  @Override
  public void unbind() {
    NumberSpellGroupAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.isSelf = null;
  }
}
