/*
 * Runs a withdrawal screen. The "title" intent extra sets its mode, which is one of "账户余额", "补贴余额"
 * or "推广余额", and these map to type codes 1, 2 and 3. initData starts two presenter requests, and
 * the replies arrive in getBankCardList and getGetUserInfo, which fill the card row and the
 * available amount. A submit click asks the presenter for getCheckCashingFee, whose reply opens a
 * payment-password dialog; the password goes to getBankCardVerify, and only a successful reply
 * there sends getApplyCash. Each step is therefore started by the reply to the step before it, and
 * an event with code 1002 can re-select the shown card by id.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.EventBean;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;
import com.torvalia.ptgandroid.ui.home.presenter.WithdrawalPresenterV2;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.util.BigDecimalUtils;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.widget.keyboard.PayPsdInputView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every branch in this class compares the exact title string, so a title that matches none of the
 * three modes leaves the panels, the pre-filled amount and the submit path all inactive.
 */
public class WithdrawalActivityV2 extends BaseActivity<WithdrawalPresenterV2> {
    @BindView(R.id.CanCarry)
    TextView CanCarry;
    /**
     * Cards offered by the picker dialog; getBankCardList replaces the list only when the server
     * returns at least one card.
     */
    List<BankCardListsBean.DataBean> beanList = new ArrayList<>();
    @BindView(R.id.money)
    XEditTextUtil money;
    /**
     * Read once from the intent in initData and compared with equals, so a missing extra (null)
     * simply matches no mode.
     */
    String title = "";
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cardNo)
    TextView cardNo;
    /**
     * Set by the password dialog's confirm callback before the verify request is sent, so a failed
     * verification can clear the typed digits.
     */
    private PayPsdInputView payEditText;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Id of the card currently shown, sent with the withdrawal; it is filled by the default first
     * card, the picker or the lookup after a 1002 event.
     */
    private String bankCardId = "";
    private UserBean userBean = null;
    /**
     * One dialog instance reused for every password prompt, and dismissed after a successful
     * verification.
     */
    private Dialog dialog = null;
    @BindView(R.id.text)
    LinearLayout text;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.items)
    LinearLayout items;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Branch of the selected card, kept empty when the card has none; in the subsidy and promotion
     * modes an empty value stops submission.
     */
    private String branchs = "";
    /**
     * True until a 1002 event arrives, and while true, list loads show the first card; after the
     * event, loads look for the card whose id equals id, and nothing sets this back to true.
     */
    private boolean isOption = true;
    private String id = "";
    /**
     * Amount in hundredths computed on submit, so typing 12.5 stores 1250; getCheckCashingFee
     * reads it later to show the amount in the password dialog.
     */
    private int moneys = 0;


    /**
     * Event 1002 carries a card id as its data; the card list is reloaded so that getBankCardList
     * selects that card from fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean eventBean) {

        if (eventBean.getCode() == 1002) {
            id = (String) eventBean.getDatas();
            isOption = false;
            getP().getBankCardList();

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("提现");
        // Created before any request is sent, so the fee reply can always pass a dialog to
        // dialogPassword.
        dialog = new Dialog(context, R.style.myDialogTheme);
        title = getIntent().getStringExtra("title");
        getP().getBankCardList();
        // The cashier filter goes on before the watcher is added; setFilters replaces any filters
        // already on the field.
        InputFilter[] filters = {new StringUtil.CashierInputFilter(money)};
        money.setFilters(filters);//再设置过滤器
        getP().getGetUserInfo();

        money.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing is clamped until getGetUserInfo has stored the user, so input typed
                // before that reply stays as typed.
                if (!TextUtils.isEmpty(editable.toString()) && userBean != null) {
                    double aDouble = Double.parseDouble(editable.toString());
                    if ("账户余额".equals(title)) {
                        // Clamps the input to the current mode's balance: with a balance of 50 and
                        // an input of 60, the text becomes the formatted balance. That setText
                        // calls this method again, but the value is then not greater than the
                        // balance, so the recursion stops after one round.
                        if (aDouble > Double.parseDouble(StringUtil.money(userBean.getData().getBalance()))) {
                            money.setText(StringUtil.money(userBean.getData().getBalance()));
                            money.setSelection(money.length());
                        }
                    } else if ("补贴余额".equals(title)) {
                        if (aDouble > Double.parseDouble(StringUtil.money(userBean.getData().getCommission()))) {
                            money.setText(StringUtil.money(userBean.getData().getCommission()));
                            money.setSelection(money.length());
                        }
                    } else if ("推广余额".equals(title)) {
                        if (aDouble > Double.parseDouble(StringUtil.money(userBean.getData().getPromotionCommission()))) {
                            money.setText(StringUtil.money(userBean.getData().getPromotionCommission()));
                            money.setSelection(money.length());
                        }
                    }

                }
            }
        });


    }

    /**
     * Presenter reply to the user-info request: it caches the user, shows the available amount for
     * the mode and pre-fills that full amount as the withdrawal. All three modes hide text. Only
     * the account-balance mode hides the card picker row and shows ll2; the other two show ll and
     * leave the picker's visibility as it is.
     */
    public void getGetUserInfo(UserBean userBean) {
        UserInfoManager.saveUserInfo(userBean);
        this.userBean = userBean;
        if ("账户余额".equals(title)) {
            CanCarry.setText("可提现金额 (元): " + StringUtil.money(userBean.getData().getBalance()));
            // This pre-fill passes through the watcher, which leaves it alone because it equals
            // the balance.
            money.setText(StringUtil.money(this.userBean.getData().getBalance()));
            money.setSelection(money.length());

            text.setVisibility(View.GONE);
            items.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);

        } else if ("补贴余额".equals(title)) {
            CanCarry.setText("可提现金额 (元): " + StringUtil.money(userBean.getData().getCommission()));
            money.setText(StringUtil.money(this.userBean.getData().getCommission()));
            money.setSelection(money.length());

            text.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);

        } else if ("推广余额".equals(title)) {
            CanCarry.setText("可提现金额 (元): " + StringUtil.money(userBean.getData().getPromotionCommission()));
            money.setText(StringUtil.money(this.userBean.getData().getPromotionCommission()));
            money.setSelection(money.length());

            text.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);

        }

    }

    @OnClick({R.id.items, R.id.rl_left, R.id.add, R.id.text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.items:
                if (!SoftKeyBoardListener.isFastClick()) return;

                // The picker lists beanList as last loaded. Choosing a card sets the card id, the
                // labels and the branch the same way the default selection in getBankCardList
                // does.
                DialogUtils.dialogBankList(context, beanList, new DialogUtils.DialogBankClickLisenter() {
                    @Override
                    public void confirm(BankCardListsBean.DataBean bean) {
                        //点击列表 获取的id
                        BitmapUtil.loadImage(context, "https://card-assets.example/" + bean.getBankId() + "/icon_card.png", R.mipmap.icon_card_qita, img);

                        bankCardId = bean.getId();
                        name.setText("" + bean.getBankName());
                        cardNo.setText("" + bean.getCardNo());
                        if (StringUtil.isEmpty(bean.getBranch())) {
                            branchs = "";
                        } else {
                            branchs = "" + bean.getBranch();

                        }


                    }
                });

                break;
            case R.id.add://  1.账户余额 2.补贴余额 3.推广余额
                if (!SoftKeyBoardListener.isFastClick()) return;
                // In the subsidy and promotion modes, a card without a branch ends the click here.
                // The dialog's confirm opens the add-card screen with bankCardId, and the amount
                // is not validated.
                if ("补贴余额".equals(title) || "推广余额".equals(title)) {//补贴余额 推广余额 有支行则不需要弹出
                    if (StringUtil.isEmpty(branchs)) {

                        DialogUtils.dialogBankBranch(context, new DialogUtils.DialogClickLisenter() {
                            @Override
                            public void confirm() {
                                NavigationHelper.AddBankCardActivity(context, "", bankCardId, 1);

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        return;

                    }

                }

                if (StringUtil.isEmpty(money.getTextEx().toString())) {
                    ToastUtil.showShortToast("请输入可提现金额");
                    return;
                }
                // Turns yuan into a whole number of hundredths: "12.5" × 100 gives 1250. The field
                // keeps it for the fee reply.
                moneys = Integer.parseInt(BigDecimalUtils.mul(money.getTextEx().toString(), "100", 0));


                // 1000 hundredths matches the 10 yuan in the message: "9.99" gives 999 and is
                // rejected, while "10" gives 1000 and passes. The account-balance mode has no
                // minimum.
                if ("补贴余额".equals(title) || "推广余额".equals(title)) {//补贴余额 推广余额 金额不得少于1000
                    if (moneys < 1000) {
                        ToastUtil.showShortToast("提现金额必须>=10元");
                        return;
                    }
                }


                // Zero, such as "0.00", is rejected here. The type code sent (1, 2 or 3) follows
                // the title.
                if (BigDecimalUtils.greater(money.getTextEx().toString(), "0")) {


                    if ("账户余额".equals(title)) {
                        getP().getCheckCashingFee(moneys, 1);
                    } else if ("补贴余额".equals(title)) {
                        getP().getCheckCashingFee(moneys, 2);
                    } else if ("推广余额".equals(title)) {
                        getP().getCheckCashingFee(moneys, 3);

                    }


                } else {
                    ToastUtil.showShortToast("请输入可提现金额");
                }


                break;
            case R.id.text:
                if (!SoftKeyBoardListener.isFastClick()) return;
                DialogUtils.dialogText(context, "提现到账时间为T+1，即为申请提现后的第二个工作日到账。节假日和周末顺延，到账具体时间请以银行为准。若遇银行调整，以最新公告为准。", "确认"
                        , new DialogUtils.DialogClickLisenters() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm() {

                            }
                        });
                break;
        }
    }


    // 提交提现
    public void getApplyCash(NullBean bean) {


        // Last step, after the withdrawal is accepted. The account-balance mode shows a prompt and
        // closes the screen whichever button is pressed; the other two modes open the result
        // screen and close at once.
        if ("账户余额".equals(title)) {
            DialogUtils.dialogPrompt(context, new DialogUtils.DialogClickLisenter() {
                @Override
                public void confirm() {
                    finish();

                }

                @Override
                public void cancel() {
                    finish();

                }
            });
        } else if ("补贴余额".equals(title)) {
            NavigationHelper.ShowResultActivity(context);
            finish();

        } else if ("推广余额".equals(title)) {
            NavigationHelper.ShowResultActivity(context);
            finish();

        }


    }

    // 验证支付密码
    public void getBankCardVerify(NullBean bean) {

        // On success the prompt is dismissed and the amount is computed again from the current
        // text into a local that hides the field. The withdrawal is then sent with the stored card
        // id and the mode's type code. A LOGIN result does nothing here. Any other code clears the
        // password widget saved by the dialog and shows the server's message.
        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
            dialog.dismiss();
            int moneys = Integer.parseInt(BigDecimalUtils.mul(money.getTextEx().toString(), "100", 0));

            if ("账户余额".equals(title)) {
                getP().getApplyCash(bankCardId, moneys,1);
            } else if ("补贴余额".equals(title)) {
                getP().getApplyCash(bankCardId, moneys,2);

            } else if ("推广余额".equals(title)) {
                getP().getApplyCash(bankCardId, moneys,3);

            }

        } else if (bean.getResultCode() == ErrCodeMessage.LOGIN) {

        } else {
            payEditText.cleanPsd();
            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty reply keeps the previous list and selection. In the default case the first card is
     * shown. After a 1002 event the loop checks every card and applies the one whose id matches,
     * and if none matches the current selection stays.
     */
    public void getBankCardList(List<BankCardListsBean.DataBean> beanillist) {
        if (beanillist.size() > 0) {
            beanList = beanillist;
            if (isOption) {
                bankCardId = beanillist.get(0).getId();
                BitmapUtil.loadImage(context, "https://card-assets.example/" + beanillist.get(0).getBankId() + "/icon_card.png", R.mipmap.icon_card_qita, img);
                name.setText("" + beanillist.get(0).getBankName());
                cardNo.setText("" + beanillist.get(0).getCardNo());
                branchs = StringUtil.isEmpty(beanillist.get(0).getBranch()) ? "" : beanillist.get(0).getBranch();

            } else {
                for (int i = 0; i < beanillist.size(); i++) {
                    if (id.equals(beanillist.get(i).getId())) {
                        bankCardId = beanillist.get(i).getId();
                        BitmapUtil.loadImage(context, "https://card-assets.example/" + beanillist.get(i).getBankId() + "/icon_card.png", R.mipmap.icon_card_qita, img);
                        name.setText("" + beanillist.get(i).getBankName());
                        cardNo.setText("" + beanillist.get(i).getCardNo());
                        branchs = StringUtil.isEmpty(beanillist.get(i).getBranch()) ? "" : beanillist.get(i).getBranch();

                    }

                }
            }

        }


    }

    /**
     * Reply to the fee check: opens the password dialog with moneys formatted after a ¥ sign. The
     * account-balance mode passes dialog type 1 and 0 and ignores bean; the other two modes pass
     * type 2 and bean.getData(). Confirming in any mode saves the password widget and asks the
     * presenter to verify the password, and the answer arrives in getBankCardVerify.
     */
    public void getCheckCashingFee(NullIntBean bean) {
        if ("账户余额".equals(title)) {
            DialogUtils.dialogPassword(dialog, context, 1, "¥" + StringUtil.money(moneys), 0, new DialogUtils.DialogPassClickLisenter() {
                @Override
                public void confirm(String passWord, PayPsdInputView editText) {
                    payEditText = editText;

                    getP().getBankCardVerify(passWord);
                }

                @Override
                public void cancel() {

                }
            });
        } else if ("补贴余额".equals(title)) {
            DialogUtils.dialogPassword(dialog, context, 2, "¥" + StringUtil.money(moneys), bean.getData(), new DialogUtils.DialogPassClickLisenter() {
                @Override
                public void confirm(String passWord, PayPsdInputView editText) {
                    payEditText = editText;

                    getP().getBankCardVerify(passWord);
                }

                @Override
                public void cancel() {

                }
            });
        } else if ("推广余额".equals(title)) {
            DialogUtils.dialogPassword(dialog, context, 2, "¥" + StringUtil.money(moneys), bean.getData(), new DialogUtils.DialogPassClickLisenter() {
                @Override
                public void confirm(String passWord, PayPsdInputView editText) {
                    payEditText = editText;

                    getP().getBankCardVerify(passWord);
                }

                @Override
                public void cancel() {

                }
            });
        }

    }

    @Override
    public WithdrawalPresenterV2 newP() {
        return new WithdrawalPresenterV2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdrawalv2_activity;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
