/*
 * Holder for the product shown in the SKU dialog, with price bounds kept as strings, a picture URL
 * and the SKU list. ProductSkuDialog reads the prices, picture and SKUs through the getters and
 * compares the two prices as strings.
 */
package com.torvalia.ptgandroid.widget.sku;

import java.util.List;

/**
 * The goods shown by ProductSkuDialog: its price range, cover picture and SKUs.
 */
public class ProductData {
    private long pid;
    private String maxPrice;
    private String minPrice;
    private String pictureUrl;
    private List<Sku> skus;

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
}
