/*
 * Binds WithdrawalActivityV2's view fields by resource id and routes clicks on four views (text,
 * items, rl_left and add) to its single OnClick method, which branches on the view id. The
 * constructor does every lookup at once. unbind later detaches the listeners and clears the
 * fields, and it can be called only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;

public class WithdrawalActivityV2_ViewBinding implements Unbinder {
  private WithdrawalActivityV2 target;

  private View view7f08007b;

  private View view7f0801a4;

  private View view7f0802dd;

  private View view7f080368;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public WithdrawalActivityV2_ViewBinding(WithdrawalActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivityV2_ViewBinding(final WithdrawalActivityV2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change makes binding fail at once instead of later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", XEditTextUtil.class);
    target.CanCarry = Utils.findRequiredViewAsType(source, R.id.CanCarry, "field 'CanCarry'", TextView.class);
    // text and items are both stored as fields and given a click listener from a single lookup
    // each; rl_left and add only get listeners.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'OnClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", LinearLayout.class);
    view7f080368 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, before the
    // activity's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.items, "field 'items' and method 'OnClick'");
    target.items = Utils.castView(view, R.id.items, "field 'items'", LinearLayout.class);
    view7f0801a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'OnClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivityV2 target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img = null;
    target.name = null;
    target.cardNo = null;
    target.money = null;
    target.CanCarry = null;
    target.text = null;
    target.text2 = null;
    target.items = null;
    target.ll = null;
    target.ll2 = null;

    // Removing the listeners from the kept views stops them from referring to the activity after
    // unbind.
    view7f080368.setOnClickListener(null);
    view7f080368 = null;
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
