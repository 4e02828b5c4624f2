/*
 * Runs the balance screens, both withdrawal screens, the bank-card list, card details and the
 * add-card form against the server, checking amounts, toasts, dialogs and which screen opens next.
 * newUser gives each test a signed-in account with its own phone number, money in cents per kind,
 * and optionally a payment password and one card, all set up through the API before any screen
 * opens. Helpers come from AddressTest by static import, and the server field from ShopTest. The
 * @Before method resets AddressTest's tap guard before each test. Dialogs are told apart by the
 * views they hold: the password field, a confirm button with or without cancel, or a confirm
 * label.
 */
package com.torvalia.ptgandroid;

import static com.torvalia.ptgandroid.AddressTest.dialogWith;
import static com.torvalia.ptgandroid.AddressTest.idle;
import static com.torvalia.ptgandroid.AddressTest.intentOf;
import static com.torvalia.ptgandroid.AddressTest.open;
import static com.torvalia.ptgandroid.AddressTest.row;
import static com.torvalia.ptgandroid.AddressTest.tap;
import static com.torvalia.ptgandroid.AddressTest.text;
import static com.torvalia.ptgandroid.AddressTest.toast;
import static com.torvalia.ptgandroid.AddressTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.net.HttpRequest;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.activity.AddBankCardActivity;
import com.torvalia.ptgandroid.ui.home.activity.BankCardListActivity;
import com.torvalia.ptgandroid.ui.home.activity.BankDetailsActivity;
import com.torvalia.ptgandroid.ui.home.activity.PersonalMoneyActivity;
import com.torvalia.ptgandroid.ui.home.activity.ShowResultActivity;
import com.torvalia.ptgandroid.ui.home.activity.WithdrawalActivity;
import com.torvalia.ptgandroid.ui.home.activity.WithdrawalActivityV2;
import com.torvalia.ptgandroid.ui.login.activity.CodePawActivity;
import com.torvalia.ptgandroid.util.RxJavaBodyUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Balances, withdrawals and bank cards against the stand-in server. */
public class MoneyTest extends ShopTest {
    /**
     * Static because JUnit builds a new instance per test, so the counter keeps rising and each
     * newUser call in the run gets a new phone number.
     */
    private static int users;
    /**
     * Phone of the latest user from newUser; money() reads that user's server record.
     */
    private String phone;

    @Before
    public void freshDoubleTapGuard() throws Exception {
        AddressTest.freshTapGuard();
    }

    /** A fresh signed-in user with money in cents per kind (1 balance, 2 subsidy, 3 promotion), payment password 123456 if asked, and a card with this branch (null: none). */
    String newUser(int[] cents, boolean password, String branch) {
        // The counter is zero-padded to five digits, so the third user ends in 00003 and every
        // number stays eleven digits long.
        phone = "157120" + String.format("%05d", ++users);
        server.createUser(phone, null);
        signIn(phone);
        // Cached user info is cleared so screens must fetch it again, which is why tests wait for
        // UserInfoManager.getUserInfo() to be non-null.
        UserInfoManager.delectUserInfo();
        // cents[0] credits kind 1, cents[1] kind 2 and cents[2] kind 3; zero entries are skipped,
        // so {0, 5000, 0} gives only 50.00 of kind 2.
        for (int kind = 1; kind <= 3; kind++) if (cents[kind - 1] > 0) server.credit(phone, kind, cents[kind - 1]);
        if (password) {
            Map<String, Object> m = new HashMap<>();
            m.put("code", "123456");
            // blockingFirst waits for the reply, so the password exists before any screen asks for
            // it.
            HttpRequest.getApiService().getSetPwd(RxJavaBodyUtils.getRequestBody(m)).blockingFirst();
        }
        if (branch != null) {
            Map<String, Object> m = new HashMap<>();
            m.put("accountName", "张三");
            m.put("idNo", "440301199001011234");
            m.put("cardNo", "6222020200112233445");
            m.put("phoneNo", phone);
            m.put("branch", branch);
            // Saves one card through the API for the signed-in user; the screens later show its
            // number masked as 6222 **** **** 3445.
            HttpRequest.getApiService().getSaveBankCard(RxJavaBodyUtils.getRequestBody(m)).blockingFirst();
        }
        return phone;
    }

    private int money(String kind) {
        // Reads a field of the server's user record in cents, so 7000 means 70.00.
        return server.userInfo(phone).get(kind).getAsInt();
    }

    private static String cardId() {
        // Id of the first card the server lists for the signed-in user.
        return HttpRequest.getApiService().getBankCardList().blockingFirst().getData().get(0).getId();
    }

    private static void password(String digits) throws Exception {
        // The dialog acts on the typed digits with no button press; idle(0) runs the work this
        // starts.
        type(dialogWith(R.id.password), R.id.password, digits);
        idle(0);
    }

    private static String started(Activity a) {
        // Takes, and so removes, the next started activity, returning its class name or null when
        // nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static WithdrawalActivityV2 withdrawal(String title) throws Exception {
        WithdrawalActivityV2 w = open(WithdrawalActivityV2.class, h -> NavigationHelper.WithdrawalActivityV2(h, title));
        // Waits for both the withdrawable amount and the card name, since the screen fills them in
        // from replies after it opens.
        await(() -> text(w.getWindow().getDecorView(), R.id.CanCarry).length() > 0
                && text(w.getWindow().getDecorView(), R.id.name).length() > 0);
        return w;
    }

    @Test
    public void accountBalanceShowsTotalsAndMonthlyRecordsPageByPage() throws Exception {
        newUser(new int[]{0, 0, 0}, false, null);
        // Eleven credits of 1000 cents give a total of 110.00 and one more record than the first
        // page of ten.
        for (int i = 0; i < 11; i++) server.credit(phone, 1, 1000);
        PersonalMoneyActivity p = open(PersonalMoneyActivity.class, h -> NavigationHelper.PersonalMoneyActivity(h, "账户余额"));
        View root = p.getWindow().getDecorView();
        RecyclerView list = p.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals("110.00", text(root, R.id.totalBalance));
        assertEquals("0.00", text(root, R.id.withdraw));
        assertEquals(10, list.getAdapter().getItemCount());
        String month = HttpRequest.getApiService().getUserBalance(1, 10).blockingFirst().getData().getItem().get(0).getMonth();
        assertEquals(View.VISIBLE, p.findViewById(R.id.items).getVisibility());
        assertEquals(month, text(root, R.id.titles));
        assertEquals(month, text(row(list, 0), R.id.month));
        // Only the first row of a month shows the month header; later rows of the same month hide
        // it.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.month).getVisibility());
        assertEquals("+10.00", text(row(list, 1), R.id.amount));

        SmartRefreshLayout refresh = p.findViewById(R.id.mRefreshLayout);
        // The first pull brings the eleventh record; the idle calls with a delay let each
        // load-more finish before the next starts.
        refresh.autoLoadMore();
        idle(1000);
        await(() -> list.getAdapter().getItemCount() == 11);
        idle(2000);
        // The second pull finds nothing more, so the count stays at eleven and autoLoadMore then
        // returns false because the list has ended.
        refresh.autoLoadMore();
        idle(2000);
        await(() -> !loading());
        idle(2000);
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aPageOfRecordsThatFailsComesWithTheNextLoadMore() throws Exception {
        newUser(new int[]{0, 0, 0}, false, null);
        for (int i = 0; i < 11; i++) server.credit(phone, 1, 1000);
        PersonalMoneyActivity p = open(PersonalMoneyActivity.class, h -> NavigationHelper.PersonalMoneyActivity(h, "账户余额"));
        RecyclerView list = p.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = p.findViewById(R.id.mRefreshLayout);
        // Only the next balance request fails, so the first pull shows the network-error toast and
        // the second must request the same page again to reach eleven.
        server.answerNext("ptg/user/balance", new MockResponse().setResponseCode(500));
        assertTrue(refresh.autoLoadMore());
        await(() -> "网络异常！请检查网络重试！".equals(toast()));
        idle(2000);
        assertTrue(refresh.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void withdrawingAskInTurnForUserMoneyPasswordAndCard() throws Exception {
        newUser(new int[]{0, 0, 0}, false, null);
        // Built only up to start, so the button is clicked before the user info arrives and the
        // screen answers with its cannot-withdraw toast.
        ActivityController<PersonalMoneyActivity> c = Robolectric.buildActivity(PersonalMoneyActivity.class,
                intentOf(h -> NavigationHelper.PersonalMoneyActivity(h, "补贴余额"))).create().start();
        c.get().findViewById(R.id.img_button2).performClick();
        assertEquals("无法提现！", toast());
        // The rest of the lifecycle then runs, so the same activity serves as step 0 below.
        c.postCreate(null).resume().visible();

        // Each step adds one requirement: step 0 has no subsidy money, step 1 has money but no
        // password, step 2 has the password but no card, and step 3 has all of them; the strings
        // name what each step expects.
        String[] steps = {"余额不足，无法提现", "password", "card", "withdraw"};
        for (int i = 0; i < steps.length; i++) {
            // From step 1 on, a new user gets 50.00 of subsidy, a password from step 2 and a card
            // from step 3.
            if (i > 0) newUser(new int[]{0, 5000, 0}, i >= 2, i >= 3 ? "深圳科技园支行" : null);
            PersonalMoneyActivity q = i == 0 ? c.get() : open(PersonalMoneyActivity.class, h -> NavigationHelper.PersonalMoneyActivity(h, "补贴余额"));
            final boolean empty = i == 0;
            // Waits for the user info and for the loading dialog to close; steps with money also
            // wait until the balance shows, so the button reads the real amount.
            await(() -> UserInfoManager.getUserInfo() != null && !loading()
                    && (empty || !text(q.getWindow().getDecorView(), R.id.totalBalance).equals("0.00")));
            tap(q.findViewById(R.id.img_button2));
            if (i == 0) {
                assertEquals(steps[0], toast());
            } else if (i == 3) {
                // With everything in place the button opens WithdrawalActivityV2 carrying the same
                // title.
                Intent w = shadowOf(q).getNextStartedActivity();
                assertEquals(WithdrawalActivityV2.class.getName(), w.getComponent().getClassName());
                assertEquals("补贴余额", w.getStringExtra("title"));
            } else {
                // Steps 1 and 2 show a confirm dialog; confirming opens CodePawActivity with type
                // 0 to set a password, or AddBankCardActivity with the title to add a card.
                View dialog = dialogWith(R.id.tv_confirm);
                if (i == 1) assertEquals("您还没设置支付密码", text(dialog, R.id.tv_content));
                tap(dialog.findViewById(R.id.tv_confirm));
                Intent next = shadowOf(q).getNextStartedActivity();
                assertEquals((i == 1 ? CodePawActivity.class : AddBankCardActivity.class).getName(), next.getComponent().getClassName());
                if (i == 1) assertEquals(0, next.getIntExtra("type", -1));
                else assertEquals("补贴余额", next.getStringExtra("title"));
            }
        }
    }

    @Test
    public void balanceWithdrawalIsRecordedAndLowersTheBalanceShown() throws Exception {
        newUser(new int[]{10000, 0, 0}, true, "深圳科技园支行");
        ActivityController<PersonalMoneyActivity> c = Robolectric.buildActivity(PersonalMoneyActivity.class,
                intentOf(h -> NavigationHelper.PersonalMoneyActivity(h, "账户余额"))).setup();
        PersonalMoneyActivity p = c.get();
        await(() -> text(p.getWindow().getDecorView(), R.id.totalBalance).equals("100.00") && UserInfoManager.getUserInfo() != null);
        tap(p.findViewById(R.id.img_button2));
        // The withdrawal screen is built from the intent the balance screen started, so it gets
        // exactly the extras that screen passed.
        WithdrawalActivityV2 w = Robolectric.buildActivity(WithdrawalActivityV2.class, shadowOf(p).getNextStartedActivity()).setup().get();
        View root = w.getWindow().getDecorView();
        await(() -> text(root, R.id.CanCarry).length() > 0 && text(root, R.id.name).length() > 0);
        assertEquals("可提现金额 (元): 100.00", text(root, R.id.CanCarry));
        assertEquals("100.00", text(root, R.id.money));
        assertEquals("中国工商银行", text(root, R.id.name));
        assertEquals("6222 **** **** 3445", text(root, R.id.cardNo));
        // The card picker row is hidden with a single card; the picker test shows it once there
        // are two.
        assertEquals(View.GONE, w.findViewById(R.id.items).getVisibility());
        // An amount above the balance is cut down to the balance, so 150 becomes 100.00.
        type(root, R.id.money, "150");
        assertEquals("100.00", text(root, R.id.money));
        type(root, R.id.money, "30");
        tap(w.findViewById(R.id.add));
        await(() -> dialogWithPassword() != null);
        View dialog = dialogWith(R.id.password);
        assertEquals("¥30.00", text(dialog, R.id.tv_content));
        // The fee row ll is hidden for the account balance, while the subsidy withdrawal shows it.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll).getVisibility());
        password("123456");
        // After the right password a prompt with only a confirm button appears; confirming closes
        // the screen.
        await(() -> dialogWithPrompt() != null);
        tap(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        assertTrue(w.isFinishing());
        // The balance falls from 10000 to 7000 cents, 100.00 less the 30.00 withdrawn.
        assertEquals(7000, money("balance"));

        // Pausing and resuming the balance screen makes it reload, now showing 30.00 withdrawn and
        // 70.00 left.
        c.pause().resume();
        await(() -> text(p.getWindow().getDecorView(), R.id.withdraw).equals("30.00"));
        assertEquals("70.00", text(p.getWindow().getDecorView(), R.id.totalBalance));
    }

    /**
     * Treats any showing dialog that is neither a confirm prompt nor the password dialog as the
     * loading dialog; idle(0) first lets pending replies close it.
     */
    private static boolean loading() {
        idle(0);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_confirm) == null && d.findViewById(R.id.password) == null) return true;
        }
        return false;
    }

    /**
     * dialogWith fails with an AssertionError when no matching dialog shows; turning that into
     * null lets await poll for the dialog.
     */
    private static View dialogWithPassword() {
        try {
            return dialogWith(R.id.password);
        } catch (AssertionError e) {
            return null;
        }
    }

    private static View dialogWithPrompt() {
        try {
            View d = dialogWith(R.id.tv_confirm);
            // A confirm dialog that also has a cancel button is a question rather than the result
            // prompt, so it counts as not found.
            return d.findViewById(R.id.tv_cancel) == null ? d : null;
        } catch (AssertionError e) {
            return null;
        }
    }

    @Test
    public void subsidyWithdrawalShowsTheServersFeeAndTheResultScreen() throws Exception {
        newUser(new int[]{0, 5000, 0}, true, "深圳科技园支行");
        WithdrawalActivityV2 w = withdrawal("补贴余额");
        View root = w.getWindow().getDecorView();
        assertEquals("可提现金额 (元): 50.00", text(root, R.id.CanCarry));
        type(root, R.id.money, "20");
        tap(w.findViewById(R.id.add));
        await(() -> dialogWithPassword() != null);
        View dialog = dialogWith(R.id.password);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll).getVisibility());
        // The fee comes from the server's reply: 0.6% of 20.00 is 0.12.
        assertEquals("¥0.12", text(dialog, R.id.cost));
        assertEquals("0.6%", text(dialog, R.id.rate));
        password("123456");
        await(w::isFinishing);
        // Success closes the screen and starts the result screen; the subsidy falls from 5000 to
        // 3000 cents.
        assertEquals(ShowResultActivity.class.getName(), started(w));
        assertEquals(3000, money("commission"));
    }

    @Test
    public void withdrawalAmountRulesAndAWrongPassword() throws Exception {
        newUser(new int[]{5000, 5000, 0}, true, "深圳科技园支行");
        WithdrawalActivityV2 w = withdrawal("补贴余额");
        View root = w.getWindow().getDecorView();
        // For the subsidy, an empty amount and 9.99 are both refused, the second by the 10.00
        // minimum.
        String[][] rules = {{"", "请输入可提现金额"}, {"9.99", "提现金额必须>=10元"}};
        for (String[] r : rules) {
            type(root, R.id.money, r[0]);
            tap(w.findViewById(R.id.add));
            assertEquals(r[1], toast());
        }
        // For the account balance, 0 is refused but 5 goes on to the password dialog, so the 10.00
        // minimum is only checked for the subsidy here.
        WithdrawalActivityV2 b = withdrawal("账户余额");
        type(b.getWindow().getDecorView(), R.id.money, "0");
        tap(b.findViewById(R.id.add));
        assertEquals("请输入可提现金额", toast());
        type(b.getWindow().getDecorView(), R.id.money, "5");
        tap(b.findViewById(R.id.add));
        await(() -> dialogWithPassword() != null);
        password("111111");
        await(() -> "支付密码错误".equals(toast()));
        // A wrong password clears the field and leaves both the balance at 5000 cents and the
        // screen open.
        assertEquals("", text(dialogWith(R.id.password), R.id.password));
        assertEquals(5000, money("balance"));
        assertFalse(b.isFinishing());
    }

    @Test
    public void anAmountTypedBeforeTheUserInfoArrivesIsKeptWithinTheBalanceOnceItDoes() throws Exception {
        newUser(new int[]{0, 5000, 0}, true, "深圳科技园支行");
        ActivityController<WithdrawalActivityV2> c = Robolectric.buildActivity(WithdrawalActivityV2.class,
                intentOf(h -> NavigationHelper.WithdrawalActivityV2(h, "补贴余额"))).create().start();
        View root = c.get().getWindow().getDecorView();
        // Typed before resume, while the balance is still unknown.
        type(root, R.id.money, "60");
        c.postCreate(null).resume().visible();
        await(() -> text(root, R.id.CanCarry).length() > 0);
        // Once the withdrawable amount shows, typing 60 again is cut down to the 50.00 balance.
        type(root, R.id.money, "60");
        assertEquals("50.00", text(root, R.id.money));
    }

    @Test
    public void aCardPickedWithoutBranchIsEditedAndPickedUpOnReturn() throws Exception {
        newUser(new int[]{0, 5000, 0}, true, "深圳科技园支行");
        Map<String, Object> m = new HashMap<>();
        m.put("accountName", "张三");
        m.put("idNo", "440301199001011234");
        m.put("cardNo", "6227001122334455667");
        m.put("phoneNo", phone);
        // Saves a second card with no branch; it comes second in the server's list, index 1.
        HttpRequest.getApiService().getSaveBankCard(RxJavaBodyUtils.getRequestBody(m)).blockingFirst();
        String id = HttpRequest.getApiService().getBankCardList().blockingFirst().getData().get(1).getId();
        WithdrawalActivityV2 w = withdrawal("补贴余额");
        assertEquals("中国工商银行", text(w.getWindow().getDecorView(), R.id.name));
        tap(w.findViewById(R.id.items));
        // The picker lists both cards; picking the second switches the card shown on the screen.
        RecyclerView cards = dialogWith(R.id.recyclerView).findViewById(R.id.recyclerView);
        assertEquals(2, cards.getAdapter().getItemCount());
        tap(row(cards, 1).findViewById(R.id.items));
        assertEquals("中国建设银行", text(w.getWindow().getDecorView(), R.id.name));
        // Withdrawing to a card without a branch first asks to confirm, then opens the card editor
        // for that card's id with type 1.
        tap(w.findViewById(R.id.add));
        tap(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        Intent edit = shadowOf(w).getNextStartedActivity();
        assertEquals(id, edit.getStringExtra("id"));
        assertEquals(1, edit.getIntExtra("type", 0));

        AddBankCardActivity a = Robolectric.buildActivity(AddBankCardActivity.class, edit).setup().get();
        View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.bankName).length() > 0);
        assertEquals("张三", text(root, R.id.accountName));
        assertEquals("中国建设银行", text(root, R.id.bankName));
        // In edit mode the card number cannot be changed.
        assertFalse(a.findViewById(R.id.cardNo).isEnabled());
        idle(600);
        a.findViewById(R.id.add).performClick();
        // With the card's other fields filled from the server, only the empty branch is refused.
        assertEquals("请输入银行支行", toast());
        type(root, R.id.zhiName, "深圳福田支行");
        tap(a.findViewById(R.id.add));
        await(a::isFinishing);
        assertEquals("添加成功", toast());

        // Back on the withdrawal, the amount now reaches the password dialog and the picked card
        // is still the one shown.
        type(w.getWindow().getDecorView(), R.id.money, "20");
        await(() -> !loading());
        tap(w.findViewById(R.id.add));
        await(() -> dialogWithPassword() != null);
        assertEquals("中国建设银行", text(w.getWindow().getDecorView(), R.id.name));
    }

    @Test
    public void subsidyAndPromotionTabsSwitchTheMoneyShownAndWithdrawn() throws Exception {
        newUser(new int[]{0, 5000, 3000}, true, "深圳科技园支行");
        PersonalMoneyActivity p = open(PersonalMoneyActivity.class, h -> NavigationHelper.PersonalMoneyActivity(h, "补贴余额"));
        View root = p.getWindow().getDecorView();
        await(() -> text(root, R.id.totalBalance).equals("50.00") && UserInfoManager.getUserInfo() != null);
        // ll_title holds the switch between subsidy and promotion, shown on the subsidy screen.
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_title).getVisibility());
        // Tapping tuiguang switches to kind 3: 30.00 and its single record.
        tap(p.findViewById(R.id.tuiguang));
        await(() -> text(root, R.id.totalBalance).equals("30.00"));
        RecyclerView list = p.findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("+30.00", text(row(list, 0), R.id.amount));
        tap(p.findViewById(R.id.img_button2));
        // The withdraw button then carries the promotion title instead of the subsidy one.
        assertEquals("推广余额", shadowOf(p).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void oldWithdrawalScreenChecksItsFieldsAndApplies() throws Exception {
        newUser(new int[]{0, 5000, 0}, false, null);
        WithdrawalActivity w = open(WithdrawalActivity.class, h -> NavigationHelper.WithdrawalActivity(h, "补贴余额", 50.0));
        View root = w.getWindow().getDecorView();
        // The older screen receives the amount as a double and shows it unformatted, as 50.0.
        assertEquals("50.0", text(root, R.id.moneys));
        String[][] steps = {{"", "请输入银行卡号"}, {"6222020200112233445", "请输入持卡人姓名"}, {"张三", "请输入预留手机号"},
                {"12345", "请输入正确手机号码"}};
        // fields[i] is the field typed at step i, so each step fills one more field and expects
        // the toast for the next missing one; step 1 fills the card number and then asks for the
        // holder name.
        int[] fields = {R.id.bankAccount, R.id.bankAccount, R.id.realName, R.id.phone};
        for (int i = 0; i < steps.length; i++) {
            type(root, fields[i], steps[i][0]);
            tap(w.findViewById(R.id.add));
            assertEquals(steps[i][1], toast());
        }
        // With a valid phone the application goes through; the whole 50.00 is applied for, so the
        // subsidy falls to 0.
        type(root, R.id.phone, phone);
        tap(w.findViewById(R.id.add));
        await(w::isFinishing);
        assertEquals("申请成功！", toast());
        assertEquals(0, money("commission"));

        // Opened with an amount of 0, the screen refuses before checking any field.
        WithdrawalActivity none = open(WithdrawalActivity.class, h -> NavigationHelper.WithdrawalActivity(h, "补贴余额", 0));
        tap(none.findViewById(R.id.add));
        assertEquals("余额不足，无法提现", toast());
    }

    @Test
    public void cardListOpensACardAndAddsOneAfterThePassword() throws Exception {
        newUser(new int[]{0, 0, 0}, true, "深圳科技园支行");
        BankCardListActivity l = open(BankCardListActivity.class, NavigationHelper::BankCardListActivity);
        RecyclerView list = l.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && UserInfoManager.getUserInfo() != null);
        assertEquals("中国工商银行", text(row(list, 0), R.id.name));
        tap(row(list, 0).findViewById(R.id.items));
        Intent details = shadowOf(l).getNextStartedActivity();
        assertEquals(BankDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(cardId(), details.getStringExtra("id"));

        tap(l.findViewById(R.id.add));
        // The password dialog hides its title when it guards adding a card.
        assertEquals(View.GONE, dialogWith(R.id.password).findViewById(R.id.tv_title).getVisibility());
        password("123456");
        // peekNextStartedActivity does not remove the intent, so the get that follows still
        // returns it.
        await(() -> shadowOf(l).peekNextStartedActivity() != null);
        Intent add = shadowOf(l).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        // Adding from the list passes an empty title, so no withdrawal follows the new card.
        assertEquals("", add.getStringExtra("title"));
    }

    @Test
    public void cardListAddingNeedsUserInfoAPasswordAndTheRightOne() throws Exception {
        newUser(new int[]{0, 0, 0}, false, null);
        BankCardListActivity none = Robolectric.buildActivity(BankCardListActivity.class,
                intentOf(NavigationHelper::BankCardListActivity)).create().start().get();
        none.findViewById(R.id.add).performClick();
        assertEquals("添加失败！", toast());

        newUser(new int[]{0, 0, 0}, false, null);
        BankCardListActivity l = open(BankCardListActivity.class, NavigationHelper::BankCardListActivity);
        await(() -> UserInfoManager.getUserInfo() != null);
        tap(l.findViewById(R.id.add));
        View dialog = dialogWith(R.id.tv_confirm);
        assertEquals("您还没设置支付密码", text(dialog, R.id.tv_content));
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals(CodePawActivity.class.getName(), started(l));

        newUser(new int[]{0, 0, 0}, true, null);
        BankCardListActivity p = open(BankCardListActivity.class, NavigationHelper::BankCardListActivity);
        await(() -> UserInfoManager.getUserInfo() != null);
        tap(p.findViewById(R.id.add));
        // A wrong password clears the field and starts no screen, which started() reports as null.
        password("654321");
        await(() -> "支付密码错误".equals(toast()));
        assertEquals("", text(dialogWith(R.id.password), R.id.password));
        assertEquals(null, started(p));
    }

    @Test
    public void cardDetailsShowTheFullNumberAfterThePasswordAndUnbind() throws Exception {
        newUser(new int[]{0, 0, 0}, true, "深圳科技园支行");
        String id = cardId();
        BankDetailsActivity d = open(BankDetailsActivity.class, h -> NavigationHelper.BankDetailsActivity(h, id));
        View root = d.getWindow().getDecorView();
        await(() -> text(root, R.id.title).length() > 0);
        assertEquals("中国工商银行", text(root, R.id.title));
        assertEquals("6222 **** **** 3445", text(root, R.id.cardNo));
        assertEquals("深圳科技园支行", text(root, R.id.branch));

        tap(d.findViewById(R.id.see));
        // Seeing the full number needs the payment password first.
        password("123456");
        await(() -> dialogWithTitle() != null);
        View shown = dialogWithTitle();
        assertEquals("查看卡号", text(shown, R.id.tv_title));
        assertEquals("6222020200112233445", text(shown, R.id.tv_content));
        assertEquals("复制卡号", text(shown, R.id.confirm));
        // Confirming copies the full number to the clipboard.
        tap(shown.findViewById(R.id.tv_confirm));
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222020200112233445", clip.getPrimaryClip().getItemAt(0).getText().toString());

        tap(d.findViewById(R.id.ContactBinding));
        password("000000");
        await(() -> "支付密码错误".equals(toast()));
        // The right password is typed into the same dialog after the wrong one, and unbinding then
        // closes the screen and empties the card list.
        type(dialogWith(R.id.password), R.id.password, "123456");
        await(d::isFinishing);
        assertEquals("解除成功", toast());
        assertTrue(HttpRequest.getApiService().getBankCardList().blockingFirst().getData().isEmpty());
    }

    private static View dialogWithTitle() {
        try {
            return dialogWith(R.id.confirm);
        } catch (AssertionError e) {
            return null;
        }
    }

    @Test
    public void newCardLooksUpItsBankAndIsSaved() throws Exception {
        newUser(new int[]{0, 0, 0}, true, null);
        AddBankCardActivity a = open(AddBankCardActivity.class, h -> NavigationHelper.AddBankCardActivity(h, ""));
        View root = a.getWindow().getDecorView();
        type(root, R.id.accountName, "李四");
        type(root, R.id.idNo, "11010119900101123X");
        // Focus is put on the card field before typing and moved to the phone field afterwards;
        // the bank name fills in only after that move.
        root.findViewById(R.id.cardNo).requestFocus();
        type(root, R.id.cardNo, "6227 0011 2233 4455 667");
        type(root, R.id.phoneNo, phone);
        type(root, R.id.zhiName, "北京东城支行");
        // The add button stays disabled while the bank name is still unknown.
        assertFalse(a.findViewById(R.id.add).isEnabled());
        root.findViewById(R.id.phoneNo).requestFocus();
        await(() -> text(root, R.id.bankName).length() > 0);
        assertEquals("中国建设银行", text(root, R.id.bankName));
        tap(a.findViewById(R.id.add));
        await(a::isFinishing);
        assertEquals("添加成功", toast());
        // The server returns the saved number masked, first and last four digits only.
        assertEquals("6227 **** **** 5667", HttpRequest.getApiService().getBankCardList().blockingFirst().getData().get(0).getCardNo());
    }

    @Test
    public void newCardChecksEachFieldInOrderThenGoesOnToTheWithdrawal() throws Exception {
        newUser(new int[]{0, 0, 0}, true, null);
        AddBankCardActivity a = open(AddBankCardActivity.class, h -> NavigationHelper.AddBankCardActivity(h, "补贴余额"));
        View root = a.getWindow().getDecorView(), add = a.findViewById(R.id.add);
        // Each row is the field, the text typed into it and the expected toast; a null toast marks
        // the step that triggers the bank lookup, which is awaited instead. The order shows the
        // checks: holder name, id number, card number, branch, then phone.
        Object[][] steps = {{R.id.accountName, "", "请输入持卡人姓名"}, {R.id.accountName, "李", "请输入正确的持卡人姓名"},
                {R.id.accountName, "李四", "请输入身份证"}, {R.id.idNo, "1101011990", "身份证号码有误"},
                {R.id.idNo, "11010119900101123X", "请输入银行卡号"}, {R.id.cardNo, "622700112", "请输入正确银行卡号"},
                {R.id.cardNo, "6227001122334455667", null}, {R.id.phoneNo, "", "请输入银行支行"},
                {R.id.zhiName, "北京东城支行", "请输入预留手机号"}, {R.id.phoneNo, "12345", "请输入正确手机号码"}};
        for (Object[] s : steps) {
            type(root, (Integer) s[0], (String) s[1]);
            idle(600);
            add.performClick(); // the button's own checks, behind its disabled state
            if (s[2] == null) await(() -> text(root, R.id.bankName).equals("中国建设银行"));
            else assertEquals(s[2], toast());
        }
        type(root, R.id.phoneNo, phone);
        tap(add);
        await(a::isFinishing);
        // With a title passed in, saving the card goes straight on to the withdrawal with that
        // title.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawalActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("补贴余额", next.getStringExtra("title"));
    }
}
