/*
 * Connects the seventeen views of a HomeContentAdapter.ViewHolder to their ids in the source view.
 * Most lookups also cast the view to the type of the holder field, such as TextView, LinearLayout,
 * ImageView or the PileLayout that holds the avatar stack. unbind sets every one of those fields
 * back to null and marks the binding as used up. Every lookup is a required one, so the inflated
 * row layout must contain all seventeen ids, or construction fails. Adding a @BindView field to
 * the holder means adding a matching line both here and in unbind.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.PileLayout;

public class HomeContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeContentAdapter.ViewHolder target;

  public HomeContentAdapter$ViewHolder_ViewBinding(HomeContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted "field 'title'" text is only used to name the field in the exception raised when
    // the id is missing.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    // views is declared as a plain View, so it is found without a cast; its background is the only
    // thing the adapter changes.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.pintuan_tv = Utils.findRequiredViewAsType(source, R.id.pintuan_tv, "field 'pintuan_tv'", TextView.class);
    // The cast must match the custom PileLayout class used in the layout, or the lookup fails.
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'pileLayout'", PileLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.part_total = Utils.findRequiredViewAsType(source, R.id.part_total, "field 'part_total'", TextView.class);
    target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate, "field 'rebate'", TextView.class);
    target.groupMode = Utils.findRequiredViewAsType(source, R.id.groupMode, "field 'groupMode'", TextView.class);
    target.ggprice = Utils.findRequiredViewAsType(source, R.id.ggprice, "field 'ggprice'", TextView.class);
    target.goprice = Utils.findRequiredViewAsType(source, R.id.goprice, "field 'goprice'", TextView.class);
    target.ggprices = Utils.findRequiredViewAsType(source, R.id.ggprices, "field 'ggprices'", TextView.class);
    target.pintuan = Utils.findRequiredViewAsType(source, R.id.pintuan, "field 'pintuan'", LinearLayout.class);
    target.rebate_title = Utils.findRequiredViewAsType(source, R.id.rebate_title, "field 'rebate_title'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.num_ll = Utils.findRequiredViewAsType(source, R.id.num_ll, "field 'num_ll'", LinearLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeContentAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.items = null;
    target.views = null;
    target.pintuan_tv = null;
    target.pileLayout = null;
    target.img = null;
    target.part_total = null;
    target.rebate = null;
    target.groupMode = null;
    target.ggprice = null;
    target.goprice = null;
    target.ggprices = null;
    target.pintuan = null;
    target.rebate_title = null;
    target.ll = null;
    target.num_ll = null;
    target.num = null;
  }
}
