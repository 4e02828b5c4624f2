/*
 * Checks WebActivity, PermissionActivity and WelcomeActivity. Each is started by the app's own
 * navigation code from a host activity, and then built from the intent captured from that host's
 * shadow, so the extras and flags are the app's own. The tests cover how the agreement page gates
 * closing, how other pages load or fall back, when PermissionActivity remembers a grant, that a
 * wait dialog leaves no fragment after recreation, and how the welcome screen switches language
 * and handles a double back press.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.util.LanguageUtil;
import com.torvalia.ptgandroid.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** WebActivity, PermissionActivity and WelcomeActivity, each opened the way the app opens it. */
public class WebPagesTest extends ShopTest {

    private static WebActivity openWeb(String title, String url) {
        Activity host = Robolectric.setupActivity(Activity.class);
        NavigationHelper.WebActivity(host, title, url);
        // The started intent is taken from the host's shadow, so WebActivity receives exactly the
        // title and URL extras that NavigationHelper sets.
        return Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void agreementClosesOnlyAfterItsCountdownAndScroll() {
        // The tutorial-1 page is treated as the agreement: it shows the textbg confirm bar with a
        // countdown.
        WebActivity web = openWeb("服务协议", AppConstants.URL + "pages/tutorial-1.html");
        TextView text = web.findViewById(R.id.text);
        assertEquals(View.VISIBLE, web.findViewById(R.id.textbg).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After 1 s the label still shows a single-digit count in parentheses, which means the
        // countdown is still running.
        assertTrue(text.getText().toString().matches("我已知晓\\(\\d\\)"));
        web.findViewById(R.id.rl_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the countdown runs, neither the left button nor back finishes the screen.
        web.onBackPressed();
        assertFalse(web.isFinishing());

        // After 5 more seconds the count is gone, but a tap still does nothing until the web view
        // has been scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("我已知晓", text.getText().toString());
        web.findViewById(R.id.textbg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(web.isFinishing());
        // Scrolling by a single pixel is enough to allow the closing tap.
        web.findViewById(R.id.webview).scrollTo(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        web.findViewById(R.id.textbg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void otherPagesHaveNoCountdownAndShowTheNoWebViewWhenTheServerFails() throws Exception {
        String page = AppConstants.URL + "pages/tutorial-2.html";
        WebActivity web = openWeb("常见问题", page);
        // A page other than tutorial-1 has no confirm bar, loads its URL exactly, and closes on
        // the first back press.
        assertEquals(View.GONE, web.findViewById(R.id.textbg).getVisibility());
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // A missing page makes the screen hide the web view and show the noweb view instead.
        WebActivity missing = openWeb("常见问题", AppConstants.URL + "pages/tutorial-99.html");
        await(() -> missing.findViewById(R.id.noweb).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void permissionScreenRemembersOnlyAGrantAndClosesOnIt() {
        Context app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.setupActivity(Activity.class);
        PermissionActivity.toPermissionActivity(host);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The ok button asks for five permissions with code 110.
        screen.findViewById(R.id.ok).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(110, asked.requestCode);
        assertEquals(5, asked.requestedPermissions.length);

        int[] results = new int[asked.requestedPermissions.length];
        // When all are denied, the flag is not stored and the screen stays open. When all are
        // granted, the flag is stored and the screen finishes.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(110, asked.requestedPermissions, results);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG, false));
        assertFalse(screen.isFinishing());
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(110, asked.requestedPermissions, results);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG, false));
        assertTrue(screen.isFinishing());

        PermissionActivity.toPermissionActivity(host);
        screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On a second open, cancel also finishes the screen.
        screen.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWaitDialogShownWhenTheScreenIsRecreatedGoesWithTheOldScreen() {
        ActivityController<PermissionActivity> c = Robolectric.buildActivity(PermissionActivity.class).setup();
        // The wait dialog is shown before recreating the screen.
        c.get().showWaitDialog("加载中");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated screen holds no fragments, so the dialog is not restored with it.
        assertTrue(c.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    private static WelcomeActivity openWelcome(Intent intent) {
        // Every welcome start must use exactly NEW_TASK and CLEAR_TASK, so each one replaces the
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    private static int flagOf(Activity welcome) {
        // Returns the resource id the flag drawable was created from, which identifies the icon
        // shown.
        return shadowOf(((ImageView) welcome.findViewById(R.id.tv_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void welcomeSwitchesBetweenItsTwoLanguages() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the application context, so the first intent is read from the application's
        // shadow.
        LanguageUtil.toWelcomeActivity(app);
        WelcomeActivity english = openWelcome(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(R.mipmap.en, flagOf(english));

        // Tapping the flag sets language type 2, whose screen shows the cambodia flag. Tapping
        // again sets type 1, which gives the en locale and the en flag.
        english.findViewById(R.id.tv_right).performClick();
        assertEquals(2, LanguageUtil.getLanguageType(app));
        WelcomeActivity khmer = openWelcome(shadowOf(english).getNextStartedActivity());
        assertEquals(R.mipmap.cambodia, flagOf(khmer));

        khmer.findViewById(R.id.tv_right).performClick();
        assertEquals(1, LanguageUtil.getLanguageType(app));
        WelcomeActivity again = openWelcome(shadowOf(khmer).getNextStartedActivity());
        assertEquals("en", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals(R.mipmap.en, flagOf(again));
        again.findViewById(R.id.tv_right).performClick();
        assertEquals(R.mipmap.cambodia, flagOf(openWelcome(shadowOf(again).getNextStartedActivity())));

        // The first back press only toasts the exit hint, and the second one finishes the screen.
        khmer.onBackPressed();
        assertEquals(app.getString(R.string.Press_again_to_exit_the_program), ShadowToast.getTextOfLatestToast());
        assertFalse(khmer.isFinishing());
        khmer.onBackPressed();
        assertTrue(khmer.isFinishing());
    }
}
