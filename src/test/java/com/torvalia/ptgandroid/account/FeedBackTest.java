/*
 * Drives FeedBackActivity for a signed-in user against the test server. open answers the storage
 * permission request the screen makes at start, then waits until the server's four feedback types
 * are listed. pick taps the grid's add cell and returns images as the picture selector's result.
 * The tests then use the add button either to submit or to hit its checks. open sets a, types and
 * images, and pick and the tests rely on them.
 */
package com.torvalia.ptgandroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.ui.home.activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** FeedBackActivity: the server's types, text and counter, picked images, the add checks and the submission. */
public class FeedBackTest extends AccountTestBase {
    private FeedBackActivity a;
    private RecyclerView types, images;

    private void open(String phone) throws Exception {
        signOut();
        signIn(phone);
        a = Robolectric.buildActivity(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The first activity the screen starts is the permission request, so it is answered with a
        // grant before anything else.
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // The permission has to be granted on the application as well as reported in the result,
        // so later checks see it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, storage)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        types = a.findViewById(R.id.recyclerView);
        images = a.findViewById(R.id.recyclerView2);
        // The types come from the server, so the test waits for all four rows.
        await(() -> types.getChildCount() == 4);
    }

    /** Taps the grid's add cell and hands n picked images back the way the picker does. */
    private void pick(int n) throws Exception {
        // The last item of the grid is the add cell, whose fiv view opens the picker.
        tap(images.getChildAt(images.getAdapter().getItemCount() - 1).findViewById(R.id.fiv));
        Intent picker = shadowOf(a).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(a.getCacheDir(), "feedback" + i + ".png");
            try (FileOutputStream o = new FileOutputStream(f)) {
                // Each file gets a different height, 8 + i, so the picked images differ.
                Bitmap.createBitmap(8, 8 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // The compress path is the file itself and the image is marked compressed, so it is
            // used as it is.
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            m.setMimeType("image/png");
            picked.add(m);
        }
        // putIntentResult builds the result intent, the same way the real picker does.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackWithTypeTextAndImagesIsStored() throws Exception {
        open("13800000003");
        // Row 1 is the payment type. It is stored as stateId 2, as checked below.
        assertEquals("支付问题", text(types.getChildAt(1), R.id.name));
        tap(types.getChildAt(1).findViewById(R.id.name));
        ((EditText) a.findViewById(R.id.edit)).setText("收到的商品有破损");
        // The feedback text is 8 characters long, so the counter reads 8/500.
        assertEquals("8/500", text(a.getWindow().getDecorView(), R.id.edit_num));
        pick(3);
        // Three images plus the add cell make 4 items.
        assertEquals(4, images.getAdapter().getItemCount());
        // Deleting the first image leaves two, which is the number stored with the feedback.
        tap(images.getChildAt(0).findViewById(R.id.iv_del));
        int before = server.feedback().size();
        tap(a.findViewById(R.id.add));
        // The screen finishes itself after a successful submission, so the test waits for that.
        await(() -> a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = server.feedback();
        assertEquals(before + 1, stored.size());
        JsonObject f = stored.get(before);
        assertEquals(2, f.get("stateId").getAsInt());
        assertEquals("收到的商品有破损", f.get("describe").getAsString());
        assertEquals(2, f.getAsJsonArray("images").size());
    }

    /** add opens only with a type and text, and refuses otherwise; the counter caps the text; five images fill the grid. */
    @Test
    public void feedbackRules() throws Exception {
        open("13800000002");
        View add = a.findViewById(R.id.add);
        EditText edit = a.findViewById(R.id.edit);
        // add stays disabled until both a type and text are set, yet a tap still shows the missing
        // type toast.
        assertFalse(add.isEnabled());
        tap(add);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        edit.setText("慢");
        assertFalse(add.isEnabled());
        tap(types.getChildAt(3).findViewById(R.id.name));
        assertTrue(add.isEnabled());
        // Clearing the text disables add again, and the next tap shows the missing text toast.
        edit.setText("");
        assertFalse(add.isEnabled());
        tap(add);
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 500; i++) b.append('字');
        edit.setText(b);
        edit.setSelection(500);
        // Appending a 501st character is refused, so the length stays 500.
        edit.getText().append('多');
        assertEquals(500, edit.length());
        assertEquals("500/500", text(a.getWindow().getDecorView(), R.id.edit_num));
        pick(5);
        // Five images fill the grid and remove the add cell, so the count is 5, not 6.
        assertEquals(5, images.getAdapter().getItemCount());
    }
}
