/*
 * Base fragment that ties layout inflation, view binding, EventBus registration, a lazy presenter
 * and a loading dialog to the fragment lifecycle. Subclasses supply the layout, the data setup and
 * the presenter; registration is opt-in through isRegisterEventBus and is undone in onDestroy.
 */
package com.torvalia.ptgandroid.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.mvp.mvp.XPresent;
import com.torvalia.ptgandroid.util.EventBusUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * The fragment side of XActivity/BaseActivity: the layout from getLayoutId is inflated and bound
 * once and kept for the fragment's life, initData runs each time the view is created, the
 * presenter from newP is made on the first getP.
 */
public abstract class BaseFragment<P extends XPresent> extends RxFragment {
    protected Activity context;
    private P p;
    private View rootView;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // context is the host activity, not the Context argument; the loading dialog is built with
        // it.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy spans the whole fragment life,
        // including times when the view is torn down.
        if (isRegisterEventBus())
            EventBusUtil.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view can still be attached to its old parent when the view is created again;
        // detaching it first avoids adding a child that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            KnifeKit.bind(this, rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The loading dialog is closed before the fragment is destroyed, so it does not stay on
        // screen after it.
        dismissLoadingDialog();
        super.onDestroy();
        if (isRegisterEventBus())
            EventBusUtil.unregister(this);
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            // The presenter is made and attached to this fragment once, on first use; later calls
            // reuse it.
            p.attachV(this);
        }
        return p;
    }

    public Dialog showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        return mLoadingDialog.show(true);
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();
}
