/*
 * ButterKnife view binding for GridImageAdapter.ViewHolder: the constructor looks up the two image
 * views by id and assigns them to the holder's fields, and unbind clears them again.
 */
package com.torvalia.ptgandroid.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class GridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridImageAdapter.ViewHolder target;

  public GridImageAdapter$ViewHolder_ViewBinding(GridImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fiv = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'fiv'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridImageAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiv = null;
    target.iv_del = null;
  }
}
