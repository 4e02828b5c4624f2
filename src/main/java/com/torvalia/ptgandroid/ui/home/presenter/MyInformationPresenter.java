/*
 * Runs the personal-information screen's server calls and reports each result to
 * MyInformationActivity. The calls load the user profile, update the username, submit a wxId and
 * upload an image file. The three text-based calls show the loading dialog before building the
 * request, while upload shows it from the subscriber's onStart. All four dismiss the dialog on
 * both outcomes and forward a SUCCESS response to the activity method of the same name. They toast
 * the server message on most other codes and send NetError messages to ErrCodeMessage.Network. No
 * state is kept between calls, so they can run in any order.
 */
package com.torvalia.ptgandroid.ui.home.presenter;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.base.BasePresenter;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.mvp.net.ApiSubscriber;
import com.torvalia.ptgandroid.mvp.net.NetError;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.MyInformationActivity;
import com.torvalia.ptgandroid.ui.home.bean.ImagesUploadBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInformationPresenter extends BasePresenter<MyInformationActivity> {


    /**
     * Requests the current user's profile with no parameters. A LOGIN code is swallowed silently,
     * while any other failure code is toasted.
     */
    public void getGetUserInfo() {
        getV().showLoadingDialog();
        HttpRequest.getApiService().getGetUserInfo().compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean mBaserBean) {
                        getV().dismissLoadingDialog();
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // The whole UserBean is passed on, not just its data payload.
                            getV().getGetUserInfo(mBaserBean);
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }


    /**
     * Sends the new username as a single-field body; for example, "abc" becomes a map holding only
     * username=abc. No length or empty check is done before sending.
     */
    public void getUpdateUsername(String username) {
        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        HttpRequest.getApiService().getUpdateUsername(RxJavaBodyUtils.getRequestBody(map)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean mBaserBean) {
                        getV().dismissLoadingDialog();
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            // Only SUCCESS reaches the activity. LOGIN and every other code end in
                            // the same toast of the server message.
                            getV().getUpdateUsername(mBaserBean);
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }

    /**
     * Submits wxId as the single body field. The flow matches getUpdateUsername, including LOGIN
     * being toasted like any other failure.
     */
    public void getWechatNumber(String wxId) {
        getV().showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("wxId", wxId);
        HttpRequest.getApiService().getWechatNumber(RxJavaBodyUtils.getRequestBody(map)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<NullBean>() {
                    @Override
                    public void onNext(NullBean mBaserBean) {
                        getV().dismissLoadingDialog();
                        if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                            getV().getWechatNumber(mBaserBean);
                        } else if (mBaserBean.getResultCode() == ErrCodeMessage.LOGIN) {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().dismissLoadingDialog();
                        ErrCodeMessage.Network(e.getMessage());
                    }
                });
    }


    /**
     * Uploads the given image file as a multipart "file" part.
     *
     * @param file
     * @param bitmap
     */
    public void upload(File file, Bitmap bitmap) {
        // The part is labelled image/png whatever the file's real format or extension is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // The form field is named "file" and the part's filename comes from file.getName(); for
        // example, a file at /x/avatar.png is sent as avatar.png.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // No dialog is shown before this line. The subscriber's onStart shows it once subscription
        // begins, so it appears only when the request actually starts.
        HttpRequest.getApiService().uploadFile(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ImagesUploadBean>() {

            @Override
            protected void onStart() {
                super.onStart();
                // This uses the boolean overload of showLoadingDialog, unlike every other call in
                // this class.
                getV().showLoadingDialog(true);
            }

            @Override
            protected void onFail(NetError e) {
                // The dialog opened in onStart must be closed here too, or a failed upload leaves
                // it showing.
                getV().dismissLoadingDialog();
                ErrCodeMessage.Network(e.getMessage());
            }

            @Override
            public void onNext(ImagesUploadBean mBaserBean) {
                // The dialog is dismissed before the result check, so it closes on success and on
                // an error code alike.
                getV().dismissLoadingDialog();
                if (mBaserBean.getResultCode() == ErrCodeMessage.SUCCESS) {
                    // The bitmap is never sent to the server. The callback only holds it and hands
                    // the same Bitmap object back to the activity together with the upload
                    // response.
                    getV().upload(mBaserBean, bitmap);
                } else {

                    // This call has no LOGIN branch, so every non-SUCCESS code, including LOGIN,
                    // is toasted.
                    Toast.makeText(App.getInstance(), mBaserBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
