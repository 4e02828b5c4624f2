/*
 * Plain presenter base: XPresent with no additions, for presenters to extend.
 */
package com.torvalia.ptgandroid.base;

import com.torvalia.ptgandroid.mvp.mvp.XPresent;

public class BasePresenter<V> extends XPresent<V> {
}
