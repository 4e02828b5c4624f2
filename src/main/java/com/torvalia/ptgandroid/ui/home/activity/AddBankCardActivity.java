/*
 * Collects a holder's name, ID number, card number, branch and phone to add a bank card, or loads
 * a saved card so only its branch can be edited. The intent extra "type" picks the mode: 0 wires
 * listeners that look up the bank name from the card number and enable the add button, and 1
 * fetches the card through the presenter, which calls back into getBankCardDetail. Presenter
 * results return through getQueryBankCard and getSaveBankCard. The shared flag isOption gates the
 * bank lookup so that one edit of the card number triggers one query.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.bean.BankCardDetailsBean;
import com.torvalia.ptgandroid.ui.home.presenter.AddBankCardPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.WorksSizeCheckUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.accountName)
    XEditTextUtil accountName;
    @BindView(R.id.idNo)
    XEditTextUtil idNo;
    @BindView(R.id.cardNo)
    XEditTextUtil cardNo;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.phoneNo)
    XEditTextUtil phoneNo;

    @BindView(R.id.zhiName)
    XEditTextUtil zhiName;

    @BindView(R.id.add)
    LinearLayout add;

    /**
     * Armed by the card-number watcher once the text passes nine characters, and cleared by
     * getQueryBankCard. The three lookup triggers therefore run the query once per edit and not
     * again on each keyboard hide or focus change.
     */
    private boolean isOption = false;

    @Override
    public AddBankCardPresenter newP() {
        return new AddBankCardPresenter();
    }

    /**
     * Extra from the launching intent; when non-empty, a successful save opens the withdrawal
     * screen with this value instead of only closing.
     */
    String title = "";
    private int type = 0; //0=新增,1=编辑

    /**
     * Card id from the intent, used in edit mode to fetch details, to update the branch and as the
     * payload of the 1002 event.
     */
    private String id = "";

    private boolean bankType = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("添加银行卡");

        title = getIntent().getStringExtra("title");

        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        // Edit mode skips every add-mode listener below; its only watcher, on the branch field, is
        // attached in getBankCardDetail after the details arrive.
        if (type == 1) {
            getP().getBankCardDetail(id);
        } else {
            //软键盘隐藏
            SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                }

                @Override
                public void keyBoardHide(int height) {
                    // Hiding the keyboard is one of three lookup triggers, with the IME Next
                    // action and focus loss, and each checks the same conditions of an armed flag
                    // and at least ten characters.
                    if (isOption) {
                        if (!StringUtil.isEmpty(cardNo.getTextEx().toString())) {
                            if (cardNo.getTextEx().length() >= 10) {
                                getP().getQueryBankCard(cardNo.getTextEx().toString());
                            }
                        }
                    }
                }
            });

            cardNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        if (isOption) {
                            if (!StringUtil.isEmpty(cardNo.getTextEx().toString())) {
                                if (cardNo.getTextEx().length() >= 10) {
                                    getP().getQueryBankCard(cardNo.getTextEx().toString());
                                }
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the default Next behaviour
                    // still moves focus.
                    return false;
                }
            });

            cardNo.addTextChangedListener(new TextWatcher() {
                private CharSequence temp;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    temp = charSequence;
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Example: "62 22a" becomes "62 22" after the replace; trim then also drops
                    // any leading or trailing space.
                    String str = cardNo.getText().toString();
                    // 只保留数字、空格和引号
                    String regEx = "[^0-9\" \"]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(str);
                    String newstr = m.replaceAll("").trim();
                    // Rewriting only when something was removed ends the cycle, because setText
                    // runs this watcher again and the second pass finds nothing to strip;
                    // setSelection keeps the cursor at the end.
                    if (!str.equals(newstr)) {
                        cardNo.setText(newstr);
                        cardNo.setSelection(newstr.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Ten or more characters arm the lookup; shorter text clears the bank name,
                    // which also makes OnClick query again before it will save.
                    if (cardNo.getTextEx().length() > 9) {
                        isOption = true;
                    } else {
                        isOption = false;
                        bankName.setText("");
                    }
                }
            });

            cardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (isOption) {
                            if (!StringUtil.isEmpty(cardNo.getTextEx().toString())) {
                                if (cardNo.getTextEx().length() >= 10) {
                                    getP().getQueryBankCard(cardNo.getTextEx().toString());
                                }
                            }
                        }
                    }
                }
            });

            bankName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only a non-empty bank name is handled here, so clearing it leaves the button
                    // as it was; enabling needs the bank name plus all five inputs.
                    if (editable.length() > 0) {
                        if (accountName.getTextEx().length() > 0 && idNo.getTextEx().length() > 0
                                && cardNo.getTextEx().length() > 0 && phoneNo.getTextEx().length() > 0 && zhiName.getTextEx().length() > 0) {
                            add.setEnabled(true);
                            add.setBackgroundResource(R.drawable.bg_ff278c_25);
                        } else {
                            add.setEnabled(false);
                            add.setBackgroundResource(R.drawable.bg_66ff278c_25);
                        }
                    }
                }
            });

            // The button starts disabled and is enabled only by this bank-name watcher or the
            // five-field listener below.
            add.setEnabled(false);

            // 监听五个输入框变化
            new WorksSizeCheckUtil.LinearLayoutChangeListener(add)
                    .addAllEditText(accountName, idNo, cardNo, phoneNo, zhiName);

            // Pairs with the bank-name watcher: all five fields filled enables the button only
            // when a bank name is already shown, while any empty field disables it regardless.
            WorksSizeCheckUtil.setChangeListener(new WorksSizeCheckUtil.IEditTextChangeListener() {
                @Override
                public void textChange(boolean isHasContent) {
                    if (isHasContent) {
                        if (bankName.getText().length() > 0) {
                            add.setEnabled(true);
                            add.setBackgroundResource(R.drawable.bg_ff278c_25);
                        }
                    } else {
                        add.setEnabled(false);
                        add.setBackgroundResource(R.drawable.bg_66ff278c_25);
                    }
                }
            });
        }
    }

    /**
     * Fills the form from the saved card and locks the name, ID, card number and phone fields. The
     * bank name is a TextView and the branch stays editable, so the branch is the only value the
     * user can change. Prefixing with "" turns each value into a string before it is set.
     */
    public void getBankCardDetail(BankCardDetailsBean.DataBean bean) {
        accountName.setTextEx(bean.getAccountName());
        idNo.setTextEx("" + bean.getIdNo());
        cardNo.setTextEx("" + bean.getCardNo());
        bankName.setText("" + bean.getBankName());
        phoneNo.setTextEx("" + bean.getPhoneNo());
        accountName.setEnabled(false);
        idNo.setEnabled(false);
        cardNo.setEnabled(false);
        phoneNo.setEnabled(false);
        zhiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty branch text changes the button, so clearing the branch keeps
                // whatever state the button had.
                if (editable.length() > 0) {
                    if (zhiName.getTextEx().length() > 0) {
                        add.setEnabled(true);
                        add.setBackgroundResource(R.drawable.bg_ff278c_25);
                    } else {
                        add.setEnabled(false);
                        add.setBackgroundResource(R.drawable.bg_66ff278c_25);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_bank_card_activity;
    }

    @OnClick({R.id.rl_left, R.id.add})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.add:
                // Edit mode sends just the card id and the new branch; the other fields are not
                // checked.
                if (type == 1) {//编辑
                    if (StringUtil.isEmpty(zhiName.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入银行支行");
                    } else {
                        getP().getCardBranch(id, zhiName.getTextEx().toString());
                    }
                } else {//新增
                    if (StringUtil.isEmpty(accountName.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入持卡人姓名");
                    } else if (accountName.getTextEx().length() >= 2 && accountName.getTextEx().length() <= 10) {
                        if (StringUtil.isEmpty(idNo.getTextEx().toString())) {
                            ToastUtil.showShortToast("请输入身份证");
                        } else if (idNo.getTextEx().length() < 18) {
                            ToastUtil.showShortToast("身份证号码有误");
                        } else if (StringUtil.isEmpty(cardNo.getTextEx().toString())) {
                            ToastUtil.showShortToast("请输入银行卡号");
                        } else if (cardNo.getTextEx().length() < 10) {
                            ToastUtil.showShortToast("请输入正确银行卡号");
                        } else if (StringUtil.isEmpty(bankName.getText().toString())) {
                            // With no bank name yet, this tap starts the lookup instead of saving;
                            // once the name is filled, a second tap continues down the chain.
                            getP().getQueryBankCard(cardNo.getTextEx().toString());
                        } else if (StringUtil.isEmpty(zhiName.getText().toString())) {
                            ToastUtil.showShortToast("请输入银行支行");
                        } else if (StringUtil.isEmpty(phoneNo.getText().toString())) {
                            ToastUtil.showShortToast("请输入预留手机号");
                        } else if (StringUtil.isPhoneNumber(phoneNo.getTextEx().toString())) {
                            // Spaces are removed from the card number before sending, e.g. "6222
                            // 0000 1234" is sent as "622200001234".
                            getP().getSaveBankCard(accountName.getTextEx().toString(), idNo.getTextEx()
                                    .toString(), cardNo.getTextEx().toString().replace(" ", ""), bankName.getText().toString(), phoneNo.getTextEx().toString(), zhiName.getTextEx().toString());
                        } else {
                            ToastUtil.showShortToast("请输入正确手机号码");
                        }
                    } else {
                        ToastUtil.showShortToast("请输入正确的持卡人姓名");
                    }
                }

                break;
        }
    }

    /**
     * Presenter callback with the looked-up bank. Clearing isOption first stops keyboard, Next or
     * focus events from querying the same number again. String concatenation shows the data as
     * text, so null data would appear as "null".
     */
    public void getQueryBankCard(NullBean bean) {
        isOption = false;
        String name = "" + bean.getData();
        bankName.setText(name);
    }

    /**
     * Presenter callback for a save: on success it toasts and closes, and on failure it shows the
     * server message and keeps the form open for another try.
     */
    public void getSaveBankCard(NullBean bean) {
        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
            if (StringUtil.isEmpty(title)) {
                if (type == 1) {
                    // In edit mode, posts event 1002 with the card id so subscribers elsewhere can
                    // react to the change.
                    EventBus.getDefault().post(new EventBean<>(1002, id));
                    ToastUtil.showShortToast("添加成功");
                    finish();
                } else {
                    ToastUtil.showShortToast("添加成功");
                    finish();
                }
            } else {
                // A non-empty title means the caller wants to continue to the withdrawal screen
                // after the card is added.
                NavigationHelper.WithdrawalActivityV2(context, title);
                ToastUtil.showShortToast("添加成功");
                finish();
            }
        } else {
            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
