/*
 * Shows the welcome screen with a language-switch image and a double-press back-to-exit rule.
 * initData reads the stored language type from LanguageUtil. A type of 1 shows the en icon and 2
 * shows the cambodia icon. Clicking the icon passes the other type to toSetLanguage, which always
 * saves it and only re-applies the locale when it changed. The base class gets this screen's
 * presenter from newP and its layout from getLayoutId.
 */
package com.torvalia.ptgandroid;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.util.AppManager;
import com.torvalia.ptgandroid.util.LanguageUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> {

    /**
     * The flag is static, so every instance of this screen shares it; it is set on the first back
     * press and cleared again by a timer.
     */
    private static boolean mBackKeyPressed;

    @BindView(R.id.tv_right)
    CircleImageView tv_right;
    private LinearLayout login, sign_up;
    private RelativeLayout rl_left;

    int Language = 1;

    // A second back press within two seconds exits the app
    @Override
    public void onBackPressed() {
        if (!mBackKeyPressed) {
            ToastUtil.showShortToast(getString(R.string.Press_again_to_exit_the_program));
            mBackKeyPressed = true;
            // The timer clears the flag 2000 ms later. For example, presses at 0 s and 1.5 s exit
            // the app, while a second press at 2.5 s only shows the toast again.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000);
        } else {
            AppManager.AppExit(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any type other than 1 or 2 leaves the image unset here, and clicks on it then do
        // nothing.
        Language = LanguageUtil.getLanguageType(context);
        login = findViewById(R.id.login);
        sign_up = findViewById(R.id.sign_up);
        if (Language == 1) {
            tv_right.setImageDrawable(context.getResources().getDrawable(R.mipmap.en));
        } else if (Language == 2) {
            tv_right.setImageDrawable(context.getResources().getDrawable(R.mipmap.cambodia));
        }
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the toggle uses the type loaded in initData,
                // not a value saved after it.
                if (Language == 1) {
                    toSetLanguage(2);
                } else if (Language == 2) {
                    toSetLanguage(1);
                }
            }
        });
    }

    private void toSetLanguage(int language) {
        // Only an actual change sets the locale and reopens the welcome screen through
        // LanguageUtil. Otherwise the type is only saved again.
        if (!LanguageUtil.isSameLanguage(context, language)) {
            LanguageUtil.setLocale(context, language);
            LanguageUtil.putLanguageType(context, language);
            //then apply the language
            LanguageUtil.toWelcomeActivity(context);
        } else {
            LanguageUtil.putLanguageType(context, language);
        }
    }

    public void getUserLanguage(NullBean data) {

    }


    @Override
    public WelcomePresenter newP() {
        return new WelcomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lunch_activity;
    }


}
