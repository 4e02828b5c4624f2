/*
 * Binds the four views of a GroupTicketV2Adpter.ViewHolder, adding the imgType ImageView to the
 * name, items and time views. The constructor finds each id under the source view and stores it on
 * the holder, and unbind sets the same fields to null. Each lookup is a required one, so a layout
 * that lacks one of the ids throws during construction.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class GroupTicketV2Adpter$ViewHolder_ViewBinding implements Unbinder {
  private GroupTicketV2Adpter.ViewHolder target;

  public GroupTicketV2Adpter$ViewHolder_ViewBinding(GroupTicketV2Adpter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupTicketV2Adpter.ViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.items = null;
    target.imgType = null;
    target.time = null;
  }
}
