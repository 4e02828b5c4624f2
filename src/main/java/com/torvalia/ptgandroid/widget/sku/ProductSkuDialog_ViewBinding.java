/*
 * Binds the views of a ProductSkuDialog's layout to its fields and clears them again. The
 * one-argument constructor searches the dialog window's decor view. The two-argument constructor
 * looks up each view by id under the given root and assigns it to the matching field on the
 * target. unbind nulls each of those fields and the stored target, so it can run only once per
 * binding.
 */
package com.torvalia.ptgandroid.widget.sku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalia.ptgandroid.R;

public class ProductSkuDialog_ViewBinding implements Unbinder {
    private ProductSkuDialog target;

    /**
     * Reads the window's decor view, so the dialog's content must already be set when this
     * constructor runs.
     */
    public ProductSkuDialog_ViewBinding(ProductSkuDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductSkuDialog_ViewBinding(ProductSkuDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is not found under source or the view is
        // not of the given class.
        target.tvSkuInfo = Utils.findRequiredViewAsType(source, R.id.tv_sku_info, "field 'tvSkuInfo'", TextView.class);
        target.tvSkuSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_selling_price, "field 'tvSkuSellingPrice'", TextView.class);
        target.scrollSkuList = Utils.findRequiredViewAsType(source, R.id.scroll_sku_list, "field 'scrollSkuList'", SkuSelectScrollView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", LinearLayout.class);
        target.ivSkuLogo = Utils.findRequiredViewAsType(source, R.id.iv_sku_logo, "field 'ivSkuLogo'", ImageView.class);
        target.tvSkuQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sku_quantity, "field 'tvSkuQuantity'", TextView.class);
        target.btnSkuQuantityMinus = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_minus, "field 'btnSkuQuantityMinus'", LinearLayout.class);
        target.etSkuQuantityInput = Utils.findRequiredViewAsType(source, R.id.et_sku_quantity_input, "field 'etSkuQuantityInput'", TextView.class);
        target.btnSkuQuantityPlus = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_plus, "field 'btnSkuQuantityPlus'", LinearLayout.class);
        // shut_downs is bound as a plain View, so no class check is made for it.
        target.shut_downs =  Utils.findRequiredView(source, R.id.shut_downs, "field 'shut_downs'");
        target.pop_reduce_pic = Utils.findRequiredViewAsType(source, R.id.pop_reduce_pic, "field 'pop_reduce_pic'", TextView.class);
        target.pop_add_pic = Utils.findRequiredViewAsType(source, R.id.pop_add_pic, "field 'pop_add_pic'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the member cleared before the fields are nulled, so
        // a second unbind hits the null check and throws.
        ProductSkuDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field bound in the constructor leaves the dialog holding no references to
        // these views.
        target.tvSkuInfo = null;
        target.tvSkuSellingPrice = null;
        target.scrollSkuList = null;
        target.btnSubmit = null;
        target.ivSkuLogo = null;
        target.tvSkuQuantity = null;
        target.btnSkuQuantityMinus = null;
        target.etSkuQuantityInput = null;
        target.btnSkuQuantityPlus = null;
        target.shut_downs = null;
        target.pop_reduce_pic = null;
        target.pop_add_pic = null;
    }
}
