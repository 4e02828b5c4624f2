/*
 * Empty presenter paired with LogoActivity through BasePresenter's type parameter.
 */
package com.torvalia.ptgandroid;

import com.torvalia.ptgandroid.base.BasePresenter;

public class LogoPresenter extends BasePresenter<LogoActivity> {
}
