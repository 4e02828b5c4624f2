/*
 * Builds a horizontal tab bar from CustomTabEntity items. setTabData replaces all children with
 * one vertical icon-over-title layout per entity, with equal width through weight 1. updateTabs
 * then walks the children in step with tabEntities and paints the current one. currentTab is
 * shared by the click handlers, setCurrentTab and updateTabs. A click changes currentTab before
 * the listener runs, so the listener already sees the new tab painted.
 */
package com.torvalia.ptgandroid.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvalia.ptgandroid.widget.tablayout.listener.CustomTabEntity;
import com.torvalia.ptgandroid.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of equal tabs, each an icon over a title. The current tab shows its selected icon and the
 * selected text colour; a tap makes the tapped tab current and tells the OnTabSelectListener.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int TEXT_SELECTED = Color.parseColor("#F83350");
    private static final int TEXT_UNSELECTED = Color.parseColor("#666666");
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is painted as selected after setTabData. No range check is
     * made: an index outside the tabs leaves every tab unselected.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        removeAllViews();
        // Icons are 24dp square, converted to pixels with the screen density.
        int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already current does not repaint anything and only
                    // reports onTabReselect.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (onTabSelectListener != null) {
                            onTabSelectListener.onTabSelect(position, v);
                        }
                    } else if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position, v);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public void setCurrentTab(int currentTab) {
        // Repaints without calling the listener, so selecting a tab from code raises no
        // onTabSelect.
        this.currentTab = currentTab;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The casts depend on the layout built in setTabData: a LinearLayout per tab, with the
            // ImageView at child 0 and the TextView at child 1.
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? TEXT_SELECTED : TEXT_UNSELECTED);
        }
    }
}
