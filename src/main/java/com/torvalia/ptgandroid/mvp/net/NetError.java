package com.torvalia.ptgandroid.mvp.net;

/**
 * A failed request. getMessage() is the cause's message, or the cause itself when it has none.
 */
public class NetError extends Exception {

    public NetError(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
