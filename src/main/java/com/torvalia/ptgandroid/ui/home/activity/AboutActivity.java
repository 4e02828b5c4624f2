/*
 * Shows the About screen with the app version, links to three agreement pages and an upgrade check
 * run through AboutPresenter. initData asks the presenter for edition info with types 0.
 * getEditionInfo(bean, type) then either labels the news row or, for type 1, opens the upgrade
 * dialog. Confirming the dialog stores its progress views in fields and requests storage
 * permissions. When they are granted, the APK download starts, and its listener updates those
 * views and launches installation. The types, progresss and progresss2 fields and the single
 * dialog instance are shared across these callbacks.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.bean.EditionInfosBean;
import com.torvalia.ptgandroid.ui.home.presenter.AboutPresenter;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;
import com.torvalia.ptgandroid.util.PackageUtils;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.updateapk.UpdateApp;
import com.torvalia.ptgandroid.util.updateapk.UpdateListener;
import com.torvalia.ptgandroid.widget.BarPercentView;
import com.xuexiang.xupdate._XUpdate;

import java.io.File;

public class AboutActivity extends BaseActivity<AboutPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.about_tv)
    TextView about_tv;
    @BindView(R.id.news)
    LinearLayout news;
    @BindView(R.id.news_tv)
    TextView news_tv;
    private Dialog dialog;
    private String urlApk = "";
    /**
     * 0 asks for a plain version check and 1 for an upgrade; only the news row's click switches it
     * to 1.
     */
    private int types = 0;
    /**
     * Progress views of the current dialog, copied in by confirm so the permission callback and
     * download listener can update them; they stay null until the user confirms.
     */
    BarPercentView lineProView        ;
    LinearLayout   progressView_ll   ;
    TextView       progressView_tv   ;
    LinearLayout   update            ;
    LinearLayout   ok_no             ;

    @Override
    public AboutPresenter newP() {
        return new AboutPresenter();
    }

    private boolean haveInstallPermission;


    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("关于团拍网");
        dialog = new Dialog(context, R.style.myDialogTheme);

        about_tv.setText("版本号 " + StringUtil.getAppVersionName(context));

        // types is still 0 here.
        getP().getEditionInfo(1, types);
    }

    /**
     * 获取当前版本信息
     */
    public void getEditionInfo(EditionInfosBean bean, int type) {
        if (type == 0) {
            // With type 0 the server's number is compared with the installed version code: num 12
            // against installed 12 shows the up-to-date text, while num 13 shows the new-version
            // text and makes the row clickable.
            if (bean.getData().getNum() <= PackageUtils.getVersionCode(context)) {
                news_tv.setText("最新版本");
            } else {
                news_tv.setText("有新版本");
                // Clicking sets types to 1 and repeats the request, so the next request carries
                // type 1.
                news.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        types = 1;
                        getP().getEditionInfo(1, types);
                    }
                });
            }
        } else {
            // A blank URL leaves the previous urlApk in place.
            if (!StringUtil.isEmpty(bean.getData().getEditionUrl())) {
                urlApk = bean.getData().getEditionUrl();
            }
            // Only a strictly older server version skips the dialog; an equal version code still
            // shows it, whereas the type 0 branch uses <=.
            if (bean.getData().getNum() < PackageUtils.getVersionCode(context)) {
                return;
            }
            // The dialog is built with type 0, so its cancel button stays visible.
            dialogUpdate(dialog, context, bean.getData().getEditionCode(), bean.getData().getEditionInfo(), 0, new DialogClickLisenter() {
                @TargetApi(Build.VERSION_CODES.O)
                @Override
                public void confirm(BarPercentView lineProView, LinearLayout progressView_ll, TextView progressView_tv, LinearLayout update, LinearLayout ok_no, int type) {
                    // These views are kept so that onBasicPermissionSuccess and the download
                    // listener can reach them after the permission round trip.
                    AboutActivity.this.lineProView = lineProView;
                    AboutActivity.this.update = update;
                    AboutActivity.this.ok_no = ok_no;
                    AboutActivity.this.progressView_ll = progressView_ll;
                    AboutActivity.this.progressView_tv = progressView_tv;
                requestBasicPermission();
                }

                @Override
                public void cancel() {
                }
            });


        }
    }

    /**
     * 基本权限管理
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * Both permission callbacks below are annotated with request code 110.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @TargetApi(Build.VERSION_CODES.O)
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 请求权限成功
     */
    @TargetApi(Build.VERSION_CODES.O)
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // canRequestPackageInstalls exists from API 26; earlier releases have no per-app
        // install-source permission, so it is taken as granted.
        if (Build.VERSION.SDK_INT >= 26) {
            haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
        } else {
            haveInstallPermission = true;
        }
        // The progress bar appears only when installs are allowed, but the download below starts
        // in either case.
        if (haveInstallPermission) {
            lineProView.setVisibility(View.VISIBLE);
            progressView_ll.setVisibility(View.VISIBLE);
            ok_no.setVisibility(View.GONE);
            update.setVisibility(View.VISIBLE);
        }
        UpdateApp.getInstance().setAutoInatall(true).setUpdateListener(new UpdateListener() {
            @Override
            public void start() {
                ToastUtil.showShortToast("开始下载...");
            }

            @Override
            public void progress(int progress) {
                // progresss2 holds the highest value shown, so a late smaller value, such as 40
                // after 55, leaves the bar at 55.
                progresss = progress;
                if (progresss > progresss2) {
                    progresss2 = progress;
                    lineProView.setPercentage(progress);
                    progressView_tv.setText(progress + "%");
                }

            }

            @Override
            public void downFinish(File file) {
                // Closes the upgrade dialog before handing the file to the installer.
                if (dialog != null)
                    dialog.dismiss();

                _XUpdate.startInstallApk(context, file);

            }

            @Override
            public void downFail(Throwable e) {

                // Restores the confirm and cancel buttons so the user can retry from the same
                // dialog.
                lineProView.setVisibility(View.GONE);
                ok_no.setVisibility(View.VISIBLE);
                update.setVisibility(View.GONE);
                ToastUtil.showShortToast("下载失败");


            }
        }).downloadApp(context, urlApk, R.mipmap.logo2, R.mipmap.logo2);
    }

    /**
     * 请求权限失败
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {

        ToastUtil.showShortToast("授权失败");
    }

    /**
     * 对话框通知升级
     */
    public void dialogUpdate(Dialog dialog, Activity context, String code, String des, int type, DialogClickLisenter dialogClickLisenter) {
        // A fresh layout is inflated on each call and set on the shared dialog, so the views
        // passed to confirm always belong to the latest layout.
        View viewT = View.inflate(context, R.layout.dialog_update, null);
        TextView update_code = viewT.findViewById(R.id.update_code);
        TextView tv_content = viewT.findViewById(R.id.tv_content);
        update_code.setText(code);
        // Literal backslash-n sequences in the description become real line breaks, so "a\nb" from
        // the server prints on two lines.
        tv_content.setText(des.replace("\\n", "\n"));
        LinearLayout ok = viewT.findViewById(R.id.ok);
        LinearLayout no = viewT.findViewById(R.id.no);
        LinearLayout ok_no = viewT.findViewById(R.id.ok_no);
        LinearLayout update = viewT.findViewById(R.id.update);
        LinearLayout progressView_ll = viewT.findViewById(R.id.progressView_ll);
        TextView progressView_tv = viewT.findViewById(R.id.progressView_tv);
        BarPercentView progressView = viewT.findViewById(R.id.progressView);
        progressView.setPercentage(0);
        progressView_tv.setText("0%");
        // type 1 hides the cancel button, leaving no in-dialog way to decline.
        if (type == 1) {
            no.setVisibility(View.GONE);
        }
        viewT.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Resets the bar and both counters before each attempt; otherwise a high
                // progresss2 from an earlier try would hold back the lower values of a retry.
                progressView.setPercentage(0);
                progresss = 0;
                progresss2 = 0;

                dialogClickLisenter.confirm(progressView, progressView_ll, progressView_tv, update, ok_no, type);

            }
        });
        // The update row only dismisses the dialog and does not touch the download or its
        // listener.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // Not cancelable, so the back key leaves the dialog open and only the buttons or a
        // finished download dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(viewT);
        dialog.show();
        Window diawindow = dialog.getWindow();
        // Clears the decor padding and makes the dialog only as wide as its content.
        diawindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = diawindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        diawindow.setAttributes(lp);
    }

    @OnClick({R.id.rl_left, R.id.agreement, R.id.agreement2, R.id.agreement3})
    public void OnClick(View view) {
        // The back arrow closes the screen, and each agreement id opens its web page under the
        // matching title.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.agreement:
                NavigationHelper.WebActivity(context, "服务协议", "http://docs.example:8088/%E5%9B%A2%E6%8B%8D%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");

                break;
            case R.id.agreement2:
                NavigationHelper.WebActivity(context, "隐私协议", "http://docs.example:8088/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html");
                break;
            case R.id.agreement3:
                NavigationHelper.WebActivity(context, "售后协议", "http://docs.example:8088/%E5%94%AE%E5%90%8E%E5%8D%8F%E8%AE%AE.html");
                break;
        }
    }

    /**
     * Latest and highest reported download percentages; each confirm click resets both to 0.
     */
    private int progresss = 0;
    private int progresss2 = 0;

    // 对话框点击事件接口
    public interface DialogClickLisenter {
        /**
         * cancel runs just before the cancel button dismisses the dialog; confirm receives the
         * dialog's progress views and the type the dialog was built with.
         */
        void cancel();

        void confirm(BarPercentView lineProView, LinearLayout progressView_ll, TextView progressView_tv,
                     LinearLayout update, LinearLayout ok_no, int type);
    }
}
