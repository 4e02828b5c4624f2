/*
 * Wires InviteFriendsActivity's title, right image, six text views, QR image and copy text, and
 * routes clicks from four views to OnClick. Each lookup throws when the id is missing from the
 * source view or has the wrong type. unbind nulls the ten fields and removes the four listeners,
 * and it may run only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  private View rlLeftView;

  private View view7f080199;

  private View copyView;

  private View sharesView;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    // rl_left has no field; only its view is kept, so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    // The debouncing listener ignores clicks that come before the main thread has handled the
    // previous one, so a double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view is looked up by a numeric id rather than an R.id name; it has no field in the
    // activity, and only its listener is tracked for unbind.
    view = Utils.findRequiredView(source, 2131231129, "method 'OnClick'");
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // copy is both a field and a click source, so it is found once and then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'OnClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // shares gets a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.shares, "method 'OnClick'");
    sharesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_right = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.qr_code = null;
    target.copy = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    copyView.setOnClickListener(null);
    copyView = null;
    sharesView.setOnClickListener(null);
    sharesView = null;
  }
}
