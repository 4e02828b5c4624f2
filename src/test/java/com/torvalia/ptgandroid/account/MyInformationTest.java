/*
 * Exercises the personal information screen against the test server. open signs a phone in,
 * optionally grants the storage and camera permissions, and builds the activity. The tests then
 * tap rows, work the dialogs that open, and check the toasts, the views and the server's user
 * record. For the avatar, a picked image is fed back as a PictureSelector result; the uploaded
 * file is read back from its URL, and shownUrl confirms that Glide has loaded that URL into the
 * view.
 */
package com.torvalia.ptgandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.SingleRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.activity.MyInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** MyInformationActivity: the cached user, the avatar through PictureSelector, nickname and WeChat id. */
public class MyInformationTest extends AccountTestBase {
    /**
     * The avatar tests grant or deny these three permissions as one set.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private MyInformationActivity open(String phone, boolean granted) {
        signInCached(phone);
        // Granting happens before the activity is built, so its permission checks see them from
        // the start. With false the permissions are left as they already are.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(MyInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInformationActivity.class)).setup().get();
    }

    /** Types into the open name dialog and confirms it. */
    private static Dialog enter(String value) throws Exception {
        // Works on whichever dialog opened last, so the caller must have just tapped the row that
        // opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.realName)).setText(value);
        // The dialog is returned so the caller can check whether it stayed open after confirming.
        tap(d.findViewById(R.id.tv_confirm));
        return d;
    }

    /** The URL whose image Glide has put into the view, or null while it loads. */
    private static Object shownUrl(ImageView v) throws Exception {
        // Glide keeps its request for the view under this tag.
        Object r = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Returns null until the request completes, so an await on it keeps polling through the
        // load; it also returns null if the tag holds anything else.
        if (!(r instanceof SingleRequest) || !((SingleRequest<?>) r).isComplete()) return null;
        // model is a private field of SingleRequest holding what was given to load, here the
        // avatar URL.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(r);
    }

    @Test
    public void albumAvatarIsUploadedAndShown() throws Exception {
        final MyInformationActivity a = open("13900130101", true);
        View root = a.getWindow().getDecorView();
        assertEquals("13900130101", text(root, R.id.phone));
        assertEquals(server.userInfo("13900130101").get("inviteCode").getAsString(), text(root, R.id.code));
        tap(a.findViewById(R.id.UseImg_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum));
        // The picker's intent is kept so receiveResult can answer that exact request.
        Intent picker = shadowOf(a).getNextStartedActivity();
        File f = new File(a.getCacheDir(), "picked.png");
        // A solid 8x8 bitmap saved as PNG gives a small real file whose bytes can be compared
        // after the upload.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF20A040);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The path and the compressed path point to the same file, so whichever one the screen
        // uploads, the bytes are the same.
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        await(() -> "头像修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        final String url = server.userInfo("13900130101").get("imgUrl").getAsString();
        // A separate OkHttpClient downloads what the server stored. Equal bytes show the picked
        // file went up unchanged.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(f.toPath()), stored);
        // Both the cached user and the shown image must move to the new URL, not just the server.
        await(() -> url.equals(UserInfoManager.getUserInfo().getData().getImgUrl()));
        final ImageView avatar = a.findViewById(R.id.UseImg);
        await(() -> url.equals(shownUrl(avatar)));
    }

    @Test
    public void cameraOpensThePickersCameraAndRefusedPermissionsToast() throws Exception {
        MyInformationActivity a = open("13900130102", true);
        tap(a.findViewById(R.id.UseImg_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.takingPictures));
        assertEquals(188, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Denying after the first tap sends the next album tap down the permission-request path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        tap(a.findViewById(R.id.UseImg_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum));
        // The denial is delivered by calling the callback directly, with all three permissions
        // denied, and the refusal toast must follow.
        a.onRequestPermissionsResult(110, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewingTheAvatarWithNoCachedUserOpensNothing() throws Exception {
        signInCached("13900130105");
        // The cached user is removed after signing in, so the screen opens without a user to show.
        UserInfoManager.delectUserInfo();
        MyInformationActivity a = Robolectric.buildActivity(MyInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInformationActivity.class)).setup().get();
        tap(a.findViewById(R.id.UseImg_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.toView));
        // With no cached user, the view option starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void nicknameAndWechatIdAreChangedOnTheServer() throws Exception {
        final MyInformationActivity a = open("13900130103", false);
        final View root = a.getWindow().getDecorView();
        tap(a.findViewById(R.id.nickname));
        // The nickname and WeChat dialogs share the realName field, so one helper serves both.
        enter("拼团达人");
        await(() -> "昵称修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("拼团达人", text(root, R.id.name));
        assertEquals("拼团达人", server.userInfo("13900130103").get("name").getAsString());
        tap(a.findViewById(R.id.weixin));
        enter("Wx_2024a");
        await(() -> "微信修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wx_2024a", text(root, R.id.weixin_name));
        assertEquals("Wx_2024a", server.userInfo("13900130103").get("wxId").getAsString());
    }

    /** The name dialogs' checks: each refusal toasts, keeps the dialog and sends nothing. */
    @Test
    public void nameDialogsRefuseBadInput() throws Exception {
        MyInformationActivity a = open("13900130104", false);
        tap(a.findViewById(R.id.nickname));
        // Empty input keeps the dialog open and toasts instead of sending.
        assertTrue(enter("").isShowing());
        assertEquals("请输入修改昵称", ShadowToast.getTextOfLatestToast());
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.realName);
        name.setText("一二三四五六七八九十十一");
        // Eleven characters are typed but ten remain, so the field caps input at 10.
        assertEquals(10, name.length());
        tap(a.findViewById(R.id.weixin));
        // Each pair is an input and its expected toast: empty, five characters (under the 6
        // minimum), a leading digit, and non-Latin characters. The last gets the same toast as
        // empty input.
        String[][] refusals = {{"", "请输入微信号"}, {"ab123", "输入6-20位的微信号"}, {"1abcdef", "第一位必须为字母"},
                {"微信abcdefg", "请输入微信号"}};
        for (String[] r : refusals) {
            assertTrue(enter(r[0]).isShowing());
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // Idling lets any request the dialogs might have queued run before checking that the
        // server's WeChat id is still empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", server.userInfo("13900130104").get("wxId").getAsString());
    }
}
