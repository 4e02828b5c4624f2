/*
 * Generic message carrying an action code plus an optional payload; the four constructors fill
 * growing subsets of the fields and leave the rest at their defaults of 0, false or null.
 */
package com.torvalia.ptgandroid.baseBean;

/**
 * EventBus message. code selects the action; the web-callback form also carries type, success,
 * codes, msg, callbackStr and datas.
 */
public class EventBean<T> {
    private int type;
    private boolean success;
    private int code;
    private int codes;
    /**
     * No constructor or setter here sets num, so getNum returns 0 for every instance built by
     * these constructors.
     */
    private int num;
    private String msg;
    private String callbackStr;
    private T datas;

    public EventBean(int code) {
        this.code = code;
    }

    /**
     * The payload type T is chosen by the sender; a receiver must know which code carries which
     * type.
     */
    public EventBean(int code, T datas) {
        this.code = code;
        this.datas = datas;
    }

    public EventBean(int type, boolean success, int code, int codes, String msg, String callbackStr) {
        this.type = type;
        this.success = success;
        this.code = code;
        this.codes = codes;
        this.msg = msg;
        this.callbackStr = callbackStr;
    }

    public EventBean(int type, boolean success, int code, int codes, String msg, String callbackStr, T datas) {
        // Chains to the six-argument constructor, so only datas is left to set here.
        this(type, success, code, codes, msg, callbackStr);
        this.datas = datas;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public int getCodes() {
        return codes;
    }

    public int getNum() {
        return num;
    }

    public String getMsg() {
        return msg;
    }

    public String getCallbackStr() {
        return callbackStr;
    }

    public T getDatas() {
        return datas;
    }
}
