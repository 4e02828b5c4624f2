package com.torvalia.ptgandroid.widget.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its selected and unselected icon resources.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
