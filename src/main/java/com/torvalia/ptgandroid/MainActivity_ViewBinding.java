/*
 * Binds MainActivity's three annotated views by id and clears them on unbind. The one-argument
 * constructor searches the activity's decor view, and any missing or mistyped view makes the
 * lookup fail at bind time. Unbinding is one-shot: the target reference is cleared first, so a
 * second call throws.
 */
package com.torvalia.ptgandroid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.widget.BottomTabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.pintuan_gif = Utils.findRequiredViewAsType(source, R.id.pintuan_gif, "field 'pintuan_gif'", ImageView.class);
    target.bottomTabView = Utils.findRequiredViewAsType(source, R.id.bottom_tab_view, "field 'bottomTabView'", BottomTabView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pintuan_gif = null;
    target.bottomTabView = null;
    target.relative = null;
  }
}
