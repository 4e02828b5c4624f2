/*
 * Empty presenter binding ResultsActivity to BasePresenter, adding no members.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.ui.home.activity.ResultsActivity;

public class ResultsPresenter extends BasePresenter<ResultsActivity> {
}
