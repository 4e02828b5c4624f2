/*
 * Ties CategoryTitlesAdapter.ViewHolder's fields to one title tab. items and title are looked up
 * by id and cast, while view uses Utils.findRequiredView with no cast because the field is a plain
 * View. unbind nulls all three.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class CategoryTitlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryTitlesAdapter.ViewHolder target;

  public CategoryTitlesAdapter$ViewHolder_ViewBinding(CategoryTitlesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    CategoryTitlesAdapter.ViewHolder target = this.target;
    // The holder can be released once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
    target.title = null;
    target.view = null;
  }
}
