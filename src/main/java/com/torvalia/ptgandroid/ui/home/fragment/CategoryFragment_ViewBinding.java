/*
 * Binds a CategoryFragment's views and click handlers from its inflated layout, then releases them
 * in unbind. The constructor fills four required view fields by id and gives two more views
 * debounced click listeners that forward to the fragment's OnClick. unbind must be called only
 * once afterward; it clears the fields and removes both listeners.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released so that a second unbind throws.
   */
  private CategoryFragment target;

  /**
   * Kept, along with messageRlView, so that unbind can remove the listener the constructor
   * attached.
   */
  private View editView;

  private View messageRlView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    target.recyclerView_title = Utils.findRequiredViewAsType(source, R.id.recyclerView_title, "field 'recyclerView_title'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "method 'OnClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_rl, "method 'OnClick'");
    messageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_title = null;
    target.recyclerView = null;
    target.message_ll = null;
    target.message = null;

    editView.setOnClickListener(null);
    editView = null;
    messageRlView.setOnClickListener(null);
    messageRlView = null;
  }
}
