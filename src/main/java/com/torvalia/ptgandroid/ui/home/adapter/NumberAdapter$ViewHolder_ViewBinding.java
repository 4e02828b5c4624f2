/*
 * Binds the avatar image and the isSelf marker of a NumberAdapter.ViewHolder from an inflated row,
 * and clears both references again on unbind.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.CircleImageView;

public class NumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NumberAdapter.ViewHolder target;

  public NumberAdapter$ViewHolder_ViewBinding(NumberAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or holds a view of another type,
    // so number_item must keep both ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.isSelf = Utils.findRequiredViewAsType(source, R.id.isSelf, "field 'isSelf'", ImageView.class);
  }

  @Override
  public void unbind() {
    NumberAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.isSelf = null;
  }
}
