// Stand-in for JVerification's AuthPageEventListener (not served): receives the auth page's events; this stand-in opens no auth page.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
