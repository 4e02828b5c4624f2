/*
 * Base for the app's activities. On create it registers with AppManager, locks portrait, applies
 * the status-bar style returned by setUi and optionally registers with EventBus, and onDestroy
 * undoes these steps. It also pins the font scale to 1 through getResources and wraps the base
 * context with LanguageUtil. Subclasses get shared helpers for the toolbar title bar, toasts, a
 * loading dialog and a wait dialog.
 */
package com.torvalia.ptgandroid.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.mvp.XActivity;
import com.torvalia.ptgandroid.mvp.mvp.XPresent;
import com.torvalia.ptgandroid.service.WebSocketService;
import com.torvalia.ptgandroid.util.AppManager;
import com.torvalia.ptgandroid.util.EventBusUtil;
import com.torvalia.ptgandroid.util.LanguageUtil;
import com.torvalia.ptgandroid.util.StatusBarUtil;
import com.torvalia.ptgandroid.widget.WaitDialog;

public abstract class BaseActivity<P extends XPresent> extends XActivity<P>  {
    private Toolbar mToolbar;
    private TextView mToolBarTitle;
    private LinearLayout mToolBarLeft;
    private TextView mToolBarRightMsg;
    private ImageView mToolBarRightIcon;
    private ImageView mToolBarBack;
    private LinearLayout mToolBarRight;
    private Toast toast;
    private AppBarLayout mAppBar;
    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;
    WebSocketService webSocketService;
    /**
     * Non-null from showWaitDialog until closeWaitDialog.
     */
    private BaseDialog waitDialog;
    //状态栏
    protected final int TRANSPARENCYBAR = 0;  //透明状态栏
    protected final int SETSTATUSBARCOLOR = 1;  //设置状态栏颜色
    protected final int STATUSBARLIGHTMODE = 2; //状态栏白色
    protected final int STATUSBARDARKMODE = 3;  //状态栏黑色
    protected final int TRANSPARENCYBARLIGHT = 4; //沉浸式任务栏灰色图标
    protected final int TRANSPARENCYBARLIGHT_WHITE = 5; //沉浸式任务栏白色图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setUi is a hook, so a subclass override picks the style; it runs after super.onCreate.
        setStateBarUi(setUi());
        // Called for its side effect of resetting the font scale before the subclass continues.
        getResources();
        if (isRegisterEventBus())
            EventBusUtil.register(this);

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            // Ignores the system font size setting: a fontScale of 1.3 is set back to 1 and pushed
            // into the resources, so sp text sizes render as they would at scale 1.
            if (config.fontScale != 1) {
                config.fontScale = 1;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources and strings are then resolved through the context that LanguageUtil returns.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));
    }
    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy runs.
        dismissLoadingDialog();
        super.onDestroy();
        // Pairs with AppManager.addActivity in onCreate.
        AppManager.finishActivity(this);
        // isRegisterEventBus is asked again here, so it must return the same value as in onCreate
        // for register and unregister to stay paired.
        if (isRegisterEventBus())
            EventBusUtil.unregister(this);
    }
    public void setTitleBars(String titleText, int iRes) {
        // The int goes to backRes, so this overload replaces the back-arrow image rather than
        // setting a right-hand icon.
        setTitleBars(titleText, null, -1, iRes, null);
    }
    public void setTitleBars(String titleText, String msgText, OnClickListener listener) {
        // -1 marks "no resource" for both iRes and backRes in the private overload.
        setTitleBars(titleText, msgText, -1, -1, listener);
    }
    public void setTitleBars(String titleText, int iRes, OnClickListener listener) {
        setTitleBars(titleText, null, iRes, -1, listener);
    }
    public void setTitleBars(String titleText) {
        setTitleBars(titleText, null, -1, -1, null);
    }
    /**
     * Views are looked up on every call. Only the toolbar, app bar, title and back image are
     * null-checked, so a layout that has those must also provide the left, right, message and icon
     * views used below.
     */
    private void setTitleBars(String titleText, String msgText, int iRes, int backRes, OnClickListener listener) {
        mAppBar = findViewById(R.id.app_bar_layout);
        mToolbar = findViewById(R.id.toolbar);
        mToolBarTitle = findViewById(R.id.tv_toolbar_title);
        mToolBarLeft = findViewById(R.id.ll_toolbar_left);
        mToolBarRightMsg = findViewById(R.id.tv_toolbar_right_msg);
        mToolBarRightIcon = findViewById(R.id.iv_toolbars_right_icon);
        mToolBarRight = findViewById(R.id.ll_toolbar_right);
        mToolBarBack = findViewById(R.id.iv_toolbar_back);
        if (mToolbar == null || mAppBar == null || mToolBarTitle == null || mToolBarBack == null)
            return;
        mToolbar.setTitle("");
        mToolBarTitle.setText(titleText);
        // Tapping the left area always finishes the activity, whatever listener is passed.
        mToolBarLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(msgText)) {
            mToolBarRightMsg.setText(msgText);
            mToolBarRightMsg.setVisibility(View.VISIBLE);
            mToolBarRightIcon.setVisibility(View.GONE);
            mToolBarRight.setOnClickListener(listener);
        }
        // When both msgText and iRes are given, this later branch wins: the icon shows and the
        // message is hidden. The listener is attached only when a message or an icon is set.
        if (iRes != -1) {
            mToolBarRightIcon.setImageResource(iRes);
            mToolBarRightIcon.setVisibility(View.VISIBLE);
            mToolBarRightMsg.setVisibility(View.GONE);
            mToolBarRight.setOnClickListener(listener);
        }
        if (backRes != -1) {
            mToolBarBack.setImageResource(backRes);
        }
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mToolbar.setElevation(0);
        }

    }

    public AppBarLayout getmAppBar() {
        return mAppBar;
    }

    @Override
    public void setUpTitleBar() {

    }
    @Override
    public void showTs(String var) {
        // Cancelling the previous toast makes a new message replace it at once instead of queueing
        // behind it.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, var, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void setToolBar(Toolbar toolBar) {
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBar.setNavigationIcon(R.mipmap.com_top_back_fff_icon);
        // Navigation taps go through onBackPressed, so any subclass override of it also applies to
        // the toolbar arrow.
        toolBar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public Dialog showLoadingDialog(boolean isCancel) {
        // One LoadingDialog per activity, built from the context field on first use; isCancel is
        // passed to each show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        return mLoadingDialog.show(isCancel);
    }

    @Override
    public Dialog showLoadingDialog() {
        // Defaults to a cancelable dialog.
        return showLoadingDialog(true);
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing if no loading dialog was ever shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
    //等待提示框
    public void showWaitDialog(String content) {
        // While a wait dialog exists, further calls are ignored, including their content; after
        // closeWaitDialog the next call builds a new one.
        if (waitDialog == null) {
            waitDialog = new WaitDialog.Builder(this)
                    .setMessage(content)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .show();
        }
    }
    public void closeWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * UI is expected to be one of the six constants above; any other value leaves the status bar
     * as it is.
     */
    public void setStateBarUi(int UI) {
        switch (UI) {
            case TRANSPARENCYBAR:
                StatusBarUtil.transparencyBar(this);
                break;
            case SETSTATUSBARCOLOR:
                StatusBarUtil.StatusBarLightMode(this);
                StatusBarUtil.setStatusBarColor(this, R.color.color_ffffff);
                break;
            case STATUSBARLIGHTMODE:
                StatusBarUtil.statusBarLightMode(this, StatusBarUtil.androidSystem(this));
                break;
            case STATUSBARDARKMODE:
                StatusBarUtil.statusBarDarkMode(this, StatusBarUtil.androidSystem(this));
                break;
            case TRANSPARENCYBARLIGHT:
                StatusBarUtil.transparencyBarLight(this);
                break;
            case TRANSPARENCYBARLIGHT_WHITE:
                StatusBarUtil.transparencyBarLights(this);
                break;
            default:
                RuntimeException e = new RuntimeException("The status bar does not change.");
                break;
        }
    }
    /**
     * Subclasses override this to return true to be registered with EventBus for their lifetime.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }
    protected int setUi() {
        // Default style for subclasses that do not override this: TRANSPARENCYBARLIGHT.
        return TRANSPARENCYBARLIGHT;
    }

}
