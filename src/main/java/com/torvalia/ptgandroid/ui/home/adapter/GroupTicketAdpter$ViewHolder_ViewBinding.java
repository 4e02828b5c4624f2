/*
 * Wires three views of a GroupTicketAdpter.ViewHolder: the constructor finds each id under the
 * source view and stores it on the holder, and unbind sets those fields back to null. Each lookup
 * is a required one, so if the inflated layout lacks one of the ids, construction fails with an
 * exception.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class GroupTicketAdpter$ViewHolder_ViewBinding implements Unbinder {
  private GroupTicketAdpter.ViewHolder target;

  public GroupTicketAdpter$ViewHolder_ViewBinding(GroupTicketAdpter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupTicketAdpter.ViewHolder target = this.target;
    // The target is cleared on the first call, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.items = null;
    target.time = null;
  }
}
