/*
 * Empty presenter type that ties WebActivity to BasePresenter.
 */
package com.torvalia.ptgandroid;

import com.torvalia.ptgandroid.base.BasePresenter;

public class WebPresenter extends BasePresenter<WebActivity> {
}
