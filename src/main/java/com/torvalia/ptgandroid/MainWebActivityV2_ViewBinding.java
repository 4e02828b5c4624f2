/*
 * Butter Knife binding that looks up MainWebActivityV2's webview and noweb fields in a view tree
 * and releases them on unbind.
 */
package com.torvalia.ptgandroid;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainWebActivityV2_ViewBinding implements Unbinder {
  private MainWebActivityV2 target;

  public MainWebActivityV2_ViewBinding(MainWebActivityV2 target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MainWebActivityV2_ViewBinding(MainWebActivityV2 target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.noweb = Utils.findRequiredViewAsType(source, R.id.noweb, "field 'noweb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainWebActivityV2 target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.noweb = null;
  }
}
