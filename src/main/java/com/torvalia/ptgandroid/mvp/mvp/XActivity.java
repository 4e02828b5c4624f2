package com.torvalia.ptgandroid.mvp.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Sets the layout from getLayoutId, binds its views, then calls setUpTitleBar and initData. The
 * presenter from newP is made and attached on the first getP.
 */
public abstract class XActivity<P extends XPresent> extends RxAppCompatActivity {
    protected Activity context;
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        KnifeKit.bind(this);
        setUpTitleBar();
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            p.attachV(this);
        }
        return p;
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    public abstract void setUpTitleBar();

    public abstract void showTs(String msg);

    public abstract Dialog showLoadingDialog(boolean cancelable);

    public abstract Dialog showLoadingDialog();

    public abstract void dismissLoadingDialog();
}
