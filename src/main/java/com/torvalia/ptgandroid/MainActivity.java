/*
 * Hosts the app's five tab pages and offers an update when the server reports a newer build.
 * initData builds parallel arrays of titles, fragments and icons, shows the fragment at index
 * type, and wires the tab bar so each selection swaps the fragment and status-bar style. When the
 * "ScreenAdModule" preference "type" is still 0, the presenter fetches edition info, and
 * getEditionInfo may open the update dialog. Confirming stores the dialog's views in fields and
 * requests storage permission; the granted callback starts the download and drives the progress
 * bar. Declining instead calls time(), which sets the preference flag and starts AlarmService.
 */
package com.torvalia.ptgandroid;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.base.MyPagerAdapter;
import com.torvalia.ptgandroid.base.TabEntity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.service.AlarmService;
import com.torvalia.ptgandroid.ui.home.bean.EditionInfosBean;
import com.torvalia.ptgandroid.ui.home.fragment.AcconutFragmentV3;
import com.torvalia.ptgandroid.ui.home.fragment.HomeFragment;
import com.torvalia.ptgandroid.ui.home.fragment.OrderFragment;
import com.torvalia.ptgandroid.ui.home.fragment.MessageFragment;
import com.torvalia.ptgandroid.ui.home.fragment.PintuanFragment;
import com.torvalia.ptgandroid.util.AppManager;
import com.torvalia.ptgandroid.util.DateTimeUtil;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;
import com.torvalia.ptgandroid.util.PackageUtils;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.ViewFindUtils;
import com.torvalia.ptgandroid.util.updateapk.UpdateApp;
import com.torvalia.ptgandroid.util.updateapk.UpdateListener;
import com.torvalia.ptgandroid.widget.BarPercentView;
import com.torvalia.ptgandroid.widget.BottomTabView;
import com.torvalia.ptgandroid.widget.tablayout.CommonTabLayout;
import com.torvalia.ptgandroid.widget.tablayout.listener.CustomTabEntity;
import com.torvalia.ptgandroid.widget.tablayout.listener.OnTabSelectListener;
import com.xuexiang.xupdate._XUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<MainPresenter> {
    /**
     * Key for saving which fragment is shown; this class does not read it.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * Static so the two-second double-back window belongs to the class; it is set on the first
     * back press and cleared by a timer thread.
     */
    private static boolean mBackKeyPressed;
    /**
     * Status-bar style code returned by setUi: 4 for tabs 0 to 3, 5 for tab 4, matching the values
     * onTabSelect passes to setStateBarUi.
     */
    private int RANSPARENCYBARLIGHT;
    @BindView(R.id.bottom_tab_view)
    BottomTabView bottomTabView;
    private MyPagerAdapter mAdapter;
    private CommonTabLayout mCommonTabLayout;
    private View mDecorView;
    private int[] mIconSelectIds;
    private int[] mIconUnselectIds;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Index of the tab and fragment shown first; 2 unless the launching intent carries a "type"
     * extra.
     */
    private int type = 2;
    @BindView(R.id.pintuan_gif)
    ImageView pintuan_gif;
    Dialog dialog;

    BarPercentView lineProView;
    LinearLayout progressView_ll;
    TextView progressView_tv;
    LinearLayout update;
    LinearLayout ok_no;


    int isSelected = 0;
    private int isType = 0;
    /**
     * Download address for the new APK, filled from the edition info before the dialog opens and
     * read when the download starts.
     */
    private String urlApk = "";
    /**
     * Preference flag read in initData: 0 means no reminder has been scheduled, so the edition
     * check runs; it is also passed to AlarmService as the task id.
     */
    int finalType = 0;
    private int currentIndex = 0;

    List<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();

    @BindView(R.id.relative)
    FrameLayout relative;

    /**
     * Delay in seconds before the update reminder: 21600 seconds is six hours, passed to
     * DateTimeUtil with Calendar.SECOND.
     */
    private int time = 21600;

    @Override
    protected int setUi() {
        if (type == 0) {
            RANSPARENCYBARLIGHT = 4;
        } else if (type == 1) {
            RANSPARENCYBARLIGHT = 4;
        } else if (type == 2) {
            RANSPARENCYBARLIGHT = 4;
        } else if (type == 3) {
            RANSPARENCYBARLIGHT = 4;
        } else if (type == 4) {
            RANSPARENCYBARLIGHT = 5;
        }
        return RANSPARENCYBARLIGHT;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // One Dialog is created per activity and reused by dialogUpdate, so the download callbacks
        // can dismiss the same instance later.
        dialog = new Dialog(context, R.style.myDialogTheme);
        if (getIntent().getExtras() != null) {
            // Read before the tabs are built, so setupViewPager and setCurrentTab both open on the
            // requested index.
            type = getIntent().getIntExtra("type", 2);
        }
        //界面加载
        mTitles = new String[]{getString(R.string.home_main), getString(R.string.home_message), "", getString(R.string.home_order), getString(R.string.home_my)};
        // Fragments, titles and both icon arrays are matched by index, so all four must keep five
        // entries in the same order; tab position N shows mFragments.get(N).
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(MessageFragment.newInstance());
        mFragments.add(PintuanFragment.newInstance());
        mFragments.add(OrderFragment.newInstance());
        mFragments.add(AcconutFragmentV3.newInstance());
        mIconSelectIds = new int[]{R.mipmap.icon_tab_index_sel, R.mipmap.icon_tab_share_sel, R.mipmap.icon_tab_mine_sel, R.mipmap.icon_tab_group_sel, R.mipmap.icon_tab_mine_sel};
        mIconUnselectIds = new int[]{R.mipmap.icon_tab_index, R.mipmap.icon_tab_share, R.mipmap.icon_tab_mine_sel, R.mipmap.icon_tab_group, R.mipmap.icon_tab_mine};
        // Loop bound is mTitles.length, so a shorter icon array would throw here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        setupViewPager();

        SharedPreferences preferencesTime = context.getSharedPreferences("ScreenAdModule", Context.MODE_PRIVATE);
        finalType = preferencesTime.getInt("type", 0);
        if (finalType == 0) {
            // Starts the network check; the presenter calls getEditionInfo(EditionInfosBean) back
            // with the result.
            getP().getEditionInfo(1);
        }
    }


    /**
     * 是否有版本更新
     *
     * @param bean
     */
    public void getEditionInfo(EditionInfosBean bean) {

        // With no data there is nothing to offer, so the method returns without a dialog.
        if (StringUtil.isEmpty(bean.getData())) {
            return;
        } else {
            if (!StringUtil.isEmpty(bean.getData().getEditionUrl())) {
                urlApk = bean.getData().getEditionUrl();
            }
            /**
             *  后台code 小于线上版本 不更新
             */
            if (bean.getData().getNum() < PackageUtils.getVersionCode(context)) {
                return;
            }

            //选择更新 为0 强制更新  为1
            if (bean.getData().getIsUpdate() == 0) {
                // The dialog appears only when the server's edition code differs from the
                // installed version name; a match returns with nothing shown.
                if (!StringUtil.getAppVersionName(context).equals(bean.getData().getEditionCode())) {
                    dialogUpdate(dialog, context, bean.getData().getEditionCode(), bean.getData().getEditionInfo(), 0, new DialogClickLisenter() {

                        @Override
                        public void cancel() {
                            time(time, finalType);
                        }

                        @Override
                        public void confirm(BarPercentView progressView, LinearLayout linearLayout,
                                            TextView textView, LinearLayout no, LinearLayout yes, int type) {
                            // Copies the dialog's views into fields because
                            // onBasicPermissionSuccess runs later, from the permission callback,
                            // and has no other way to reach them.
                            updateType = type;
                            lineProView = progressView;
                            progressView_ll = linearLayout;
                            progressView_tv = textView;
                            update = no;
                            ok_no = yes;
                            // Download waits for the storage permission result; see
                            // onBasicPermissionSuccess.
                            requestBasicPermission();
                        }
                    });
                } else {
                    return;
                }
            } else if (bean.getData().getIsUpdate() == 1) {
                if (!StringUtil.getAppVersionName(context).equals(bean.getData().getEditionCode())) {
                    dialogUpdate(dialog, context, bean.getData().getEditionCode(), bean.getData().getEditionInfo(), 1, new DialogClickLisenter() {

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm(BarPercentView progressView, LinearLayout linearLayout,
                                            TextView textView, LinearLayout no, LinearLayout yes,int type) {
                            updateType = type;
                            lineProView = progressView;
                            progressView_ll = linearLayout;
                            progressView_tv = textView;
                            update = no;
                            ok_no = yes;
                            requestBasicPermission();
                        }
                    });
                } else {
                    return;
                }
            } else {
                if (!StringUtil.getAppVersionName(context).equals(bean.getData().getEditionCode())) {
                    dialogUpdate(dialog, context, bean.getData().getEditionCode(), bean.getData().getEditionInfo(), 0, new DialogClickLisenter() {

                        @Override
                        public void cancel() {
                            time(time, finalType);
                        }

                        @Override
                        public void confirm(BarPercentView progressView, LinearLayout linearLayout,
                                            TextView textView, LinearLayout no, LinearLayout yes, int type) {
                            updateType = type;
                            lineProView = progressView;
                            progressView_ll = linearLayout;
                            progressView_tv = textView;
                            update = no;
                            ok_no = yes;
                            requestBasicPermission();
                        }
                    });
                } else {
                    return;
                }
            }
        }

    }

    /**
     * Shows the first fragment and attaches the tab bar.
     */
    public void setupViewPager() {

        if (null != mTabEntities) {
            mDecorView = getWindow().getDecorView();
            mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mCommonTabLayout = ViewFindUtils.find(mDecorView, R.id.tablayout);

            Glide.with(context).load(context.getResources().getDrawable(R.drawable.pintuan_gif))
                    .into(pintuan_gif);


            // No ViewPager is involved: the adapter is driven by hand against the FrameLayout
            // relative, and instantiateItem, setPrimaryItem and finishUpdate together put the
            // fragment for the given index into that container.
            Fragment primaryItem =
                    (Fragment) mAdapter.instantiateItem(relative, type);

            mAdapter.setPrimaryItem(relative, type, primaryItem);
            mAdapter.finishUpdate(relative);
            // Must run after mAdapter is created, since the tab listener it installs calls the
            // adapter.
            mCommonTabLayout();
        }
    }

    private void mCommonTabLayout() {
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position, View view) {
                // Tab 1 also posts EventBean 1001 on the default EventBus, so subscribers can
                // react when the message tab opens; only tab 4 uses status-bar style 5.
                if (position == 0) {
                    setStateBarUi(4);
                } else if (position == 1) {
                    EventBus.getDefault().post(new EventBean<>(1001));
                    setStateBarUi(4);
                } else if (position == 2) {
                    setStateBarUi(4);
                } else if (position == 3) {
                    setStateBarUi(4);
                } else if (position == 4) {
                    setStateBarUi(5);
                }

                // Same three adapter calls as setupViewPager, so switching tabs replaces the
                // fragment shown in relative.
                Fragment primaryItem =
                        (Fragment) mAdapter.instantiateItem(relative, position);

                mAdapter.setPrimaryItem(relative, position, primaryItem);
                mAdapter.finishUpdate(relative);
            }

            @Override
            public void onTabReselect(int position, View view) {
            }
        });
        //When initializing, select a default
        mCommonTabLayout.setCurrentTab(type);

    }

    private void requestBasicPermission() {
        // The request code ties this request to the annotated methods below, which MPermission
        // invokes once the system answers.
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so MPermission can route it to the method annotated with the
        // matching request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // From Android O, installing an APK needs the separate unknown-sources permission, checked
        // here; older versions need no such check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
        } else {
            haveInstallPermission = true;
        }
        //授权之后执行

        if (haveInstallPermission) {
            lineProView.setVisibility(View.VISIBLE);
            // For a forced update (type 1) both button rows are hidden while the bar fills;
            // otherwise the "update" row stays visible so the user can still choose to be reminded
            // later.
            if (updateType == 1) {
                progressView_ll.setVisibility(View.VISIBLE);
                ok_no.setVisibility(View.GONE);
                update.setVisibility(View.GONE);
            } else {
                progressView_ll.setVisibility(View.VISIBLE);
                ok_no.setVisibility(View.GONE);
                update.setVisibility(View.VISIBLE);

            }
        }
        // Downloads from urlApk and reports through the listener below; the fields set in confirm
        // must be filled before this runs.
        UpdateApp.getInstance().setAutoInatall(true)
                .setUpdateListener(new UpdateListener() {
                    @Override
                    public void start() {
                        ToastUtil.showShortToast("开始下载...");
                    }

                    @Override
                    public void progress(int progress) {
                        // Only forward progress is drawn: progresss2 keeps the highest value
                        // shown, so reports of 10, 8, 12 draw 10 then 12.
                        progresss = progress;
                        if (progresss > progresss2) {
                            progresss2 = progresss;
                            lineProView.setPercentage(progress);
                            progressView_tv.setText(progress + "%");
                        }
                    }

                    @Override
                    public void downFinish(File file) {
                        // Closes the update dialog before the installer opens.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        _XUpdate.startInstallApk(context, file);

                    }

                    @Override
                    public void downFail(Throwable e) {
                        // Hides the bar and restores the confirm and decline row so the user can
                        // retry; retrying resets the progress counters in the ok click handler.
                        lineProView.setVisibility(View.GONE);

                        ok_no.setVisibility(View.VISIBLE);
                        update.setVisibility(View.GONE);
                        ToastUtil.showShortToast("下载失败");

                    }


                }).downloadApp(context, urlApk, R.mipmap.logo2, R.mipmap.logo2);


    }


    /**
     * Latest and highest reported download percent; reset to 0 each time the ok button is pressed.
     */
    private int progresss = 0, progresss2 = 0;

    /**
     * Both a plain denial and a "never ask again" denial end here with a toast, and no download
     * starts.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        ToastUtil.showShortToast("授权失败");
        //如果授权失败 执行
    }

    /**
     * Same value must appear in the request and in every annotation above.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Dialog type passed back through confirm: 1 for a forced update, 0 otherwise.
     */
    private int updateType = 0;

    /**
     * Builds and shows the update dialog; type 1 hides the "no" button so the user cannot decline.
     * Button handling is split: "no" calls cancel, "ok" calls confirm with the dialog's progress
     * views, and "update" schedules the reminder without calling the listener.
     */
    public void dialogUpdate(Dialog dialog, Activity activity, String code, String content, int type,
                             DialogClickLisenter dialogClickLisenter) {
        View inflate = View.inflate(activity, R.layout.dialog_update, null);
        TextView update_code = inflate.findViewById(R.id.update_code);
        update_code.setText(code);
        TextView editText = inflate.findViewById(R.id.tv_content);
        // The server text carries a literal backslash followed by n; this turns each such pair
        // into a real line break, so "a\nb" shows on two lines.
        String s = content.replace("\\n", "\n");
        editText.setText(s);
        LinearLayout ok = inflate.findViewById(R.id.ok);
        LinearLayout no = inflate.findViewById(R.id.no);
        LinearLayout ok_no = inflate.findViewById(R.id.ok_no);
        LinearLayout update = inflate.findViewById(R.id.update);
        LinearLayout progressView_ll = inflate.findViewById(R.id.progressView_ll);
        TextView progressView_tv = inflate.findViewById(R.id.progressView_tv);
        BarPercentView progressView = inflate.findViewById(R.id.progressView);

        // Resets the reused progress views, since the same layout views could otherwise show an
        // earlier count.
        progressView.setPercentage(0);
        progressView_tv.setText(0 + "%");
        if (type == 1) {
            no.setVisibility(View.GONE);
        }


        inflate.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressView.setPercentage(0);
                progresss = 0;
                progresss2 = 0;
                // Passes the local view references and the dialog type out; the listener stores
                // them in this activity's fields.
                dialogClickLisenter.confirm(progressView, progressView_ll, progressView_tv, update, ok_no, type);
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Schedules the six-hour reminder using the stored flag, then closes the dialog
                // without downloading.
                time(time, finalType);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        // Runs after setCanceledOnTouchOutside, so the back key cannot dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
        Window window = dialog.getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);

        //获取window属性
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Window attributes are changed after show() so the dialog wraps its content with no decor
        // padding.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置窗口属性
        window.setAttributes(attributes);

    }

    /**
     * Callback between the dialog and the activity: confirm hands over the dialog's progress and
     * button views plus the dialog type, and cancel runs when "no" is pressed.
     */
    public interface DialogClickLisenter {
        void confirm(BarPercentView progressView, LinearLayout linearLayout, TextView progressView_tv, LinearLayout update, LinearLayout ok_no, int type);

        void cancel();
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    private boolean haveInstallPermission;

    /**
     * Marks the reminder as scheduled and asks AlarmService to fire after time seconds.
     */
    private void time(int time, int taskId) {
        //设置尝试的标志
        SharedPreferences preferencesTime = context.getSharedPreferences("ScreenAdModule", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorTime = preferencesTime.edit();
        // Writing 1 here makes initData skip the edition check on later launches while the stored
        // value stays 1; commit writes synchronously before the service starts.
        editorTime.putInt("type", 1);
        //提交当前数据
        editorTime.commit();

        Intent alarm = new Intent(context, AlarmService.class);
        // Passes both the absolute due time, now plus time seconds, and the raw delay, so the
        // service gets each form.
        alarm.putExtra("alarm_time", DateTimeUtil.getNLaterDateTimeString(Calendar.SECOND, time));
        alarm.putExtra("task_id", taskId);
        alarm.putExtra("time", time);
        context.startService(alarm);


    }

    private void registerBroadcast() {
        IntentFilter wifiIntentFilter = new IntentFilter();
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registers an anonymous receiver that shows a toast for each Wi-Fi state change; no
        // reference is kept, so nothing here unregisters it.
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // Missing state extras default to WIFI_STATE_UNKNOWN and show the "unknown"
                    // toast.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    switch (wifiState) {
                        case WifiManager.WIFI_STATE_DISABLED: {
                            Toast.makeText(context, "WiFi disabled", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case WifiManager.WIFI_STATE_DISABLING: {
                            Toast.makeText(context, "WiFi disabling", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case WifiManager.WIFI_STATE_ENABLED: {
                            Toast.makeText(context, "WiFi enabled", Toast.LENGTH_SHORT).show();

                            break;
                        }
                        case WifiManager.WIFI_STATE_ENABLING: {
                            Toast.makeText(context, "WiFi enabling", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case WifiManager.WIFI_STATE_UNKNOWN: {
                            Toast.makeText(context, "WiFi state unknown", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }, wifiIntentFilter);
    }


    @Override
    public void onBackPressed() {
        // First press warns and opens a two-second window; a second press inside it calls
        // AppManager.AppExit, and after it the timer clears the flag so the next press warns
        // again.
        if (!mBackKeyPressed) {
            ToastUtil.showShortToast(context.getString(R.string.Press_again_to_exit_the_program));
            mBackKeyPressed = true;
            // A new Timer is created on each warning press; its task runs off the main thread and
            // only resets the flag.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000);
        } else {
            AppManager.AppExit(MainActivity.this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


}
