/*
 * Exercises MainActivity: which fragment each bottom tab shows, the edition prompt after launch,
 * the download and install behind its update button, the later button's mute until an alarm clears
 * it, and pressing back twice to exit. Every test starts from server.setEdition(200, "2.0.0", 0),
 * set in the @Before method, and may change it before the next open(). Dialogs are found through
 * ShadowDialog's latest dialog, so a test that opens MainActivity more than once dismisses or
 * resets between prompts to avoid seeing an earlier one.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.service.AlarmService;
import com.torvalia.ptgandroid.ui.home.fragment.AcconutFragmentV3;
import com.torvalia.ptgandroid.ui.home.fragment.HomeFragment;
import com.torvalia.ptgandroid.ui.home.fragment.PintuanFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** MainActivity's tabs, the edition check with its update and mute, back to exit. */
public class MainActivityTest extends GoodsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the int under key type that records the mute: 1 after later is pressed, 0 once the
     * alarm has fired.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("ScreenAdModule", Context.MODE_PRIVATE);

    @Before
    public void edition() {
        // As the tests use it, a first argument of 200 with a newer edition prompts, 1.0.0 or a
        // first argument of 0 gives no prompt, and a last argument of 1 hides the later button.
        server.setEdition(200, "2.0.0", 0);
    }

    private static MainActivity open() {
        return open(MainActivity.class, NavigationHelper::toMainActivity);
    }

    private static Fragment tab(MainActivity main, int tapped) {
        // A negative tapped taps nothing, so the caller can read the tab shown at launch.
        if (tapped >= 0) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(tapped).performClick();
        // Returns the first fragment whose view is visible, or null; this relies on the other
        // tabs' views being hidden while they stay attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getVisibility() == View.VISIBLE) return f;
        }
        return null;
    }

    private static Dialog prompt() throws Exception {
        // The edition check finishes only after the reply arrives, so the dialog is awaited rather
        // than read at once.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void assertNoPrompt() throws Exception {
        // Half a second plus a looper run gives a late reply time to show a dialog before
        // asserting that none exists.
        Thread.sleep(500);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchOnTap() {
        MainActivity main = open();
        // With no tap the visible tab is PintuanFragment, the one shown at launch.
        assertTrue(tab(main, -1) instanceof PintuanFragment);
        assertTrue(tab(main, 0) instanceof HomeFragment);
        assertTrue(tab(main, 4) instanceof AcconutFragmentV3);
    }

    @Test
    public void theEditionPromptIsOptionalForcedOrAbsent() throws Exception {
        open();
        Dialog d = prompt();
        assertEquals("2.0.0", text(d.findViewById(R.id.update_code)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.no).getVisibility());
        // Dismissed so that the next prompt() waits for the second launch's dialog instead of
        // returning this one.
        d.dismiss();
        server.setEdition(200, "2.0.0", 1);
        open();
        assertEquals(View.GONE, prompt().findViewById(R.id.no).getVisibility());
        // reset clears the latest dialog, so assertNoPrompt's null check only sees dialogs opened
        // after it.
        ShadowDialog.reset();
        server.setEdition(200, "1.0.0", 0);
        open();
        assertNoPrompt();
        server.setEdition(0, "2.0.0", 0);
        open();
        assertNoPrompt();
    }

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        // Storage permissions and the install permission are granted up front so the download and
        // the hand-off to the installer run without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = open();
        Dialog d = prompt();
        d.findViewById(R.id.ok).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.progressView_ll).getVisibility());
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        // The next started activity is the installer intent, typed as an Android package archive.
        Intent install = awaitNext(main);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file it points to must be non-empty, progress reads 100% and the dialog is closed.
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertEquals("100%", text(d.findViewById(R.id.progressView_tv)));
        assertFalse(d.isShowing());
    }

    @Test
    public void laterMutesThePromptUntilTheAlarmFires() throws Exception {
        open();
        View later = prompt().findViewById(R.id.no);
        // Taken just before the click so the alarm's trigger time can be measured from it.
        long clicked = System.currentTimeMillis();
        later.performClick();
        assertEquals(1, prefs.getInt("type", 0));
        // Pressing later starts AlarmService; its intent is kept so the service can be run by hand
        // below.
        Intent alarm = shadowOf(app).getNextStartedService();
        ShadowDialog.reset();
        open();
        assertNoPrompt();

        // Running the service schedules the alarm that is read next.
        Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        long in = scheduled.getTriggerAtMs() - clicked;
        // The trigger must fall 21600000 ms after the click, allowing 2000 ms either way for the
        // time the test itself takes.
        assertTrue(in > 21598000L && in <= 21602000L);
        // Firing the alarm's PendingIntent clears the mute back to type 0, so the next launch
        // prompts again.
        scheduled.operation.send();
        idle();
        assertEquals(0, prefs.getInt("type", 1));
        open();
        prompt();
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = open();
        main.onBackPressed();
        // The first back only shows the press-again toast and leaves the activity open.
        assertEquals(main.getString(R.string.Press_again_to_exit_the_program), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
