/*
 * Binds PintuanFragment's views and click handlers from a layout root using ButterKnife helpers,
 * and clears them again in unbind. The constructor looks up seven views into the fragment's
 * fields. It also attaches debouncing click listeners to the edit and message_rl views, both
 * forwarding to the fragment's OnClick. unbind may run only once after construction; it nulls
 * those fields and removes both listeners.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PintuanFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here means unbind has already run.
   */
  private PintuanFragment target;

  /**
   * Kept only so unbind can remove its listener. This view is not stored on the fragment.
   */
  private View editView;

  private View messageRlView;

  public PintuanFragment_ViewBinding(final PintuanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error message.
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // One local variable is reused for both click targets. Each view is copied into its own field
    // before the next lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.edit, "method 'OnClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same OnClick, so that method must tell edit and message_rl apart
        // by the view it receives.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_rl, "method 'OnClick'");
    messageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PintuanFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding stops holding the fragment even though
    // the local copy is still used below.
    this.target = null;

    target.rl_left = null;
    target.tv_title = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.no_data = null;
    target.message_ll = null;
    target.message = null;

    // Each listener is removed before its view field is nulled. Reversing these pairs would call
    // setOnClickListener on null.
    editView.setOnClickListener(null);
    editView = null;
    messageRlView.setOnClickListener(null);
    messageRlView = null;
  }
}
