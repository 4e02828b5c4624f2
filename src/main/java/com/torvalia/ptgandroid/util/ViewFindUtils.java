/*
 * Wraps findViewById with a generic cast so callers assign results without casting.
 */
package com.torvalia.ptgandroid.util;

import android.view.View;

/**
 * findViewById typed by the assignment.
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
