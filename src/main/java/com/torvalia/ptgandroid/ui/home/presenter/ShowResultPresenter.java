/*
 * Empty presenter binding ShowResultActivity to BasePresenter, with no members.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.ui.home.activity.ShowResultActivity;

public class ShowResultPresenter extends BasePresenter<ShowResultActivity> {
}
