/*
 * Binds MyInformationActivity's title, name, phone, code, WeChat name and avatar views to its
 * fields. Taps on the back, avatar, nickname and WeChat rows are sent to its OnClick. unbind
 * clears those fields and listeners and may run only once.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  /**
   * Each clickable view is kept so unbind can later remove its listener.
   */
  private View rlLeftView;
  private View useImgLlView;
  private View nicknameView;
  private View weixinView;

  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Given only the activity, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is missing or has another type; the text names the field in that
    // error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.weixin_name = Utils.findRequiredViewAsType(source, R.id.weixin_name, "field 'weixin_name'", TextView.class);
    // The avatar view is cast to CircleImageView, the type the field declares.
    target.UseImg = Utils.findRequiredViewAsType(source, R.id.UseImg, "field 'UseImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    rlLeftView = view;
    // Each of the four listeners passes the tapped view itself, so OnClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.UseImg_ll, "method 'OnClick'");
    useImgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname, "method 'OnClick'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'OnClick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInformationActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.name = null;
    target.phone = null;
    target.code = null;
    target.weixin_name = null;
    target.UseImg = null;

    // Clearing the listeners drops the activity reference that each one captured.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    useImgLlView.setOnClickListener(null);
    useImgLlView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}
