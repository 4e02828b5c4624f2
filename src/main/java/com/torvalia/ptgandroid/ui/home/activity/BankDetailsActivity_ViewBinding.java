/*
 * Connects BankDetailsActivity's annotated fields and its click method to the views in its layout,
 * and disconnects them again. The constructor looks up the title, card container, icon, the three
 * card text views and the branch view. It then routes clicks on the back, reveal-number and unbind
 * views to target.OnClick. unbind nulls those fields and removes the listeners; a second call
 * throws.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class BankDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private BankDetailsActivity target;

  /**
   * These three views are stored only so unbind can detach their click listeners.
   */
  private View view7f0802dd;

  private View view7f080305;

  private View view7f08001b;

  @UiThread
  public BankDetailsActivity_ViewBinding(BankDetailsActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankDetailsActivity_ViewBinding(BankDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each lookup throws if the id is absent or the view is of a different type, naming the field
    // in the message.
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
    // The debouncing listener drops clicks that arrive while another is being dispatched; the
    // activity also applies isFastClick to the password actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The reveal and unbind views share one handler, and OnClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.see, "method 'OnClick'");
    view7f080305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ContactBinding, "method 'OnClick'");
    view7f08001b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.items = null;
    target.img = null;
    target.title = null;
    target.text = null;
    target.cardNo = null;
    target.branch = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
    view7f08001b.setOnClickListener(null);
    view7f08001b = null;
  }
}
