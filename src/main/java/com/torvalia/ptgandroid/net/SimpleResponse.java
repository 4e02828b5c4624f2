/*
 * Holds a response's code, message, timestamp and typed data payload.
 */
package com.torvalia.ptgandroid.net;

/**
 * 返回报文中data一级的结果返回
 */
public class SimpleResponse<T> {
    public int code;
    public String message;
    public String timestamp;
    public T data;
}
