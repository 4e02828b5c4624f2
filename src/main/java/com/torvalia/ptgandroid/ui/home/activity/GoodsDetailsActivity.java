/*
 * Shows one group-buy product screen and drives its purchase flow. initData(Bundle) reads the
 * goods id, layout type and entrance from the intent, switches the layout blocks for type 1, 2 or
 * 3, requests the details through getP().getGoodsDetailv2 and opens a WebSocket whose text
 * messages repeat that request. getGoodsDetail takes the loaded bean, keeps it in goodbean and
 * fills prices, banner, countdown, participant avatars and detail images. A purchase tap sets
 * isType and either calls pay() directly or builds product through initData(bean) and shows the
 * SKU dialog. pay() sends getBuyGoods, and getBuyGoods(BuyGoodBean) opens payment or reports the
 * result.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.AppConstants;
import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.service.WebSocketService;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.ImageAdapter;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsDetailsBean;
import com.torvalia.ptgandroid.ui.home.presenter.GoodsDetailsPresenter;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.DialogUtils;
import com.torvalia.ptgandroid.util.GlideEngine;
import com.torvalia.ptgandroid.util.PeterTimeCountRefresh2;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;
import com.torvalia.ptgandroid.widget.PileLayout;
import com.torvalia.ptgandroid.widget.sku.ProductData;
import com.torvalia.ptgandroid.widget.sku.ProductSkuDialog;
import com.torvalia.ptgandroid.widget.sku.Sku;
import com.torvalia.ptgandroid.widget.sku.SkuAttribute;
import com.torvalia.ptgandroid.widget.sku.SpDataBean;
import com.torvalia.ptgandroid.net.ErrCodeMessage;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> {
    /**
     * Collapse state of this bar switches the toolbar title and the back button icon in the offset
     * listener set up in initData.
     */
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;//AppBarLayout
    @BindView(R.id.ggprice_ll)
    LinearLayout ggprice_ll;
    @BindView(R.id.ggpricess)
    TextView ggpricess;
    @BindView(R.id.ggprices_tv)
    TextView ggprices_tv;//参团价格:
    @BindView(R.id.ggprices)
    TextView ggprices;//参团价格
    @BindView(R.id.rebates_ll)
    LinearLayout rebates_ll;
    @BindView(R.id.spell_group)
    LinearLayout spell_group;//拼团
    @BindView(R.id.SpellGroup)
    LinearLayout SpellGroup;//拼团
    @BindView(R.id.HH)
    TextView HH;  //时
    @BindView(R.id.mm)
    TextView mm;  //分
    @BindView(R.id.ss)
    TextView ss;  //秒
    @BindView(R.id.ok)
    LinearLayout ok;
    @BindView(R.id.ok2)
    LinearLayout ok2;
    @BindView(R.id.ok3)
    LinearLayout ok3;
    @BindView(R.id.goods_bg)
    LinearLayout goods_bg;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.pileLayout)
    PileLayout pileLayout;
    @BindView(R.id.sent)
    TextView sent;
    @BindView(R.id.gname)
    TextView gname;
    @BindView(R.id.beanners)
    TextView beanners;//轮播图片数
    @BindView(R.id.beanner_ll)
    LinearLayout beanner_ll;
    @BindView(R.id.gsprice_tv)
    TextView gsprice_tv;//自购价：
    @BindView(R.id.gsprice)
    TextView gsprice;//自购价：
    @BindView(R.id.gsprice2)
    TextView gsprice2;//自购价：
    @BindView(R.id.beanner)
    XBanner beanner;
    @BindView(R.id.details_clouds)
    TextView details_clouds;//人成团
    @BindView(R.id.details_delivery)
    TextView details_delivery;//人拍中发货
    @BindView(R.id.details_refund)
    TextView details_refund;//人退款补贴
    @BindView(R.id.details_subsidies)
    TextView details_subsidies;//补贴
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//商品详情图片
    @BindView(R.id.ggprice)
    TextView ggprice;//参团价格
    @BindView(R.id.groupSubsidy)
    TextView groupSubsidy;//参团/未中补贴
    @BindView(R.id.groupSubsidy2)
    TextView groupSubsidy2;//参团/未中补贴
    @BindView(R.id.groupSubsidy3)
    TextView groupSubsidy3;//参团/未中补贴
    @BindView(R.id.rebate)
    TextView rebate;//最高补贴
    @BindView(R.id.rebate_ll)
    LinearLayout rebate_ll;
    @BindView(R.id.rebates)
    TextView rebates;//自购补贴：
    @BindView(R.id.rebates2)
    TextView rebates2;//自购补贴：
    @BindView(R.id.rebates_ll2)
    LinearLayout rebates_ll2;
    @BindView(R.id.ggprices2)
    TextView ggprices2;//参团价格2
    @BindView(R.id.goprice)
    TextView goprice;//市场价
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.first_data)
    LinearLayout first_data;
    @BindView(R.id.first_tv)
    TextView first_tv;

    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.time_not_ll)
    LinearLayout time_not_ll;

    @BindView(R.id.icon_tuxedo)
    ImageView icon_tuxedo;
    @BindView(R.id.icon_send)
    ImageView icon_send;
    @BindView(R.id.icon_subsidies)
    ImageView icon_subsidies;

    @BindView(R.id.goods_instructions)
    TextView goods_instructions;

    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.ok_img)
    ImageView ok_img;
    @BindView(R.id.ok_img2)
    ImageView ok_img2;
    @BindView(R.id.back_views)
    Button back_views;


    @BindView(R.id.tuxedo_ll)
    LinearLayout tuxedo_ll;
    @BindView(R.id.tuxedo_tv)
    TextView tuxedo_tv;
    @BindView(R.id.tuxedo)
    TextView tuxedo;
    @BindView(R.id.tuxedo2)
    TextView tuxedo2;
    @BindView(R.id.tuxedo_price)
    TextView tuxedo_price;//未中补贴

    @BindView(R.id.single_purchase)
    LinearLayout single_purchase;//自购
    @BindView(R.id.goods_instructions2)
    TextView goods_instructions2;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Goods id from the intent extra "id", defaulting to 0. Used for the detail requests and
     * appended to the WebSocket URL.
     */
    private int id = 0;
    private int themeId;

    /**
     * LocalMedia copies of the banner image paths, in the same order as the banner, so a banner
     * position can index straight into this list for preview. Cleared and rebuilt on each
     * getGoodsDetail call.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Picks which of the three layout variants initData and getGoodsDetail configure. Any other
     * value leaves the XML visibility untouched and skips every type branch.
     */
    private int type = 1;//类型 1 2 3
    /**
     * Purchase mode passed to the buy request and the pay screen. A click handler sets it before
     * initData(bean) runs, because initData(bean) reads it to choose between the self-buy price
     * and the group price for the product and every SKU.
     */
    private int isType = 1;//1 自购   2 参团
    /**
     * Taken from the intent and only passed on to the pay screen.
     */
    private int entrance = 0;
    private long timeLeft = 0;
    /**
     * Latest loaded details. It is null until getGoodsDetail first runs, and the purchase clicks
     * return early while StringUtil.isEmpty reports it empty.
     */
    GoodsDetailsBean.DataBean goodbean;
    /**
     * Countdown for types 1 and 2. It is cancelled before a replacement is created and again in
     * onDestroy, so that two timers do not update HH, mm and ss at once.
     */
    PeterTimeCountRefresh2 timer = null;
    private String orderNo = "";
    /**
     * SKU code forwarded to PayActivity. pay() sets it only when a dialog SKU exists; otherwise it
     * keeps "" or whatever an earlier purchase stored.
     */
    private String SkuCode = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 1);
        entrance = getIntent().getIntExtra("entrance", 0);
        themeId = R.style.picture_default_style;

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Example: with a total scroll range of 300, an offset of -300 gives 300 >= 300,
                // so the collapsed title and gray return icon are shown. At -120 the title is
                // cleared.
                if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    //展开时是0滑动时是负数滑动到底达到最大负数
                    collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);//折叠时标题居中
                    int color = getResources().getColor(R.color.color_33);
                    collapsingToolbar.setCollapsedTitleTextColor(color);
                    collapsingToolbar.setTitle("产品详情");
                    back_views.setBackgroundResource(R.mipmap.icon_top_return_gray);

                } else {
                    collapsingToolbar.setTitle("");
                    back_views.setBackgroundResource(R.mipmap.back_icon);
                }
                // Runs on every offset change, so top stays hidden whatever the scroll position.
                top.setVisibility(View.GONE);
            }
        });

        // Each type shows exactly one of ok, ok2 and ok3 and one of the two rebate rows. Type 3
        // also hides the max-subsidy row and the "not running" time row.
        if (type == 1) {
            ok.setVisibility(View.GONE);
            ok2.setVisibility(View.VISIBLE);
            ok3.setVisibility(View.GONE);
            ok_img.setVisibility(View.GONE);
            ok_img2.setVisibility(View.GONE);
            rebates_ll.setVisibility(View.VISIBLE);
            rebates_ll2.setVisibility(View.GONE);
            goods_bg.setBackgroundResource(R.color.white);
        } else if (type == 2) {
            ok.setVisibility(View.VISIBLE);
            ok2.setVisibility(View.GONE);
            ok3.setVisibility(View.GONE);
            ok_img.setVisibility(View.GONE);
            ok_img2.setVisibility(View.GONE);
            goods_bg.setBackgroundResource(R.mipmap.icon_goods_details);
            rebates_ll.setVisibility(View.GONE);
            rebates_ll2.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            ok.setVisibility(View.GONE);
            ok2.setVisibility(View.GONE);
            ok3.setVisibility(View.VISIBLE);
            ok_img.setVisibility(View.GONE);
            ok_img2.setVisibility(View.GONE);
            goods_bg.setBackgroundResource(R.mipmap.goods_bg);
            rebate_ll.setVisibility(View.GONE);
            time_not_ll.setVisibility(View.GONE);
            rebates_ll.setVisibility(View.GONE);
            rebates_ll2.setVisibility(View.VISIBLE);

        }
        // Both the first load and each WebSocket text message go through this same v2 request with
        // the current id and type.
        getP().getGoodsDetailv2(id, type);
        // The URL is the constant base with the id appended, so each goods id listens on its own
        // socket path.
        clientWebSocket(AppConstants.testWebSocketURL + id);
    }

    @Override
    public GoodsDetailsPresenter newP() {
        return new GoodsDetailsPresenter();
    }


    //获取数据
    @SuppressLint("SetTextI18n")
    public void getGoodsDetail(GoodsDetailsBean.DataBean bean) {
        this.goodbean = bean;

        gname.setText("" + bean.getGname());
        // Long press copies the name and returns false, so the long click is not reported as
        // consumed.
        gname.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtil.copy(context, bean.getGname());
                ToastUtil.showShortToast("复制成功");
                return false;
            }
        });
        gname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when webSocketService has been set; otherwise the tap does nothing.
                if (webSocketService != null) {
                    webSocketService.send("111111111111111111111111111111111111111111111111111111111111111111111111");
                }

            }
        });

        ggprice.setText("参团价格:¥" + StringUtil.money(bean.getGgprice()));
        goprice.setText("市场价:¥" + StringUtil.money(bean.getGoprice()));

        // OR-ing keeps the paint's existing flags and adds the strike-through for the market
        // price.
        goprice.getPaint().setFlags(goprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        if (type == 1) {
            rebate.setText("最高补贴 ¥" + StringUtil.money(bean.getMaxSubsidy()));

            // An onSale value of 0 marks the goods off sale. The price texts are dimmed and the
            // purchase rows lose their click listeners, which also detaches the ButterKnife
            // OnClick binding for those views, so taps there no longer reach OnClick.
            if (bean.getOnSale() == 0) {
                no_data.setVisibility(View.VISIBLE);
                ok_img.setVisibility(View.GONE);
                ok_img2.setVisibility(View.GONE);
                gsprice_tv.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                gsprice.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                rebates.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                single_purchase.setOnClickListener(null);

                ggprices_tv.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                ggprices.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                groupSubsidy.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                spell_group.setOnClickListener(null);
            }
        } else if (type == 2) {
            rebate.setText("参团补贴 ¥" + StringUtil.money(bean.getGroupSubsidy()));

            // Shrinks the decimals of the group price. For example "19.90" keeps "19" at full size
            // and draws ".90" at 0.8 size.
            SpannableString ss = changTVsize(StringUtil.money(bean.getGgprice()));
            tuxedo.setText(ss);
            tuxedo_price.setText("未中补贴:¥" + StringUtil.money(bean.getGroupSubsidy()));

            if (bean.getOnSale() == 0) {
                no_data.setVisibility(View.VISIBLE);
                ok_img.setVisibility(View.GONE);
                ok_img2.setVisibility(View.GONE);
                tuxedo_tv.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                tuxedo.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                tuxedo_price.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                tuxedo_ll.setOnClickListener(null);
            }
        } else if (type == 3) {
            // Type 3 shows the group price in ggprice_ll instead of the single-line ggprice text
            // and hides the second not-hit subsidy line.
            icon_tuxedo.setImageResource(R.mipmap.details_icon_tuxedo2);
            icon_send.setImageResource(R.mipmap.details_icon_subsidies2);
            icon_subsidies.setImageResource(R.mipmap.details_icon_send2);
            ggpricess.setText(StringUtil.money(bean.getGgprice()));
            ggprice.setVisibility(View.GONE);
            ggprice_ll.setVisibility(View.VISIBLE);
            groupSubsidy2.setVisibility(View.GONE);
            tuxedo2.setText("" + StringUtil.money(bean.getGgprice()));

            if (bean.getOnSale() == 0) {
                no_data.setVisibility(View.VISIBLE);
                ok_img.setVisibility(View.GONE);
                ok_img2.setVisibility(View.GONE);
                tuxedo_tv.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                tuxedo.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                tuxedo_price.setTextColor(context.getResources().getColor(R.color.color_4dffffff));
                tuxedo_ll.setOnClickListener(null);
            }
        }


        // Counts come straight from the bean. With total 10 and hit 1, the texts read 10 to form
        // the group, 1 gets the item, and 10 - 1 = 9 are refunded with the subsidy.
        if (type == 1 || type == 2) {
            String htmlString = "<font color='#F83350'>" + bean.getTotal() + "</font>人成团";
            details_clouds.setText(Html.fromHtml(htmlString));
            String htmlString2 = "<font color='#F83350'>" + bean.getHit() + "</font>人拍中发货";
            details_delivery.setText(Html.fromHtml(htmlString2));
            String htmlString3 = "<font color='#F83350'>" + (bean.getTotal() - bean.getHit()) + "</font>人退款补贴";
            details_refund.setText(Html.fromHtml(htmlString3));
            String htmlString4 = "补贴<font color='#F83350'>" + StringUtil.money(bean.getGroupSubsidy()) + "</font>元";
            details_subsidies.setText(Html.fromHtml(htmlString4));
            gsprice2.setText("自购价:¥" + StringUtil.money(bean.getGsprice()));
            rebates2.setText("自购补贴:¥" + StringUtil.money(bean.getMaxSubsidy()));
            ggprices2.setText("参团价:¥" + StringUtil.money(bean.getGgprice()));
            groupSubsidy3.setText("未中补贴:¥" + StringUtil.money(bean.getGroupSubsidy()));

            gsprice.setText("" + StringUtil.money(bean.getGsprice()));
            rebates.setText("自购补贴:¥" + StringUtil.money(bean.getMaxSubsidy()));
            ggprices.setText("" + StringUtil.money(bean.getGgprice()));
            groupSubsidy.setText("参团补贴:¥" + StringUtil.money(bean.getGroupSubsidy()));
            groupSubsidy2.setText("未中补贴:¥" + StringUtil.money(bean.getGroupSubsidy()));

        } else if (type == 3) {
            // Type 3 reuses the delivery line for the group size, moves the hit count into
            // goods_instructions2 and hides the refund and subsidy lines.
            goods_instructions.setText(Html.fromHtml("<font color='#F83350'>1</font>分参团"));

            details_clouds.setVisibility(View.GONE);
            String htmlString5 = "<font color='#F83350'>" + bean.getTotal() + "</font>人成团";
            details_delivery.setText(Html.fromHtml(htmlString5));
            details_refund.setVisibility(View.GONE);
            String htmlString6 = "<font color='#F83350'>" + bean.getHit() + "</font>人拍中发货";
            goods_instructions2.setText(Html.fromHtml(htmlString6));
            details_subsidies.setVisibility(View.GONE);
            first_data.setVisibility(View.VISIBLE);
            first_tv.setText(Html.fromHtml("首次使用1分参团券参团，不中将发放<font color='#ff278c'>2元现金</font>到补贴余额中。"));
            groupSubsidy2.setText("未中补贴:¥" + StringUtil.money(bean.getGroupSubsidy()));

        }
        // Any exception from here on stops the rest of the filling and is only printed, so the
        // remaining views keep their previous content.
        try {
            if (StringUtil.isEmpty(bean.getProductImages())) {
                beanner_ll.setVisibility(View.GONE);
            } else {
                // Cleared first, so that a refresh replaces the preview list instead of appending
                // a second copy of the images.
                selectList.clear();
                for (int i = 0; i < bean.getProductImages().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(bean.getProductImages().get(i));
                    selectList.add(localMedia);
                }
                beanner_ll.setVisibility(View.VISIBLE);
                // The counter starts at the first image. onPageSelected updates it as pages
                // change.
                beanners.setText("1/" + bean.getProductImages().size());
                beanner.setData(bean.getProductImages(), null);
                beanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        Glide.with(context).load(bean.getProductImages().get(position)).apply(new RequestOptions().placeholder(R.mipmap.icon_default).
                                error(R.mipmap.icon_default)).into(((ImageView) view));
                    }
                });
                beanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        if (selectList.size() > 0) {

                            // The banner position is used directly as the index into selectList,
                            // which relies on both lists being built from the same image list.
                            LocalMedia media = selectList.get(position);
                            // 2 视频  3 音频  其余按图片处理
                            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                            switch (pictureType) {
                                case PictureConfig.TYPE_VIDEO:
                                    //视频播放
                                    PictureSelector.create(context).externalPictureVideo(media.getPath());
                                    break;
                                case PictureConfig.TYPE_AUDIO:
                                    //音频播放
                                    PictureSelector.create(context).externalPictureAudio(media.getPath());
                                    break;
                                default:
                                    PictureSelector.create(context)
                                            .themeStyle(themeId)
                                            .isNotPreviewDownload(true)
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .openExternalPreview(position, selectList);
                                    //图片预览
                                    break;
                            }
                        }
                    }
                });
                beanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // 广告切换监听
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onPageSelected(int position) {
                        // Returning on an empty list avoids a modulo by zero on the next line.
                        if (bean.getProductImages().size() == 0) return;
                        // Keeps the index inside the list. For example, with 3 images a position
                        // of 4 becomes 1 and the counter shows "2/3".
                        position = position % bean.getProductImages().size();
                        if (beanners != null && bean.getProductImages() != null)
                            beanners.setText(String.valueOf((position + 1) + "/" + bean.getProductImages().size()));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }


            // The countdown only exists for types 1 and 2. Cancelling the old timer first matters
            // because this method runs again on every refresh.
            if (type == 1 || type == 2) {
                if (timer != null) {
                    timer.cancel();
                }
                if (bean.getTimeLeft() > 0) {
                    time_not_ll.setVisibility(View.GONE);
                    time_ll.setVisibility(View.VISIBLE);
                    timeLeft = bean.getTimeLeft();
                    // The timer gets timeLeft, a 1000 tick and the three TextViews it writes to.
                    timer = new PeterTimeCountRefresh2(timeLeft, 1000, HH, mm, ss);
                    // When the timer reports back, it is stopped and the details are requested
                    // through getGoodsDetail, not the v2 request used by initData and the socket.
                    timer.setOnItemClickListener(new PeterTimeCountRefresh2.OnItemClickListener() {
                        @Override
                        public void onItemClick(TextView HH, TextView mm, TextView ss) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            getP().getGoodsDetail(id, type);
                        }
                    });
                    timer.start();

                    // Shows joined/total, for example "3/10" with the joined count in red.
                    String htmlString = "<font color=#fc2a2a>" + bean.getPart() + "</font><font color=#222222>/" + bean.getTotal() + "</font>";
                    sent.setText(Html.fromHtml(htmlString));
                    SpellGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SoftKeyBoardListener.isFastClick()) return;
                            // Reads goodbean at tap time rather than the captured bean, so a later
                            // refresh decides whether the list screen opens.
                            if (goodbean.getPart() > 0) {
                                NavigationHelper.SpellGroupActivity(context, goodbean.getId(), goodbean.getTotal());
                            }
                        }
                    });
                    pileLayout.removeAllViews();
                    initPraisesData(context, pileLayout, bean.getAvatars());
                } else {
                    time_not_ll.setVisibility(View.VISIBLE);
                    time_ll.setVisibility(View.GONE);
                    HH.setText("00");
                    mm.setText("00");
                    ss.setText("00");

                    String htmlString = "<font color=#fc2a2a>" + 0 + "</font><font color=#222222>/" + bean.getTotal() + "</font>";
                    sent.setText(Html.fromHtml(htmlString));

                    SpellGroup.setOnClickListener(null);
                    pileLayout.removeAllViews();
                }
            }

            // Runs for every type after the countdown block. For types 1 and 2 it sets sent, the
            // SpellGroup listener and the avatars again, so the joined count decides their final
            // state. pileLayout is cleared first so that avatars are not added twice.
            if (bean.getPart() > 0) {
                more.setVisibility(View.VISIBLE);
                String htmlString = "<font color=#fc2a2a>" + bean.getPart() + "</font><font color=#222222>/" + bean.getTotal() + "</font>";
                sent.setText(Html.fromHtml(htmlString));

                SpellGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SoftKeyBoardListener.isFastClick()) return;
                        if (goodbean.getPart() > 0) {

                            NavigationHelper.SpellGroupActivity(context, goodbean.getId(), goodbean.getTotal());
                        }
                    }
                });
                pileLayout.removeAllViews();
                initPraisesData(context, pileLayout, bean.getAvatars());
            } else {
                more.setVisibility(View.GONE);
                String htmlString = "<font color=#fc2a2a>" + 0 + "</font><font color=#222222>/" + bean.getTotal() + "</font>";
                sent.setText(Html.fromHtml(htmlString));

                SpellGroup.setOnClickListener(null);
                pileLayout.removeAllViews();
            }


            // The adapter is only replaced when detail images exist. With an empty list the
            // RecyclerView keeps whatever it showed before.
            if (!StringUtil.isEmpty(bean.getDetailImages())) {
                ImageAdapter childAdapter = new ImageAdapter(context, bean.getDetailImages());
                LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManagers);
                recyclerView.setAdapter(childAdapter);
                // Disabling nested scrolling lets the outer scrolling layout move the image list
                // instead of the RecyclerView scrolling by itself.
                recyclerView.setNestedScrollingEnabled(false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates one avatar item per URL into pileLayout with no limit and no overflow badge. The
     * mine_head image is passed to UserloadImage as the default avatar.
     */
    public void initPraises(Context context, PileLayout pileLayout, List<String> list) {
        ViewGroup layout;
        for (int i = 0; i < list.size(); i++) {
            layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_goods_details, null);
            final CircleImageView image = layout.findViewById(R.id.camera);
            BitmapUtil.UserloadImage(context, list.get(i), R.mipmap.mine_head, image);

            pileLayout.addView(layout);
        }
    }

    // 最多显示7个头像，多余的在最后一个上显示+N
    public void initPraisesData(Context context, PileLayout pileLayout, List<String> list) {
        // pList holds at most the first 7 URLs. Only the last item shown can carry the overflow
        // badge.
        List<String> pList = new ArrayList<>();
        ViewGroup layout;
        if (list.size() > 7) {
            for (int i = 0; i < 7; i++) {
                pList.add(list.get(i));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                pList.add(list.get(i));
            }
        }
        for (int i = 0; i < pList.size(); i++) {
            layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_goods_details, null);
            final CircleImageView camera = layout.findViewById(R.id.camera);
            final LinearLayout view = layout.findViewById(R.id.view);
            final TextView text = layout.findViewById(R.id.text);
            BitmapUtil.UserloadImage(context, pList.get(i), R.mipmap.mine_head, camera);
            int index = i + 1;
            // Example: 10 avatars give 7 items, and the seventh shows "+3" because 10 - 7 = 3.
            // With 5 avatars, all 5 are shown and every badge view stays hidden.
            if (index == pList.size()) {
                if (list.size() > 7) {
                    int d = list.size() - 7;
                    view.setVisibility(View.VISIBLE);
                    text.setText("+" + d);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
            pileLayout.addView(layout);
        }
    }


    //购买商品 1单独购买 2拼团
    public void getBuyGoods(BuyGoodBean bean) {
        // On success the pay screen gets the goods id from the response, not the local one. Type 3
        // adds 10 as an extra argument before entrance.
        if (bean.getResultCode() == ErrCodeMessage.SUCCESS) {
            if (type == 1 || type == 2) {
                NavigationHelper.PayActivity(context, bean.getData().getGoodsId(), isType, SkuCode, entrance);
            } else if (type == 3) {
                NavigationHelper.PayActivity(context, bean.getData().getGoodsId(), isType, SkuCode, 10, entrance);
            }
        } else if (bean.getResultCode() == ErrCodeMessage.YUAN_ZONE) {
            // For the YUAN_ZONE result code a dialog is shown. Confirming opens the main screen
            // with 2 as its argument, and cancelling does nothing.
            DialogUtils.dialogYuanZone(context, new DialogUtils.DialogClickLisenter() {
                @Override
                public void confirm() {
                    NavigationHelper.toMainActivity(context, 2);
                }

                @Override
                public void cancel() {
                }
            });
        }else {
            // Any other result code shows the server message as a short toast on the application
            // context.
            Toast.makeText(App.getInstance(), bean.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    @OnClick({2131230876, 2131231440, 2131231628, 2131231514, 2131231526, 2131231216, 2131231649, 2131231650,
            2131231217, 2131231218})
    public void OnClick(View v) {
        // Each navigation or purchase case proceeds only when SoftKeyBoardListener.isFastClick()
        // returns true.
        switch (v.getId()) {
            case R.id.back_views:
                finish();
                break;
            case R.id.main:
            case R.id.main3:
                if (!SoftKeyBoardListener.isFastClick()) return;
                NavigationHelper.toMainActivity(context);
                finish();
                break;
            case R.id.main2:
                if (!SoftKeyBoardListener.isFastClick()) return;
                NavigationHelper.toMainActivity(context, 2);
                finish();
                break;
            case R.id.single_purchase://自购
                if (!SoftKeyBoardListener.isFastClick()) return;
                // isType is set before the goodbean check, so a tap before the data loads still
                // changes the mode but buys nothing.
                isType = 1;
                if (StringUtil.isEmpty(goodbean)) return;
                // Goods without specifications go straight to pay(). Otherwise the SKU data is
                // built for the current isType, and pay() runs from the dialog once a SKU is
                // added.
                if (StringUtil.isEmpty(goodbean.getGoodsSpecifications())) {
                    pay();
                } else {
                    initData(goodbean);
                    showSkuDialog();
                }
                break;
            case R.id.tuxedo_ll2: //参团
            case R.id.spell_group: //参团
            case R.id.tuxedo_ll: //参团
                if (!SoftKeyBoardListener.isFastClick()) return;
                // The three group-buy entry views share this path and differ from self-buy only in
                // isType = 2.
                isType = 2;
                if (StringUtil.isEmpty(goodbean)) return;
                if (StringUtil.isEmpty(goodbean.getGoodsSpecifications())) {
                    pay();
                } else {
                    initData(goodbean);
                    showSkuDialog();
                }
                break;

        }

    }

    /**
     * Built by initData(bean) and read by showSkuDialog, so initData(bean) has to run first on
     * every purchase tap so that prices match the current isType.
     */
    ProductData product;

    /**
     * Converts the goods specifications into ProductData for the SKU dialog. For each SKU it
     * gathers the matching attribute name/value pairs, passes them through JSON into spData, and
     * reads them back into SkuAttribute objects.
     */
    private void initData(GoodsDetailsBean.DataBean goodbean) {
        product = new ProductData();
        product.setPid(goodbean.getId());

        // Minimum and maximum are both set to the one goods-level price, so the product shows a
        // single price until a SKU is picked.
        if (isType == 1) {
            product.setMaxPrice(StringUtil.money(goodbean.getGsprice()));
            product.setMinPrice(StringUtil.money(goodbean.getGsprice()));
        } else {
            product.setMaxPrice(StringUtil.money(goodbean.getGgprice()));
            product.setMinPrice(StringUtil.money(goodbean.getGgprice()));
        }

        // Without specifications the goods picture is used and no SKUs are added.
        if (StringUtil.isEmpty(goodbean.getGoodsSpecifications())) {
            product.setPictureUrl(goodbean.getGpicture());
            return;
        }
        // Uses the first SKU's picture, which assumes the SKU list has at least one entry; an
        // empty list throws here.
        product.setPictureUrl(goodbean.getGoodsSpecifications().getSkuList().get(0).getPic());


        //处理原始数据，将多个属性值改成'，'连接的一个字符
        for (int k = 0; k < goodbean.getGoodsSpecifications().getAttributeValueList().size(); k++) {
            // Example: values ["Red","Blue"] become "Red,Blue", stored back with setValue on the
            // same attribute object in goodbean.
            List<String> values = goodbean.getGoodsSpecifications().getAttributeValueList().get(k).getValues();
            String joined = "";
            for (int c = 0; c < values.size(); c++) {
                if (c == 0 || c == values.size() + 1) {
                    joined = joined + values.get(c);
                } else {
                    joined = joined + "," + values.get(c);
                }
            }
            goodbean.getGoodsSpecifications().getAttributeValueList().get(k).setValue(joined);
        }
        List<Sku> skuLists = new ArrayList<>();
        for (int i = 0; i < goodbean.getGoodsSpecifications().getSkuList().size(); i++) {
            Sku sku = new Sku();
            sku.setSid(goodbean.getGoodsSpecifications().getSkuList().get(i).getGoodsId());
            sku.setSkuCode(goodbean.getGoodsSpecifications().getSkuList().get(i).getSkuCode());
            sku.setPictureUrl(goodbean.getGoodsSpecifications().getSkuList().get(i).getPic());
            if (isType == 1) {
                sku.setPrice(StringUtil.money(goodbean.getGoodsSpecifications().getSkuList().get(i).getGsprice()));
            } else {
                sku.setPrice(StringUtil.money(goodbean.getGoodsSpecifications().getSkuList().get(i).getGgprice()));
            }
            String dataStr = goodbean.getGoodsSpecifications().getSkuList().get(i).getDataStr();
            List<SpDataBean> dataBeans = new ArrayList<>();
            // dataStr is split on commas, for example "Red,XL" into ["Red","XL"], and each piece
            // is compared against every value of every attribute.
            List<String> list = Arrays.asList(dataStr.split(","));
            Gson gson = new Gson();
            String json;
            // The pairs follow attribute order, not token order. With Color [Red,Blue], Size
            // [M,XL] and dataStr "XL,Red", the result is (Color,Red) then (Size,XL). A token equal
            // to values in two attributes adds a pair for each.
            for (int k = 0; k < goodbean.getGoodsSpecifications().getAttributeValueList().size(); k++) {
                for (int j = 0; j < list.size(); j++) {

                    for (int c = 0; c < goodbean.getGoodsSpecifications().getAttributeValueList().get(k).getValues().size(); c++) {
                        if (list.get(j).toString().equals(goodbean.getGoodsSpecifications().getAttributeValueList().get(k).getValues().get(c).toString())) {
                            SpDataBean data = new SpDataBean(goodbean.getGoodsSpecifications().getAttributeValueList().get(k).getName(), goodbean.getGoodsSpecifications().getAttributeValueList().get(k).getValues().get(c).toString());
                            dataBeans.add(data);
                        }
                    }
                }
            }


            // Gson writes SpDataBean using its field names. The parsing below expects "key" and
            // "value" fields, so it depends on SpDataBean serializing under those names.
            json = gson.toJson(dataBeans);
            sku.setSpData(json);

            sku.setSpDataStr(goodbean.getGoodsSpecifications().getSkuList().get(i).getDataStr());
            //转JSONArray
            List<SkuAttribute> attrs = new ArrayList<>();
            // A JSONException stops the loop, keeps the attributes read so far and is only
            // printed. The SKU is still added with that partial list.
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int j = 0; j < jsonArray.length(); j++) {
                    SkuAttribute attribute = new SkuAttribute();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    //取值：
                    String key = jsonObject.getString("key");
                    String value = jsonObject.getString("value");
                    Log.i("ss", "测试的" + j + "="+key + "," + value);
                    attribute.setKey(key);
                    attribute.setValue(value);
                    attrs.add(attribute);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sku.setAttributes(attrs);

            skuLists.add(sku);
        }
        product.setSkus(skuLists);

    }


    //拉起sku界面
    private ProductSkuDialog dialog;
    private Sku sku = null;

    /**
     * A new dialog is created on each call with the current product. onAdded keeps the chosen SKU
     * in sku and starts pay(), without passing on the count.
     */
    private void showSkuDialog() {
        dialog = new ProductSkuDialog(this);
        dialog.setData(product, new ProductSkuDialog.Callback() {

            @Override
            public void onSelect(String str) {

            }

            @Override
            public void reUnSelect() {

            }

            @Override
            public void onAdded(Sku skuCode, int count) {
                // The chosen SKU stays in this field after the dialog closes, so a later pay()
                // from a goods without specifications also sends it if it is still set.
                sku = skuCode;
                pay();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    private void pay() {
        // A null token sends the user to login instead of buying.
        if (UserInfoManager.getUserToken() != null) {
            if (type == 1 || type == 2) {
                // Without a SKU the goods id and an empty code are sent. With one, its sid, cast
                // to int, and its code are sent, and SkuCode is stored for the pay screen. Types
                // other than 1 to 3 send nothing.
                if (StringUtil.isEmpty(sku)) {
                    getP().getBuyGoods(goodbean.getId(), isType, "");
                } else {
                    SkuCode = sku.getSkuCode();
                    getP().getBuyGoods((int) sku.getSid(), isType, sku.getSkuCode());
                }

            } else if (type == 3) {
                if (StringUtil.isEmpty(sku)) {
                    getP().getBuyGoods(goodbean.getId(), isType, "");
                } else {
                    SkuCode = sku.getSkuCode();
                    getP().getBuyGoods((int) sku.getSid(), isType, sku.getSkuCode());
                }
            }
        } else {
            NavigationHelper.LoginTypeActivity(context);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.goods_details_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        webSocket.close(1000, null);
    }

    /**
     * Example: "99.90" keeps "99" at full size and draws ".90" at 0.8 size. Only the first "."
     * counts, and text without a dot comes back unchanged.
     */
    public static SpannableString changTVsize(String content) {
        SpannableString spanString = new SpannableString(content);
        if (content.contains(".")) {
            // 小数部分缩小显示
            spanString.setSpan(new RelativeSizeSpan(0.8f), content.indexOf("."), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    WebSocketService webSocketService;
    private WebSocket webSocket;

    //WebSocket连接
    private void clientWebSocket(String lever) {
        Request okRequest = new Request.Builder()
                .url(lever)
                .build();
        WebSocketListener socketListener = new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.e("sock:    ", "启动");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // OkHttp calls the listener off the main thread, so the reload is posted with
                // runOnUiThread. The message text is only logged, and any text triggers a full
                // reload of the details.
                super.onMessage(webSocket, text);
                //服务端发送来的文本
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("sock:    ", text);
                        getP().getGoodsDetailv2(id, type);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                //服务端发送来的字节流
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.e("sock:    ", "结束");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
            }
        };


        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder()
                .readTimeout(24 * 3600, TimeUnit.SECONDS);
        final OkHttpClient client = clientBuilder.build();
        //创建连接
        webSocket = client.newWebSocket(okRequest, socketListener);
    }


}
