/*
 * Presenter type for WelcomeActivity, with no members of its own.
 */
package com.torvalia.ptgandroid;

import com.torvalia.ptgandroid.base.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelcomeActivity> {

}
