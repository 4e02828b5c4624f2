/*
 * Launches the app through its launcher intent and prints the text of every shown TextView on the
 * window, then on a showing dialog if there is one. It also writes a PNG of the window with the
 * dialog drawn on top. Native graphics mode makes the drawing produce real pixels.
 */
package com.torvalia.ptgandroid;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start (tools/start.sh, not part of the test run): the app as Android starts it, with the
 * stand-in server on 127.0.0.1; prints what the screen shows and writes a PNG of the window.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in shop server: " + AppConstants.URL);
        // StartTest.launch resolves and sets up the launcher activity.
        Activity activity = StartTest.launch();
        System.out.println("Screen: " + activity.getClass().getName());
        View window = activity.getWindow().getDecorView();
        print(window);
        // The bitmap takes the size the decor view got from layout.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill means any part the views leave transparent comes out white in the PNG.
        canvas.drawColor(Color.WHITE);
        window.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            View content = dialog.getWindow().getDecorView();
            print(content);
            // Dims the screen with translucent black, then centres the dialog. For example, a
            // 1080-wide window and an 800-wide dialog give an x offset of 140.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - content.getWidth()) / 2f, (bitmap.getHeight() - content.getHeight()) / 2f);
            content.draw(canvas);
        }
        // The path comes from the startPng system property, default target/start.png, and is made
        // absolute so the printed path is unambiguous.
        File png = new File(System.getProperty("startPng", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG of the window: " + png);
    }

    /**
     * Walks the tree depth first. A view that is not shown is skipped together with all its
     * children, and only non-empty text is printed, indented two spaces.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
