/*
 * Connects PromotionFriendsActivity's fields to views in its layout and wires nine clickable views
 * to the activity's single OnClick(View) handler, then undoes both in unbind(). The constructor
 * looks up each id under the source view, casts it to the field's declared type and assigns it
 * onto the activity. Views that only need a click handler are kept in this object's own fields.
 * Construction must follow the activity's content being set, since every lookup is required and
 * fails otherwise. unbind() may run only once, and afterwards the activity's bound view fields are
 * null.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; set in the constructor and nulled by unbind(),
     * which treats the null as its already-unbound marker.
     */
    private PromotionFriendsActivity target;

    /**
     * Each clickable view is held here so unbind() can detach its listener; the rl_left and team
     * views have no matching activity field, so these are the only references the binding keeps to
     * them.
     */
    private View dialView;
    private View copyView;
    private View imgRightView;
    private View switchButtonView;
    private View rlLeftView;
    private View team1View;
    private View team2View;
    private View team3View;
    private View team4View;

    /**
     * Activity form: searches the whole window through its decor view, so ids anywhere in the
     * window's view tree are found.
     */
    public PromotionFriendsActivity_ViewBinding(PromotionFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom; the first missing id or wrong-typed view throws an
     * IllegalStateException whose message carries the quoted description, leaving fields assigned
     * so far in place and later ones unset.
     */
    public PromotionFriendsActivity_ViewBinding(final PromotionFriendsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType combines lookup and cast, e.g. R.id.tv_title must exist under
        // source and be a TextView or subclass, or binding stops here.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.promotion_ll = Utils.findRequiredViewAsType(source, R.id.promotion_ll, "field 'promotion_ll'", LinearLayout.class);
        target.promotion_ll2 = Utils.findRequiredViewAsType(source, R.id.promotion_ll2, "field 'promotion_ll2'", LinearLayout.class);
        target.promotionImgUrl = Utils.findRequiredViewAsType(source, R.id.promotionImgUrl, "field 'promotionImgUrl'", CircleImageView.class);
        target.promotionName = Utils.findRequiredViewAsType(source, R.id.promotionName, "field 'promotionName'", TextView.class);
        target.promotionImgUrl2 = Utils.findRequiredViewAsType(source, R.id.promotionImgUrl2, "field 'promotionImgUrl2'", CircleImageView.class);
        target.promotionName2 = Utils.findRequiredViewAsType(source, R.id.promotionName2, "field 'promotionName2'", TextView.class);
        target.promotionPhone = Utils.findRequiredViewAsType(source, R.id.promotionPhone, "field 'promotionPhone'", TextView.class);
        // view is reused for every click-bound id: found once, cast into an activity field where
        // there is one, stored in a binding field, then given a listener.
        View view;
        // dial is both a field and a click target, so the raw View is found first and cast
        // separately; the description names both uses, so a failure message says which one
        // required it.
        view = Utils.findRequiredView(source, R.id.dial, "field 'dial' and method 'OnClick'");
        target.dial = Utils.castView(view, R.id.dial, "field 'dial'", TextView.class);
        dialView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; every
        // listener here forwards to the same target.OnClick, which has to tell the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.promotionWxId_ll = Utils.findRequiredViewAsType(source, R.id.promotionWxId_ll, "field 'promotionWxId_ll'", LinearLayout.class);
        target.promotionWxId = Utils.findRequiredViewAsType(source, R.id.promotionWxId, "field 'promotionWxId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'OnClick'");
        target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.imgUrl = Utils.findRequiredViewAsType(source, R.id.imgUrl, "field 'imgUrl'", CircleImageView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", ImageView.class);
        target.wxId = Utils.findRequiredViewAsType(source, R.id.wxId, "field 'wxId'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.toPromoteEarnings = Utils.findRequiredViewAsType(source, R.id.toPromoteEarnings, "field 'toPromoteEarnings'", TextView.class);
        target.peersEarnings = Utils.findRequiredViewAsType(source, R.id.peersEarnings, "field 'peersEarnings'", TextView.class);
        target.individualEarnings = Utils.findRequiredViewAsType(source, R.id.individualEarnings, "field 'individualEarnings'", TextView.class);
        target.teamEarnings = Utils.findRequiredViewAsType(source, R.id.teamEarnings, "field 'teamEarnings'", TextView.class);
        target.cookingStarchNumber = Utils.findRequiredViewAsType(source, R.id.cookingStarchNumber, "field 'cookingStarchNumber'", TextView.class);
        target.theManagerNumber = Utils.findRequiredViewAsType(source, R.id.theManagerNumber, "field 'theManagerNumber'", TextView.class);
        target.serviceProviderNumber = Utils.findRequiredViewAsType(source, R.id.serviceProviderNumber, "field 'serviceProviderNumber'", TextView.class);
        target.operationsCenterNumber = Utils.findRequiredViewAsType(source, R.id.operationsCenterNumber, "field 'operationsCenterNumber'", TextView.class);
        target.mySuperior = Utils.findRequiredViewAsType(source, R.id.mySuperior, "field 'mySuperior'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'OnClick'");
        target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // switch_button is cast to LinearLayout, so changing it to another view type in the layout
        // makes binding fail here; its label switch_button_tv is bound separately just below.
        view = Utils.findRequiredView(source, R.id.switch_button, "field 'switch_button' and method 'OnClick'");
        target.switch_button = Utils.castView(view, R.id.switch_button, "field 'switch_button'", LinearLayout.class);
        switchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.switch_button_tv = Utils.findRequiredViewAsType(source, R.id.switch_button_tv, "field 'switch_button_tv'", TextView.class);
        // rl_left and team1 to team4 are click-only: no activity field is set, and each view stays
        // reachable only through its binding field for later detaching.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.team1, "method 'OnClick'");
        team1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.team2, "method 'OnClick'");
        team2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.team3, "method 'OnClick'");
        team3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.team4, "method 'OnClick'");
        team4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set, so the activity no longer holds these views or
     * receives clicks through this binding.
     */
    @Override
    public void unbind() {
        PromotionFriendsActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing; nulling
        // this.target before any clearing makes that hold even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field the constructor assigned; the click-only views have no
        // activity field to clear.
        target.tv_title = null;
        target.sum = null;
        target.recyclerView = null;
        target.promotion_ll = null;
        target.promotion_ll2 = null;
        target.promotionImgUrl = null;
        target.promotionName = null;
        target.promotionImgUrl2 = null;
        target.promotionName2 = null;
        target.promotionPhone = null;
        target.dial = null;
        target.promotionWxId_ll = null;
        target.promotionWxId = null;
        target.copy = null;
        target.imgUrl = null;
        target.phone = null;
        target.level = null;
        target.wxId = null;
        target.mRefreshLayout = null;
        target.toPromoteEarnings = null;
        target.peersEarnings = null;
        target.individualEarnings = null;
        target.teamEarnings = null;
        target.cookingStarchNumber = null;
        target.theManagerNumber = null;
        target.serviceProviderNumber = null;
        target.operationsCenterNumber = null;
        target.mySuperior = null;
        target.img_right = null;
        target.switch_button = null;
        target.switch_button_tv = null;

        // Removing each listener stops clicks from reaching the released activity through views
        // that may outlive it; then the binding drops its own reference.
        dialView.setOnClickListener(null);
        dialView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        switchButtonView.setOnClickListener(null);
        switchButtonView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        team1View.setOnClickListener(null);
        team1View = null;
        team2View.setOnClickListener(null);
        team2View = null;
        team3View.setOnClickListener(null);
        team3View = null;
        team4View.setOnClickListener(null);
        team4View = null;
    }
}
