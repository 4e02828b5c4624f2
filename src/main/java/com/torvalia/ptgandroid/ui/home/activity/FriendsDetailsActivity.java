/*
 * Shows one subordinate's profile from an AndNumberListBean.DataBean that the launching Intent
 * passes under "dataBean", then fills in earnings and member counts through two methods that take
 * result beans. initData fills the static profile fields and decides whether the promotion contact
 * block is shown. It then calls two presenter methods with the subordinate's id.
 * getCountSubordinateRevenueAndNumber and getQueryGroupNumber each write only their own TextViews,
 * so they can run in either order without overwriting each other. The back control closes the
 * screen.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.ui.home.bean.CountSubordinateBean;
import com.torvalia.ptgandroid.ui.home.presenter.FriendsDetailsPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;

//下级详情
public class FriendsDetailsActivity extends BaseActivity<FriendsDetailsPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.imgUrl)
    CircleImageView imgUrl;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.promotionPhone)
    TextView promotionPhone;
    @BindView(R.id.promotionWxId)
    TextView promotionWxId;
    @BindView(R.id.toPromoteEarnings)
    TextView toPromoteEarnings;
    @BindView(R.id.individualEarnings)
    TextView individualEarnings;
    @BindView(R.id.peersEarnings)
    TextView peersEarnings;
    @BindView(R.id.teamEarnings)
    TextView teamEarnings;
    @BindView(R.id.toPromoteNumber)
    TextView toPromoteNumber;
    @BindView(R.id.weekPromoteNumber)
    TextView weekPromoteNumber;
    @BindView(R.id.dayPromoteNumber)
    TextView dayPromoteNumber;
    @BindView(R.id.monthPromoteNumber)
    TextView monthPromoteNumber;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.promotionWxId_ll)
    LinearLayout promotionWxId_ll;
    @BindView(R.id.promotion_ll)
    LinearLayout promotion_ll;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.level)
    ImageView level;
    @BindView(R.id.selfBuyingNumber)
    TextView selfBuyingNumber;
    @BindView(R.id.dial)
    TextView dial;
    /**
     * Raw, unformatted phone and WeChat id. They stay empty unless the promotion block is shown
     * with those values.
     */
    private String promotionPhonetv = "";
    private String promotionWxIdtv = "";
    /**
     * Guarded by StringUtil.isEmpty before use. When that reports empty, only an error toast is
     * shown and no presenter call is made.
     */
    private AndNumberListBean.DataBean dataBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("下级详情");
        // The extra must be a serialized AndNumberListBean.DataBean under the key "dataBean". An
        // object of any other type fails this cast with a ClassCastException.
        dataBean = (AndNumberListBean.DataBean) getIntent().getSerializableExtra("dataBean");
        if (!StringUtil.isEmpty(dataBean)) {
            BitmapUtil.UserloadImage(context, dataBean.getImgUrl(), R.mipmap.mine_head, imgUrl);
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            name.setText("" + dataBean.getName());
            phone.setText("" + StringUtil.dealPhoneNumber(dataBean.getPhone()));
            create_time.setText("加入时间：" + dataBean.getFormatTime());

            // The promotion block ends up visible only when openInfo is present, equals 2 and the
            // phone is non-empty; every other path hides it. Example: openInfo 2, a phone set and
            // an empty WeChat id show the phone row and hide only the WeChat row.
            if (!StringUtil.isEmpty(dataBean.getOpenInfo())) {
                if (dataBean.getOpenInfo() == 2) {
                    promotion_ll.setVisibility(View.VISIBLE);
                    if (StringUtil.isEmpty(dataBean.getPhone())) {
                        promotion_ll.setVisibility(View.GONE);
                    } else {
                        promotion_ll.setVisibility(View.VISIBLE);
                        promotionPhone.setText("手机号:" + StringUtil.dealPhoneNumber(dataBean.getPhone()));
                        promotionPhonetv = dataBean.getPhone();
                        // The WeChat row is decided only when a phone exists. With no phone, the
                        // whole block, WeChat row included, is already hidden.
                        if (StringUtil.isEmpty(dataBean.getWxId())) {
                            promotionWxId_ll.setVisibility(View.GONE);
                        } else {
                            promotionWxId_ll.setVisibility(View.VISIBLE);
                            promotionWxId.setText("微信号:" + dataBean.getWxId());
                            promotionWxIdtv = dataBean.getWxId();
                        }
                    }

                } else {
                    promotion_ll.setVisibility(View.GONE);
                }
            } else {
                promotion_ll.setVisibility(View.GONE);
            }
            // Levels 1 to 4 each pick a badge image. Any other value leaves the ImageView with
            // whatever the layout gave it.
            if (dataBean.getLevel() == 1) {
                level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_fans));
            } else if (dataBean.getLevel() == 2) {
                level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_manager));
            } else if (dataBean.getLevel() == 3) {
                level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_facilitator));
            } else if (dataBean.getLevel() == 4) {
                level.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_level_operation));
            }
            // Both presenter calls are keyed by the subordinate's id, and only the first also
            // takes the level name.
            getP().getCountSubordinateRevenueAndNumber(dataBean.getId(), dataBean.getLevelName());
            getP().getQueryGroupNumber(dataBean.getId());
        } else {
            // Without a bean, the screen keeps its layout defaults and loads no data.
            ToastUtil.showShortToast("访问出错，请重试！");
        }
    }

    @Override
    public FriendsDetailsPresenter newP() {
        return new FriendsDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_details_activity;
    }

    /**
     * Fills four earnings fields and four promotion counts from bean. Any value that
     * StringUtil.isEmpty reports as empty shows "0". Earnings otherwise pass through
     * StringUtil.money, while counts are shown as they are, so a day count of 3 shows "3".
     */
    public void getCountSubordinateRevenueAndNumber(CountSubordinateBean.DataBean bean) {
        if (StringUtil.isEmpty(bean.getToPromoteEarnings())) {
            toPromoteEarnings.setText("0");
        } else {
            toPromoteEarnings.setText("" + StringUtil.money(bean.getToPromoteEarnings()));
        }
        if (StringUtil.isEmpty(bean.getPeersEarnings())) {
            peersEarnings.setText("0");
        } else {
            peersEarnings.setText("" + StringUtil.money(bean.getPeersEarnings()));
        }
        if (StringUtil.isEmpty(bean.getIndividualEarnings())) {
            individualEarnings.setText("0");
        } else {
            individualEarnings.setText("" + StringUtil.money(bean.getIndividualEarnings()));
        }
        if (StringUtil.isEmpty(bean.getTeamEarnings())) {
            teamEarnings.setText("0");
        } else {
            teamEarnings.setText("" + StringUtil.money(bean.getTeamEarnings()));
        }
        if (StringUtil.isEmpty(bean.getToPromoteNumber())) {
            toPromoteNumber.setText("0");
        } else {
            toPromoteNumber.setText("" + bean.getToPromoteNumber());
        }
        if (StringUtil.isEmpty(bean.getDayPromoteNumber())) {
            dayPromoteNumber.setText("0");
        } else {
            dayPromoteNumber.setText("" + bean.getDayPromoteNumber());
        }
        if (StringUtil.isEmpty(bean.getWeekPromoteNumber())) {
            weekPromoteNumber.setText("0");
        } else {
            weekPromoteNumber.setText("" + bean.getWeekPromoteNumber());
        }
        if (StringUtil.isEmpty(bean.getMonthPromoteNumber())) {
            monthPromoteNumber.setText("0");
        } else {
            monthPromoteNumber.setText("" + bean.getMonthPromoteNumber());
        }
    }
    /**
     * Writes the group count from getData() and the self-buying count, each falling back to "0"
     * when empty.
     */
    public void getQueryGroupNumber(NullIntBean bean) {
        if (StringUtil.isEmpty(bean.getData())) {
            num.setText("0");
        } else {
            num.setText("" + bean.getData());
        }
        if (StringUtil.isEmpty(bean.getSelfBuyingNumber())) {
            selfBuyingNumber.setText("0");
        } else {
            selfBuyingNumber.setText("" + bean.getSelfBuyingNumber());
        }
    }
    /**
     * Only the back control is wired here. Clicks reach this method through the binding's
     * debouncing listener.
     */
    @OnClick({
            R.id.rl_left
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }
}
