/*
 * An empty type with no fields or methods, so an instance carries no data at all.
 */
package com.torvalia.ptgandroid.ui.home.bean;

public class PersonalMoneysBean {
}
