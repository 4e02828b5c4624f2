/*
 * Fills the img and name fields of a SecondsKillZoneAdapter.ViewHolder from its row view, and
 * fails if either id is missing or has another type. unbind clears both and throws if called
 * again.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class SecondsKillZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondsKillZoneAdapter.ViewHolder target;

  public SecondsKillZoneAdapter$ViewHolder_ViewBinding(SecondsKillZoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondsKillZoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail.
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
