/*
 * Withdrawal application form. initData shows the balance passed in the Intent and turns the
 * "title" extra into an account id. A submit click checks the balance and the three fields before
 * calling the presenter's getApplyCash, and getApplyCash(model) shows a success toast and closes
 * the screen.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.ui.home.presenter.WithdrawalPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.util.XEditTextUtil;

/**
 * 提现申请
 */
public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.moneys)
    TextView moneys;
    @BindView(R.id.bankAccount)
    XEditTextUtil bankAccount;
    @BindView(R.id.realName)
    XEditTextUtil realName;
    @BindView(R.id.phone)
    XEditTextUtil phone;
    private String title;
    private double money;
    /**
     * Set to 1, 2 or 3 from the title string. It stays 0 when the title matches none of them, and
     * that 0 is what gets sent.
     */
    private int id = 0;

    @Override
    public WithdrawalPresenter newP() {
        return new WithdrawalPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdrawal_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("提现");
        title = getIntent().getStringExtra("title");
        money = getIntent().getDoubleExtra("money", 0);
        // Uses Java's default double formatting; for example, 12.5 shows "12.5" and 100 shows
        // "100.0".
        moneys.setText(money + "");
        // Calling equals on the literal means a missing title simply matches nothing instead of
        // throwing.
        if ("账户余额".equals(title)) {
            id = 1;
        } else if ("补贴余额".equals(title)) {
            id = 2;
        } else if ("推广余额".equals(title)) {
            id = 3;
        }
    }

    /**
     * Success callback; the response model is not read.
     */
    public void getApplyCash(NullBean model) {
        ToastUtil.showShortToast("申请成功！");
        finish();
    }

    @OnClick({R.id.rl_left, R.id.add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.add:
                if (SoftKeyBoardListener.isFastClick()) {
                    // The checks run in order, and only the first failing one shows its toast. A
                    // balance of 0 or less stops the request before any field is checked.
                    if (new Double(money).compareTo(new Double("0")) <= 0) {
                        ToastUtil.showShortToast("余额不足，无法提现");
                    } else if (StringUtil.isEmpty(bankAccount.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入银行卡号");
                    } else if (StringUtil.isEmpty(realName.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入持卡人姓名");
                    } else if (StringUtil.isEmpty(phone.getTextEx().toString())) {
                        ToastUtil.showShortToast("请输入预留手机号");
                    }else if (!StringUtil.isPhoneNumber(phone.getTextEx().toString())){
                        ToastUtil.showShortToast("请输入正确手机号码");
                    } else {
                        // The request is sent only once every check has passed.
                        getP().getApplyCash(
                                bankAccount.getTextEx().toString(),
                                realName.getTextEx().toString(),
                                phone.getTextEx().toString(), id);
                    }
                }
                break;
        }
    }
}
