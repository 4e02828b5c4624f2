/*
 * Drives the address list, address editor and order address screens under Robolectric against the
 * inherited server. Helpers create a signed-in user with saved addresses and orders through the
 * app's own API, blocking until each reply arrives. Each screen is opened with the Intent a
 * NavigationHelper method would start. Because the main looper is paused, every helper idles it
 * explicitly. Taps wait 600 ms first, and a @Before hook resets the app's double-tap guard, so no
 * tap is dropped as a repeat. Results are checked on views, toasts, result Intents, EventBus event
 * codes and server state.
 */
package com.torvalia.ptgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.AddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.EditorAddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.ModifyAddressActivity;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The delivery address screens against the stand-in server. */
public class AddressTest extends ShopTest {
    /**
     * Static and never reset, so each newUser in the run gets a distinct phone number.
     */
    private static int users;

    /** A fresh signed-in user of the stand-in server with addresses "name,province,city,district,address"; the first is the default. */
    static String newUser(String... addresses) {
        // With users at 1 this gives "15711000001", an 11-digit number.
        String phone = "157110" + String.format("%05d", ++users);
        server.createUser(phone, null);
        signIn(phone);
        for (String a : addresses) {
            // Each entry must have exactly five comma-separated fields; fewer throws an index
            // error, and a comma inside a field shifts the rest.
            String[] f = a.split(",");
            Map<String, Object> m = new HashMap<>();
            m.put("consignee", f[0]);
            m.put("consigneePhone", phone);
            m.put("province", f[1]);
            m.put("city", f[2]);
            m.put("district", f[3]);
            m.put("address", f[4]);
            // Every address is saved with type "1". The tests later expect 0 for an address the
            // user made the default, and 1 for one left alone.
            m.put("addressType", "1");
            // Blocks until the save returns, so all addresses exist before any screen loads the
            // list.
            HttpRequest.getApiService().getAddressSave(RxJavaBodyUtils.getRequestBody(m)).blockingFirst();
        }
        return phone;
    }

    static List<AddressBean.DataBean> addresses() {
        // Index 0 of this list is treated as the default address by the tests below.
        return HttpRequest.getApiService().getAddressList().blockingFirst().getData();
    }

    /** An order of goods 2 to the user's default address. */
    static String newOrder() {
        Map<String, Object> m = new HashMap<>();
        m.put("goodsId", 2);
        m.put("orderType", 1);
        // Order goods 2 with orderType 1 and return the data of the reply, turned into a String,
        // as the order number.
        return "" + HttpRequest.getApiService().getOrderCreate(RxJavaBodyUtils.getRequestBody(m)).blockingFirst().getData();
    }

    /** The Intent that a NavigationHelper method starts from a host activity. */
    static Intent intentOf(Consumer<Activity> navigation) {
        // setup runs the host through resume, so the startActivity call inside the navigation is
        // recorded by its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        navigation.accept(host);
        // Returns the started Intent and removes it from the shadow; it is null if the navigation
        // started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap, later than the app's double-tap guard (SoftKeyBoardListener.isFastClick). */
    static void tap(View v) {
        idle(600);
        // checkedPerformClick fails on a view that is hidden or disabled, unlike performClick, so
        // this also asserts the view can be tapped.
        assertTrue(shadowOf(v).checkedPerformClick());
        // Runs work posted by the click handler before the test checks results.
        idle(0);
    }

    static View row(RecyclerView list, int position) {
        idle(0);
        // The list is laid out on a 1080 by 1920 area so its view holders exist. A row outside
        // that area has no holder, and the lookup then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    static String toast() {
        idle(0);
        // Reset after reading, so the next call cannot return a stale toast; it returns null when
        // no toast appeared.
        String t = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return t;
    }

    /** The shown dialog (not the loading one) whose content view has the given id. */
    static View dialogWith(int id) {
        idle(0);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The loading dialog is skipped because it lacks the requested view. Without a match
            // the helper throws, failing the test.
            if (d.isShowing() && d.findViewById(id) != null) return d.getWindow().getDecorView();
        }
        throw new AssertionError("no dialog");
    }

    /** Picks names one level after another in the address picker; the list refills 300 ms after each tap. */
    static void pick(String... names) {
        View dialog = dialogWith(R.id.province_recyclerView);
        RecyclerView list = dialog.findViewById(R.id.province_recyclerView);
        for (String name : names) {
            // Each level waits 300 ms for the list to refill before reading rows.
            idle(300);
            View found = null;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Keeps the last row whose name matches; if none matches, found stays null and the
                // next line throws.
                if (text(row(list, i), R.id.name).equals(name)) found = row(list, i);
            }
            tap(found.findViewById(R.id.items));
        }
        // Lets the last tap's refill or dialog close settle before the caller checks results.
        idle(300);
    }

    public static class Events {
        /**
         * Codes are kept in posting order, so index 0 is the first event seen while registered.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventBean e) {
            codes.add(e.getCode());
        }
    }

    static <T extends Activity> T open(Class<T> c, Consumer<Activity> navigation) {
        return Robolectric.buildActivity(c, intentOf(navigation)).setup().get();
    }

    /** Opened with the order's address shown before the address list arrives. */
    static ModifyAddressActivity openModify(String orderNo) throws Exception {
        // The lifecycle stops after start so the test can wait for the order's address before
        // postCreate, resume and visible run.
        ActivityController<ModifyAddressActivity> c = Robolectric.buildActivity(ModifyAddressActivity.class,
                intentOf(h -> NavigationHelper.ModifyAddressActivity(h, orderNo))).create().start();
        await(() -> text(c.get().getWindow().getDecorView(), R.id.address).length() > 0);
        c.postCreate(null).resume().visible();
        RecyclerView list = c.get().findViewById(R.id.recyclerView);
        // The adapter is attached only after the address list reply arrives, so callers can read
        // rows at once.
        await(() -> list.getAdapter() != null);
        return c.get();
    }

    /** The clock starts again in each test, the double-tap guard's last tap time stays: start it afresh, as in a new process. */
    @Before
    public void freshDoubleTapGuard() throws Exception {
        freshTapGuard();
    }

    static void freshTapGuard() throws Exception {
        Field last = SoftKeyBoardListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Sets the private static lastClickTime to -600 so the first tap of a test, after its 600
        // ms wait, is not taken as a repeat of an earlier tap.
        last.setLong(null, -600);
    }

    @Test
    public void addressListSetsDefaultEditsDeletesAfterConfirmingAndAdds() throws Exception {
        newUser("张三,广东省,深圳市,南山区,科技园1号", "李四,北京市,市辖区,东城区,东华门1号");
        AddressActivity a = open(AddressActivity.class, NavigationHelper::AddressActivity);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("默认地址", text(row(list, 0), R.id.check_tv));
        assertEquals("北京市市辖区东城区 东华门1号", text(row(list, 1), R.id.address));
        assertEquals("设为默认", text(row(list, 1), R.id.check_tv));

        // Making the second address the default moves it to row 0, both on screen and in the
        // server's list.
        tap(row(list, 1).findViewById(R.id.check_ll));
        await(() -> text(row(list, 0), R.id.name).startsWith("李四"));
        assertEquals("默认地址", text(row(list, 0), R.id.check_tv));
        assertEquals("李四", addresses().get(0).getConsignee());

        tap(row(list, 0).findViewById(R.id.editor));
        // Edit opens the editor in type 1 with the row's address as a Serializable extra.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditorAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("type", -1));
        assertEquals("李四", ((AddressBean.DataBean) edit.getSerializableExtra("Address")).getConsignee());

        tap(row(list, 1).findViewById(R.id.delete));
        // Delete first shows a confirmation dialog; the list shrinks only after its confirm button
        // is tapped.
        View confirm = dialogWith(R.id.tv_confirm);
        assertEquals("确认删除该地址吗？", text(confirm, R.id.tv_content));
        tap(confirm.findViewById(R.id.tv_confirm));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, addresses().size());

        tap(a.findViewById(R.id.add));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(EditorAddressActivity.class.getName(), add.getComponent().getClassName());
        // Add opens the editor in type 0 with no address extra.
        assertEquals(0, add.getIntExtra("type", -1));
        assertNull(add.getSerializableExtra("Address"));
    }

    @Test
    public void pickerModeReturnsTheTappedAddressAndBackPostsEvent200() throws Exception {
        newUser("张三,广东省,深圳市,南山区,科技园1号", "李四,北京市,市辖区,东城区,东华门1号");
        int id = addresses().get(1).getId();
        // Opened in picking mode: a tapped row finishes with result code 300 and the chosen
        // address in the result Intent.
        AddressActivity a = open(AddressActivity.class, h -> NavigationHelper.AddressActivity(h, 300, 1));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(row(list, 1).findViewById(R.id.items));
        assertTrue(a.isFinishing());
        assertEquals(300, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(id, r.getIntExtra("AddressId", 0));
        assertEquals("李四", r.getStringExtra("Consignee"));
        assertEquals("东城区", r.getStringExtra("district"));
        assertEquals("东华门1号", r.getStringExtra("detailAddress"));
        assertEquals(1, r.getIntExtra("AddressType", -1));

        Events events = new Events();
        EventBus.getDefault().register(events);
        // A second picker screen is opened only for the back test, and the subscriber is
        // registered just around that press.
        AddressActivity b = open(AddressActivity.class, h -> NavigationHelper.AddressActivity(h, 300, 1));
        b.onBackPressed();
        EventBus.getDefault().unregister(events);
        assertTrue(b.isFinishing());
        assertEquals(200, (int) events.codes.get(0));
    }

    @Test
    public void editorAddsAnAddressPickedInFourLevelsAsTheNewDefault() throws Exception {
        String phone = newUser("张三,广东省,深圳市,南山区,科技园1号");
        // Type 0 with a null address is the add mode; the cast picks the overload that takes an
        // address.
        EditorAddressActivity e = open(EditorAddressActivity.class, h -> NavigationHelper.EditorAddressActivity(h, 0, (AddressBean.DataBean) null));
        assertEquals("添加收货地址", text(e.getWindow().getDecorView(), R.id.tv_title));
        View add = e.findViewById(R.id.add);
        type(e.getWindow().getDecorView(), R.id.consignee, "王五");
        type(e.getWindow().getDecorView(), R.id.consigneePhone, phone);
        type(e.getWindow().getDecorView(), R.id.detailedAddress, "东华门大街8号");
        // Name, phone and detail are filled, but the save button stays disabled until a region is
        // picked.
        assertFalse(add.isEnabled());
        tap(e.findViewById(R.id.addressText));
        pick("北京市", "市辖区", "东城区", "东华门街道");
        assertEquals("北京市 市辖区 东城区 东华门街道", text(e.getWindow().getDecorView(), R.id.addressText));
        assertTrue(add.isEnabled());
        tap(e.findViewById(R.id.switch_button));
        assertEquals("默认", toast());
        tap(add);
        await(e::isFinishing);
        assertEquals("成功", toast());
        AddressBean.DataBean saved = addresses().get(0);
        assertEquals("王五", saved.getConsignee());
        // Turning the default switch on saves type 0 and puts the new address first in the list.
        assertEquals(0, saved.getAddressType());
        // The fourth picked level is stored in the district field after the third, separated by a
        // space.
        assertEquals("北京市|市辖区|东城区 东华门街道|东华门大街8号",
                saved.getProvince() + "|" + saved.getCity() + "|" + saved.getDistrict() + "|" + saved.getAddress());
    }

    @Test
    public void editorEditsAnAddressAndAnOrdersAddress() throws Exception {
        newUser("张三,广东省,深圳市,南山区,科技园1号", "李四,北京市,市辖区,东城区,东华门1号");
        AddressBean.DataBean li = addresses().get(1);
        EditorAddressActivity e = open(EditorAddressActivity.class, h -> NavigationHelper.EditorAddressActivity(h, 1, li));
        View root = e.getWindow().getDecorView();
        assertEquals("编辑收货地址", text(root, R.id.tv_title));
        // In edit mode the region text is joined without spaces, unlike the spaced text the picker
        // writes.
        assertEquals("北京市市辖区东城区", text(root, R.id.addressText));
        type(root, R.id.detailedAddress, "东华门2号");
        tap(e.findViewById(R.id.add));
        await(e::isFinishing);
        AddressBean.DataBean edited = addresses().get(1);
        assertEquals(li.getId(), edited.getId());
        assertEquals("东华门2号", edited.getAddress());
        // With the switch untouched, the edited address keeps its id and type 1.
        assertEquals(1, edited.getAddressType());

        String orderNo = newOrder();
        // Type 2 edits an order's address: the default switch is hidden and the fields load
        // asynchronously from the order.
        EditorAddressActivity o = open(EditorAddressActivity.class, h -> NavigationHelper.EditorAddressActivity(h, 2, orderNo));
        View order = o.getWindow().getDecorView();
        assertEquals("修改收货地址", text(order, R.id.tv_title));
        assertEquals(View.GONE, o.findViewById(R.id.switch_button_ll).getVisibility());
        await(() -> text(order, R.id.consignee).equals("张三"));
        assertEquals("广东省深圳市南山区", text(order, R.id.addressText));
        type(order, R.id.consignee, "张三丰");
        tap(o.findViewById(R.id.add));
        await(o::isFinishing);
        JsonObject address = server.order(orderNo).getAsJsonObject("address");
        assertEquals("张三丰", address.get("consignee").getAsString());
        // Fields not typed keep the order's original values.
        assertEquals("科技园1号", address.get("address").getAsString());
    }

    @Test
    public void editorSavesAnUntypedAddressMadeTheDefault() throws Exception {
        newUser("张三,广东省,深圳市,南山区,科技园1号", "李四,北京市,市辖区,东城区,东华门1号");
        AddressBean.DataBean li = addresses().get(1);
        EditorAddressActivity e = open(EditorAddressActivity.class, h -> NavigationHelper.EditorAddressActivity(h, 1, li));
        View add = e.findViewById(R.id.add);
        assertTrue(add.isEnabled());
        tap(e.findViewById(R.id.switch_button));
        tap(add);
        await(e::isFinishing);
        // Switching a saved type-1 address to default moves it to index 0 with type 0.
        assertEquals(li.getId(), addresses().get(0).getId());
        assertEquals(0, addresses().get(0).getAddressType());
    }

    @Test
    public void editorChecksEachFieldInOrderAndNeedsAnOrderNumberForOrders() throws Exception {
        String phone = newUser();
        EditorAddressActivity e = open(EditorAddressActivity.class, h -> NavigationHelper.EditorAddressActivity(h, 0, (AddressBean.DataBean) null));
        View root = e.getWindow().getDecorView(), add = e.findViewById(R.id.add);
        // Each pair is the value typed and the toast expected next. The checks run in order, and
        // each passes once its field is valid.
        String[][] steps = {{"", "请输入收货人名字"}, {"赵六", "请输入手机号码"}, {"12345", "请输入正确手机号码"},
                {phone, "请输入地址"}, {"", "请输入详情地址"}};
        // Field ids run parallel to steps; 0 means nothing is typed at that step, and a region is
        // picked instead, leaving the detail address empty.
        int[] fields = {R.id.consignee, R.id.consignee, R.id.consigneePhone, R.id.consigneePhone, 0};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) type(root, fields[i], steps[i][0]);
            if (i == 4) {
                tap(e.findViewById(R.id.addressText));
                pick("广东省", "深圳市", "福田区");
            }
            assertFalse(add.isEnabled());
            idle(600);
            add.performClick(); // the button's own checks, behind its disabled state
            assertEquals(steps[i][1], toast());
        }
        type(root, R.id.detailedAddress, "福华路1号");
        // An enabled button still rejects a bad phone number, and nothing reaches the server.
        type(root, R.id.consigneePhone, "12345");
        assertTrue(add.isEnabled());
        tap(add);
        assertEquals("请输入正确手机号码", toast());
        assertTrue(addresses().isEmpty());

        // Order mode without an order number shows a toast and closes at once.
        EditorAddressActivity o = open(EditorAddressActivity.class, h -> NavigationHelper.EditorAddressActivity(h, 2, (String) null));
        assertEquals("无法修改", toast());
        assertTrue(o.isFinishing());
    }

    @Test
    public void pickerEndsAtTheDeepestLevelAndItsTabsGoBack() throws Exception {
        String phone = newUser();
        EditorAddressActivity e = open(EditorAddressActivity.class, h -> NavigationHelper.EditorAddressActivity(h, 0, (AddressBean.DataBean) null));
        View root = e.getWindow().getDecorView();
        tap(e.findViewById(R.id.addressText));
        // The picker ends by itself at the third level when that region has no fourth level.
        pick("广东省", "深圳市", "福田区");
        assertEquals("广东省 深圳市 福田区", text(root, R.id.addressText));

        tap(e.findViewById(R.id.addressText));
        pick("广东省", "东莞市", "石碣镇");
        assertEquals("广东省 东莞市 石碣镇", text(root, R.id.addressText));

        tap(e.findViewById(R.id.addressText));
        // Stopping after two levels leaves the dialog open, with the third tab showing its
        // placeholder.
        pick("广东省", "深圳市");
        View dialog = dialogWith(R.id.province_recyclerView);
        RecyclerView list = dialog.findViewById(R.id.province_recyclerView);
        assertEquals("请选择", text(dialog, R.id.area_tv));
        // The city tab goes back to that level: the list shows two rows, and only row 0 shows its
        // img.
        tap(dialog.findViewById(R.id.city_tv));
        idle(300);
        assertEquals("请选择", text(dialog, R.id.city_tv));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img).getVisibility());
        // The province tab goes back to the top level, which has three rows here.
        tap(dialog.findViewById(R.id.province_tv));
        idle(300);
        assertEquals("请选择", text(dialog, R.id.province_tv));
        assertEquals(3, list.getAdapter().getItemCount());
        pick("甘肃省", "嘉峪关市");
        // A region that ends after two levels leaves a trailing space in the text and saves an
        // empty district.
        assertEquals("甘肃省 嘉峪关市 ", text(root, R.id.addressText));

        type(root, R.id.consignee, "钱七");
        type(root, R.id.consigneePhone, phone);
        type(root, R.id.detailedAddress, "雄关路1号");
        tap(e.findViewById(R.id.add));
        await(e::isFinishing);
        AddressBean.DataBean saved = addresses().get(0);
        assertEquals("甘肃省|嘉峪关市|", saved.getProvince() + "|" + saved.getCity() + "|" + saved.getDistrict());
    }

    @Test
    public void modifyMovesAnOrderToAnotherOfTheUsersAddresses() throws Exception {
        String phone = newUser("张三,广东省,深圳市,南山区,科技园1号", "李四,北京市,市辖区,东城区,东华门1号", "王五,甘肃省,兰州市,城关区,黄河路1号");
        String orderNo = newOrder();
        ModifyAddressActivity m = openModify(orderNo);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        View root = m.getWindow().getDecorView();
        assertEquals("张三 " + phone, text(root, R.id.name));
        assertEquals("广东省深圳市南山区 科技园1号", text(root, R.id.address));
        // The list holds only the two addresses other than the order's current one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王五 " + phone, text(row(list, 1), R.id.name));
        tap(row(list, 1).findViewById(R.id.items));
        ImageView chosen = row(list, 1).findViewById(R.id.img);
        // The tapped row shows the selected option icon.
        assertEquals(R.mipmap.icon_pay_option_sel, shadowOf(chosen.getDrawable()).getCreatedFromResId());
        tap(m.findViewById(R.id.add));
        await(m::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject address = server.order(orderNo).getAsJsonObject("address");
        assertEquals("王五", address.get("consignee").getAsString());
        assertEquals("黄河路1号", address.get("address").getAsString());
    }

    @Test
    public void modifyWithNoOtherAddressSaysSoAndBackPostsEvent200() throws Exception {
        newUser("张三,广东省,深圳市,南山区,科技园1号");
        String orderNo = newOrder();
        ModifyAddressActivity m = openModify(orderNo);
        // With no other address to choose, saving only shows a toast and the screen stays open.
        tap(m.findViewById(R.id.add));
        assertEquals("无可选地址！", toast());
        assertFalse(m.isFinishing());

        tap(m.findViewById(R.id.newAddress));
        Intent add = shadowOf(m).getNextStartedActivity();
        assertEquals(EditorAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("type", -1));

        Events events = new Events();
        EventBus.getDefault().register(events);
        // Leaving through the title bar's back view posts event 200 and closes the screen.
        tap(m.findViewById(R.id.rl_left));
        EventBus.getDefault().unregister(events);
        assertEquals(200, (int) events.codes.get(0));
        assertTrue(m.isFinishing());
    }

    @Test
    public void modifyPreselectsTheFirstRowShownAndSavesIt() throws Exception {
        newUser("张三,广东省,深圳市,南山区,科技园1号", "李四,北京市,市辖区,东城区,东华门1号");
        String orderNo = newOrder();
        ModifyAddressActivity m = openModify(orderNo);
        ImageView first = row(m.findViewById(R.id.recyclerView), 0).findViewById(R.id.img);
        // The first listed row is chosen without a tap, so saving at once moves the order to that
        // address.
        assertEquals(R.mipmap.icon_pay_option_sel, shadowOf(first.getDrawable()).getCreatedFromResId());
        tap(m.findViewById(R.id.add));
        await(m::isFinishing);
        assertEquals("李四", server.order(orderNo).getAsJsonObject("address").get("consignee").getAsString());
    }
}
