/*
 * Result screen shown after a payment attempt, configured entirely from intent extras. initData
 * fills the title, icon, message, amount and button label for success (type 1) or failure (any
 * other type). The back arrow, the main button and the system back key act only when
 * SoftKeyBoardListener.isFastClick() returns true, and each finishes this activity after
 * navigating.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.ui.home.presenter.ResultsPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;

public class ResultsActivity extends BaseActivity<ResultsPresenter> {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.ok_text)
    TextView ok_text;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Defaults hold only until initData; a missing integer extra falls back to the same value,
     * while missing string extras become null.
     */
    private int type=1;
    private String moneys="";
    private String orderNo="";
    private int otype=1;

    private int entrance=0;

    @Override
    public ResultsPresenter newP() {
        return new ResultsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.results_activity;
    }

    @Override
    public void initData(Bundle bundle) {
        type=getIntent().getIntExtra("type",1);
        moneys=getIntent().getStringExtra("money");
        orderNo=getIntent().getStringExtra("orderNo");
        otype=getIntent().getIntExtra("otype",1);
        entrance=getIntent().getIntExtra("entrance",0);
        // Only type 1 counts as success; type 0 or 2 both take the failure branch, offering a
        // return home instead of the order.
        if(type==1) {
            tv_title.setText("支付成功");
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_result_succeed));
            content.setText("支付成功");
            money.setText(moneys);
            ok_text.setText("查看订单");
        }else{
            tv_title.setText("支付失败");
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_result_fail));
            content.setText("支付失败");
            money.setText(moneys);
            ok_text.setText("返回首页");
        }
    }

    @OnClick({R.id.rl_left,R.id.ok})
    public void OnClick(View view){
        switch (view.getId()){
            // Navigates only for entrance 0 or 3, both to the main activity with argument 2; other
            // entrance values leave the click without effect.
            case R.id.rl_left:
                if(SoftKeyBoardListener.isFastClick()){
                    if(entrance==0) {
                        NavigationHelper.toMainActivity(context, 2);
                        finish();
                    }else if(entrance==3){
                        NavigationHelper.toMainActivity(context, 2);
                        finish();
                    }

                }
                break;
            case R.id.ok:
                if(SoftKeyBoardListener.isFastClick()) {
                    // On success the button opens order details for the orderNo and otype read in
                    // initData; on failure it returns to the main activity.
                    if(type==1){
                        NavigationHelper.OrderDetailsActivity(context,1,orderNo,otype);
                        finish();
                    }else{
                        NavigationHelper.toMainActivity(context, 2);
                        finish();
                    }

                }
                break;
        }
    }

    /**
     * 重写返回键点击事件
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never just closes the screen; it goes to the main activity
        // through the one-argument overload, unlike the buttons, which pass 2.
        if(SoftKeyBoardListener.isFastClick()) {
            NavigationHelper.toMainActivity(context);
            finish();
        }
    }
}
