/*
 * Presenter for MainWebActivity with no behaviour of its own beyond BasePresenter.
 */
package com.torvalia.ptgandroid;

import com.torvalia.ptgandroid.base.BasePresenter;

public class MainWebPresenter extends BasePresenter<MainWebActivity> {

}
