/*
 * A ResourceSubscriber base whose subclasses handle onNext and onFail, while completion does
 * nothing.
 */
package com.torvalia.ptgandroid.mvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Hands every error to onFail as a NetError.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        // An error that is already a NetError is passed on unwrapped, so it is not nested twice.
        onFail(e instanceof NetError ? (NetError) e : new NetError(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
