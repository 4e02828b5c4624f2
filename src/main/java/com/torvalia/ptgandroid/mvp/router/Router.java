/*
 * Fluent builder that starts an activity. newIntent fixes the source, to sets the target, the put
 * methods add extras to one Bundle, and launch builds and sends the Intent. The setters can be
 * called in any order before launch, but to must have been called or the Intent cannot be built.
 */
package com.torvalia.ptgandroid.mvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds an Intent from the given activity to a class with extras. launch() starts it, for a
 * result when a requestCode was set.
 */
public class Router {
    private final Activity from;
    private Class<?> to;
    /**
     * One bundle collects every put, so writing the same key twice keeps only the last value.
     */
    private final Bundle data = new Bundle();
    /**
     * -1 means no request code, and any negative value passed to requestCode likewise starts the
     * activity without waiting for a result.
     */
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putDouble(String key, double value) {
        data.putDouble(key, value);
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    public Router putIntegerArrayList(String key, ArrayList<Integer> value) {
        data.putIntegerArrayList(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        // putExtras copies the bundle's entries into the intent, so later puts on this Router do
        // not reach an intent that has already been built.
        intent.putExtras(data);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
