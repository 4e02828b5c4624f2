/*
 * Shows the signed-in user's cached profile and lets the user change the avatar, nickname and
 * WeChat id. An avatar change runs from a dialog button through a permission request to the
 * gallery or camera picker under request code 188. onActivityResult then decodes the compressed
 * image and hands the file and bitmap to the presenter. The upload callback fetches fresh user
 * info, which getGetUserInfo caches and shows. The type field carries the gallery-or-camera choice
 * across the permission round trip, and nickname and winxin_names hold typed text until their
 * success callbacks display it.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.bean.ImagesUploadBean;
import com.torvalia.ptgandroid.ui.home.bean.WXUserInfo;
import com.torvalia.ptgandroid.ui.home.presenter.MyInformationPresenter;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.GlideEngine;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的信息
 */
public class MyInformationActivity extends BaseActivity<MyInformationPresenter> {
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.UseImg)
    CircleImageView UseImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.weixin_name)
    TextView weixin_name;

    /**
     * Cached profile read in initData and replaced by each fresh fetch; when null, avatar preview
     * does nothing.
     */
    private UserBean userBean;
    /**
     * Shared by preview, where it holds one entry for the current avatar, and by picker results,
     * which replace the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 1 means gallery and 2 means camera; set by the dialog before the permission request and read
     * once it is granted, while 0 opens nothing.
     */
    private int type = 0;
    /**
     * Kept because the update reply carries no data; getUpdateUsername shows this value on
     * success.
     */
    private String nickname = "";
    private String winxin_names = "";
    /**
     * One LocalMedia reused for every preview; only its path is reset each time.
     */
    private LocalMedia medias = new LocalMedia();

    private int themeId;


    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("我的信息");
        themeId = R.style.picture_default_style;
        userBean = UserInfoManager.getUserInfo();
        if (userBean != null) {
            // Loads the avatar URL into UseImg, with mine_head as the fallback image.
            BitmapUtil.UserloadImage(context, userBean.getData().getImgUrl(), R.mipmap.mine_head, UseImg);
            // Joining with the empty string shows the text null for a null field instead of
            // throwing.
            name.setText("" + userBean.getData().getName());
            phone.setText("" + userBean.getData().getPhone());
            code.setText("" + userBean.getData().getInviteCode());
            // The WeChat id is written only when present; otherwise the layout's own text stays.
            if (!StringUtil.isEmpty((userBean.getData().getWxId()))) {
                weixin_name.setText(userBean.getData().getWxId());
            }
        }
    }

    /**
     * 点击事件 监听
     */
    @OnClick({R.id.rl_left, R.id.UseImg_ll, R.id.nickname, R.id.weixin})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.UseImg_ll:
                if(SoftKeyBoardListener.isFastClick()) {
                    DialogUtils.UserImgDialog(context, new DialogUtils.DialogButtonThreeClickLisenter() {
                        @Override
                        public void Button() {
                            if (userBean == null) {
                                return;
                            }
                            // Rebuilds the list to hold just the current avatar URL before
                            // previewing it.
                            if (selectList.size() > 0) {
                                selectList.clear();
                            }
                            medias.setPath(userBean.getData().getImgUrl());
                            selectList.add(medias);
                            //查看
                            if (selectList.size() > 0) {
                                LocalMedia media = selectList.get(0);
                                String pictureType = media.getMimeType();
                                // Routes by the numeric media type: 2 plays as video, 3 as audio,
                                // and anything else opens the image preview at index 0.
                                int mediaType = PictureMimeType.getMimeType(pictureType);
                                switch (mediaType) {
                                    case 2:
                                        // 预览视频
                                        PictureSelector.create(context).externalPictureVideo(media.getPath());
                                        break;
                                    case 3:
                                        // 预览音频
                                        PictureSelector.create(context).externalPictureAudio(media.getPath());
                                        break;
                                    default:
                                        PictureSelector.create(context)
                                                .themeStyle(themeId) // XML设置主题
                                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                .openExternalPreview(0, selectList);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void Buttontwo() {
                            // Records the gallery choice before asking for permission; the granted
                            // handler reads it after the round trip.
                            type = 1;
                            requestBasicPermission();
                        }

                        @Override
                        public void Buttonthree() {
                            type = 2;
                            requestBasicPermission();
                        }
                    });
                }
                break;
            case R.id.nickname:
                if(SoftKeyBoardListener.isFastClick()) {
                    DialogUtils.dialogName(context,"昵称","请输入修改昵称",new DialogUtils.DialogStringClickLisenter() {
                        @Override
                        public void confirm(String name) {
                            // Stores the typed name before the request, since the success callback
                            // receives nothing to show.
                            nickname=name;
                            getP().getUpdateUsername(name);
                        }
                    });
                }
                break;
            case R.id.weixin:
                if(SoftKeyBoardListener.isFastClick()) {
                    DialogUtils.dialogNames(context,"微信号","请输入微信号",new DialogUtils.DialogStringClickLisenter() {
                        @Override
                        public void confirm(String name) {
                            winxin_names=name;
                            getP().getWechatNumber(name);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public MyInformationPresenter newP() {
        return new MyInformationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_information_activity;
    }

    /**
     * Success callback for the nickname; it displays the stored nickname, not anything from the
     * reply.
     */
    public void getUpdateUsername(NullBean nullBean){
        ToastUtil.showShortToast("昵称修改成功！");
        name.setText("" + nickname);
    }

    public void getWechatNumber(NullBean nullBean){
        ToastUtil.showShortToast("微信修改成功！");
        weixin_name.setText("" + winxin_names);
    }

    /**
     * Neither the reply nor the bitmap is used; the avatar only changes after the follow-up fetch
     * reaches getGetUserInfo.
     */
    public void upload(ImagesUploadBean uploadBean, Bitmap bitmap) {
        ToastUtil.showShortToast("头像修改成功！");
        getP().getGetUserInfo();
    }

    public void getGetUserInfo(UserBean userBean){
        // Replaces both the in-memory and the cached profile, then reloads only the avatar; name,
        // phone and code keep their text.
        this.userBean=userBean;
        UserInfoManager.saveUserInfo(this.userBean);
        BitmapUtil.UserloadImage(context, this.userBean.getData().getImgUrl(), R.mipmap.mine_head, UseImg);

    }

    /**
     * Shared by the request and the three annotations, which link the permission outcome to the
     * handlers below.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;

    /**
     * Storage and camera are requested together, whichever of gallery or camera follows.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * 申请权限
     */
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        // Requests all three permissions under code 110; the outcome returns through
        // onRequestPermissionsResult.
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to MPermission, which calls the granted or the denied handler
        // annotated with code 110. The granted handler opens the gallery for type 1 or the camera
        // for type 2, both with a square 1:1 crop and compression on.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 授权成功
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // 从相册中选择图片
        if (type == 1)
            PictureSelector.create(context).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .previewImage(false)// 是否可预览图片 true or false
                    .compress(true)// 是否压缩 true or false
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .minimumCompressSize(1000)
                    .isCamera(false)
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .previewVideo(false)
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .selectionMode(2)// 多选 or 单选
                    .forResult(188);
            // 启动相机拍摄
        else if (type == 2)
            PictureSelector.create(context).openCamera(PictureMimeType.ofImage())
                    .compress(true)// 是否压缩 true or false
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .minimumCompressSize(1000)
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .forResult(188);
    }

    /**
     * 授权失败
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // Shown both on denial and when the user chose never to be asked again; type keeps its
        // value until the next dialog choice.
        ToastUtil.showShortToast("授权失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a confirmed result for request 188, the code both picker setups use.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // An empty pick does nothing.
            if (selectList.size() == 0) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution.
            options.inSampleSize = 1;
            // The bitmap and the file both come from the compressed path, which matches
            // compress(true) in both picker setups.
            Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath(), options);
            File file = new File((selectList.get(0)).getCompressPath());

            // The parsed Uri is only printed; the upload uses the file and the bitmap.
            Uri parse = Uri.parse(selectList.get(0).getCompressPath());
            System.out.println(parse + "----" + file.getPath());
            getP().upload(file,bitmap);
        }
    }

    /**
     * 授权微信登录
     */
    private IWXAPI api;

    private void onClickWeChatLogin() {
        if (api == null) {
            //第二个参数是指你应用在微信开放平台上的AppID
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        if (!api.isWXAppInstalled()) {
            // 未安装微信
            ToastUtil.showShortToast("您手机尚未安装微信，请安装后再登录");
            return;
        }
        // 注册应用
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 发起微信授权请求
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo将用于获取用户信息
        req.scope = "snsapi_userinfo";
        // 用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = "wechat_sdk_xb_live_state";
        //发送请求
        api.sendReq(req);
    }

    //监听 微信登录 返回的 数据是否成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(WXUserInfo event) {
        // Runs on the main thread for each posted WXUserInfo and shows its toString as a toast.
        ToastUtil.showShortToast("" + event.toString());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;  // 返回true则会结合EventBus注册
    }

}
