/*
 * Drives the cashier screen and the result screens against the test server. open starts each
 * screen through the NavigationHelper call the app itself uses. The tests pick a payment option,
 * confirm, and follow the intents the screen starts, checking balances and order states on the
 * server. Balance payment goes through a password dialog. WeChat and Alipay are made available by
 * installing fake packages in the shadow package manager, and WeChat's reply is delivered through
 * WebShellTest.weChatAnswers. chosen tells the selected option by the drawable resource of its
 * check image.
 */
package com.torvalia.ptgandroid.order;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvalia.ptgandroid.AppConstants;
import com.torvalia.ptgandroid.MainActivity;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.WebShellTest;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.activity.AddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.PaysActivity;
import com.torvalia.ptgandroid.ui.home.activity.ResultsActivity;
import com.torvalia.ptgandroid.ui.home.activity.ShowResultActivity;
import com.torvalia.ptgandroid.ui.login.activity.CodePawActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The cashier (PaysActivity) and the result screens. */
public class CashierTest extends OrderTestBase {
    /**
     * This account pays with password 123456 and has enough balance for the ¥129.00 item.
     */
    private static final String LEADER = "13800000001";

    @Test
    public void balancePaymentPaysTheOrderOnTheServer() throws Exception {
        signIn(LEADER);
        int balance = server.userInfo(LEADER).get("balance").getAsInt();
        PaysActivity a = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, 3, 1, 0));
        // Two options show until more is tapped.
        await(() -> count(a.findViewById(R.id.recyclerView)) == 2);
        assertEquals("不粘炒锅 C3", text(a, R.id.goodsName));
        assertEquals(VISIBLE, a.findViewById(R.id.address).getVisibility());
        assertEquals("¥129.00", text(a, R.id.payments));

        click(a.findViewById(R.id.ok));
        Dialog pay = dialogWith(R.id.password);
        assertEquals("¥129.00", ((TextView) pay.findViewById(R.id.tv_content)).getText().toString());
        ((EditText) pay.findViewById(R.id.password)).setText("123456");
        Intent result = awaitStarted(a, ResultsActivity.class);
        String no = result.getStringExtra("orderNo");
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("¥129.00", result.getStringExtra("money"));
        // The balance is kept in hundredths: paying ¥129.00 takes 12900 off it.
        assertEquals(balance - 12900, server.userInfo(LEADER).get("balance").getAsInt());
        assertEquals("待发货", state(no));
        // After starting the result, the cashier finishes.
        assertTrue(a.isFinishing());

        ResultsActivity r = Robolectric.buildActivity(ResultsActivity.class, result).setup().get();
        assertEquals("支付成功", text(r, R.id.content));
        assertEquals("查看订单", text(r, R.id.ok_text));
        click(r.findViewById(R.id.ok));
        // The success result's button opens the paid order's details under the same order number.
        Intent details = started(r, OrderDetailsActivity.class);
        assertEquals(no, details.getStringExtra("orderNo"));
        assertEquals(1, details.getIntExtra("type", 0));
    }

    @Test
    public void addressIsRequiredAndPickedForResultAndAMissingPasswordLeadsToItsSetting() throws Exception {
        // The fresh user has no address and, as the second half shows, no payment password.
        String phone = newUser(false);
        PaysActivity a = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, 3, 2, 0));
        await(() -> count(a.findViewById(R.id.recyclerView)) == 2);
        assertEquals(VISIBLE, a.findViewById(R.id.address_no).getVisibility());
        click(a.findViewById(R.id.ok));
        assertEquals("请添加地址！", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.address_no));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Address picking is started for a result with request code 300. The reply is delivered
        // with result code 300 and the address extras.
        assertEquals(300, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, 300, new Intent().putExtra("AddressId", 7).putExtra("AddressType", 1)
                .putExtra("Consignee", "小李").putExtra("ConsigneePhone", phone).putExtra("province", "广东省")
                .putExtra("city", "广州市").putExtra("district", "天河区").putExtra("detailAddress", "体育西路3号"));
        assertEquals(VISIBLE, a.findViewById(R.id.address).getVisibility());
        // Province, city and district are joined with no separator, giving 广东省广州市天河区.
        assertEquals("广东省广州市天河区", text(a, R.id.addressTv));

        lostGroupOrder();
        PaysActivity b = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, 3, 2, 0));
        await(() -> count(b.findViewById(R.id.recyclerView)) == 2);
        // The first option is selected from the start.
        assertTrue(chosen(b.findViewById(R.id.recyclerView), 0));
        click(b.findViewById(R.id.ok));
        confirm("您还没设置支付密码");
        // Declining to pay without a password leads to CodePawActivity with type 0, the same type
        // the settings screen uses when no password is set.
        assertEquals(0, started(b, CodePawActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void orderFoundByNumberKeepsItsNumberAndWrongPasswordClearsTheInput() throws Exception {
        signIn(LEADER);
        // The order is created first. Opening the cashier by its number must pay that order, not
        // create another.
        String no = order(3, 1);
        PaysActivity a = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, no, 1));
        await(() -> count(a.findViewById(R.id.recyclerView)) == 2);
        assertEquals("不粘炒锅 C3", text(a, R.id.goodsName));
        click(a.findViewById(R.id.ok));
        EditText password = dialogWith(R.id.password).findViewById(R.id.password);
        password.setText("000000");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password empties the field, keeps the dialog showing and starts nothing.
        assertEquals("", password.getText().toString());
        assertTrue(password.isShown());
        assertNull(shadowOf(a).getNextStartedActivity());

        password.setText("123456");
        assertEquals(no, awaitStarted(a, ResultsActivity.class).getStringExtra("orderNo"));
        assertEquals("待发货", state(no));
    }

    @Test
    public void wechatAndAlipayAnswerUnpaidAndTheResultIsAFailure() throws Exception {
        signIn(LEADER);
        // The order count is recorded, so the two refused attempts can be shown to create no
        // order.
        int orders = server.orderNos(LEADER).size();
        PaysActivity a = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, 3, 1, 0));
        RecyclerView options = a.findViewById(R.id.recyclerView);
        await(() -> count(options) == 2);
        tap(options, 1);
        click(a.findViewById(R.id.ok));
        // Without WeChat installed the screen only toasts.
        assertEquals("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.more));
        tap(options, 2);
        click(a.findViewById(R.id.ok));
        assertEquals("您未安装最新版本支付宝，不支持支付宝支付，请安装或升级支付宝版本", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.orderNos(LEADER).size());

        // Installing a package under Alipay's name is enough for the screen to go on. It opens a
        // failure result (type 2) and leaves the order unpaid.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        click(a.findViewById(R.id.ok));
        Intent result = awaitStarted(a, ResultsActivity.class);
        assertEquals(2, result.getIntExtra("type", 0));
        String no = result.getStringExtra("orderNo");
        assertEquals("待支付", state(no));

        ResultsActivity r = Robolectric.buildActivity(ResultsActivity.class, result).setup().get();
        assertEquals("支付失败", text(r, R.id.content));
        assertEquals("返回首页", text(r, R.id.ok_text));
        click(r.findViewById(R.id.ok));
        // The failure result's button goes home with type 2.
        assertEquals(2, started(r, MainActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void weChatsAnswerStartsTheCashiersPollWhichOpensTheResultOnceTheOrderIsPaid() throws Exception {
        signIn(LEADER);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The fake WeChat gets the signature held in the SDK's WXApiImplComm and a pay-capable SDK
        // version in its metadata, so the SDK accepts it as installed.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The test sets type to 1 and then waits for the screen to set it back to 0 after
        // confirming, as its sign that the WeChat launch was handled.
        AppConstants.type = 1;
        PaysActivity a = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, 3, 1, 0));
        RecyclerView options = a.findViewById(R.id.recyclerView);
        await(() -> count(options) == 2);
        tap(options, 1);
        click(a.findViewById(R.id.ok));
        await(() -> AppConstants.type == 0);
        // The order just created is first in the server's list.
        String no = server.orderNos(LEADER).get(0);
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();

        // While unpaid, WeChat's answer makes PaysActivity.num reach 2 but opens nothing, and the
        // order stays unpaid.
        WebShellTest.weChatAnswers(resp);
        await(() -> PaysActivity.num == 2);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("待支付", state(no));

        // Once the server marks the order paid, the same answer leads to a success result for that
        // order.
        assertTrue(server.markPaid(no));
        WebShellTest.weChatAnswers(resp);
        Intent result = awaitStarted(a, ResultsActivity.class);
        assertEquals(no, result.getStringExtra("orderNo"));
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("¥129.00", result.getStringExtra("money"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void payOptionsFollowTheBalancesAndSurviveAReload() throws Exception {
        newUser(true);
        PaysActivity a = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, 1, 2, "X1-W-256", 0));
        RecyclerView options = a.findViewById(R.id.recyclerView);
        await(() -> count(options) == 2);
        assertEquals("白色,256G", text(a, R.id.sku));
        assertEquals("¥1799.00", text(a, R.id.payments));
        // Progress shows as a single digit over 3.
        assertTrue(text(a, R.id.totalPeople).matches("\\d/3"));
        // With a zero balance, the balance option is labelled as short of funds. Tapping it leaves
        // the selection on option 1.
        assertEquals("(余额¥0.00，余额不足)", text(row(options, 0), R.id.money));
        tap(options, 0);
        assertFalse(chosen(options, 0));
        assertTrue(chosen(options, 1));

        // more shows all 6 options and hides itself. Posting an EventBean of 200 reloads the
        // screen back to 2 options and brings more back.
        click(a.findViewById(R.id.more));
        assertEquals(6, count(options));
        assertEquals(GONE, a.findViewById(R.id.more).getVisibility());
        EventBus.getDefault().post(new EventBean<>(200));
        await(() -> count(options) == 2);
        assertEquals(VISIBLE, a.findViewById(R.id.more).getVisibility());

        // Opened with the extra argument, the expanded list has just 3 options, with Alipay third.
        PaysActivity zero = open(PaysActivity.class, from -> NavigationHelper.PayActivity(from, 1, 2, "X1-W-256", 10, 0));
        RecyclerView zeroOptions = zero.findViewById(R.id.recyclerView);
        await(() -> count(zeroOptions) == 2);
        click(zero.findViewById(R.id.more));
        assertEquals(3, count(zeroOptions));
        assertEquals("支付宝支付", text(row(zeroOptions, 2), R.id.name));
    }

    @Test
    public void resultScreensLeadWhereTheCodeSays() throws Exception {
        ResultsActivity fromGoods = open(ResultsActivity.class, from -> NavigationHelper.ResultsActivity(from, 1, "¥1.00", "PT1", 2, 1));
        // From this result screen the back arrow starts nothing and does not close it.
        click(fromGoods.findViewById(R.id.rl_left));
        assertNull(shadowOf(fromGoods).getNextStartedActivity());
        assertFalse(fromGoods.isFinishing());
        // The clock moves on a second before the back press, which then starts MainActivity with
        // no type extra.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        fromGoods.onBackPressed();
        assertFalse(started(fromGoods, MainActivity.class).hasExtra("type"));

        ResultsActivity fromHome = open(ResultsActivity.class, from -> NavigationHelper.ResultsActivity(from, 2, "¥1.00", "PT1", 2, 3));
        click(fromHome.findViewById(R.id.rl_left));
        // With these arguments the back arrow goes home with type 2.
        assertEquals(2, started(fromHome, MainActivity.class).getIntExtra("type", 0));

        OrderDetailsActivity details = open(OrderDetailsActivity.class, from -> NavigationHelper.OrderDetailsActivity(from, 1, "PT1", 1));
        click(details.findViewById(R.id.rl_left));
        started(details, MainActivity.class);

        ShowResultActivity shown = open(ShowResultActivity.class, NavigationHelper::ShowResultActivity);
        // The title must read 提现, and the add button goes home with type 2 and closes the screen.
        assertEquals("提现", text(shown, R.id.tv_title));
        click(shown.findViewById(R.id.add));
        assertEquals(2, started(shown, MainActivity.class).getIntExtra("type", 0));
        assertTrue(shown.isFinishing());
    }

    static boolean chosen(RecyclerView options, int position) {
        ImageView check = row(options, position).findViewById(R.id.check);
        // Robolectric records which resource a drawable was created from, so selection is read
        // from the icon in use rather than from the adapter's state.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.icon_pay_option_sel;
    }
}
