/*
 * Plain data holder for one sellable variant, filled through its setters and read by
 * SkuSelectScrollView, which matches user picks against getAttributes. Only sid, skuCode,
 * pictureUrl, price and attributes have getters.
 */
package com.torvalia.ptgandroid.widget.sku;

import java.util.List;

/**
 * One purchasable variant: its goods id (sid), code, picture, price and the attribute values
 * (key/value pairs) that pick it.
 */
public class Sku {
    private long sid;
    private String skuCode;
    private String pictureUrl;
    private String price;
    private String spData;
    private String spDataStr;
    /**
     * SkuSelectScrollView iterates this list without a null check, so each Sku passed to
     * setSkuList needs a non-null list. It should hold at most one entry per key, because lookups
     * take the first match.
     */
    private List<SkuAttribute> attributes;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpData(String spData) {
        this.spData = spData;
    }

    public void setSpDataStr(String spDataStr) {
        this.spDataStr = spDataStr;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}
