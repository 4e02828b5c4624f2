/*
 * Binds the feedback screen's views to a FeedBackActivity's fields by id and sends clicks on the
 * add and rl_left views to its OnClick. The constructor resolves each required view under the
 * source root and keeps the two clickable views so unbind can detach their listeners. unbind nulls
 * the six view fields and the listeners, and throws if it is called a second time.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View addClickView;

  private View rlLeftClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", XEditTextUtil.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", TextView.class);
    // add is both stored in a field and given a listener, because the activity toggles its enabled
    // state and also handles its clicks.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'OnClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", LinearLayout.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // rl_left only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.edit = null;
    target.edit_num = null;
    target.add = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    rlLeftClickView.setOnClickListener(null);
    rlLeftClickView = null;
  }
}
