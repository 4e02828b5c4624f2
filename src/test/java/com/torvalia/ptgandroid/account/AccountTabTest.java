/*
 * Opens MainActivity on tab 4 and checks AcconutFragmentV3's header, amounts, badges and
 * navigation, both signed out and signed in against the test server. SCREENS pairs each tappable
 * view id with the activity it must start and, in three-element rows, the expected title extra.
 * ORDERS lists the order entries whose position must come back as the orderId extra. openTab sets
 * main and fragment, which the tests use afterwards. badgeRules skips the server and feeds the
 * fragment hand-built UserBean and NullIntBean answers.
 */
package com.torvalia.ptgandroid.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvalia.ptgandroid.MainActivity;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.WebActivity;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.mvp.net.XApi;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.ui.home.activity.AboutActivity;
import com.torvalia.ptgandroid.ui.home.activity.AddressActivity;
import com.torvalia.ptgandroid.ui.home.activity.BankCardListActivity;
import com.torvalia.ptgandroid.ui.home.activity.CouponKingActivity;
import com.torvalia.ptgandroid.ui.home.activity.FeedBackActivity;
import com.torvalia.ptgandroid.ui.home.activity.GroupTicketActivity;
import com.torvalia.ptgandroid.ui.home.activity.InviteFriendsActivity;
import com.torvalia.ptgandroid.ui.home.activity.MessageActivity;
import com.torvalia.ptgandroid.ui.home.activity.MyInformationActivity;
import com.torvalia.ptgandroid.ui.home.activity.OrderListActivity;
import com.torvalia.ptgandroid.ui.home.activity.PersonalMoneyActivity;
import com.torvalia.ptgandroid.ui.home.activity.PromotionFriendsActivity;
import com.torvalia.ptgandroid.ui.home.activity.SetUpActivity;
import com.torvalia.ptgandroid.ui.home.activity.TuxedoListActivity;
import com.torvalia.ptgandroid.ui.home.fragment.AcconutFragmentV3;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.activity.LoginTypeActivity;
import com.torvalia.ptgandroid.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The "my" tab (AcconutFragmentV3) as MainActivity shows it at tab 4. */
public class AccountTabTest extends AccountTestBase {
    /**
     * Rows are {view id, activity class} or {view id, activity class, title extra}. The two
     * balance rows share PersonalMoneyActivity and differ only by title, and so do the two
     * WebActivity rows.
     */
    private static final Object[][] SCREENS = {{R.id.login, MyInformationActivity.class}, {R.id.groupTicket, GroupTicketActivity.class},
            {R.id.promotionFriends, PromotionFriendsActivity.class}, {R.id.message, MessageActivity.class},
            {R.id.message_fl, MessageActivity.class}, {R.id.bankCard, BankCardListActivity.class},
            {R.id.coupon, CouponKingActivity.class}, {R.id.set_up, SetUpActivity.class}, {R.id.about, AboutActivity.class},
            {R.id.feedBack, FeedBackActivity.class}, {R.id.address, AddressActivity.class},
            {R.id.invite_friends, InviteFriendsActivity.class}, {R.id.TuxedoList, TuxedoListActivity.class},
            {R.id.personal_commission, PersonalMoneyActivity.class, "补贴余额"},
            {R.id.individual_balance, PersonalMoneyActivity.class, "账户余额"},
            {R.id.tutorial, WebActivity.class, "新手教程"}, {R.id.question, WebActivity.class, "常见问题"}};
    /**
     * Position in this array is the orderId the tap must send: order_all is 0 and order_successful
     * is 4.
     */
    private static final int[] ORDERS = {R.id.order_all, R.id.order_pay, R.id.order_delivery, R.id.order_goods, R.id.order_successful};

    private MainActivity main;
    private AcconutFragmentV3 fragment;

    private View openTab() {
        // The type extra 4 makes MainActivity show the account tab.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 4);
        main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Drops activities started while MainActivity was being set up, so the next started
        // activity is the one a tap produced.
        shadowOf(main).clearNextStartedActivities();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Also stores the fragment, which badgeRules calls directly.
            if (f instanceof AcconutFragmentV3) return (fragment = (AcconutFragmentV3) f).getView();
        }
        // Fails the test when MainActivity did not add an AcconutFragmentV3.
        throw new AssertionError("no account tab");
    }

    @Test
    public void loggedOutShowsPlaceholdersAndEveryEntryAsksForLogin() throws Exception {
        signOut();
        View tab = openTab();
        assertEquals("登录/注册", text(tab, R.id.UseName));
        assertEquals("极速登录，体验更多功能", text(tab, R.id.UseContent));
        // Signed out, every money field shows the "--" placeholder.
        for (int id : new int[]{R.id.balance, R.id.commission, R.id.promotionCommission, R.id.cashCoupon}) {
            assertEquals("--", text(tab, id));
        }
        // The level image, the message badge and the three order badges are all hidden when signed
        // out.
        for (int id : new int[]{R.id.img, R.id.message_ll, R.id.order_pay_ll, R.id.order_delivery_ll, R.id.order_goods_ll}) {
            assertEquals(View.GONE, tab.findViewById(id).getVisibility());
        }
        // Collects every screen, every order entry and customer service. Signed out, each tap must
        // start LoginTypeActivity instead of its own screen.
        List<Integer> entries = new ArrayList<>();
        for (Object[] s : SCREENS) entries.add((Integer) s[0]);
        for (int id : ORDERS) entries.add(id);
        entries.add(R.id.customer_service);
        for (int id : entries) {
            tap(tab.findViewById(id));
            assertEquals(LoginTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggedInShowsTheServersAccountAndEachEntryOpensItsScreen() throws Exception {
        signOut();
        signIn("13800000001");
        JsonObject u = server.userInfo("13800000001");
        // Reads the unread count from the server before the tab opens, so the badge expectations
        // below use the same number.
        int unread = HttpRequest.getApiService().getMsgUnread().compose(XApi.<NullIntBean>getApiTransformer()).blockingFirst().getData();
        final View tab = openTab();
        // The fragment fills in the user asynchronously, so the test waits until the name appears.
        await(() -> text(tab, R.id.UseName).equals(u.get("name").getAsString()));
        assertEquals("邀请码:" + u.get("inviteCode").getAsString(), text(tab, R.id.UseContent));
        assertEquals(StringUtil.money(u.get("balance").getAsInt()), text(tab, R.id.balance));
        // The commission field shows the sum of commission and promotionCommission, formatted by
        // StringUtil.money.
        assertEquals(StringUtil.money(u.get("commission").getAsInt() + u.get("promotionCommission").getAsInt()), text(tab, R.id.commission));
        assertEquals(StringUtil.money(u.get("coupons").getAsInt()), text(tab, R.id.cashCoupon));
        assertEquals(u.get("zeroYuanCoupon").getAsString(), text(tab, R.id.groupTicket_tv));
        int[] levels = {R.mipmap.mine_level_fans, R.mipmap.mine_level_manager, R.mipmap.mine_level_facilitator, R.mipmap.mine_level_operation};
        // levelNo runs from 1 to 4 and picks levels[levelNo - 1]; for example, levelNo 4 gives
        // mine_level_operation.
        assertEquals(levels[u.get("levelNo").getAsInt() - 1], shadowOf(((ImageView) tab.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals(u.get("unpaidOrderCount").getAsInt() > 0 ? View.VISIBLE : View.GONE, tab.findViewById(R.id.order_pay_ll).getVisibility());
        // With unread messages the badge shows the count; with none, the badge container is
        // hidden.
        await(() -> unread > 0 ? text(tab, R.id.message).equals(String.valueOf(unread)) : tab.findViewById(R.id.message_ll).getVisibility() == View.GONE);
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, tab.findViewById(R.id.message_ll).getVisibility());

        for (Object[] s : SCREENS) {
            tap(tab.findViewById((Integer) s[0]));
            // started waits because some entries start their screen only after a server answer.
            Intent next = started(main);
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
            if (s.length > 2) assertEquals(s[2], next.getStringExtra("title"));
        }
        for (int i = 0; i < ORDERS.length; i++) {
            tap(tab.findViewById(ORDERS[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
            // Order entries start OrderListActivity with orderId equal to their index in ORDERS.
            assertEquals(i, next.getIntExtra("orderId", -1));
        }
    }

    @Test
    public void customerServiceShowsTheServersContactsAndDials() throws Exception {
        signOut();
        signIn("13800000001");
        View tab = openTab();
        tap(tab.findViewById(R.id.customer_service));
        // The dialog's work time is filled from the server, so the test waits for the dialog and
        // its worktime view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.worktime) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("客服工作时间：09:00-21:00", ((android.widget.TextView) d.findViewById(R.id.worktime)).getText().toString());
        // Confirming in the dialog dials the service number with ACTION_DIAL.
        tap(d.findViewById(R.id.tv_confirm));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Order and message badges: above 99 "99+", 0 hides, no count leaves the badge; the two commissions add up. */
    @Test
    public void badgeRules() throws Exception {
        signOut();
        View tab = openTab();
        // With commission 150 and promotionCommission 50, the field shows 200 as "2.00". The
        // unpaid count 150 is above 99, so it shows "99+". A not-shipped count of 7 is shown and
        // the badge visible, a not-received count of 0 hides its badge, and levelNo 4 picks the
        // operation image.
        fragment.getGetUserInfo(new Gson().fromJson("{code:20000,data:{name:'n',levelNo:4,commission:150,promotionCommission:50,"
                + "unpaidOrderCount:150,notShippedOrderCount:7,notReceivedOrderCount:0}}", UserBean.class));
        assertEquals("99+", text(tab, R.id.order_pay_num));
        assertEquals("7", text(tab, R.id.order_delivery_num));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.order_delivery_ll).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.order_goods_ll).getVisibility());
        assertEquals("2.00", text(tab, R.id.commission));
        assertEquals(R.mipmap.mine_level_operation, shadowOf(((ImageView) tab.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        // 120 unread is above 99, so it shows "99+".
        fragment.getMsgUnread(new Gson().fromJson("{code:20000,data:120}", NullIntBean.class));
        assertEquals("99+", text(tab, R.id.message));
        // An answer without data leaves the badge as it was.
        fragment.getMsgUnread(new Gson().fromJson("{code:20000}", NullIntBean.class));
        assertEquals("99+", text(tab, R.id.message));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_ll).getVisibility());
        // An unread count of 0 hides the message badge.
        fragment.getMsgUnread(new Gson().fromJson("{code:20000,data:0}", NullIntBean.class));
        assertEquals(View.GONE, tab.findViewById(R.id.message_ll).getVisibility());
    }
}
