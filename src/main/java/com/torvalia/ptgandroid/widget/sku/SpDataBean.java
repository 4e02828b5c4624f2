package com.torvalia.ptgandroid.widget.sku;

/**
 * Attribute name/value pair, serialised by Gson as {"key":..,"value":..}.
 */
public class SpDataBean {
    private String key;
    private String value;

    public SpDataBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
