/*
 * Presenter for OpenCardFragment that adds no requests or state to BasePresenter.
 */
package com.torvalia.ptgandroid.ui.home.fragment;

import com.torvalia.ptgandroid.base.BasePresenter;

public class OpenCardFragmentPresenter extends BasePresenter<OpenCardFragment> {

}
