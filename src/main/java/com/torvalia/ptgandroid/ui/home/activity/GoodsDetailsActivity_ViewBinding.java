/*
 * Looks up the views of a GoodsDetailsActivity layout by resource id, stores them in the
 * activity's fields, and attaches click handling, under ButterKnife's Unbinder contract. The
 * constructor does every lookup and cast in one pass and, for each clickable view, keeps a private
 * reference and installs a DebouncingOnClickListener that forwards to the activity's single
 * OnClick method. unbind() reverses this by removing those listeners and nulling every bound
 * field. The instance is good for exactly one unbind: once target is cleared, any further call
 * throws.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.PileLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * Holds the activity between construction and unbind. A null target is the marker that the
 * bindings have already been cleared.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs. Each listener captures the constructor's
     * final parameter rather than reading this field.
     */
    private GoodsDetailsActivity target;

    /**
     * Ten views get click listeners, and each is kept in one of these fields so unbind() can
     * detach its listener. Five of them are also stored on the activity (back_views, top,
     * single_purchase, spell_group, tuxedo_ll). The other five (remind, main, tuxedo_ll2, main2,
     * main3) are held only here.
     */
    private View view2131296353;
    private View view2131296650;
    private View view2131297197;
    private View view2131297234;
    private View view2131297230;
    private View view2131296603;
    private View view2131296601;
    private View view2131296602;
    private View view2131296600;
    private View view2131296604;


    /**
     * Uses the window's decor view as the search root, so ids are resolved anywhere in the window.
     * The activity's content must already be set, or the required lookups below fail.
     */
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom and stop at the first missing or mistyped view. When that happens,
     * the fields and listeners set before the failure stay in place, and no Unbinder is returned
     * for them.
     */
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;


        // Reused local for the views that need two steps: a plain lookup, kept so a listener can
        // be attached, then a typed cast into the activity field.
        View view;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        // The description names both the field and the method. Any failure message then identifies
        // every binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.back_views, "field 'back_views' and method 'OnClick'");
        target.back_views = Utils.castView(view, R.id.back_views, "field 'back_views'", Button.class);
        // Kept so unbind() can clear this view's listener even after target.back_views has been
        // nulled.
        view2131296353 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread has
        // run its re-enable step. A fast double tap therefore reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class passes the clicked view unchanged. OnClick must
                // tell the ten sources apart by the view's id.
                target.OnClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call. It throws if the id is
        // missing from source or the view is not an XBanner.
        target.beanner = Utils.findRequiredViewAsType(source, R.id.beanner, "field 'beanner'", XBanner.class);
        target.beanners = Utils.findRequiredViewAsType(source, R.id.beanners, "field 'beanners'", TextView.class);
        target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'pileLayout'", PileLayout.class);
        // The same find, cast, store and listen sequence as back_views, applied to the ImageView
        // bound to R.id.top.
        view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'OnClick'");
        target.top = Utils.castView(view, R.id.top, "field 'top'", ImageView.class);
        view2131297197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.gname = Utils.findRequiredViewAsType(source, R.id.gname, "field 'gname'", TextView.class);
        target.sent = Utils.findRequiredViewAsType(source, R.id.sent, "field 'sent'", TextView.class);
        target.goprice = Utils.findRequiredViewAsType(source, R.id.goprice, "field 'goprice'", TextView.class);
        target.ggprice = Utils.findRequiredViewAsType(source, R.id.ggprice, "field 'ggprice'", TextView.class);
        target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate, "field 'rebate'", TextView.class);
        target.gsprice = Utils.findRequiredViewAsType(source, R.id.gsprice, "field 'gsprice'", TextView.class);
        target.rebates = Utils.findRequiredViewAsType(source, R.id.rebates, "field 'rebates'", TextView.class);
        target.ggprices = Utils.findRequiredViewAsType(source, R.id.ggprices, "field 'ggprices'", TextView.class);
        target.groupSubsidy = Utils.findRequiredViewAsType(source, R.id.groupSubsidy, "field 'groupSubsidy'", TextView.class);
        // Only the RecyclerView instance is bound here. Its adapter and layout manager are left
        // for the activity to set.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.SpellGroup = Utils.findRequiredViewAsType(source, R.id.SpellGroup, "field 'SpellGroup'", LinearLayout.class);
        target.beanner_ll = Utils.findRequiredViewAsType(source, R.id.beanner_ll, "field 'beanner_ll'", LinearLayout.class);
        target.details_clouds = Utils.findRequiredViewAsType(source, R.id.details_clouds, "field 'details_clouds'", TextView.class);
        target.details_delivery = Utils.findRequiredViewAsType(source, R.id.details_delivery, "field 'details_delivery'", TextView.class);
        target.details_refund = Utils.findRequiredViewAsType(source, R.id.details_refund, "field 'details_refund'", TextView.class);
        target.details_subsidies = Utils.findRequiredViewAsType(source, R.id.details_subsidies, "field 'details_subsidies'", TextView.class);
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", LinearLayout.class);
        target.tuxedo = Utils.findRequiredViewAsType(source, R.id.tuxedo, "field 'tuxedo'", TextView.class);
        target.tuxedo_price = Utils.findRequiredViewAsType(source, R.id.tuxedo_price, "field 'tuxedo_price'", TextView.class);
        target.ok2 = Utils.findRequiredViewAsType(source, R.id.ok2, "field 'ok2'", LinearLayout.class);
        target.ok_img = Utils.findRequiredViewAsType(source, R.id.ok_img, "field 'ok_img'", ImageView.class);
        target.ok_img2 = Utils.findRequiredViewAsType(source, R.id.ok_img2, "field 'ok_img2'", ImageView.class);
        target.HH = Utils.findRequiredViewAsType(source, R.id.HH, "field 'HH'", TextView.class);
        target.mm = Utils.findRequiredViewAsType(source, R.id.mm, "field 'mm'", TextView.class);
        target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", TextView.class);
        target.time_not_ll = Utils.findRequiredViewAsType(source, R.id.time_not_ll, "field 'time_not_ll'", LinearLayout.class);
        target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
        target.gsprice_tv = Utils.findRequiredViewAsType(source, R.id.gsprice_tv, "field 'gsprice_tv'", TextView.class);
        target.ggprices_tv = Utils.findRequiredViewAsType(source, R.id.ggprices_tv, "field 'ggprices_tv'", TextView.class);
        target.tuxedo_tv = Utils.findRequiredViewAsType(source, R.id.tuxedo_tv, "field 'tuxedo_tv'", TextView.class);
        // single_purchase and spell_group are each bound twice in effect: stored as LinearLayouts
        // on the activity and also made clickable through OnClick.
        view = Utils.findRequiredView(source, R.id.single_purchase, "field 'single_purchase' and method 'OnClick'");
        target.single_purchase = Utils.castView(view, R.id.single_purchase, "field 'single_purchase'", LinearLayout.class);
        view2131297234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spell_group, "field 'spell_group' and method 'OnClick'");
        target.spell_group = Utils.castView(view, R.id.spell_group, "field 'spell_group'", LinearLayout.class);
        view2131297230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // no_data is bound as a field only, with no click handling.
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
        // tuxedo_ll is clickable and kept on the activity. Its counterpart tuxedo_ll2 further down
        // is clickable but never stored on the activity.
        view = Utils.findRequiredView(source, R.id.tuxedo_ll, "field 'tuxedo_ll' and method 'OnClick'");
        target.tuxedo_ll = Utils.castView(view, R.id.tuxedo_ll, "field 'tuxedo_ll'", LinearLayout.class);
        view2131296650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
        target.ok3 = Utils.findRequiredViewAsType(source, R.id.ok3, "field 'ok3'", LinearLayout.class);
        target.tuxedo2 = Utils.findRequiredViewAsType(source, R.id.tuxedo2, "field 'tuxedo2'", TextView.class);
        target.goods_bg = Utils.findRequiredViewAsType(source, R.id.goods_bg, "field 'goods_bg'", LinearLayout.class);
        target.rebate_ll = Utils.findRequiredViewAsType(source, R.id.rebate_ll, "field 'rebate_ll'", LinearLayout.class);
        target.goods_instructions = Utils.findRequiredViewAsType(source, R.id.goods_instructions, "field 'goods_instructions'", TextView.class);
        target.goods_instructions2 = Utils.findRequiredViewAsType(source, R.id.goods_instructions2, "field 'goods_instructions2'", TextView.class);

        target.first_data = Utils.findRequiredViewAsType(source, R.id.first_data, "field 'first_data'", LinearLayout.class);
        target.first_tv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'first_tv'", TextView.class);
        target.groupSubsidy2 = Utils.findRequiredViewAsType(source, R.id.groupSubsidy2, "field 'groupSubsidy2'", TextView.class);
        target.icon_tuxedo = Utils.findRequiredViewAsType(source, R.id.icon_tuxedo, "field 'icon_tuxedo'", ImageView.class);
        target.icon_send = Utils.findRequiredViewAsType(source, R.id.icon_send, "field 'icon_send'", ImageView.class);
        target.icon_subsidies = Utils.findRequiredViewAsType(source, R.id.icon_subsidies, "field 'icon_subsidies'", ImageView.class);

        target.ggprice_ll = Utils.findRequiredViewAsType(source, R.id.ggprice_ll, "field 'ggprice_ll'", LinearLayout.class);
        target.rebates_ll = Utils.findRequiredViewAsType(source, R.id.rebates_ll, "field 'rebates_ll'", LinearLayout.class);
        target.rebates_ll2 = Utils.findRequiredViewAsType(source, R.id.rebates_ll2, "field 'rebates_ll2'", LinearLayout.class);
        target.gsprice2 = Utils.findRequiredViewAsType(source, R.id.gsprice2, "field 'gsprice2'", TextView.class);

        target.rebates2 = Utils.findRequiredViewAsType(source, R.id.rebates2, "field 'rebates2'", TextView.class);
        target.ggprices2 = Utils.findRequiredViewAsType(source, R.id.ggprices2, "field 'ggprices2'", TextView.class);

        target.groupSubsidy3 = Utils.findRequiredViewAsType(source, R.id.groupSubsidy3, "field 'groupSubsidy3'", TextView.class);
        target.ggpricess = Utils.findRequiredViewAsType(source, R.id.ggpricess, "field 'ggpricess'", TextView.class);

        // The description mentions only the method. No activity field receives this view, so this
        // private field is its only reference.
        view2131296603 = Utils.findRequiredView(source, R.id.remind, "method 'OnClick'");
        view2131296603.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Same as remind: a click-only binding whose view is reachable afterwards only through
        // this class.
        view2131296601 = Utils.findRequiredView(source, R.id.main, "method 'OnClick'");
        view2131296601.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view2131296602 = Utils.findRequiredView(source, R.id.tuxedo_ll2, "method 'OnClick'");
        view2131296602.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });


        // main2 and main3 follow the click-only pattern of main. All of them share the same
        // OnClick entry point.
        view2131296600 = Utils.findRequiredView(source, R.id.main2, "method 'OnClick'");
        view2131296600.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view2131296604 = Utils.findRequiredView(source, R.id.main3, "method 'OnClick'");
        view2131296604.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the nulling below can still reach
        // the activity.
        GoodsDetailsActivity target = this.target;
        // A second unbind() lands here and throws. Callers must unbind exactly once, typically
        // when the activity is torn down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even a call that fails part-way cannot be repeated.
        this.target = null;
        // Removing each listener drops the anonymous object that captured the activity. A view
        // that outlives the binding then no longer keeps the activity reachable.
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131296602.setOnClickListener(null);
        view2131296602 = null;

        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;


        // After this block the activity holds no view references. Activity code that touches these
        // fields after unbind() gets null.
        target.appBarLayout = null;
        target.collapsingToolbar = null;
        target.back_views = null;
        target.beanner = null;
        target.beanners = null;
        target.pileLayout = null;
        target.top = null;
        target.gname = null;
        target.sent = null;
        target.goprice = null;
        target.ggprice = null;
        target.rebate = null;
        target.gsprice = null;
        target.rebates = null;
        target.ggprices = null;
        target.groupSubsidy = null;
        target.recyclerView = null;
        target.SpellGroup = null;
        target.beanner_ll = null;
        target.details_clouds = null;
        target.details_delivery = null;
        target.details_refund = null;
        target.details_subsidies = null;
        target.ok = null;
        target.tuxedo = null;
        target.tuxedo_price = null;
        target.ok2 = null;
        target.ok_img = null;
        target.ok_img2 = null;
        // HH, mm and ss are cleared like every other TextView field. No listener was attached to
        // them.
        target.HH = null;
        target.mm = null;
        target.ss = null;
        target.time_not_ll = null;
        target.time_ll = null;
        target.gsprice_tv = null;
        target.ggprices_tv = null;
        target.tuxedo_tv = null;
        target.single_purchase = null;
        target.spell_group = null;
        target.no_data = null;
        target.tuxedo_ll = null;
        target.more = null;
        target.ok3 = null;
        target.tuxedo2 = null;
        target.goods_bg = null;
        target.rebate_ll = null;
        target.goods_instructions = null;
        target.goods_instructions2 = null;

        target.first_data = null;
        target.first_tv = null;
        target.groupSubsidy2 = null;
        target.icon_tuxedo = null;
        target.icon_send = null;
        target.icon_subsidies = null;


        target.ggprice_ll = null;
        target.rebates_ll = null;
        target.rebates_ll2 = null;
        target.gsprice2 = null;
        target.rebates2 = null;
        target.ggprices2 = null;
        target.groupSubsidy3 = null;

        target.ggpricess = null;


        // The five views that were also activity fields get their listeners removed last. By this
        // point the activity fields are already null, so these private references are the only way
        // to reach them.
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131297197.setOnClickListener(null);
        view2131297197 = null;
        view2131297234.setOnClickListener(null);
        view2131297234 = null;
        view2131297230.setOnClickListener(null);
        view2131297230 = null;
        // tuxedo_ll is the last listener removed. After this line every view field of the binding
        // is null and the object holds nothing.
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
    }
}
