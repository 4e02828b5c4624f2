package com.torvalia.ptgandroid.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String helpers. Amounts come from the server in cents (fen) and are shown in yuan with two
 * decimals.
 */
public class StringUtil {
    /**
     * Mainland China mobile number: 11 digits, starting 13x-19x.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * Null, an empty string, or an empty collection or map.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    /**
     * Cents to yuan with two decimals: 1234 gives "12.34", 5 gives "0.05".
     */
    public static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    public static boolean isPhoneNumber(String phone) {
        return PHONE.matcher(phone).matches();
    }

    /**
     * Hides the middle four digits of an 11-digit number: 13812345678 gives 138****5678.
     */
    public static String dealPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Characters start (inclusive) to end (exclusive), cut at the string's end: a short string gives
     * the part it has, or "".
     */
    public static String substrings(String text, int start, int end) {
        if (start >= text.length()) {
            return "";
        }
        return text.substring(start, Math.min(end, text.length()));
    }

    /**
     * Whether the text holds any Chinese character.
     */
    public static boolean checkNameChese(String text) {
        return CHINESE.matcher(text).find();
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Input filter for an amount in yuan: digits with at most one point and two decimals, no
     * leading zeros ("0.5" and "12.34" pass, "012", "1.234" and "1..2" are refused).
     */
    public static class CashierInputFilter implements InputFilter {
        private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");

        public CashierInputFilter(EditText editText) {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty() || AMOUNT.matcher(result).matches()) {
                return null;
            }
            return "";
        }
    }
}
