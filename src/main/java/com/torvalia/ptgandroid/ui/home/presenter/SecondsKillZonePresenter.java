/*
 * Presenter with no view type argument and no members of its own.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import com.torvalia.ptgandroid.base.BasePresenter;

public class SecondsKillZonePresenter extends BasePresenter {
}
