/*
 * Builds vertically centered toasts whose view is inflated from a custom layout with a text line
 * and an optional icon. A static field keeps the last toast made, and each makeToast call cancels
 * it before building the next, so quick calls replace the message instead of queueing it. The
 * toast is returned unshown, so the caller must call show().
 */
package com.torvalia.ptgandroid.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalia.ptgandroid.R;

public class TipsToast extends Toast {
    /**
     * Last toast built by makeToast, shared by all callers and replaced on every call.
     */
    private static TipsToast result;

    /**
     * 构造函数
     */
    public TipsToast(Context context) {
        super(context);
    }

    /**
     * 显示不带图标的提示toast(垂直居中)
     */
    public static TipsToast makeToast(Context context, CharSequence text, int duration) {
        // -1 fails the iconRes > 0 check, so no icon is set.
        return makeToast(context, -1, text, duration);
    }

    /**
     * 显示带图标的提示toast(垂直居中), 会先取消上一个toast
     *
     * @param context
     * @param iconRes  图标资源, 不大于0时不显示图标
     * @param text     文本
     * @param duration 显示时间
     * @return
     */
    public static TipsToast makeToast(Context context, int iconRes, CharSequence text, int duration) {
        try {
            if (result != null)
                result.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = new TipsToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_style, null);
        view.setBackgroundColor(context.getResources().getColor(R.color.bg_00));

        ((TextView) view.findViewById(R.id.dialog_content)).setText(text);
        if (iconRes > 0)
            ((ImageView) view.findViewById(R.id.dialog_avator)).setImageResource(iconRes);
        result.setView(view);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);

        return result;
    }
}
