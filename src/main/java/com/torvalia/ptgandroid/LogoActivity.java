/*
 * Shows a launch screen that either moves on to the main web screen after 1.5 seconds or, on a
 * first run, walks the user through an agreement dialog and a permission prompt first. initData
 * reads the "isFirstIn" flag from the "first_pref" preferences. Only confirming the agreement
 * dialog sets that flag, so declining shows the dialog again on the next launch. Either agreement
 * button leads to a permission dialog whose confirm calls requestBasicPermission. The system
 * result returns through onRequestPermissionsResult to MPermission, which calls the annotated
 * granted or denied handler, and each of those moves on after the same delay.
 */
package com.torvalia.ptgandroid;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.LanguageUtil;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;

public class LogoActivity extends BaseActivity<LogoPresenter> {
    SharedPreferences preferences;
    /**
     * True once the user has confirmed the agreement dialog; despite its name it marks a returning
     * user rather than a first launch.
     */
    boolean isFirstIn = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        //取得相应的值，如果没有该值，用默认值false
        isFirstIn = preferences.getBoolean("isFirstIn", false);
        // Any failure while setting the language is printed and swallowed, so the launch flow
        // still runs.
        try {
            LanguageUtil.putLanguageType(this, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isFirstIn) {
            // Returning user: no dialogs, just 1500 ms on the logo, then open the main web screen
            // and finish so that back does not return here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationHelper.MainWebActivity(context);
                    finish();
                }
            }, 1500);


        } else {

            dialogTitleText(context, "服务协议和隐私政策", new DialogUtils.DialogClickLisenter() {
                @Override
                public void cancel() {
                    // Declining does not store the flag, so the agreement dialog comes back on the
                    // next launch, but the permission dialog is still offered.
                    DialogUtils.dialogPermission(context, new DialogUtils.DialogClickLisenter() {
                        @Override
                        public void confirm() {
                            //权限处理
                            requestBasicPermission();
                        }

                        // Cancelling the permission dialog schedules no navigation, so the
                        // activity stays on screen.
                        @Override
                        public void cancel() {

                        }
                    });
                }

                @Override
                public void confirm() {
                    preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
                    //存入数据
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isFirstIn", true);
                    // commit() writes synchronously, so the flag is stored before the permission
                    // flow starts.
                    editor.commit();

                    DialogUtils.dialogPermission(context, new DialogUtils.DialogClickLisenter() {
                        @Override
                        public void confirm() {
                            //权限处理
                            requestBasicPermission();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            });
        }


    }

    /**
     * Builds and shows a dialog with the given title and a fixed notice whose three quoted
     * agreement names are tappable links. The cancel and confirm buttons call the listener first
     * and then dismiss the dialog.
     */
    public void dialogTitleText(Activity activity, String titleStr, DialogUtils.DialogClickLisenter clickLisenter) {
        Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View linearLayout = View.inflate(activity, R.layout.dialog_title_text2, null);
        TextView tvContent = linearLayout.findViewById(R.id.tv_content);


        SpannableStringBuilder SpannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below index into this exact text: 13–19, 20–26 and 27–33 each cover one
        // quoted name with its quote marks, end exclusive. For example, 13 is the opening quote of
        // the first name and 18 its closing quote. Any change to the wording must move these
        // offsets.
        SpannableStringBuilder.append("请你务必审慎阅读，充分理解“服务协议”、“隐私政策”和“售后协议”了解详细信息，如你同意请“同意”开始接受我们的服务");
        SpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link text and removes the default underline.
                ds.setColor(getResources().getColor(R.color.color_288CD8));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                String url1 = "http://docs.example:8088/%E5%9B%A2%E6%8B%8D%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
                // Opens the document in the in-app web screen under a matching title; the other
                // two spans do the same for their own pages.
                NavigationHelper.WebActivity(context, "服务协议", url1);

            }
        }, 13, 19, 0);


        SpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                String url2 = "http://docs.example:8088/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html";
                NavigationHelper.WebActivity(context, "隐私协议", url2);

            }
        }, 20, 26, 0);

        SpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_288CD8));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                String url3 = "http://docs.example:8088/%E5%94%AE%E5%90%8E%E5%8D%8F%E8%AE%AE.html";
                NavigationHelper.WebActivity(context, "售后协议", url3);

            }
        }, 27, 33, 0);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(SpannableStringBuilder, TextView.BufferType.SPANNABLE);
        tvContent.setHighlightColor(ContextCompat.getColor(this, R.color.bg_00));


        TextView tvTitle = linearLayout.findViewById(R.id.tv_title);
        tvTitle.setText(titleStr);

        linearLayout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so it can open the next dialog while this
                // one is still showing.
                clickLisenter.cancel();
                dialog.dismiss();
            }
        });

        linearLayout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLisenter.confirm();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//返回键不可取消

        dialog.setContentView(linearLayout);
        dialog.show();

        // Padding and width are changed on the window after show(), so the dialog sizes to its
        // content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; //设置窗口宽度为包裹内容
        dialogWindow.setAttributes(lp);
    }

    /**
     * 基本权限管理
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;

    /**
     * All of these are requested in one call. The request code above must match the one in the
     * handler annotations, or MPermission cannot route the result to them.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,

    };

    private void requestBasicPermission() {
        // Logs each permission's current grant state before requesting.
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(LogoActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to MPermission, which dispatches it to the method annotated
        // with the matching request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // Granted: the same 1500 ms delayed hand-off to the main web screen as for returning
        // users.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationHelper.MainWebActivity(context);
                finish();
            }
        }, 1500);
    }

    /**
     * Denial and never-ask-again end the same way as success, so the app carries on without the
     * permissions.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationHelper.MainWebActivity(context);
                finish();
            }
        }, 1500);

    }

    @Override
    public LogoPresenter newP() {
        return new LogoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.logo_activity;
    }

    @Override
    protected int setUi() {
        return 5;
    }
}
