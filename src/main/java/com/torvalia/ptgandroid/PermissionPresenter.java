/*
 * Presenter for PermissionActivity, adding nothing to BasePresenter.
 */
package com.torvalia.ptgandroid;

import com.torvalia.ptgandroid.base.BasePresenter;

public class PermissionPresenter extends BasePresenter<PermissionActivity> {
}
