/*
 * Builds a screen for sharing an invitation image. Once a user record arrives through
 * getGetUserInfo, the activity saves it, lays out a row of three share targets and fills a
 * ViewPager with background pages and dot indicators. Tapping a target stores its id in idType and
 * starts a storage-permission request. The granted callback then reads idType, renders the
 * ViewPager into a bitmap, and either sends it to WeChat as an image (chat or timeline) or saves
 * it. idType must be set before the permission result comes back, because it is the only link
 * between the tap and the callback.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.base.MyViewPagerAdapters;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.helper.WXPayHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.GridViewAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.ShareDialogAdapter;
import com.torvalia.ptgandroid.ui.home.presenter.InviteFriendSharePresenter;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendShareActivity extends BaseActivity<InviteFriendSharePresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.points)
    ViewGroup points;

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * One inflated GridView per page, in page order; this list is handed to the ViewPager adapter.
     */
    List<View> viewPagerList;
    /**
     * Dot indicators, one slot per page; the slots are filled only when there is more than one
     * page.
     */
    ImageView[] ivPoints;
    /**
     * Computed in getGetUserInfo from listDatas.size() and mPageSize.
     */
    int totalPage; //总的页数
    /**
     * With a value of 1, each background image gets its own page.
     */
    int mPageSize = 1; //每页显示的最大的数量
    List<SimulationBean> listDatas = new ArrayList<SimulationBean>();
    /**
     * Used only to turn an in-page position into an index across the whole list in the grid click
     * log.
     */
    int currentPage = 0;

    @Override
    public void initData(Bundle bundle) {
        tv_title.setText("分享好友");
        getP().getGetUserInfo();
    }

    /**
     * Shared between the share-target click, which sets it, and onBasicPermissionSuccess, which
     * branches on it; it defaults to the WeChat chat target.
     */
    private String idType = "0";
    List<SimulationBean> menuList = new ArrayList<>();

    /**
     * Entry point that builds the whole share UI from a user record; nothing on screen is
     * populated until it runs.
     */
    public void getGetUserInfo(UserBean user) {
        UserInfoManager.saveUserInfo(user);
        // Cleared first so that a repeated call rebuilds the targets instead of appending
        // duplicates.
        if (menuList.size() > 0) {
            menuList.clear();
        }
        // The ids "0", "1" and "2" must match the branches in onBasicPermissionSuccess; only the
        // first entry is created with the flag set to true.
        menuList.add(new SimulationBean("0", "微信好友", R.mipmap.icon_wechat, true));
        menuList.add(new SimulationBean("1", "朋友圈", R.mipmap.icon_circle, false));
        menuList.add(new SimulationBean("2", "保存分享", R.mipmap.icon_share_copy, false));

        // Three columns put all three share targets on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        ShareDialogAdapter dialogAdapters = new ShareDialogAdapter(context, menuList);
        dialogAdapters.setHasStableIds(true);
        recyclerView.setAdapter(dialogAdapters);
        // Turned off so the grid does not take part in an enclosing scroll.
        recyclerView.setNestedScrollingEnabled(false);
        dialogAdapters.setOnItemClickListener(new ShareDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean data, int position) {
                // The id is stored before the permission request because the granted callback runs
                // later and reads only idType.
                idType = data.getId();
                requestBasicPermission();
            }
        });

        if (listDatas.size() > 0) {
            listDatas.clear();
        }
        // These four entries differ only in their background drawable; each becomes one ViewPager
        // page.
        listDatas.add(new SimulationBean("0", "微信好友", R.mipmap.share_bg, false));
        listDatas.add(new SimulationBean("0", "微信好友", R.mipmap.share_bg2, false));
        listDatas.add(new SimulationBean("0", "微信好友", R.mipmap.share_bg5, false));
        listDatas.add(new SimulationBean("0", "微信好友", R.mipmap.share_bg6, false));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Rounds up so a partial last page still counts, e.g. 4 items at 1 per page gives
        // ceil(4.0) = 4 pages, and 4 items at 3 per page would give ceil(1.33) = 2.
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);

        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是inflate出一个新实例
            final GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layouts, viewPager, false);
            // Each grid receives the full list together with its page index i and the page size.
            gridView.setAdapter(new GridViewAdapter(context, listDatas, i, mPageSize));

            //添加item点击监听
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Converts the tapped position into a list index as page × page size +
                    // position, e.g. page 0 with size 1 and position 0 gives 0.
                    Log.i("TAG", "position" + "的值为：" + position + "-->pos" + "的值为：" + (currentPage * mPageSize + position));
                }
            });
            viewPagerList.add(gridView);
        }

        //设置ViewPager适配器
        viewPager.setAdapter(new MyViewPagerAdapters(viewPagerList));


        //添加小圆点
        ivPoints = new ImageView[totalPage];
        // A single page shows no dots, so no indicator views are created in that case.
        if (ivPoints.length > 1) {
            for (int i = 0; i < ivPoints.length; i++) {
                ImageView imageView = new ImageView(context);
                // The size is in raw pixels (10×10), not dp.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                if (i == 0) {
                    //默认选中第一张图片
                    imageView.setBackgroundResource(R.drawable.page_selected_indicator2);
                } else {
                    imageView.setBackgroundResource(R.drawable.page_normal_indicator2);
                }
                ivPoints[i] = imageView;

                //创建一个布局参数对象
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Ten pixels on each side space the dots apart inside the points container.
                layout.leftMargin = 10;
                layout.rightMargin = 10;
                points.addView(imageView, layout);
            }
        }

        //设置ViewPager的滑动监听，主要修改指示器位置状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPages = currentPage;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Repaints every dot so that only the one at the newly selected page index shows
                // the selected drawable.
                for (int j = 0; j < ivPoints.length; j++) {
                    if (j == i) {
                        ivPoints[j].setBackgroundResource(R.drawable.page_selected_indicator2);
                    } else {
                        ivPoints[j].setBackgroundResource(R.drawable.page_normal_indicator2);
                    }
                }
                currentPages = i;
            }
        });
    }

    //=========================================权限相关=========================================
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * Only external-storage write access is requested, since the save branch writes the captured
     * image out.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, InviteFriendShareActivity.this, BASIC_PERMISSIONS);
        // The request code 110 ties this request to the annotated success and failure handlers
        // below.
        MPermission.with(InviteFriendShareActivity.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions(BASIC_PERMISSIONS).request();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to MPermission; the handlers below are marked with the same
        // request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs after the user grants access and acts on the target picked last, as recorded in idType.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        if (idType.equals("0")) {
            if (WXPayHelper.getInstance(context).isWxInstall()) {
                ToastUtil.showShortToast("您未安装最新版本微信，请安装或升级微信版本");
                return;
            }
            // Captures the ViewPager as it is currently drawn, so the shared image is the
            // background page in view; flag 0 sends it to a chat.
            weixin(0, BitmapUtil.getBitmapView(context, viewPager));
        } else if (idType.equals("1")) {
            if (WXPayHelper.getInstance(context).isWxInstall()) {
                ToastUtil.showShortToast("您未安装最新版本微信，请安装或升级微信版本");
                return;
            }
            weixin(1, BitmapUtil.getBitmapView(context, viewPager));
        } else if (idType.equals("2")) {
            // The save branch reuses the same capture and writes it through BitmapUtil instead of
            // sending it.
            Bitmap b = BitmapUtil.getBitmapView(context, viewPager);
            BitmapUtil.saveCroppedImage(context, b);
            ToastUtil.showShortToast("保存成功");
        }
    }

    /**
     * Denial and "never ask again" are treated alike, with a single failure toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        ToastUtil.showShortToast("授权失败");
    }

    @OnClick({R.id.rl_left})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_left) {
            InviteFriendShareActivity.this.finish();
        }
    }

    /**
     * Sends bmp as an image message; flag 0 targets a chat session and any other value targets the
     * timeline.
     */
    private void weixin(final int flag, Bitmap bmp) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        //初始化一个WXImageObject对象，取得要分享的图片文件
        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(scaledBmp);
        scaledBmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//表示发送给朋友
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//表示朋友圈
        }
        api.sendReq(req);//调用微信API接口,向好友/朋友圈分享图片消息
    }


    @Override
    public int getLayoutId() {
        return R.layout.invite_friend_share_activity;
    }

    @Override
    public InviteFriendSharePresenter newP() {
        return new InviteFriendSharePresenter();
    }
}
