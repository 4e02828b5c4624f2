/*
 * Screen for entering a verification code: a custom Keyboard feeds digits into PayEditText, while
 * a two-minute CountDownTimer shows the time left and then swaps resendCode for resendAgain.
 * initData reads the id, integers, mobile, Latitude and Longitude extras, sets up the keyboard and
 * starts the timer. onDestroy cancels it. toVerificationCodeActivity is the launcher and supplies
 * id, integers and mobile.
 */
package com.torvalia.ptgandroid.ui.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.mvp.router.Router;
import com.torvalia.ptgandroid.ui.login.presenter.VerificationCodePresenter;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.widget.TipsToast;
import com.torvalia.ptgandroid.widget.keyboard.Keyboard;
import com.torvalia.ptgandroid.widget.keyboard.PayEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class VerificationCodeActivity extends BaseActivity<VerificationCodePresenter>  {
    @BindView(R.id.payEditText)
    PayEditText payEditText;
    @BindView(R.id.keyboard)
    Keyboard keyboard;
    @BindView(R.id.resendCode)
    TextView resendCode;
    @BindView(R.id.resendAgain)
    TextView resendAgain;
    @BindView(R.id.mobile_phone)
    TextView mobile_phone;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Twelve keys in keypad order. Index 9 is the blank key and index 11 is delete, and the key
     * listener depends on these positions.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};
    private CountDownTimer timer;
    private String id;
    String mobile="";
    String Latitude ="";
    String Longitude ="";
    List<Integer> integers=new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("");
        id= this.getIntent().getStringExtra("id");
        // Replaces the empty list with the extra, which is null when the caller did not supply it.
        integers= this.getIntent().getIntegerArrayListExtra("integers");
        mobile= this.getIntent().getStringExtra("mobile");
        Latitude= this.getIntent().getStringExtra("Latitude");
        Longitude= this.getIntent().getStringExtra("Longitude");
        mobile_phone.setText("+855 "+mobile);
        keyboard.setKeyboardKeys(KEY);
        // Positions 0 to 10 except 9 append their value, so position 10 adds "0". Position 9 does
        // nothing and position 11 removes the last character.
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // 点击之后会增加相关的密码输入
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 11) {
                    payEditText.remove();
                }
            }
        });
        // 已经输入的密码监听
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

            @Override
            public void onInputFinished(String pwd) {
            }
        });
        // Counts 120000 ms in 1000 ms steps, which updates the label about once a second for two
        // minutes.
        timer = new CountDownTimer(120000, 1000) {//手机验证码，倒计时
            @Override
            public void onTick(long l) {
                // l is the remaining milliseconds. For example, 119000 becomes "01:59".
                resendCode.setText(getTime((int) l));
            }
            @Override
            public void onFinish() {
                resendCode.setVisibility(View.GONE);
                resendAgain.setVisibility(View.VISIBLE);
                // Hides the countdown and shows the resend link once time runs out.
                timer.cancel();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that onTick and onFinish no longer touch this activity's views after
        // it is destroyed.
        timer.cancel();
    }
    @OnClick({
            R.id.resendAgain,
            R.id.rl_left
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.resendAgain:
                // An empty id shows a warning toast and returns early.
                if (StringUtil.isEmpty(id)) {
                    TipsToast.makeToast(context,R.mipmap.warning_icon3, "Please try again in error", Toast.LENGTH_SHORT).show();
                  return;
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Formats a millisecond count as mm:ss by treating it as an offset from the epoch in GMT, so
     * no local zone shift is added. For example, 65000 gives "01:05". Hours are not shown, so
     * 3600000 or more wraps back to "00:..".
     */
    public static String getTime(int i) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String time = simpleDateFormat.format(i);
        return time;
    }
    @Override
    public VerificationCodePresenter newP() {
        return new VerificationCodePresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.verification_code_activity;
    }

    /**
     * The cast needs the caller to pass an actual ArrayList, or it throws ClassCastException. Only
     * id, integers and mobile are put on the intent.
     */
    public static void toVerificationCodeActivity(Activity activity,String id,List<Integer> integers,String mobile){
        Router.newIntent(activity)
                .to(VerificationCodeActivity.class)
                .putString("id",id)
                .putIntegerArrayList("integers", (ArrayList<Integer>) integers)
                .putString("mobile",mobile)
                .launch();
    }
}
