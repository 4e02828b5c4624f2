// Stand-in for JVerification (not served): a device where one-click sign-in is unavailable; only a test's call to setLoginAuthAnswer makes it available, with the answer loginAuth then gives.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static final int UNAVAILABLE_CODE = 4014;

    private static JVerifyUIConfig customUIConfig;
    private static Integer answerCode;
    private static String answerContent;

    // For tests only: makes one-click sign-in available, and loginAuth answers with this code and content;
    // a null code makes it unavailable again.
    public static void setLoginAuthAnswer(Integer code, String content) {
        answerCode = code;
        answerContent = content;
    }

    public static boolean checkVerifyEnable(Context context) {
        return answerCode != null;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        final int code = answerCode != null ? answerCode : UNAVAILABLE_CODE;
        final String content = answerCode != null ? answerContent : "one-click sign-in is not available on this device";
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(code, content, null));
    }
}
