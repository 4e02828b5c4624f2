package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class DialogBankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogBankListAdapter.ViewHolder target;

  public DialogBankListAdapter$ViewHolder_ViewBinding(DialogBankListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogBankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.items = null;
    target.img = null;
    target.name = null;
    target.cardNo = null;
  }
}
