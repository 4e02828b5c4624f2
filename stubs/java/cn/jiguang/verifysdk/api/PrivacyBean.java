// Stand-in for JVerification's PrivacyBean (not served): one agreement listed on the auth page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;
    private final String suffix;

    public PrivacyBean(String name, String url, String separator, String suffix) {
        this.name = name;
        this.url = url;
        this.separator = separator;
        this.suffix = suffix;
    }
}
