/*
 * Covers the settings screen and the about screen against the test server. open builds and sets up
 * any activity from a plain intent. codePawType taps through the password sheet and reports the
 * type CodePawActivity receives, which tells whether the account has a payment password. The about
 * tests grant storage and install permissions to follow the update download to its install intent.
 * The edition-related test changes the server's edition and restores it in a finally block.
 */
package com.torvalia.ptgandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torvalia.ptgandroid.MainActivity;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.WebActivity;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.activity.AboutActivity;
import com.torvalia.ptgandroid.ui.home.activity.SetUpActivity;
import com.torvalia.ptgandroid.ui.home.bean.EditionInfosBean;
import com.torvalia.ptgandroid.ui.login.activity.CodePawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** SetUpActivity (payment password, log out) and AboutActivity (edition, update download, agreements). */
public class SettingsTest extends AccountTestBase {

    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen) {
        // setup runs the activity through create, start and resume. The controller is returned so
        // callers can take the activity or drive its lifecycle further.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    /** Opens the password sheet and returns the type CodePawActivity is started with. */
    private static int codePawType(SetUpActivity a) throws Exception {
        tap(a.findViewById(R.id.set_pw));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.Pay_password));
        // getNextStartedActivity consumes the started intent, so each call reads only the start
        // its own taps caused.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CodePawActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail against the expected 0 or 1.
        return next.getIntExtra("type", -1);
    }

    @Test
    public void setUpShowsThePaymentPasswordAndLogsOut() throws Exception {
        signOut();
        // signIn rather than signInCached, so the screen reads an account that went through a full
        // sign-in.
        signIn("13800000001");
        final SetUpActivity a = open(SetUpActivity.class).get();
        final View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.phone).equals("13800000001"));
        assertEquals("已设置", text(root, R.id.paw_tv));
        assertEquals("1.0.0", text(root, R.id.about_tv));
        // Type 1 goes with an account that has a payment password (the label reads as set); the
        // next test gets 0 for an account without one.
        assertEquals(1, codePawType(a));
        tap(a.findViewById(R.id.exit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming log out starts MainActivity and clears both the token and the cached user.
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
        assertNull(UserInfoManager.getUserToken());
        assertNull(UserInfoManager.getUserInfo());
    }

    /** Without a payment password the sheet asks to set one; logged out the screen closes. */
    @Test
    public void setUpWithoutPasswordOrLogin() throws Exception {
        signOut();
        signIn("13800000002");
        final SetUpActivity a = open(SetUpActivity.class).get();
        final View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.paw_tv).equals("未设置"));
        assertEquals(0, codePawType(a));
        signOut();
        // Opened while logged out, the screen finishes during setup.
        assertTrue(open(SetUpActivity.class).get().isFinishing());
    }

    @Test
    public void aboutOffersTheServersNewEditionAndDownloadsIt() throws Exception {
        signOut();
        // Storage permissions and the install permission let the download carry on to starting the
        // installer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        final AboutActivity a = open(AboutActivity.class).get();
        final View root = a.getWindow().getDecorView();
        assertEquals("版本号 1.0.0", text(root, R.id.about_tv));
        // The server's edition is newer than 1.0.0, so the row announces an update.
        await(() -> text(root, R.id.news_tv).equals("有新版本"));
        tap(a.findViewById(R.id.news));
        await(() -> ShadowDialog.getLatestDialog() != null);
        final Dialog d = ShadowDialog.getLatestDialog();
        View update = d.getWindow().getDecorView();
        assertEquals("2.0.0", text(update, R.id.update_code));
        assertEquals("1.新增拼团专区\n2.修复已知问题", text(update, R.id.tv_content));
        tap(d.findViewById(R.id.ok));
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, d.findViewById(R.id.progressView_ll).getVisibility());
        // Once the download is done, the installer intent carries the APK MIME type, the dialog is
        // closed, the progress reads 100%, and the file at the intent's path is not empty.
        Intent install = started(a);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(d.isShowing());
        assertEquals("100%", text(update, R.id.progressView_tv));
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    /** An edition not newer than the app says so and offers nothing; the three agreement pages open. */
    @Test
    public void aboutWithoutNewerEditionAndAgreements() throws Exception {
        signOut();
        // The server's current edition is saved first, so the finally block can put it back for
        // other tests.
        EditionInfosBean.DataBean e = HttpRequest.getApiService().getEditionInfo(1)
                .compose(XApi.<EditionInfosBean>getApiTransformer()).blockingFirst().getData();
        // An edition equal to the app's 1.0.0 must be reported as latest, and tapping the row
        // opens no dialog.
        server.setEdition(1, "1.0.0", 0);
        try {
            final AboutActivity a = open(AboutActivity.class).get();
            final View root = a.getWindow().getDecorView();
            await(() -> text(root, R.id.news_tv).equals("最新版本"));
            tap(a.findViewById(R.id.news));
            assertNull(ShadowDialog.getLatestDialog());
            // Each agreement row and the title its WebActivity should receive; the Url extra must
            // point at an .html page.
            Object[][] pages = {{R.id.agreement, "服务协议"}, {R.id.agreement2, "隐私协议"}, {R.id.agreement3, "售后协议"}};
            for (Object[] p : pages) {
                tap(a.findViewById((Integer) p[0]));
                Intent web = shadowOf(a).getNextStartedActivity();
                assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
                assertEquals(p[1], web.getStringExtra("title"));
                assertTrue(web.getStringExtra("Url").endsWith(".html"));
            }
        } finally {
            server.setEdition(e.getNum(), e.getEditionCode(), e.getIsUpdate());
        }
    }
}
