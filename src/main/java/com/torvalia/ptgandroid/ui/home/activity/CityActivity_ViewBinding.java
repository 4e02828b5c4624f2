/*
 * Attaches ten view fields of CityActivity to their views inside a root view: the toolbar, search
 * box, city lists, letter index, empty-result text, header items and a city row. The one-argument
 * constructor searches the window's decor view. unbind sets each field back to null and drops the
 * target reference.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.LetterListView;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        // Some field names differ from their ids: mToolbar binds rl_header as a LinearLayout, and
        // searchContentEt binds edit as an XEditTextUtil. When renaming, change the ids here, not
        // the field names. Each lookup fails if the view is missing or has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mToolbar'", LinearLayout.class);
        target.searchContentEt = Utils.findRequiredViewAsType(source, R.id.edit, "field 'searchContentEt'", XEditTextUtil.class);
        target.totalCityLv = Utils.findRequiredViewAsType(source, R.id.total_city_lv, "field 'totalCityLv'", ListView.class);
        target.lettersLv = Utils.findRequiredViewAsType(source, R.id.total_city_letters_lv, "field 'lettersLv'", LetterListView.class);
        target.searchCityLv = Utils.findRequiredViewAsType(source, R.id.search_city_lv, "field 'searchCityLv'", ListView.class);
        target.noSearchDataTv = Utils.findRequiredViewAsType(source, R.id.no_search_result_tv, "field 'noSearchDataTv'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
        target.city_name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'city_name'", TextView.class);
        target.city_ll = Utils.findRequiredViewAsType(source, R.id.city_ll, "field 'city_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind throw at the check above instead of
        // nulling fields twice.
        this.target = null;

        target.mToolbar = null;
        target.searchContentEt = null;
        target.totalCityLv = null;
        target.lettersLv = null;
        target.searchCityLv = null;
        target.noSearchDataTv = null;
        target.tv_right = null;
        target.rl_left = null;
        target.city_name = null;
        target.city_ll = null;
    }
}
