/*
 * Connects a PromotionFriendsAdapter.ViewHolder to the views of its row. The constructor finds
 * each id in the source view and stores it in the matching holder field, and unbind later clears
 * them all. onBindViewHolder relies on these fields, and unbind may run only once.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class PromotionFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PromotionFriendsAdapter.ViewHolder target;

  public PromotionFriendsAdapter$ViewHolder_ViewBinding(PromotionFriendsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both that the view is present and that it has the right type. A row
    // layout without this id, or with another view class, fails here with the quoted field name in
    // the message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.levelImg, "field 'levelImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromotionFriendsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.items = null;
    target.img = null;
    target.name = null;
    target.phone = null;
    target.time = null;
    target.levelImg = null;
  }
}
