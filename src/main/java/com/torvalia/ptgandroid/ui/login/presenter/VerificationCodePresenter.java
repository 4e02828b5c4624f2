/*
 * Presenter bound to VerificationCodeActivity, adding nothing beyond BasePresenter.
 */
package com.torvalia.ptgandroid.ui.login.presenter;

import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.ui.login.activity.VerificationCodeActivity;

public class VerificationCodePresenter extends BasePresenter<VerificationCodeActivity> {
}
