/*
 * Builds and shows the app's modal dialogs. Most are content-width dialogs that use the
 * myDialogTheme style. The others are bottom sheets that fill the screen width and slide up from
 * the bottom. Most methods inflate a layout, wire its buttons to one of the nested callback
 * interfaces, and call show(). Some build their own Dialog, while others fill a Dialog the caller
 * passes in, so the caller keeps the handle for closing it later. Static fields carry state
 * between calls: the image-code string set by setCode before dialogCode, the scope id of the
 * friends picker, and the address picker's current level and chosen regions. Input dialogs request
 * the soft keyboard through PaysActivity.handler, which must exist when they run.
 */
package com.torvalia.ptgandroid.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.baseBean.ProvincesBean;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.activity.PaysActivity;
import com.torvalia.ptgandroid.ui.home.adapter.DialogAddrssAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.DialogBankListAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.PromotionFriendsDialogAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.ShareDialogAdapter;
import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.widget.BarPercentView;
import com.torvalia.ptgandroid.widget.XLinearLayoutManager;
import com.torvalia.ptgandroid.widget.keyboard.PayPsdInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static. The fields below are shared by every caller, so two dialogs of the same
 * kind open at the same time would read and overwrite the same values. The View and Dialog calls
 * need the UI thread.
 */
public class DialogUtils {

    //图形验证码
    private static String ImgCodes = "";
    /**
     * Stores the string that dialogCode turns into the captcha bitmap through
     * BitmapUtil.stringtoBitmap. Call it before dialogCode. Otherwise the dialog shows whatever
     * value an earlier call left here, or the field's initial value.
     */
    public static void setCode(String code){
        ImgCodes = code;
    }
    /**
     * Fills the caller's Dialog with the image-code layout. The refresh button only notifies the
     * listener. To show a new image, the caller has to call setCode and then call this method
     * again with the same Dialog, because the bitmap is read from ImgCodes only here.
     */
    public static void dialogCode(final Dialog finalDialog, final Activity activity, final DialogImgCodeClickLisenter dialogClickLisenter) {
        final Dialog dialog = finalDialog;
        View view = View.inflate(activity, R.layout.dialog_code, null);
        final ImageView imageView = view.findViewById(R.id.img);
        final XEditTextUtil code = view.findViewById(R.id.code);
        // The bitmap is decoded once, when the dialog is built. A later setCode call does not
        // change a dialog that is already open.
        Bitmap bitmap = BitmapUtil.stringtoBitmap(ImgCodes);
        imageView.setImageBitmap(bitmap);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hands over the typed code without dismissing the dialog. The caller can
                // check the code first and then close the Dialog it passed in, or leave it open
                // for another try.
                dialogClickLisenter.confirm(code.getTextEx().toString());
            }
        });
        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.refresh();
            }
        });
        // The order of these two calls matters. setCanceledOnTouchOutside(true) turns cancelable
        // back on. The later setCancelable(false) switches it off again, so neither the back key
        // nor a tap outside closes the dialog. If the two calls were swapped, both would cancel
        // it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        // Zeroing the decor view padding removes the theme's inset around the layout. The
        // attributes object is then changed to WRAP_CONTENT width and written back with
        // setAttributes, which is what pushes the new width to the window that show() just
        // displayed.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    //客服信息
    public static void dialogCustomerService(final Dialog finalDialog, final Activity activity, final List<CustomerInfosBean.DataBean> kf, final DialogPhoneClickLisenter dialogClickLisenter) {
        // Shows contact details inside the caller's Dialog. kf must hold at least one entry,
        // because every field and button reads kf.get(0), and get(0) on an empty list throws
        // IndexOutOfBoundsException. Only the cancel button dismisses the dialog. The other
        // buttons pass values to the listener and leave it open.
        final Dialog dialog = finalDialog;
        View view = View.inflate(activity, R.layout.dialog_customer_service, null);
        final TextView phone = view.findViewById(R.id.phone);
        final TextView worktime = view.findViewById(R.id.worktime);
        final ImageView wechat1 = view.findViewById(R.id.wechat1);
        final ImageView wechat2 = view.findViewById(R.id.wechat2);
        worktime.setText("客服工作时间：" + kf.get(0).getWorkTime());
        phone.setText(kf.get(0).getPhone() + "");
        // Both images load through BitmapUtil with icon_goods_default as the placeholder. The same
        // wechat1 and wechat2 values are later passed to the listener by the copy buttons.
        BitmapUtil.loadImage(activity, kf.get(0).getWechat1(), R.mipmap.icon_goods_default, wechat1);
        BitmapUtil.loadImage(activity, kf.get(0).getWechat2(), R.mipmap.icon_goods_default, wechat2);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //一号微信复制
        view.findViewById(R.id.wechat_copy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each copy button returns silently when its value is empty according to
                // StringUtil.isEmpty. Otherwise it passes the raw value to the listener, which
                // does the copying, and the dialog stays open.
                if (StringUtil.isEmpty(kf.get(0).getWechat1()))
                    return;
                dialogClickLisenter.confirmWechat1(kf.get(0).getWechat1());
            }
        });
        //二号微信复制
        view.findViewById(R.id.wechat_copy2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(kf.get(0).getWechat2()))
                    return;
                dialogClickLisenter.confirmWechat2(kf.get(0).getWechat2());
            }
        });
        //客服电话
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read back from the TextView rather than from kf. The check
                // and the callback therefore use exactly the text shown on screen.
                if (StringUtil.isEmpty(phone.getText().toString())) {
                    return;
                }
                dialogClickLisenter.confirmPhone(phone.getText().toString());
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Callbacks for dialogCustomerService. None of them is followed by a dismiss, so the
     * implementation decides whether the caller's Dialog closes.
     */
    public interface DialogPhoneClickLisenter {
        void confirmPhone(String phone);
        void confirmWechat1(String wechat1);
        void confirmWechat2(String wechat2);
    }

    //密码
    public static void dialogPassword(final Dialog finalDialog, final Activity activity, final int pwdType, String text,final int price, final DialogPassClickLisenter dialogClickLisenter) {
        // Turns the caller's Dialog into a pay-password pad. confirm fires when the
        // PayPsdInputView reports that input is finished. It also receives the input view itself,
        // so the caller can clear it after a wrong password or close the dialog after a right one.
        // Only the cancel button dismisses the dialog here.
        final Dialog diaolog = finalDialog;
        View view = View.inflate(activity, R.layout.dialog_password, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
        final PayPsdInputView payEditText = (PayPsdInputView) view.findViewById(R.id.password);

        // pwdType chooses the header rows. 0 hides both the title and the fee row. 1 shows only
        // the title. 2 shows both and fills the fee row. Any other value leaves the visibility set
        // in the layout.
        if (pwdType==0){
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);
            view.findViewById(R.id.ll).setVisibility(View.GONE);
        }else if (pwdType==1){
            view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll).setVisibility(View.GONE);
        }else if (pwdType==2){
            view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.cost)).setText("¥" + StringUtil.money(price));
            // Only pwdType 2 reads the cached user through UserInfoManager. The other types build
            // the dialog without it.
            UserBean userBean = UserInfoManager.getUserInfo();
            ((TextView) view.findViewById(R.id.rate)).setText(userBean.getData().getCommissionCashFeeRate()+ "%");
        }

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                diaolog.dismiss();
            }
        });

        // Only inputFinished is acted on. The onDifference and onEqual callbacks are left empty,
        // so this dialog never compares two password entries.
        payEditText.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void inputFinished(String password) {
                dialogClickLisenter.confirm(password, payEditText);
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String password) {

            }

        });
        //弹起输入框
        finalDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Clearing FLAG_ALT_FOCUSABLE_IM on the window lets the soft keyboard attach to this
        // dialog's field. The field then takes focus right away, and the keyboard itself is
        // requested later.
        payEditText.setFocusableInTouchMode(true);
        payEditText.requestFocus();
        // The Runnable runs after this method returns, which is after show() further down. The
        // keyboard is therefore requested for a window that is already on screen.
        // PaysActivity.handler is a static field, and it must be non-null here.
        PaysActivity.handler.postDelayed(new Runnable() {
            public void run() {
                SoftKeyBoardListener.showKeyboard(activity, payEditText);
            }

        }, 100);

        // setCanceledOnTouchOutside is not called in this method. With setCancelable(false),
        // neither the back key nor an outside tap closes the dialog, and the cancel button is the
        // way out this method provides.
        finalDialog.setCancelable(false);//设置不可取消
        finalDialog.setContentView(view);
        finalDialog.show();
        //设置弹窗宽高
        Window dialogWindow = finalDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Callbacks for dialogPassword. cancel runs just before the dialog is dismissed. confirm runs
     * without a dismiss.
     */
    public interface DialogPassClickLisenter {
        void cancel();

        //确定按钮
        void confirm(String password, PayPsdInputView payEditText);
    }

    /**
     * Builds its own Dialog with a title and a body text. Both buttons call the listener first and
     * dismiss afterwards, so the listener runs while the dialog is still showing.
     */
    public static void dialogTitleTexts(final Activity activity, String titles, String content, final DialogClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_title_text, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(titles);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // The title must match this string exactly for the view with id confirm to be relabeled
        // "复制卡号". Any other title keeps the label from the layout.
        if ( "查看卡号".equals(titles)){
            ((TextView) view.findViewById(R.id.confirm)).setText("复制卡号");
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Two views, tv_cancels and tv_cancel, both lead to cancel and dismiss. Tapping either one
     * behaves the same. All the text comes from the dialog_title_text2 layout.
     */
    public static void dialogPrompts(final Activity activity, final DialogClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_title_text2, null);
        view.findViewById(R.id.tv_cancels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Builds a two-button confirmation dialog whose title comes from the caller. Cancel and
     * confirm each notify the listener before dismissing.
     */
    public static void dialogTitleText(final Activity activity, String title, String content, final DialogClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_title_text, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // The body is a fixed HTML string rendered with Html.fromHtml. The font color tags make
        // the two highlighted phrases red inside one TextView.
        tv_content.setText(Html.fromHtml("此商品为<font color=\"#fc2a2a\">拼购专区活动商品</font>，非质量问题<font color=\"#fc2a2a\">不支持退货</font>，请确认后下单，敬请谅解！"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows text as the message and uses contents as the confirm button's label. The overload
     * further down with one string fewer keeps the layout's button label. Both notify the listener
     * before dismissing.
     */
    public static void dialogText(final Activity activity, String text, String contents, final DialogClickLisenters dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_text, null);
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(text);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setText(contents);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * A single-button notice. Confirm is the only action, and with setCancelable(false) the back
     * key and outside taps do not close it.
     */
    public static void dialogTextButton(Activity activity, String content, final DialogButton2ClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_text_botton, null);
        TextView contents = view.findViewById(R.id.tv_content);
        contents.setText(content);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * A single-button explanation of the coupon rules. The ok button calls only confirm on the
     * listener. cancel is never invoked from this dialog.
     */
    public static void dialogCoupon(Activity activity, final DialogClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_coupon, null);
        // The adjacent string literals are joined into one HTML text. Html.fromHtml turns the font
        // color tags into colored spans, which setText keeps because the result is a Spanned.
        Spanned spanned = Html.fromHtml("每位用户在本平台<font color=#f83350>单独购买</font>商品时<font color=#f83350>(参团订单不可使用)</font>，" +
                "系统会自动结算本单可使用的优惠额度，剩余额度在下一次<font color=#f83350>单独购买</font>商品时，继续扣减使用。");
        ((TextView) view.findViewById(R.id.text2)).setText(spanned);

        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows a bottom sheet whose only control is a close icon, and returns the Dialog so the
     * caller can dismiss it too.
     */
    public static Dialog RemindDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // getAttributes returns the window's own parameter object. The height and gravity set
            // here are carried along when the same object is passed to setAttributes further down.
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.dialog_remind, null);
        ImageView ImageFinish = view.findViewById(R.id.cancel);
        ImageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The slide-in animation style is applied before show(), so the first appearance already
        // animates from the bottom.
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        // MATCH_PARENT width, together with the BOTTOM gravity set earlier, makes the sheet span
        // the whole screen width along its lower edge. The decor padding is zeroed so that no
        // theme inset narrows it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        //设置点击外部是否消失
        dialog.setContentView(view);
        dialog.show();
        // Outside taps close this sheet, unlike the content-width dialogs above. The caller can
        // also dismiss the returned Dialog itself.
        return dialog;
    }

    /**
     * The scope id that PromotionFriendsDialog's confirm button reports. It is static, so any open
     * friends picker reads and writes this one value.
     */
    private static String PromotionFriendid = "0";

    //范围选择弹框：所有人/下级/仅自己
    public static Dialog PromotionFriendsDialog(Context context, final String fenxiao, final StringClickLisenter stringClickLisenter) {
        // Bottom-sheet picker with three fixed scopes. fenxiao must be non-null because equals is
        // called on it. Confirm does not dismiss the sheet. The listener receives the Dialog and
        // decides when to close it, for example after a request succeeds.
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        //获取Dialog的window对象
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        LayoutInflater inflaters = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.promotion_friends_dialog, null);
        ImageView ImageFinish = view.findViewById(R.id.cancel);
        LinearLayout ok = (LinearLayout) view.findViewById(R.id.ok);
        final RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        // Reset on every open because the field is static. Confirm reports the id of the last row
        // tapped in this dialog, or fenxiao if no row was tapped.
        PromotionFriendid = fenxiao;
        final List<SimulationBean> beanList = new ArrayList<>();
        if (beanList.size() > 0) {
            beanList.clear();
        }
        // Each row's id is the value reported on confirm: "2" for everyone, "1" for subordinates
        // and "0" for self only. Every row starts unchecked before the loop below.
        SimulationBean bean = new SimulationBean("2","所有人",false);
        SimulationBean bean2 = new SimulationBean("1","下级",false);
        SimulationBean bean3 = new SimulationBean("0","仅自己",false);
        beanList.add(bean);
        beanList.add(bean2);
        beanList.add(bean3);
        for (int i = 0; i < beanList.size(); i++) {
            // The row whose id equals fenxiao starts checked. With fenxiao "1", the second row is
            // checked. A value such as "5" matches no row, so nothing starts checked, but confirm
            // still reports "5" until a row is tapped.
            if (fenxiao.equals(beanList.get(i).getId())){
                beanList.get(i).setCoose(true);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final PromotionFriendsDialogAdapter adpter = new PromotionFriendsDialogAdapter(context, beanList);
        adpter.setHasStableIds(false);//设置HasStableIds
        recyclerView.setAdapter(adpter);
        recyclerView.setNestedScrollingEnabled(false);
        adpter.setOnItemClickListener(new PromotionFriendsDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final SimulationBean bean, final int position) {
                // Keeps the selection single. All three flags are cleared and the tapped row is
                // set. notifyDataSetChanged then redraws every row, so the old check mark
                // disappears. Tapping the first row makes confirm report "2".
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setCoose(false);
                }
                beanList.get(position).setCoose(true);
                PromotionFriendid = bean.getId();
                adpter.notifyDataSetChanged();

            }
        });
        // Reports the current id together with the Dialog. Nothing is dismissed here.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stringClickLisenter.confirm(PromotionFriendid, dialog);
            }
        });
        ImageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 分享弹框
     */
    public static Dialog ShareDialog(Context context, final DialogShareClickLisenter dialogClickLisenter) {
        // Bottom sheet with four share targets whose ids run from "0" to "3". Tapping a target
        // passes its SimulationBean to the listener and closes the sheet. The cancel row only
        // closes it.
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        //获取Dialog的window对象
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        LayoutInflater inflaters = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.share_dialog, null);
        //获取Dialog中的控件
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        RecyclerView mPopularMoviedRecyclerView = view
                .findViewById(R.id.recyclerView);
        List<SimulationBean> simulationBeanList = new ArrayList<>();
        if (simulationBeanList.size() > 0) {
            simulationBeanList.clear();
        }
        SimulationBean bean = new SimulationBean("0", "微信", R.mipmap.icon_wechats, true);
        SimulationBean bean2 = new SimulationBean("1", "朋友圈", R.mipmap.icon_circle2, false);
        SimulationBean bean3 = new SimulationBean("2", "复制链接", R.mipmap.icon_link2, false);
        SimulationBean bean4 = new SimulationBean("3", "图文分享", R.mipmap.icon_picture2, false);
        simulationBeanList.add(bean);
        simulationBeanList.add(bean2);
        simulationBeanList.add(bean3);
        simulationBeanList.add(bean4);

        // Four grid columns for four items puts all the targets in one row.
        mPopularMoviedRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        final ShareDialogAdapter adapter = new ShareDialogAdapter(context, simulationBeanList);
        adapter.setHasStableIds(true);//设置HasStableIds
        mPopularMoviedRecyclerView.setAdapter(adapter);
        mPopularMoviedRecyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new ShareDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SimulationBean bean, int position) {
                // The listener runs before dismiss, so it can still use the dialog's context while
                // it handles the chosen target.
                dialogClickLisenter.confirm(bean);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * SeUpDialog  设置弹框
     */
    public static Dialog SeUpDialog(Context context, final DialogButtonClickLisenter dialogClickLisenter) {
        // Bottom sheet with a pay-password entry. The Pay_password row calls Button() on the
        // listener and closes the sheet. The cancel row and shut_downs only close it.
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        //获取Dialog的window对象
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.dialog_set_up, null);
        //获取Dialog中的控件
        LinearLayout Pay_password = (LinearLayout) view.findViewById(R.id.Pay_password);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        View shut_downs = view.findViewById(R.id.shut_downs);


        Pay_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.Button();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        shut_downs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 用户图像弹框UserImgDialog
     */
    public static Dialog UserImgDialog(Context context, final DialogButtonThreeClickLisenter dialogClickLisenter) {
        // Bottom sheet with three photo actions plus two ways to close it. Each action calls one
        // listener method and dismisses. cancel and shut_downs dismiss without a callback.
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        //获取Dialog的window对象
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.user_img_dialog, null);
        //获取Dialog中的控件
        LinearLayout toView = (LinearLayout) view.findViewById(R.id.toView);
        LinearLayout photoAlbum = (LinearLayout) view.findViewById(R.id.photoAlbum);
        LinearLayout takingPictures = (LinearLayout) view.findViewById(R.id.takingPictures);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        View shut_downs = view.findViewById(R.id.shut_downs);


        // toView maps to Button, photoAlbum to Buttontwo and takingPictures to Buttonthree. This
        // order differs from the order in which the interface declares its methods.
        toView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.Button();
                dialog.dismiss();
            }
        });
        photoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.Buttontwo();
                dialog.dismiss();
            }
        });
        takingPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.Buttonthree();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        shut_downs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }


    //修改姓名名称
    public static void dialogName(final Activity activity, String title, String content, final DialogStringClickLisenter dialogClickLisenter) {
        // Single-field edit dialog. title is used both as the label and as a mode switch, so it
        // must be non-null for equals. content is the hint and doubles as the toast shown when the
        // field is empty. The text reaches the listener only after it passes the checks below, and
        // then the dialog closes.
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_name, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(title + "");
        final XEditTextUtil realName = (XEditTextUtil) view.findViewById(R.id.realName);
        realName.setHint(content + "");

        // Only an exact match on "微信号" enables the WeChat-id rules: a 20-character cap, the
        // character filter and a minimum of 6. Any other title gets a plain 10-character cap.
        if (title.equals("微信号")) {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                    // In InputFilter, returning an empty string drops the incoming text and
                    // returning null accepts it unchanged. A single typed space, or input that
                    // StringUtil.checkNameChese flags, is therefore rejected. LengthFilter runs
                    // first because it comes first in the array.
                    if (charSequence.equals(" ")) return "";
                    if (StringUtil.checkNameChese(charSequence.toString())) {
                        return "";

                    } else {
                        return null;

                    }
                }
            };
            realName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), filter});
        } else {
            realName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTextEx is read for every check and for the callback, so all the rules apply
                // to the same text the listener receives.
                if (StringUtil.isEmpty(realName.getTextEx().toString())) {
                    ToastUtil.showShortToast(content + "");
                    return;
                }

                if (title.equals("微信号")) {
                    // Under the WeChat-id rules, "abc12" (5 characters) is rejected with a toast
                    // and "abc123" is accepted. The over-20 check repeats the LengthFilter limit
                    // when the button is pressed.
                    if (realName.getTextEx().toString().length() < 6) {
                        ToastUtil.showShortToast("输入最少6位的微信号");
                        return;
                    }
                    if (realName.getTextEx().toString().length() > 20) {
                        ToastUtil.showShortToast("长度不能超20位");
                        return;
                    }
                } else {
                    // In the other mode, text longer than 10 characters is rejected here, matching
                    // the LengthFilter(10) set above.
                    if (realName.getTextEx().toString().length() > 10) {
                        ToastUtil.showShortToast("长度不能超20位");
                        return;
                    }
                }

                dialogClickLisenter.confirm(realName.getTextEx().toString());
                dialog.dismiss();
            }
        });
        //弹起输入框
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // This follows the same keyboard sequence as dialogPassword. The flag is cleared, focus is
        // taken now, and the keyboard is shown through PaysActivity.handler 100 ms later, after
        // show() has run.
        realName.setFocusableInTouchMode(true);
        realName.requestFocus();
        PaysActivity.handler.postDelayed(new Runnable() {
            public void run() {
                SoftKeyBoardListener.showKeyboard(activity, realName);
            }

        }, 100);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public interface DialogStringsClickLisenter {
        void confirmCopy(String phone);

        void confirmPhone(String wechat);
    }

    /**
     * Receives the text that passed the dialog's checks. The dialog dismisses itself right after
     * the call.
     */
    public interface DialogStringClickLisenter {
        void confirm(String phone);
    }

    /**
     * WeChat-id entry dialog that always applies the strict rules: at most 20 characters, spaces
     * and text flagged by StringUtil.checkNameChese filtered out, at least 6 characters, and an
     * ASCII letter first. The empty-field toast shows content, which is also the hint.
     */
    public static void dialogNames(final Activity activity, String title, String content, final DialogStringClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_names, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(title + "");
        final XEditTextUtil realName = (XEditTextUtil) view.findViewById(R.id.realName);
        realName.setHint(content + "");
        realName.setFocusable(true);//获取焦点
        realName.setFocusableInTouchMode(true);
        realName.requestFocus();
        //过滤空格和中文
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                // Same InputFilter contract as in dialogName. Returning an empty string rejects
                // the inserted text and returning null keeps it.
                if (charSequence.equals(" ")) return "";
                if (StringUtil.checkNameChese(charSequence.toString())) {
                    return "";

                } else {
                    return null;

                }
            }
        };
        realName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), filter});

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(realName.getTextEx().toString())) {
                    ToastUtil.showShortToast(content + "");
                    return;
                }
                // A length of at least 6 is checked before the first-letter test, so the
                // substring(0, 1) below never runs on an empty string.
                if (realName.getTextEx().toString().length() < 6) {
                    ToastUtil.showShortToast("输入6-20位的微信号");
                    return;
                }

                if (realName.getTextEx().toString().length() < 6) {
                    ToastUtil.showShortToast("输入最少6位的微信号");
                    return;
                }
                // numrang holds the 26 lowercase and 26 uppercase ASCII letters, and contains on
                // the one-character prefix tests whether the first character is one of them.
                // "9abcdef" is rejected, "a12345" passes, and a non-ASCII letter also fails.
                String numrang = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
                if (!numrang.contains(realName.getTextEx().toString().substring(0, 1))) {
                    ToastUtil.showShortToast("第一位必须为字母");
                    //第一位非法
                    return;
                }
                // Only text that passed every check reaches the listener, and then the dialog
                // closes.
                dialogClickLisenter.confirm(realName.getTextEx().toString());
                dialog.dismiss();
            }
        });
        //弹起输入框
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        realName.setFocusableInTouchMode(true);
        realName.requestFocus();
        PaysActivity.handler.postDelayed(new Runnable() {
            public void run() {
                SoftKeyBoardListener.showKeyboard(activity, realName);
            }

        }, 100);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Overload without a button label, so the confirm text comes from the dialog_text layout. As
     * elsewhere, the listener is called before dismiss.
     */
    public static void dialogText(Activity activity, String text, final DialogClickLisenters dialogClickLisenter) {
        Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_text, null);
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(text);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    //添加卡
    public static void dialogAddBankCard(final Activity activity, final DialogClickLisenters dialogClickLisenter) {
        // Two-button prompt whose text comes from the layout. Cancel and confirm each notify the
        // listener, then dismiss.
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_add_bank_card, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    //银行
    public static Dialog dialogBankList(Context context, List<BankCardListsBean.DataBean> bankCardListsBeanList, final DialogBankClickLisenter dialogClickLisenter) {
        // Bottom sheet listing the caller's bank cards through DialogBankListAdapter. Tapping a
        // row passes that row's DataBean to the listener and closes the sheet. The close icon
        // dismisses without a callback.
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        //获取Dialog的window对象
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        LayoutInflater inflaters = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.dialog_bank_list, null);
        //获取Dialog中的控件
        ImageView ImageFinish = view.findViewById(R.id.cancel);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final DialogBankListAdapter adapter = new DialogBankListAdapter(context, bankCardListsBeanList);
        adapter.setHasStableIds(true);//设置HasStableIds
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogBankListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, BankCardListsBean.DataBean bean, int position) {
                dialogClickLisenter.confirm(bean);
                dialog.dismiss();
            }
        });

        ImageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }


    //授权
    public static void dialogPermission(Activity activity, final DialogClickLisenter dialogClickLisenter) {
        // Single-button notice. Confirm is the only way out because the dialog ignores the back
        // key and outside taps.
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_permission, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Two-button prompt built from dialog_yuanzone. Cancel and confirm each call the listener
     * before dismissing.
     */
    public static void dialogYuanZone(Activity activity, final DialogClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_yuanzone, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Single-button prompt built from dialog_prompt. Only confirm is reported, then the dialog
     * closes.
     */
    public static void dialogPrompt(final Activity activity, final DialogClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_prompt, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Two-button prompt built from dialog_bank_branch. It follows the same
     * cancel/confirm-then-dismiss pattern as dialogYuanZone.
     */
    public static void dialogBankBranch(final Activity activity, final DialogClickLisenter dialogClickLisenter) {
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        View view = View.inflate(activity, R.layout.dialog_bank_branch, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    //版本更新
    public static void dialogUpdate(final Dialog finalDialog, Activity activity, String VersionName, String VersionDesc, int Mandatory, final DialogClickLisenter dialogClickLisenter) {
        // Fills the caller's Dialog with version details. VersionDesc must be non-null because
        // replace is called on it.
        final Dialog dialog = finalDialog;
        View view = View.inflate(activity, R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.update_code)).setText(VersionName);
        ((TextView) view.findViewById(R.id.tv_content)).setText(VersionDesc.replace("\\n", "\n"));

        // progressView is given a percentage of 0.0f each time the dialog is built. Its later
        // updates are left to code outside this method.
        BarPercentView progressView = (BarPercentView) view.findViewById(R.id.progressView);
        progressView.setPercentage(0.0f);
        // When Mandatory is 1, the decline button is hidden. Since the dialog ignores the back key
        // and outside taps, confirm is the only control left.
        if (Mandatory == 1) {
            view.findViewById(R.id.no).setVisibility(View.GONE);
        }
        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.cancel();
                dialog.dismiss();
            }
        });
        // Confirm notifies the listener without dismissing. The dialog stays up until the caller
        // closes the Dialog it passed in.
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickLisenter.confirm();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);//设置不可取消
        dialog.setContentView(view);
        dialog.show();
        //设置弹窗宽高
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    //dialogAddrssList 当前选择级别：0省 1市 2区 3街道
    private static int ProvincesType;
    /**
     * Id whose children fill the address list. "0" selects the top-level entries, and each pick
     * replaces it with the picked entry's id.
     */
    private static String parentid;
    /**
     * The chosen province. It is replaced with an empty ProvincesBean whenever the picker opens or
     * the province tab resets the selection.
     */
    private static ProvincesBean province; //已选省
    private static ProvincesBean city;   //已选市
    private static ProvincesBean area;  //已选区
    private static ProvincesBean street;  //已选街道
    /**
     * True while a 300 ms list reload is pending. The RecyclerView's touch listener consumes every
     * touch while it is set.
     */
    private static boolean mIsRefreshing;

    //展示选中地址列表
    public static Dialog dialogAddrssList(final Context ct, Dialog dia, final List<ProvincesBean> addrssList, final DialogAdressClickLisenter adressClickLisenter) {
        //获取Dialog的window对象
        Window dialogWindow = (dia == null) ? null : dia.getWindow();
        // The height and gravity change is skipped when dia or its window is null. The rest of the
        // method calls methods on dia directly.
        if (dia != null && dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        // The picker walks a flat addrssList in which entries link to their parent by parentid. A
        // tap records the entry for the current level, moves ProvincesType one step deeper, and
        // after 300 ms refills the list with that entry's children. For example, tapping a
        // province with id "44" refills the list with the entries whose parentid is "44". A pick
        // that has no children finishes the picker.
        final Dialog dialog = dia;
        LayoutInflater inflater = LayoutInflater.from(ct);
        View view = View.inflate(ct, R.layout.dialog_addrss_list, null);
        //获取Dialog中的控件
        ImageView ImageFinish = view.findViewById(R.id.cancel);
        final RecyclerView recyclerView = view.findViewById(R.id.province_recyclerView);
        final TextView province_tv = view.findViewById(R.id.province_tv);
        final TextView city_tv = view.findViewById(R.id.city_tv);
        final TextView area_tv = view.findViewById(R.id.area_tv);
        final TextView street_tv = view.findViewById(R.id.street_tv);
        // These fields are static, so they are reset on every open. Otherwise a new picker would
        // start from the previous session's level and choices.
        parentid = "0";
        ProvincesType = 0;
        //重置已选地址
        province = new ProvincesBean();
        city = new ProvincesBean();
        area = new ProvincesBean();
        street = new ProvincesBean();
        mIsRefreshing = false;
        //用于展示地区数据 默认加载  省
        final List<ProvincesBean> beanList = new ArrayList<>();
        if (beanList.size() > 0) {
            beanList.clear();
        }
        // The list shows fresh copies of the entries whose parentid is "0". Setting option on
        // these copies leaves the beans in addrssList untouched.
        for (int i = 0; i < addrssList.size(); i++) {
            if (parentid.equals(addrssList.get(i).getParentid())) {
                ProvincesBean bean = new ProvincesBean();
                bean.setOption(false);
                bean.setId(addrssList.get(i).getId());
                bean.setName(addrssList.get(i).getName());
                bean.setParentid(addrssList.get(i).getParentid());
                beanList.add(bean);
            }
        }
        // "请选择" on a tab means that level has nothing picked. The tab click handlers return early
        // when their tab shows it.
        province_tv.setText("请选择");
        recyclerView.setLayoutManager(new XLinearLayoutManager(ct, LinearLayoutManager.VERTICAL, false));
        final DialogAddrssAdapter adpter = new DialogAddrssAdapter(ct, beanList);
        adpter.setHasStableIds(true);//设置HasStableIds
        recyclerView.setAdapter(adpter);
        // Returning true consumes the touch, so rows cannot be tapped while a reload is pending.
        // Returning false passes touches on to the list normally.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    //正在刷新 防止用户频繁点击 拦截事件
                    return true;
                } else {
                    return false;
                }
            }
        });

        //重新选择省
        province_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without doing anything when SoftKeyBoardListener.isFastClick reports
                // false. The same guard is used by the city tab, the area tab and the row taps.
                if (!SoftKeyBoardListener.isFastClick())
                    return;
                if (province_tv.getText().toString().equals("请选择")) {
                    return;
                }
                //把省及以下全部重置
                ProvincesType = 0;
                province_tv.setText("请选择");
                city_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                province_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                area_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                street_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                city_tv.setText("");
                area_tv.setText("");
                street_tv.setText("");
                //查询父母Id是0 省级开头的地址列表
                parentid = "0";
                //重置已选地址
                province = new ProvincesBean();
                city = new ProvincesBean();
                area = new ProvincesBean();
                street = new ProvincesBean();
                mIsRefreshing = true;
                //全部清空
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                // The list is notified right after it is cleared, so it shows as empty during the
                // 300 ms delay before the top-level entries return.
                adpter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < addrssList.size(); i++) {
                            if (parentid.equals(addrssList.get(i).getParentid())) {
                                ProvincesBean bean = new ProvincesBean();
                                bean.setOption(false);
                                bean.setId(addrssList.get(i).getId());
                                bean.setName(addrssList.get(i).getName());
                                bean.setParentid(addrssList.get(i).getParentid());
                                beanList.add(bean);
                            }
                        }
                        adpter.notifyDataSetChanged();
                        mIsRefreshing = false;
                    }
                }, 300);
            }
        });

        city_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoftKeyBoardListener.isFastClick())
                    return;
                if (city_tv.getText().toString().equals("请选择")) {
                    return;
                }
                // Moves back to the city level. The area and street choices are cleared, but city
                // is kept so that the reload below can use it.
                ProvincesType = 1;
                //仅把市重置
                city_tv.setText("请选择");
                city_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                area_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                street_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                area_tv.setText("");
                street_tv.setText("");
                //重置已选区和街道
                area = new ProvincesBean();
                street = new ProvincesBean();
                mIsRefreshing = true;
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < addrssList.size(); i++) {  //把数据的parent Id为上级项下的子项数据添加到RecyclerView的数据源
                            // Lists the chosen city's siblings, meaning the entries that share its
                            // parentid. The one with the city's own id gets option true. parentid
                            // is not changed here, and the next row tap sets it from the newly
                            // tapped city.
                            if (city.getParentid().equals(addrssList.get(i).getParentid())) {
                                if(city.getId().equals(addrssList.get(i).getId())){
                                    ProvincesBean bean = new ProvincesBean();
                                    bean.setOption(true);
                                    bean.setId(addrssList.get(i).getId());
                                    bean.setName(addrssList.get(i).getName());
                                    bean.setParentid(addrssList.get(i).getParentid());
                                    beanList.add(bean);
                                }else {
                                    ProvincesBean bean = new ProvincesBean();
                                    bean.setOption(false);
                                    bean.setId(addrssList.get(i).getId());
                                    bean.setName(addrssList.get(i).getName());
                                    bean.setParentid(addrssList.get(i).getParentid());
                                    beanList.add(bean);
                                }
                            }
                        }
                        adpter.notifyDataSetChanged();
                        mIsRefreshing = false;
                    }
                },300);
            }
        });
        //重新选择区
        area_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoftKeyBoardListener.isFastClick())
                    return;
                if (area_tv.getText().toString().equals("请选择")) {
                    return;
                }
                // Moves back to the area level and clears only the street. The reload below lists
                // the chosen area's siblings and flags the current area with option true.
                ProvincesType = 2;
                //仅把区重置
                area_tv.setText("请选择");
                area_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                street_tv.setTextColor(ct.getResources().getColor(R.color.color_22));
                street_tv.setText("");
                //重置已选街道
                street = new ProvincesBean();
                //全部清空
                mIsRefreshing = true;
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0, leg = addrssList.size(); i < leg; i++) {
                            if (area.getParentid().equals(addrssList.get(i).getParentid())) {
                                if(area.getId().equals(addrssList.get(i).getId())){
                                    ProvincesBean bean = new ProvincesBean();
                                    bean.setOption(true);
                                    bean.setId(addrssList.get(i).getId());
                                    bean.setName(addrssList.get(i).getName());
                                    bean.setParentid(addrssList.get(i).getParentid());
                                    beanList.add(bean);
                                }else {
                                    ProvincesBean bean = new ProvincesBean();
                                    bean.setOption(false);
                                    bean.setId(addrssList.get(i).getId());
                                    bean.setName(addrssList.get(i).getName());
                                    bean.setParentid(addrssList.get(i).getParentid());
                                    beanList.add(bean);
                                }
                            }
                        }
                        adpter.notifyDataSetChanged();
                        mIsRefreshing = false;
                    }
                },300);
            }
        });
        //街道
        street_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (street_tv.getText().toString().equals("请选择")) {
                    return;
                }
                // Only switches the level to 3. The list is not reloaded, so the next row tap is
                // recorded as a street.
                ProvincesType = 3;
                if (StringUtil.isEmpty(street)){
                    street_tv.setText("请选择");
                }
            }
        });

        //接口回掉
        adpter.setOnItemClickListener(new DialogAddrssAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final ProvincesBean bean, final int position) {
                if (!SoftKeyBoardListener.isFastClick())
                    return;
                // The list is cleared before the level changes, and the touch block stays on until
                // the delayed refill below runs.
                mIsRefreshing = true;
                //全部清空
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                // Each branch records the tapped bean for the current level, points parentid at it
                // and moves ProvincesType one step deeper. The tab just chosen is colored
                // color_ff278c, and the next tab is set to "请选择".
                if (ProvincesType == 0) {
                    ProvincesType = 1;
                    province = bean;
                    parentid = bean.getId();
                    province_tv.setText("" + province.getName());
                    province_tv.setTextColor(ct.getResources().getColor(R.color.color_ff278c));
                    city_tv.setText("请选择");
                } else if (ProvincesType == 1) {
                    ProvincesType = 2;
                    city = bean;
                    parentid = bean.getId();
                    city_tv.setText("" + city.getName());
                    city_tv.setTextColor(ct.getResources().getColor(R.color.color_ff278c));
                    area_tv.setText("请选择");
                } else if (ProvincesType == 2) {
                    ProvincesType = 3;
                    area = bean;
                    parentid = bean.getId();
                    area_tv.setText("" + area.getName());
                    area_tv.setTextColor(ct.getResources().getColor(R.color.color_ff278c));

                } else if (ProvincesType == 3) {
                    // At the street level, ProvincesType stays at 3. parentid moves to the
                    // street's id, so the refill below looks for the street's children.
                    street = bean;
                    parentid = bean.getId();
                    street_tv.setText("" + street.getName());
                }
                // After 300 ms, the entries whose parentid matches are copied into beanList with
                // option false. Whether any were found decides between showing the next level and
                // finishing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < addrssList.size(); i++) {  //把数据的parent Id为上级项下的子项数据添加到RecyclerView的数据源
                            if (parentid.equals(addrssList.get(i).getParentid())) {
                                ProvincesBean bean = new ProvincesBean();
                                bean.setOption(false);
                                bean.setId(addrssList.get(i).getId());
                                bean.setName(addrssList.get(i).getName());
                                bean.setParentid(addrssList.get(i).getParentid());
                                beanList.add(bean);
                            }
                        }
                        if (beanList.size() > 0) {
                            // When the RecyclerView is both scrolling and computing a layout, this
                            // run returns before scrolling to the top and notifying the adapter.
                            if (recyclerView.getScrollState() != 0 && recyclerView.isComputingLayout()) {
                                return;
                            }
                            recyclerView.smoothScrollToPosition(0);
                            adpter.notifyDataSetChanged();
                            mIsRefreshing = false;
                        } else {
                            // No children means the pick is final. At level 2 (a city was just
                            // picked), the listener gets the province, the city and an empty area.
                            // The dialog closes in both finishing cases.
                            if (ProvincesType == 2) {
                                adressClickLisenter.confirm(province.getName(), city.getName(), "");
                                dialog.dismiss();
                            } else if (ProvincesType == 3) {
                                // At level 3, an area with no street chosen is reported alone.
                                // Otherwise the area and street names are joined by one space, for
                                // example "AreaName StreetName".
                                if (StringUtil.isEmpty(street.getName())) {
                                    adressClickLisenter.confirm(province.getName(), city.getName(), area.getName());
                                } else {
                                    adressClickLisenter.confirm(province.getName(), city.getName(), area.getName() + " " + street.getName());
                                }
                                dialog.dismiss();
                            }

                        }
                    }
                },300);

            }
        });

        // The close icon dismisses the picker without calling the listener. The static selection
        // fields keep their values until the next open resets them.
        ImageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //向底部弹出,左右填充满
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        // Outside taps do not close the picker. It closes through the close icon or when a final
        // pick has been reported.
        dialog.setCanceledOnTouchOutside(false);//点击外部不消失
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public interface DialogAdressClickLisenter {
        void confirm(String proviess, String cityess, String areaess);
    }


    //推广搜索弹框
    public static Dialog dialogPromotionSearch(Context context, final DialogBankClickLisenter dialogClickLisenter) {
        // Full-screen search sheet. The mobile field takes focus, and the keyboard is requested
        // through PaysActivity.handler 100 ms later, after show() below has run. Outside taps do
        // not close it.
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        //获取Dialog的window对象
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Width and height are both set to MATCH_PARENT on the live attributes object.
                // Unlike the other sheets, no BOTTOM gravity is set here.
                layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
            }
        }
        LayoutInflater inflaters = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.dialog_promotion_search, null);
        //获取Dialog中的控件
        final XEditTextUtil mobile = view.findViewById(R.id.mobile);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        //弹起输入框
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mobile.setFocusableInTouchMode(true);
        mobile.requestFocus();
        PaysActivity.handler.postDelayed(new Runnable() {
            public void run() {
                SoftKeyBoardListener.showKeyboard(context, mobile);
            }

        }, 100);

        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //设置弹窗宽高
        Window dialogWindows = dialog.getWindow();
        dialogWindows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindows.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);//点击外部不消失
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Cancel and confirm callbacks used by both dialogText overloads and by dialogAddBankCard. In
     * each of them, the callback runs just before dismiss.
     */
    public interface DialogClickLisenters {
        void cancel();

        void confirm();
    }

    /**
     * Callbacks for dialogCode. confirm receives the typed code, and refresh asks the caller to
     * supply a new image through setCode and reopen the dialog.
     */
    public interface DialogImgCodeClickLisenter {
        void confirm(String code);

        void refresh();
    }

    /**
     * Receives the tapped share target. ShareDialog dismisses itself right after the call.
     */
    public interface DialogShareClickLisenter {
        void confirm(SimulationBean bean);
    }

    /**
     * Receives the chosen scope id and the Dialog. PromotionFriendsDialog does not close itself,
     * so this implementation decides when to call dismiss.
     */
    public interface StringClickLisenter {
        void confirm(String id, Dialog dialog);
    }

    /**
     * Callbacks for UserImgDialog, whose click handlers link toView to Button, photoAlbum to
     * Buttontwo and takingPictures to Buttonthree.
     */
    public interface DialogButtonThreeClickLisenter {
        void Button();

        void Buttonthree();

        void Buttontwo();
    }

    /**
     * Callbacks for SeUpDialog, where the Pay_password row calls Button.
     */
    public interface DialogButtonClickLisenter {
        void Button();

        void Buttontwo();
    }

    /**
     * Callback for dialogTextButton's single button. It runs before the dialog is dismissed.
     */
    public interface DialogButton2ClickLisenter {
        void confirm();
    }

    /**
     * Cancel and confirm callbacks shared by most two-button dialogs in this class and by
     * dialogUpdate. The single-button dialogs call only confirm.
     */
    public interface DialogClickLisenter {
        void cancel();

        void confirm();
    }

    /**
     * Receives a card's DataBean when a row is tapped in dialogBankList. The sheet is dismissed
     * right after the call.
     */
    public interface DialogBankClickLisenter {
        void confirm(BankCardListsBean.DataBean bean);
    }
}
