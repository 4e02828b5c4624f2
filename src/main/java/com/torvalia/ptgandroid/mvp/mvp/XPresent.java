/*
 * Holds one view reference set by attachV and read back through getV.
 */
package com.torvalia.ptgandroid.mvp.mvp;

public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public V getV() {
        return v;
    }
}
