/*
 * Looks up img, name, time and isSelf for a SpellGroupAdapter.ViewHolder in its row view, and
 * fails at once if any id is missing or has the wrong type. unbind nulls them and forbids a second
 * call.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class SpellGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellGroupAdapter.ViewHolder target;

  public SpellGroupAdapter$ViewHolder_ViewBinding(SpellGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // isSelf is a TextView whose visibility the adapter toggles.
    target.isSelf = Utils.findRequiredViewAsType(source, R.id.isSelf, "field 'isSelf'", TextView.class);
  }

  @Override
  public void unbind() {
    SpellGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.isSelf = null;
  }
}
