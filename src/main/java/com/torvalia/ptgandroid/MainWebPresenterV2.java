/*
 * Presenter for MainWebActivityV2 that adds nothing to BasePresenter.
 */
package com.torvalia.ptgandroid;

import com.torvalia.ptgandroid.base.BasePresenter;

public class MainWebPresenterV2 extends BasePresenter<MainWebActivityV2> {


}
