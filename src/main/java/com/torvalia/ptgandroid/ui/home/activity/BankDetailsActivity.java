/*
 * Shows one bank card's details and, after a transaction password, lets the user reveal the full
 * card number or unbind the card. The card id read from the intent drives every request. onResume
 * fetches the details into getBankCardDetail. The reveal and unbind buttons each open a password
 * dialog and send the id with the entered password; getBankCardNo and getBankCardUnbind handle the
 * replies. Both flows share one Dialog and the payEditText captured in the dialog's confirm
 * callback.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.ui.home.bean.BankCardDetailsBean;
import com.torvalia.ptgandroid.ui.home.presenter.BankDetailsPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.keyboard.PayPsdInputView;
import com.torvalia.ptgandroid.net.ErrCodeMessage;

public class BankDetailsActivity extends BaseActivity<BankDetailsPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.items)
    LinearLayout items;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.cardNo)
    TextView cardNo;

    @BindView(R.id.branch)
    TextView branch;

    /**
     * One dialog reused by both password prompts and dismissed by whichever reply succeeds.
     */
    private Dialog dialog = null;
    /**
     * Replaced in initData by the intent's "id" extra, which is null if the extra is absent.
     */
    private String id = "";
    @Override
    public BankDetailsPresenter newP() {
        return new BankDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("银行卡详情");
        id = getIntent().getStringExtra("id");
        dialog = new Dialog(context, R.style.myDialogTheme);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the details on every resume, not only on first display.
        getP().getBankCardDetail(id);
    }

    public void getBankCardDetail(BankCardDetailsBean.DataBean data) {
        // String concatenation turns a null field into the text "null" instead of throwing.
        title.setText(""+data.getBankName());
        cardNo.setText(""+data.getCardNo());
        // An empty branch is shown as blank so that "null" never appears in this field.
        if(StringUtil.isEmpty(data.getBranch())){
            branch.setText("");
        }else{
            branch.setText(""+data.getBranch());
        }


        // A bank name equal to one of the nine listed names gets light text plus a card background
        // and icon loaded from the network by bank id. Any other name gets dark text, and no
        // images are requested.
        if("招商银行".equals(data.getBankName())||
                "工商银行".equals(data.getBankName())||
                "广发银行".equals(data.getBankName())||
                "中信银行".equals(data.getBankName())||
                "中国银行".equals(data.getBankName())||
                "农业银行".equals(data.getBankName())||
                "建设银行".equals(data.getBankName())||
                "交通银行".equals(data.getBankName())||
                "平安银行".equals(data.getBankName())){
            title.setTextColor(context.getResources().getColor(R.color.white));
            text.setTextColor(context.getResources().getColor(R.color.color_bfffffff));
            cardNo.setTextColor(context.getResources().getColor(R.color.white));
            // A custom target is needed because the image becomes the LinearLayout's background
            // rather than an ImageView's content. If loading fails, onResourceReady is never
            // called and the layout keeps its own background.
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    items.setBackground(resource);
                }
            };
            Glide.with(context).load("https://cdn.example/"+data.getBankId()+"/bg_card.png").into(simpleTarget);
            // Loads the bank icon into img, with R.mipmap.icon_default passed as the fallback
            // image.
            BitmapUtil.loadImage(context,"https://cdn.example/"+data.getBankId()+"/icon_card.png", R.mipmap.icon_default,img);

        }else{
            // Only text colors change here; img and the card background stay as the layout defines
            // them.
            title.setTextColor(context.getResources().getColor(R.color.color_22));
            text.setTextColor(context.getResources().getColor(R.color.color_99));
            cardNo.setTextColor(context.getResources().getColor(R.color.color_22));
        }

    }


    /**
     * Points to the input field of the most recently confirmed password dialog, so a failed reply
     * can clear the digits the user typed.
     */
    private PayPsdInputView payEditText;
    public void getBankCardNo(NullBean data) {
        // On success the password dialog closes and the returned number opens in a text dialog
        // whose confirm button copies it.
        if (data.getResultCode() == ErrCodeMessage.SUCCESS) {
            dialog.dismiss();
            DialogUtils.dialogTitleTexts(context, "查看卡号", "" + data.getData(), new DialogUtils.DialogClickLisenter() {
                @Override
                public void confirm() {
                    // Copies exactly the value shown in the dialog, with a null value becoming
                    // "null".
                    StringUtil.copy(context, "" + data.getData());
                    ToastUtil.showShortToast("复制成功");
                }

                @Override
                public void cancel() {

                }
            });
        } else if (data.getResultCode() == ErrCodeMessage.LOGIN) {

        } else {
            // Wrong password or another error: clear the input, show the server message and keep
            // the dialog open for a retry.
            payEditText.cleanPsd();
            Toast.makeText(App.getInstance(), data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success finishes this screen, which returns the user to the previous one. When that is
     * BankCardListActivity, its onResume reloads the list without this card.
     */
    public void getBankCardUnbind(NullBean data) {
        if (data.getResultCode() == ErrCodeMessage.SUCCESS) {
            dialog.dismiss();
            ToastUtil.showShortToast("解除成功");
            finish();
        } else if (data.getResultCode() == ErrCodeMessage.LOGIN) {

        } else {
            payEditText.cleanPsd();
            Toast.makeText(App.getInstance(), data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.bank_details_activity;
    }


    /**
     * Both the reveal and unbind actions require a password; back simply closes the screen.
     */
    @OnClick({R.id.rl_left,R.id.see,R.id.ContactBinding})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.see:
                if(SoftKeyBoardListener.isFastClick()){
                    DialogUtils.dialogPassword(dialog, context, 0, "", 0, new DialogUtils.DialogPassClickLisenter() {
                        @Override
                        public void confirm(String content, PayPsdInputView payText) {
                            payEditText = payText;
                            // Sends the card id and password; the full number comes back through
                            // getBankCardNo.
                            getP().getBankCardNo(id,content);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.ContactBinding:
                if(SoftKeyBoardListener.isFastClick()){
                    DialogUtils.dialogPassword(dialog, context, 0, "", 0, new DialogUtils.DialogPassClickLisenter() {
                        @Override
                        public void confirm(String content, PayPsdInputView payText) {
                            payEditText = payText;
                            // Same password flow as reveal, but the reply goes to
                            // getBankCardUnbind.
                            getP().getBankCardUnbind(id,content);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;

        }
    }
}
