/*
 * Bottom-anchored, full-width dialog for picking a product variant and quantity. The constructor
 * inflates the layout, binds views with ButterKnife and wires every listener; setData must run
 * before use, since it supplies the product and the Callback that the selection and submit
 * handlers call. SkuSelectScrollView reports changes: a complete choice stores the SKU and shows
 * its picture and price, while a partial choice or a cleared value drops it and shows the
 * product's price range again. Submitting without a complete SKU shows a prompt naming the first
 * attribute still open.
 */
package com.torvalia.ptgandroid.widget.sku;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.util.ToastUtil;

/**
 * Bottom sheet for choosing a SKU and a quantity (layout dialog_product_sku). Picking a value
 * reports onSelect, clearing one reports reUnSelect; the submit button hands the chosen SKU and
 * quantity to onAdded and closes the dialog, or asks for the attribute still missing.
 */
public class ProductSkuDialog extends Dialog {
    @BindView(R.id.tv_sku_info)
    TextView tvSkuInfo;
    @BindView(R.id.tv_sku_selling_price)
    TextView tvSkuSellingPrice;
    @BindView(R.id.scroll_sku_list)
    SkuSelectScrollView scrollSkuList;
    @BindView(R.id.btn_submit)
    LinearLayout btnSubmit;
    @BindView(R.id.iv_sku_logo)
    ImageView ivSkuLogo;
    @BindView(R.id.tv_sku_quantity)
    TextView tvSkuQuantity;
    @BindView(R.id.btn_sku_quantity_minus)
    LinearLayout btnSkuQuantityMinus;
    @BindView(R.id.et_sku_quantity_input)
    TextView etSkuQuantityInput;
    @BindView(R.id.btn_sku_quantity_plus)
    LinearLayout btnSkuQuantityPlus;
    @BindView(R.id.shut_downs)
    View shut_downs;
    @BindView(R.id.pop_reduce_pic)
    TextView pop_reduce_pic;
    @BindView(R.id.pop_add_pic)
    TextView pop_add_pic;

    private ProductData product;
    private Callback callback;
    private Sku selectedSku;
    private int quantity = 1;

    public ProductSkuDialog(Context context) {
        super(context);
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_sku);
        ButterKnife.bind(this);
        Window window = getWindow();
        // A transparent background and zero decor padding let the layout reach the screen edges;
        // with bottom gravity and full width the dialog sits as a sheet along the bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        shut_downs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the quantity at 1 or more.
                if (quantity > 1) {
                    quantity--;
                    showQuantity();
                }
            }
        });
        btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                showQuantity();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku == null) {
                    ToastUtil.showShortToast("请选择：" + scrollSkuList.getFirstUnselectedAttributeName());
                    return;
                }
                callback.onAdded(selectedSku, quantity);
                dismiss();
            }
        });
        scrollSkuList.setListener(new SkuSelectScrollView.OnSkuListener() {
            @Override
            public void onUnselected() {
                selectedSku = null;
                showProduct();
                callback.reUnSelect();
            }

            @Override
            public void onSelect() {
                // Any choice that does not complete a SKU clears the stored one, so a SKU chosen
                // earlier cannot be submitted after one of its values changes.
                selectedSku = null;
                showProduct();
                callback.onSelect(scrollSkuList.getSelectedText());
            }

            @Override
            public void onSkuSelected(Sku sku) {
                selectedSku = sku;
                Glide.with(getContext()).load(sku.getPictureUrl()).into(ivSkuLogo);
                tvSkuSellingPrice.setText("¥" + sku.getPrice());
                tvSkuInfo.setText("已选：" + scrollSkuList.getSelectedText());
                callback.onSelect(scrollSkuList.getSelectedText());
            }
        });
    }

    public void setData(ProductData product, Callback callback) {
        this.product = product;
        this.callback = callback;
        // Resets selection and quantity so reusing the dialog for another product starts afresh;
        // the SKU list reaches the scroll view before showProduct so the prompt names this
        // product's first open attribute.
        selectedSku = null;
        quantity = 1;
        scrollSkuList.setSkuList(product.getSkus());
        showProduct();
        showQuantity();
    }

    private void showProduct() {
        Glide.with(getContext()).load(product.getPictureUrl()).into(ivSkuLogo);
        // Equal bounds show one price; otherwise both appear as a range, for example min 10 and
        // max 20 shown as 10-20 after the currency sign.
        if (product.getMinPrice().equals(product.getMaxPrice())) {
            tvSkuSellingPrice.setText("¥" + product.getMinPrice());
        } else {
            tvSkuSellingPrice.setText("¥" + product.getMinPrice() + "-" + product.getMaxPrice());
        }
        tvSkuInfo.setText("请选择：" + scrollSkuList.getFirstUnselectedAttributeName());
    }

    /**
     * Keeps the minus button and its label in step with the count: at 1 the button is disabled and
     * the label takes the second colour.
     */
    private void showQuantity() {
        etSkuQuantityInput.setText(String.valueOf(quantity));
        btnSkuQuantityMinus.setEnabled(quantity > 1);
        pop_reduce_pic.setTextColor(quantity > 1 ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
    }

    public interface Callback {
        void onSelect(String str);

        void reUnSelect();

        void onAdded(Sku skuCode, int count);
    }
}
