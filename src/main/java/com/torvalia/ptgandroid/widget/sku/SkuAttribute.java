package com.torvalia.ptgandroid.widget.sku;

/**
 * One attribute of a Sku: the attribute's name (key) and the value this SKU has for it.
 */
public class SkuAttribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
