/*
 * Runs the feedback screen: the user picks a problem type from a grid, types up to 500 characters,
 * may attach up to five images, and then submits through the presenter. initData requests the
 * problem types, asks for storage permission so it can clear the picture cache, and wires up the
 * image grid, the character counter and the enabled state of the add button. The shared fields are
 * id (the chosen type, 0 for none), selectList (the picked media) and problemBeanList (base64
 * images to upload). The type grid and onActivityResult fill them, and OnClick reads them when
 * submitting. Image preview waits for storage permission and opens from the granted callback.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.base.GridImageAdapter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.ui.home.adapter.FeedBackAdapter;
import com.torvalia.ptgandroid.ui.home.bean.FeedBackBean;
import com.torvalia.ptgandroid.ui.home.bean.ProblemBean;
import com.torvalia.ptgandroid.ui.home.bean.UploadListBean;
import com.torvalia.ptgandroid.ui.home.presenter.FeedBackPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.GlideEngine;
import com.torvalia.ptgandroid.util.MPermission.MPermission;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionDenied;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionGranted;
import com.torvalia.ptgandroid.util.MPermission.OnMPermissionNeverAskAgain;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.WorksSizeCheckUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.FullyGridLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * descrption:意见反馈
 */

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> {
    private static final String TAG = FeedBackActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView                  tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView              recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView              recyclerView2;
    @BindView(R.id.edit)
    XEditTextUtil             edit;
    @BindView(R.id.edit_num)
    TextView                  edit_num;
    @BindView(R.id.add)
    LinearLayout              add;
    List<SimulationBean>      beanList     = new ArrayList<>();
    private GridImageAdapter  adapter;
    /**
     * Cap of five images, passed both to the grid adapter and to the picker.
     */
    private int               maxSelectNum = 5;
    /**
     * The current picked media. Each picker result replaces it wholesale, and it is handed back to
     * the picker as the preselection, so a new pick starts from it.
     */
    private List<LocalMedia> selectList   = new ArrayList<>();
    private int themeId;
    List<String>              imgs         = new ArrayList<>();
    /**
     * Index of the grid image tapped for preview; the item click listener sets it and
     * onBasicPermissionSuccess reads it once permission is granted.
     */
    private int               position     = 1;
    /**
     * Character limit for the feedback text. The counter's "/500" in afterTextChanged is written
     * separately, so both must change together.
     */
    private int               num          = 500;
    /**
     * Chosen problem type id. 0 means nothing is chosen, which blocks submitting and keeps the add
     * button disabled.
     */
    private int               id           = 0;
    /**
     * Images to upload, each a file name plus base64 content. It is rebuilt from selectList on
     * every picker result.
     */
    List<ProblemBean>         problemBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.feed_back_activity;
    }

    @Override
    public FeedBackPresenter newP() {
        return new FeedBackPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("意见反馈");
        themeId = R.style.picture_default_style;

        //获取问题类型
        getP().getProblemState();
        //清除缓存
        RxPermissions rxPermission = new RxPermissions(this);
        // The permission result only decides whether the picture library's image cache is cleared
        // or a toast is shown; the rest of initData runs without waiting for it.
        rxPermission.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
                } else {
                    ToastUtil.showShortToast(getString(R.string.picture_jurisdiction));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        // Five-column grid for the picked images; the adapter shares the selectList instance.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView2.setAdapter(adapter);
        // Tapping a picked image stores its index and asks for storage permission. The preview
        // itself opens in onBasicPermissionSuccess.
        adapter.setOnItemClickListener((position, v) -> {
            // 预览图片
            SoftKeyBoardListener.hideKeyboard(v);
            this.position  = position;
            requestBasicPermission();
        });
        // Removes the upload entry at the deleted slot's index, which relies on problemBeanList
        // keeping the same order as the adapter's list.
        adapter.setOnPicDelClickListener(new GridImageAdapter.OnPicDelClickListener() {
            @Override
            public void onDelClick(int position) {

                problemBeanList.remove(position);
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            // temp holds the text from the last onTextChanged, so afterTextChanged can check its
            // length against num.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // Shows the live count, e.g. 120 characters gives "120/500".
                edit_num.setText(number + "/500");
                selectionStart = edit.getSelectionStart();
                selectionEnd = edit.getSelectionEnd();
                // Over the limit, the character just before the cursor is removed. With 501
                // characters and the cursor at 10, range 9–10 is deleted, leaving 500. setText
                // then refreshes the field, and the cursor is put back at the saved start.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    edit.setText(s);
                    edit.setSelection(tempSelection);

                }
            }
        });
        // The add button starts disabled and faded. It turns on only when the text has content and
        // a problem type has been chosen.
        add.setEnabled(false);
        WorksSizeCheckUtil.LinearLayoutChangeListener linearLayoutChangeListener=new WorksSizeCheckUtil.LinearLayoutChangeListener(add);
        linearLayoutChangeListener.addAllEditText(edit);
        // With text present, the button is enabled only if a type is already picked. If the type
        // is picked later, the type grid's click handler enables it instead. Empty text always
        // disables it.
        WorksSizeCheckUtil.setChangeListener(new WorksSizeCheckUtil.IEditTextChangeListener() {
            @Override
            public void textChange(boolean hasContent) {
                if (hasContent) {

                    if (id!=0){
                        add.setEnabled(true);
                        add.setBackgroundResource(R.drawable.bg_ff278c_25);

                    }

                } else {
                    add.setEnabled(false);
                    add.setBackgroundResource(R.drawable.bg_66ff278c_25);

                }
            }
        });

    }

    /**
     * Fills the four-column problem-type grid from bean's data and makes the choices mutually
     * exclusive through each item's setCoose flag.
     */
    public void getProblemState(FeedBackBean bean) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        FeedBackAdapter feedBackAdapter = new FeedBackAdapter(context, bean.getData());
        feedBackAdapter.setHasStableIds(true);
        recyclerView.setAdapter(feedBackAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        feedBackAdapter.setOnItemClickListener(new FeedBackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FeedBackBean.DataBean dataBean, int position) {
                SoftKeyBoardListener.hideKeyboard(view);

                // Clears the flag on every item and then sets it on the tapped one, so exactly one
                // type is marked when the adapter redraws.
                for (int i = 0; i < bean.getData().size(); i++) {

                    bean.getData().get(i).setCoose(false);

                }
                bean.getData().get(position).setCoose(true);
                id = dataBean.getId();
                // Picking a type can enable the add button when text is already entered, but it
                // never disables it.
                if (edit.getTextEx().length()>0){
                    add.setBackgroundResource(R.drawable.bg_ff278c_25);
                    add.setEnabled(true);

                }

                feedBackAdapter.notifyDataSetChanged();


            }

        });


    }

    /**
     * 添加图片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled pick or any other request code leaves
        // selectList and problemBeanList as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // pic comes from the first item's compressed path and is the one decoded and
                    // logged inside the loop for every item.
                    Uri pic = Uri.parse(selectList.get(0).getCompressPath());

                    for (LocalMedia localMedia : selectList) {
                        Log.i(TAG, "压缩---->" + localMedia.getCompressPath());
                        Log.i(TAG, "原图---->" + localMedia.getPath());
                        Log.i(TAG, "裁剪---->" + localMedia.getCutPath());
                        // Logging only: the file size, bitmap size and base64 text computed here
                        // are not kept. A failure is printed and the loop moves on to the next
                        // item.
                        try {
                            File file = new File(localMedia.getCompressPath());
                            long fileSize = BitmapUtil.getFileSize(file);
                            String size = BitmapUtil.toFileSize(fileSize);

                            String path = pic.getPath();
                            SpannableString ss = new SpannableString(path);

                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            int bmpHeight = bitmap.getHeight();
                            int bmpWidth = bitmap.getWidth();
                            System.out.println(pic + "--图名字--" + file.getName());
                            System.out.println(pic + "--图地址--" + file.getPath());
                            System.out.println(pic + "==图大小==" + fileSize + " --- " + size);
                            System.out.println(pic + "==图高宽== -高- " + bmpHeight + " -宽- " + bmpWidth);
                            String s = BitmapUtil.bitmapToString(file.getPath());
                            Log.i(TAG, "Base64---->" + s);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Points the grid at the new list, so the thumbnails and the rebuilt upload
                    // list below come from the same selection.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    // the result holds the full selection, so rebuild the upload list to stay in step with it
                    problemBeanList.clear();
                    for (LocalMedia localMedia : selectList) {

                        // Videos are skipped. Each image's compressed file is read into base64 and
                        // stored with its file name for upload.
                        if (!PictureMimeType.isHasVideo(localMedia.getMimeType())&&selectList.size()!=0) {
                            File file = new File(localMedia.getCompressPath());
                            String s = BitmapUtil.bitmapToString(file.getPath());
                            ProblemBean problemBean = new ProblemBean();
                            problemBean.setFilename(file.getName() + "");
                            problemBean.setBase64Content(s);
                            problemBeanList.add(problemBean);
                        }

                    }

                    break;
            }
        }
    }

    /**
     * Opens the multi-select image picker when the grid's add slot is tapped; the result comes
     * back to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            PictureSelectionModel selectionModel = PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)
                    .previewVideo(false);

            // Compression is on, so each returned LocalMedia carries the compressed path that
            // onActivityResult reads. The current selectList is passed as the preselection.
            selectionModel.loadImageEngine(GlideEngine.createGlideEngine())
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(false)
                    .glideOverride(160, 160)
                    .withAspectRatio(16, 9)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .videoMaxSecond(30)
                    .minimumCompressSize(1000)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

    };

    /**
     * Request code that ties this request to the annotated result methods below; the annotations
     * use the same constant.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private final String[] BASIC_PERMISSIONS = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    /**
     * Logs the current permission state and then asks for both storage permissions. The outcome
     * arrives through onRequestPermissionsResult.
     */
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes every system permission result to MPermission; the granted and failed handlers
        // below are keyed to BASIC_PERMISSION_REQUEST_CODE.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {

        // Previews the item at the stored position and picks a video, audio or image preview from
        // its MIME type; an empty selection does nothing.
        if (selectList.size() > 0) {

            //预览
            LocalMedia media = selectList.get(position);
            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
            switch (pictureType) {
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(context).externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 预览音频
                    PictureSelector.create(context).externalPictureAudio(media.getPath());
                    break;
                default:
                    // 预览图片
                    PictureSelector.create(context)
                            .themeStyle(themeId)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                    break;
            }
        }


    }


    /**
     * Denial and never-ask-again both end in the same toast, and no preview opens.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {

        ToastUtil.showShortToast("授权失败");
    }
    /**
     * Turns the returned upload list into a JSON array of URLs and submits it with the chosen type
     * and text; items with URLs a and b give ["a","b"]. If StringUtil.isEmpty reports the data
     * empty, or the list has no items, a failure toast is shown instead.
     */
    public void upload(UploadListBean bean) {

        if (!StringUtil.isEmpty(bean.getData()) ) {

            if (bean.getData().size()>0){
                // This local list hides the imgs field, which this method leaves untouched.
                List<String>imgs=new ArrayList<>();
                for (int i=0;i<bean.getData().size();i++){
                    imgs.add(bean.getData().get(i).getUrl());
                }

                String image = new Gson().toJson(imgs);
                getP().getProblemAdd(id,edit.getTextEx().toString(),image);
            }else{
                ToastUtil.showShortToast("提交失败");
            }

        } else {
            ToastUtil.showShortToast("提交失败");

        }


    }
    /**
     * Success result: shows a toast and closes the screen.
     */
    public void getProblemAdd(NullBean bean) {
        ToastUtil.showShortToast("提交成功");

        finish();
    }

    @OnClick({R.id.rl_left, R.id.add})
    public void OnClick(View view) {
        // rl_left closes the screen. add checks the type first and then the text, so only the
        // first missing input is reported.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.add:
                if (id==0){
                    ToastUtil.showShortToast("请选择问题类型");
                    return;
                }
                if (StringUtil.isEmpty(edit.getTextEx().toString())){
                    ToastUtil.showShortToast("请输入反馈意见");
                    return;
                }


                // Without attached images the presenter receives null rather than an empty list.
                if (problemBeanList.size()>0){
                    getP().getProblemSubmit(id,edit.getTextEx().toString(),problemBeanList);

                }else{
                    getP().getProblemSubmit(id,edit.getTextEx().toString(),null);

                }

                break;
        }
    }
}
