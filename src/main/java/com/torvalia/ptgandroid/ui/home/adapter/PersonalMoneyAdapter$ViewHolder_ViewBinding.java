/*
 * Wires PersonalMoneyAdapter's row holder to its layout. The constructor looks up the month
 * header, title, time and amount texts, and unbind sets all four fields to null.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class PersonalMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalMoneyAdapter.ViewHolder target;

  public PersonalMoneyAdapter$ViewHolder_ViewBinding(PersonalMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    // The month header belongs to each row's own layout, which is why the adapter shows or hides
    // it row by row.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalMoneyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, another unbind throws at the null check.
    this.target = null;

    target.month = null;
    target.title = null;
    target.time = null;
    target.amount = null;
  }
}
