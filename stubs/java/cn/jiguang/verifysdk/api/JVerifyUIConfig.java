// Stand-in for JVerification's JVerifyUIConfig (not served): the auth page's look, as its Builder sets it.
package cn.jiguang.verifysdk.api;

import android.widget.Toast;

import java.util.List;

/**
 * These values are only stored, and nothing in this stub reads them back or draws a page from
 * them, unlike JVerification, which lays out its one-click sign-in page from this config.
 */
public class JVerifyUIConfig {
    private int navColor;
    private String navText;
    private String logBtnText;
    private int numberColor;
    private String logBtnImgPath;
    private int privacyCheckboxSize;
    private String checkedImgPath;
    private String uncheckedImgPath;
    private String navReturnImgPath;
    private int navReturnBtnWidth;
    private int navReturnBtnHeight;
    private List<PrivacyBean> privacyBeans;
    private boolean hintToastEnabled;
    private Toast hintToast;
    private int privacyBaseColor;
    private int privacyColor;
    private int privacyOffsetX;
    private int privacyTextSize;
    private int privacyNavColor;
    private int privacyNavTitleTextSize;

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        public Builder setPrivacyCheckboxSize(int size) {
            config.privacyCheckboxSize = size;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            config.uncheckedImgPath = path;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setNavReturnBtnWidth(int width) {
            config.navReturnBtnWidth = width;
            return this;
        }

        public Builder setNavReturnBtnHeight(int height) {
            config.navReturnBtnHeight = height;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            config.privacyBeans = beans;
            return this;
        }

        public Builder enableHintToast(boolean enabled, Toast toast) {
            config.hintToastEnabled = enabled;
            config.hintToast = toast;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int privacyColor) {
            config.privacyBaseColor = baseColor;
            config.privacyColor = privacyColor;
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            config.privacyOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyNavColor(int color) {
            config.privacyNavColor = color;
            return this;
        }

        public Builder setPrivacyNavTitleTextSize(int size) {
            config.privacyNavTitleTextSize = size;
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
