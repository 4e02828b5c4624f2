/*
 * Checks the first start of the app. The launcher opens LogoActivity, which shows an agreement
 * dialog. Confirming it stores isFirstIn in first_pref and shows a permission dialog. Confirming
 * that dialog requests permissions with code 110, and granting them starts MainWebActivity once
 * the looper has run. A second launch shows no new dialog and goes straight to MainWebActivity.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the launcher opens LogoActivity, whose agreement and permission dialogs lead to the web shop. */
public class StartTest extends ShopTest {

    /** Opens the activity that the manifest's launcher intent names, as Android's launcher does. */
    static Activity launch() throws Exception {
        // Asks the package manager for the package's launch intent, loads the class it names, and
        // runs the activity through setup, which takes it to resumed and visible.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Class<?> nextStarted(Activity activity) {
        // Advances the main looper by 1.5 s so that delayed starts are posted. The method returns
        // null when nothing was started or when the intent names no component.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be found becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void freshInstallAgreesGrantsThenOpensTheWebShopAndLaterLaunchesSkipTheDialogs() throws Exception {
        Activity logo = launch();
        assertEquals(LogoActivity.class, logo.getClass());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("服务协议和隐私政策", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());

        agreement.findViewById(R.id.tv_confirm).performClick();
        assertTrue(logo.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", false));
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission != agreement && permission.isShowing());

        permission.findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(logo).getLastRequestedPermission();
        assertEquals(110, request.requestCode);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // counts as granted.
        int[] granted = new int[request.requestedPermissions.length];
        logo.onRequestPermissionsResult(110, request.requestedPermissions, granted);
        assertEquals(MainWebActivity.class, nextStarted(logo));

        Activity again = launch();
        // The latest dialog is still the old permission dialog, which proves the second launch
        // showed none.
        assertSame(permission, ShadowDialog.getLatestDialog());
        assertEquals(MainWebActivity.class, nextStarted(again));
    }
}
