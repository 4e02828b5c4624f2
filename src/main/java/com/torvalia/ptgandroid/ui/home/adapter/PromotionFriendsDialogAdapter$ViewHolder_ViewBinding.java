/*
 * Binds the three views of a PromotionFriendsDialogAdapter.ViewHolder row. The constructor looks
 * up items, name and img in the source view and fails if one is missing or has another type.
 * unbind nulls them and the target.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class PromotionFriendsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionFriendsDialogAdapter.ViewHolder target;

  public PromotionFriendsDialogAdapter$ViewHolder_ViewBinding(PromotionFriendsDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromotionFriendsDialogAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
    target.name = null;
    target.img = null;
  }
}
