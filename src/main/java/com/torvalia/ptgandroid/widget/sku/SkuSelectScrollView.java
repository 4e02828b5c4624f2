/*
 * Builds a picker from a list of SKUs. setSkuList gathers every attribute key and its distinct
 * values in first-seen order, then creates a title and a FlowLayout of tag views for each key. It
 * resets one selection slot per key and recolours every tag. A tap on a tag updates that key's
 * slot, recolours through refresh, and then calls the listener. refresh and findSku share the
 * keys, selected and skus state. setSkuList must run before any tap, and a listener must be set
 * before the first tap, because it is called without a null check.
 */
package com.torvalia.ptgandroid.widget.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvalia.ptgandroid.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists each attribute of the SKUs with its values as tappable tags. A tap selects a value, or
 * clears it when already selected; values that no SKU has together with the other selections are
 * disabled. Once every attribute has a value, the matching SKU goes to the listener.
 */
public class SkuSelectScrollView extends ScrollView {
    private static final int COLOR_SELECTED = Color.parseColor("#F83350");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");
    /**
     * The only direct child of the ScrollView. It stacks title/FlowLayout pairs vertically and is
     * emptied on each setSkuList.
     */
    private final LinearLayout container;
    /**
     * keys, valueViews and selected are parallel: index i is one attribute, its tags and its
     * chosen value (null when nothing is chosen).
     */
    private final List<String> keys = new ArrayList<>();
    private final List<List<TextView>> valueViews = new ArrayList<>();
    /**
     * The caller's list is kept as given and searched on every refresh and on every completed
     * selection.
     */
    private List<Sku> skus = new ArrayList<>();
    /**
     * An empty array until setSkuList runs, so getFirstUnselectedAttributeName and getSelectedText
     * work on an unconfigured view.
     */
    private String[] selected = new String[0];
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skus) {
        this.skus = skus;
        // LinkedHashMap keeps keys in first-seen order. For example, SKUs (color=red,size=S) and
        // (color=blue,size=S) give keys [color,size], with values color→[red,blue] and size→[S].
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (Sku sku : skus) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                List<String> list = values.get(attribute.getKey());
                if (list == null) {
                    list = new ArrayList<>();
                    values.put(attribute.getKey(), list);
                }
                // Skips a value already seen for this key. Each tag text is therefore unique
                // within its group, which refresh relies on when it matches tags by text.
                if (!list.contains(attribute.getValue())) {
                    list.add(attribute.getValue());
                }
            }
        }
        keys.clear();
        keys.addAll(values.keySet());
        // A fresh all-null array, so any earlier selection is dropped when the list is replaced.
        selected = new String[keys.size()];
        valueViews.clear();
        container.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // The base spacing is 8dp in pixels. At density 2 that is 16 px, giving tags 24 px side
        // padding, 8 px top and bottom padding, and a 16 px right margin.
        int gap = Math.round(8 * density);
        for (int i = 0; i < keys.size(); i++) {
            // A final copy of the loop index, so each click listener remembers its own attribute
            // group.
            final int group = i;
            TextView title = new TextView(getContext());
            title.setText(keys.get(i));
            title.setTextColor(COLOR_NORMAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(0, gap, 0, gap / 2);
            container.addView(title);
            FlowLayout flow = new FlowLayout(getContext(), null);
            List<TextView> views = new ArrayList<>();
            for (final String value : values.get(keys.get(i))) {
                TextView tag = new TextView(getContext());
                tag.setText(value);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tag.setPadding(gap * 3 / 2, gap / 2, gap * 3 / 2, gap / 2);
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueClick(group, value);
                    }
                });
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, gap / 2, gap, gap / 2);
                flow.addView(tag, lp);
                views.add(tag);
            }
            valueViews.add(views);
            container.addView(flow);
        }
        // Right after a reset nothing is selected and every listed value occurs in some SKU, so
        // this pass leaves every tag enabled in the normal colour.
        refresh();
    }

    /**
     * Name of the first attribute still without a value, or null when all have one.
     */
    public String getFirstUnselectedAttributeName() {
        for (int i = 0; i < keys.size(); i++) {
            if (selected[i] == null) {
                return keys.get(i);
            }
        }
        return null;
    }

    private void onValueClick(int group, String value) {
        // A second tap on the chosen value clears it, and the listener hears onUnselected instead
        // of a selection callback.
        if (value.equals(selected[group])) {
            selected[group] = null;
            refresh();
            listener.onUnselected();
            return;
        }
        selected[group] = value;
        refresh();
        // A SKU is looked up only once every attribute has a value. findSku with -1 uses the
        // selections exactly as they are, and if no SKU matches, the listener gets onSelect.
        Sku sku = getFirstUnselectedAttributeName() == null ? findSku(-1, null) : null;
        if (sku != null) {
            listener.onSkuSelected(sku);
        } else {
            listener.onSelect();
        }
    }

    private void refresh() {
        for (int i = 0; i < keys.size(); i++) {
            for (TextView tag : valueViews.get(i)) {
                String value = tag.getText().toString();
                boolean isSelected = value.equals(selected[i]);
                // A chosen tag stays enabled so it can be tapped to clear it. Any other tag is
                // enabled only if some SKU has this value together with the other groups' choices.
                // For example, with SKUs (red,S) and (blue,M) and red chosen, M is disabled, while
                // blue stays enabled because group 0's choice is swapped out in the test.
                boolean enabled = isSelected || findSku(i, value) != null;
                int color = isSelected ? COLOR_SELECTED : enabled ? COLOR_NORMAL : COLOR_DISABLED;
                GradientDrawable background = new GradientDrawable();
                // Rounds the outline with a radius equal to the tag's top padding, which is gap /
                // 2.
                background.setCornerRadius(tag.getPaddingTop());
                // A 2-pixel outline in the same colour as the text, so a tag's state reads from
                // both.
                background.setStroke(2, color);
                tag.setBackground(background);
                tag.setTextColor(color);
                tag.setEnabled(enabled);
            }
        }
    }

    /**
     * First SKU that has every current selection, with value in place of the selection of group
     * (group -1 keeps all selections as they are).
     */
    private Sku findSku(int group, String value) {
        for (Sku sku : skus) {
            boolean match = true;
            // The loop stops at the first mismatching attribute, because match becomes false.
            for (int i = 0; i < keys.size() && match; i++) {
                String wanted = i == group ? value : selected[i];
                // A group with no choice accepts any value, so with nothing chosen the first SKU
                // in the list matches.
                if (wanted != null) {
                    // A SKU without this key gives null from valueOf and so never matches a
                    // non-null wanted value.
                    match = wanted.equals(valueOf(sku, keys.get(i)));
                }
            }
            if (match) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Returns the value of the first attribute whose key equals the given key, or null if the SKU
     * has none.
     */
    private static String valueOf(Sku sku, String key) {
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (key.equals(attribute.getKey())) {
                return attribute.getValue();
            }
        }
        return null;
    }

    /**
     * Selections in attribute order, joined with spaces.
     */
    public String getSelectedText() {
        // Unchosen groups are skipped, so selected [red, null, L] gives "red L", and no choices
        // give an empty string.
        StringBuilder text = new StringBuilder();
        for (String value : selected) {
            if (value != null) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(value);
            }
        }
        return text.toString();
    }

    /**
     * onUnselected follows a cleared choice. onSelect follows a choice that leaves a group open or
     * matches no SKU. onSkuSelected carries the matching SKU.
     */
    public interface OnSkuListener {
        void onUnselected();

        void onSelect();

        void onSkuSelected(Sku sku);
    }
}
