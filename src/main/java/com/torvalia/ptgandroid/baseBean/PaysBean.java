/*
 * Read-only payment request: a type, a mini-program appid and path, a body and callbackStr, with
 * no setters or constructor filling them.
 */
package com.torvalia.ptgandroid.baseBean;

public class PaysBean {
    private String type;
    private String miniProgramAppid;
    private String miniProgramPath;
    private String body;
    private String callbackStr;

    public String getType() {
        return type;
    }

    public String getMiniProgramAppid() {
        return miniProgramAppid;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getBody() {
        return body;
    }

    public String getCallbackStr() {
        return callbackStr;
    }
}
