package com.torvalia.ptgandroid.ui.home.bean;

/**
 * Response type of ApiService.getGroupModes. No screen calls it or reads its fields.
 */
public class GoodsMenuBean {
}
