package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

/** Issue 9, job 1: MainActivity's tabs, the edition check with its update and mute, back to exit. */
public class MainActivityTest extends GoodsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void edition() {
        server.setEdition(200, "2.0.0", 0);
    }

    private static MainActivity open() {
        return open(MainActivity.class, NavigationHelper::toMainActivity);
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getVisibility() == View.VISIBLE) return f;
        }
        return null;
    }

    private static void tap(MainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(tab).performClick();
    }

    private Dialog awaitDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabsSwitchOnTap() throws Exception {
        MainActivity main = open();
        assertTrue(shown(main) instanceof PintuanFragment);
        tap(main, 0);
        assertTrue(shown(main) instanceof HomeFragment);
        tap(main, 4);
        assertTrue(shown(main) instanceof AcconutFragmentV3);
    }

    @Test
    public void editionPromptIsOptionalForcedOrAbsent() throws Exception {
        open();
        Dialog d = awaitDialog();
        assertEquals("2.0.0", ((android.widget.TextView) d.findViewById(R.id.update_code)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.no).getVisibility());
        d.dismiss();

        server.setEdition(200, "2.0.0", 1);
        open();
        d = awaitDialog();
        assertEquals(View.GONE, d.findViewById(R.id.no).getVisibility());
        d.dismiss();

        ShadowDialog.reset();
        server.setEdition(200, "1.0.0", 0);
        open();
        server.setEdition(0, "2.0.0", 0);
        open();
        Thread.sleep(500);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = open();
        Dialog d = awaitDialog();
        d.findViewById(R.id.ok).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.progressView_ll).getVisibility());
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertEquals("100%", ((android.widget.TextView) d.findViewById(R.id.progressView_tv)).getText().toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void laterMutesThePromptUntilTheAlarmFires() throws Exception {
        open();
        View later = awaitDialog().findViewById(R.id.no);
        long clicked = System.currentTimeMillis();
        later.performClick();
        assertEquals(1, app.getSharedPreferences("ScreenAdModule", Context.MODE_PRIVATE).getInt("type", 0));
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), alarm.getComponent().getClassName());
        assertEquals(21600, alarm.getIntExtra("time", 0));

        ShadowDialog.reset();
        open();
        Thread.sleep(500);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(am).getNextScheduledAlarm();
        long at = scheduled.getTriggerAtMs() - clicked;
        assertTrue(at > 21598000L && at <= 21602000L);
        scheduled.operation.send();
        idle();
        assertEquals(0, app.getSharedPreferences("ScreenAdModule", Context.MODE_PRIVATE).getInt("type", 1));
        open();
        awaitDialog();
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = open();
        main.onBackPressed();
        assertEquals(main.getString(R.string.Press_again_to_exit_the_program), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
