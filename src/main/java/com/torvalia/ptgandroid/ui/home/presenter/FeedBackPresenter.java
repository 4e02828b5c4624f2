/*
 * Drives the feedback screen's network calls: it loads the list of problem states, sends a problem
 * with an optional image URL, submits a problem with an optional list of files, and uploads local
 * image files as multipart parts. Every request follows one pipeline: build the call from
 * HttpRequest.getApiService(), apply XApi's API transformer and scheduler, bind it to the
 * activity's lifecycle, then hand the parsed bean to an ApiSubscriber. Responses come back through
 * FeedBackActivity: a success code goes to the matching view callback, the login code is passed
 * over silently, and any other code is shown as a toast of the server's message.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.FeedBackActivity;
import com.torvalia.ptgandroid.ui.home.bean.FeedBackBean;
import com.torvalia.ptgandroid.ui.home.bean.ProblemBean;
import com.torvalia.ptgandroid.ui.home.bean.UploadListBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackActivity> {


    //获取问题状态列表
    public void getProblemState() {
        // Shown before the request is built; both onNext and onFail dismiss it, so either outcome
        // closes it again.
        getV().showLoadingDialog();
        HttpRequest.getApiService()
                .getProblemState()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FeedBackBean>() {

                    @Override
                    public void onNext(FeedBackBean feedBackBean) {
                        getV().dismissLoadingDialog();
                        // The result code is checked in onNext because a reply that arrives here
                        // can still carry a server-side error code; the NetError path is handled
                        // separately in onFail.
                        if (feedBackBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getProblemState(feedBackBean);
                        } else if (feedBackBean.getResultCode() == ErrCodeMessage.LOGIN) {   //50006 不提示
                        }else {
                            Toast.makeText(App.getInstance(), feedBackBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        // Network failures go to ErrCodeMessage.Network with the error text rather
                        // than to a toast built here.
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });

    }


    //添加问题
    public void getProblemAdd(int stateId, String describe, String imgUrl) {
        getV().showLoadingDialog();
        // stateId and describe are always sent; imgUrl is added only when StringUtil.isEmpty
        // reports it non-empty, so an empty URL leaves the key out of the body entirely instead of
        // sending an empty value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("stateId", stateId);
        map.put("describe", describe);
        if (!StringUtil.isEmpty(imgUrl)) {
            map.put("imgUrl", imgUrl);
        }
        HttpRequest.getApiService()
                .getProblemAdd(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().dismissLoadingDialog();
                        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getProblemAdd(nullBean);
                        } else if (nullBean.getResultCode() == ErrCodeMessage.LOGIN) {   //50006 不提示
                        }else {
                            Toast.makeText(App.getInstance(), nullBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });

    }


    //提交
    public void getProblemSubmit(int stateId, String describe,  List<ProblemBean> files) {
        getV().showLoadingDialog();
        // files goes into the body only when StringUtil.isEmpty reports the list non-empty, so
        // with no files the body holds just stateId and describe; RxJavaBodyUtils.getRequestBody
        // turns the map into the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("stateId", stateId);
        map.put("describe", describe);
        if (!StringUtil.isEmpty(files)) {
            map.put("files", files);
        }
        HttpRequest.getApiService()
                .getProblemSubmit(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {

                    @Override
                    public void onNext(NullBean nullBean) {
                        getV().dismissLoadingDialog();
                        if (nullBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Success reuses the view's getProblemAdd callback, so adding and
                            // submitting end the same way on the screen.
                            getV().getProblemAdd(nullBean);
                        } else if (nullBean.getResultCode() == ErrCodeMessage.LOGIN) {   //50006 不提示
                        }else {
                            Toast.makeText(App.getInstance(), nullBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });

    }


    //上传
    public void upload(List<String> imgpathlist) {
        // Each path string becomes a File as given; a null list throws at size(), and an empty
        // list still sends the upload request with no parts.
        ArrayList<File> compFile = new ArrayList<>();
        for (int i=0; i<imgpathlist.size(); i++) {
            File file = new File(imgpathlist.get(i));
            compFile.add(file);
        }
        // 每个文件封装为一个 MultipartBody.Part
        List<MultipartBody.Part> partList = new ArrayList<>(compFile.size());
        for (File file : compFile) {
            // Every part is labelled image/png whatever the file's real format, and all share the
            // form field name file, so two paths give two parts both named file, each carrying its
            // own file name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            partList.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }

        HttpRequest.getApiService()
                .uploadFeedback(partList)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UploadListBean>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Here the dialog opens in onStart, when the subscription begins, rather
                        // than before the call as in the other methods of this presenter.
                        FeedBackPresenter.this.getV().showLoadingDialog(true);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }

                    @Override
                    public void onNext(UploadListBean uploadListBean) {
                        getV().dismissLoadingDialog();
                        // There is no separate login-code branch, so every non-success code, the
                        // login code included, is shown as a toast.
                        if (uploadListBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().upload(uploadListBean);
                        }else {
                            Toast.makeText(App.getInstance(), uploadListBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }
}
