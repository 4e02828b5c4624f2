package com.torvalia.ptgandroid.net;

import com.torvalia.ptgandroid.baseBean.NullBean;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.baseBean.NullsBean;
import com.torvalia.ptgandroid.ui.home.bean.AddressBean;
import com.torvalia.ptgandroid.ui.home.bean.AddressV2Bean;
import com.torvalia.ptgandroid.ui.home.bean.AlipayBean;
import com.torvalia.ptgandroid.ui.home.bean.AlipaysBean;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberBean;
import com.torvalia.ptgandroid.ui.home.bean.AndNumberListBean;
import com.torvalia.ptgandroid.ui.home.bean.BalanceImgBean;
import com.torvalia.ptgandroid.ui.home.bean.BankCardDetailsBean;
import com.torvalia.ptgandroid.ui.home.bean.BankCardListsBean;
import com.torvalia.ptgandroid.ui.home.bean.BuyGoodBean;
import com.torvalia.ptgandroid.ui.home.bean.ByPhonesBean;
import com.torvalia.ptgandroid.ui.home.bean.CategoryContentBean;
import com.torvalia.ptgandroid.ui.home.bean.CategoryTitleBeans;
import com.torvalia.ptgandroid.ui.home.bean.CountSubordinateBean;
import com.torvalia.ptgandroid.ui.home.bean.CouponBean;
import com.torvalia.ptgandroid.ui.home.bean.CustomerInfosBean;
import com.torvalia.ptgandroid.ui.home.bean.EditionInfosBean;
import com.torvalia.ptgandroid.ui.home.bean.FeedBackBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsDetailsBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.ui.home.bean.GoodsMenuBean;
import com.torvalia.ptgandroid.ui.home.bean.ImagesUploadBean;
import com.torvalia.ptgandroid.ui.home.bean.InviteCodeBean;
import com.torvalia.ptgandroid.ui.home.bean.InviteInfoBean;
import com.torvalia.ptgandroid.ui.home.bean.JgLoginBean;
import com.torvalia.ptgandroid.ui.home.bean.LogisticsBean;
import com.torvalia.ptgandroid.ui.home.bean.MessageBean;
import com.torvalia.ptgandroid.ui.home.bean.MyOrderListBean;
import com.torvalia.ptgandroid.ui.home.bean.OrderDetailBean;
import com.torvalia.ptgandroid.ui.home.bean.OrderListBean;
import com.torvalia.ptgandroid.ui.home.bean.OrderListDetailsBean;
import com.torvalia.ptgandroid.ui.home.bean.PersonalMoneyBean;
import com.torvalia.ptgandroid.ui.home.bean.PromotionUserBean;
import com.torvalia.ptgandroid.ui.home.bean.SelectActivitysBean;
import com.torvalia.ptgandroid.ui.home.bean.SmsVerifyBean;
import com.torvalia.ptgandroid.ui.home.bean.SpellGroupsBean;
import com.torvalia.ptgandroid.ui.home.bean.UploadListBean;
import com.torvalia.ptgandroid.ui.home.bean.VipInfosBean;
import com.torvalia.ptgandroid.ui.home.bean.WechatBean;
import com.torvalia.ptgandroid.ui.home.bean.WeixinBean;
import com.torvalia.ptgandroid.ui.login.bean.ImageBean;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;
import com.torvalia.ptgandroid.ui.login.bean.WxLoginsBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */
public interface ApiService {

    //发送短信验证码
    @POST("ptg/sms/code")
    Flowable<NullBean> getCode(@Query("phone") String phone);

    //图形验证  发送短信
    @POST("ptg/verify/image")
    Flowable<NullBean> getVerifyImage(@Query("phone") String phone, @Query("imageCode") String imageCode);

    //验证短信验证码是否在有效期内
    @POST("ptg/transaction-code/validate")
    Flowable<SmsVerifyBean> getSmsVerify(@Body RequestBody body);

    //查询手机是否存在
    @GET("ptg/phone/exists")
    Flowable<NullsBean> getPhoneExists(@Query("phone") String phone);

    //查询用户是否需要图形验证码
    @GET("ptg/image/code")
    Flowable<ImageBean> getImageCode(@Query("phone") String phone);

    //登录
    @POST("ptg/login")
    Flowable<TokenBean> getLogin(@Body RequestBody body);

    //注册
    @POST("ptg/register")
    Flowable<TokenBean> getRegister(@Body RequestBody body);

    //推广用户注册
    @POST("ptg/sms/invite")
    Flowable<NullBean> getSmsInvite(@Query("phone") String phone,@Query("inviteCode") String inviteCode, @Query("username") String username);

    //用户退出登录
    @POST("ptg/logout")
    Flowable<NullBean> getLogout();

    //用户详情
    @GET("ptg/user/getUserInfo")
    Flowable<UserBean> getGetUserInfo();

    //问题提交
    @POST("ptg/problem/submit")
    Flowable<NullBean> getProblemSubmit(@Body RequestBody body);

    //上传图片
    @Multipart
    @POST("ptg/obs/avatar")
    Flowable<ImagesUploadBean> uploadFile(@Part MultipartBody.Part file);

    //修改用户名
    @POST("ptg/user/update/username")
    Flowable<NullBean> getUpdateUsername(@Body RequestBody body);

    //获取个人余额总和
    @GET("ptg/user/balance")
    Flowable<PersonalMoneyBean> getUserBalance(@Query("page") int page, @Query("size") int size);

    //获取个人优惠券总金额
    @GET("ptg/user/coupons")
    Flowable<PersonalMoneyBean> getUserCoupons(@Query("page") int page, @Query("size") int size);

    //获取个人分佣总金额
    @GET("ptg/user/personal/commission")
    Flowable<PersonalMoneyBean> getUserPersonalCommission(@Query("page") int page, @Query("size") int size);

    //获取用户个人推广分佣总金额
    @GET("ptg/user/promotion/commission")
    Flowable<PersonalMoneyBean> getUserPromotionCommission(@Query("page") int page, @Query("size") int size);

    //获取个人当前等级
    @GET("ptg/user/getVipInfo")
    Flowable<VipInfosBean> getVipInfo();


    //微信登录
    @GET("ptg/wx/login")
    Flowable<WxLoginsBean> getWxLogin(@Query("code") String code);

    //微信绑定手机号
    @POST("ptg/wx/bind")
    Flowable<WxLoginsBean> getWxBind(@Body RequestBody body);

    //极光推送注册用户
    @POST("ptg/jg/register")
    Flowable<TokenBean> getJgRegister(@Body RequestBody body);

    //极光推送登录
    @POST("ptg/jg/login")
    Flowable<JgLoginBean> getJgLogin(@Body RequestBody body);

    //获取分享邀请码
    @GET("ptg/user/myInfo")
    Flowable<InviteCodeBean> getMInfo();

    //获取邀请信息
    @GET("invite/getInviteInfo")
    Flowable<InviteInfoBean> getInviteInfo();

    //获取消息列表
    @GET("ptg/msg/getMsgInfo")
    Flowable<MessageBean> getMsgInfo(@Query("page") int page, @Query("size") int size);

    //获取当前未读数量
    @GET("ptg/msg/unread")
    Flowable<NullIntBean> getMsgUnread();

    //获取当前的版本
    @GET("sys/getEditionInfo")
    Flowable<EditionInfosBean> getEditionInfo(@Query("equipmentInfo") int content);

    //获取问题状态
    @GET("ptg/problem/getProblemState")
    Flowable<FeedBackBean> getProblemState();

    //获取新手引导url
    @GET("ptg/noviceTutorial/getUrl")
    Flowable<NullBean> getUrl(@Query("id") int id);

    //获取客服信息
    @POST("ptg/admin/customer/info")
    Flowable<CustomerInfosBean> getCustomerInfo();


    //获取未读团队人数
    @GET("ptg/user/getCountByZero")
    Flowable<NullIntBean> getCountByZero();


    //一级列表
    @GET("ptg/category/v1/c1")
    Flowable<CategoryTitleBeans> getCategoryC1();

    //二级列表
    @GET("ptg/category/v1/c2")
    Flowable<CategoryContentBean> getCategoryC2(@Query("pid") int pid);

    //二级分类列表
    @GET("ptg/category/v1/goods")
    Flowable<GoodsListBean> getCategoryList(@Query("cid") String cid, @Query("page") int page, @Query("size") int size);

    //二级分类列表排序
    @GET("ptg/category/v1/goods")
    Flowable<GoodsListBean> getCategoryList(@Query("cid") String cid, @Query("page") int page, @Query("size") int size, @Query("sort") int sort);

    //获取首页的商品
    @GET("ptg/index/goods")
    Flowable<GoodsListBean> getIndexGoods(@Query("page") int page, @Query("size") int size,@Query("zone") int zone);

    //获取商品菜单
    @GET("ptg/index/group/modes")
    Flowable<GoodsMenuBean> getGroupModes();

    //按分类获取商品菜单
    @GET("ptg/index/group/modes")
    Flowable<GoodsMenuBean> getGroupModes(@Query("gtId") int gtId);

    //获取首页排序商品
    @GET("ptg/index/goods")
    Flowable<GoodsListBean> getIndexGoods(@Query("page") int page, @Query("size") int size, @Query("zone") int zone, @Query("gtId") int gtId);

    //热搜索
    @GET("ptg/index/v2/search")
    Flowable<GoodsListBean> getSearchList(@Query("page") int page, @Query("size") int size, @Query("keyword") String keyword);

    //获取首页商品未销售过列表
    @GET("ptg/index/v1/top/goods")
    Flowable<GoodsListBean> getTopGoods(@Query("page") int page, @Query("size") int size);

    //获取所有商品未销售过的列表（不参加微电商活动）
    @GET("ptg/index/v2/group/goods")
    Flowable<GoodsListBean> getGroupGoods(@Query("page") int page, @Query("size") int size);

    //获取余额图片信息
    @GET("ptg/balance/img/getBalanceImgInfo")
    Flowable<BalanceImgBean> getBalanceImgInfo();

    //新版-单个商品详情
    @GET("ptg/index/v2/goods/detail")
    Flowable<GoodsDetailsBean> getGoodsDetailv2(@Query("id") int id, @Query("zone") int zone);

    //单个商品详情
    @GET("ptg/index/goods/detail")
    Flowable<GoodsDetailsBean> getGoodsDetail(@Query("id") int id, @Query("zone") int zone);

    //获取所有参与团购的人
    @GET("ptg/index/goods/members")
    Flowable<SpellGroupsBean> getGoodsMember(@Query("goodsId") int goodsId);

    //密码修改
    @POST("ptg/transaction-code/set")
    Flowable<NullBean> getSetPwd(@Body RequestBody body);

    //交易密码校验
    @POST("ptg/transaction-code/verify")
    Flowable<NullBean> getBankCardVerify(@Body RequestBody body);

    //提现
    @POST("ptg/cash-application/bankcard")
    Flowable<NullBean> getApplyCash(@Body RequestBody body);

    //判断现金额度
    @POST("ptg/cash-application/check-cashing-fee")
    Flowable<NullIntBean> getCheckCashingFee(@Body RequestBody body);

    //重置密码
    @POST("ptg/transaction-code/reset")
    Flowable<NullBean> getReset(@Body RequestBody body);

    //查询原交易密码
    @GET("ptg/transaction-code/validate")
    Flowable<NullBean> getOldCode(@Query("oldCode") String oldCode);

    //查询卡信息
    @GET("ptg/bank/card/query")
    Flowable<NullBean> getQueryBankCard(@Query("bankno") String bankno);

    //保存卡信息
    @POST("ptg/bank/card/save")
    Flowable<NullBean> getSaveBankCard(@Body RequestBody body);

    //查询银行卡列表
    @GET("ptg/bank/card/list")
    Flowable<BankCardListsBean> getBankCardList();

    //银行卡解绑
    @POST("ptg/bank/card/unbind")
    Flowable<NullBean> getBankCardUnbind(@Body RequestBody body);

    //详情查询
    @GET("ptg/bank/card/detail")
    Flowable<BankCardDetailsBean> getBankCardDetail(@Query("id") String id);

    //获取开户支行
    @POST("ptg/bank/card/branch")
    Flowable<NullBean> getCardBranch(@Body RequestBody body);
    //银行卡小卡+大卡+本人
    @POST("ptg/bank/card/no")
    Flowable<NullBean> getBankCardNo(@Body RequestBody body);

    //获取购买地址列表数据
    @GET("ptg/user/address/list")
    Flowable<AddressBean> getAddressList();

    //设置默认地址
    @POST("ptg/user/address/set/default")
    Flowable<NullBean> getAddressDefault(@Query("id") int id);

    //地址删除
    @DELETE("ptg/user/address/delete")
    Flowable<NullBean> getAddressDelete(@Query("id") int id);

    //地址更新
    @POST("ptg/user/address/save")
    Flowable<NullBean> getAddressUpdate(@Body RequestBody body);

    //地址保存
    @POST("ptg/user/address/save")
    Flowable<NullBean> getAddressSave(@Body RequestBody body);

    //地址保存----更新
    @POST("ptg/ol/save-edit")
    Flowable<NullBean> getOrderAddressSaveEdit(@Body RequestBody body);

    //地址保存----添加
    @POST("ptg/ol/save")
    Flowable<NullBean> getOlSave(@Query("orderNo") String orderNo,@Query("addressId") int addressId);

    //数组地址id查询
    @POST("ptg/user/address/find")
    Flowable<NullBean> getOrderAddressFind(@Query("id") String ids);

    //修改地址
    @GET("ptg/ol/edit")
    Flowable<AddressV2Bean> getOrderAddressEdit(@Query("orderNo") String orderNo);

    //余额支付
    @POST("ptg/inner/pay")
    Flowable<NullBean> getBalancePay(@Body RequestBody body);

    //微信支付
    @POST("ptg/wechat/unifiedorder")
    Flowable<WechatBean> getWechat(@Body RequestBody body);

    //微信扫付
    @POST("ptg/wechat/wxMicroOrder")
    Flowable<WeixinBean> getwxMicroOrder(@Body RequestBody body);


    //获取支付宝信息
    @GET("ptg/admin/balance/alipay")
    Flowable<NullBean> getAlipay();

    //支付宝支付v2
    @POST("ptg/alipay/app-pay")
    Flowable<AlipayBean> getAlipay(@Body RequestBody body);

    //支付宝支付
    @POST("ptg/alipay/native-pay")
    Flowable<AlipaysBean> getAlipayNative(@Body RequestBody body);


    //创建订单
    @POST("ptg/order/v2/create")
    Flowable<NullBean> getOrderCreate(@Body RequestBody body);

    //立即购买
    @POST("ptg/v2/buy/goods")
    Flowable<BuyGoodBean> getBuyGoods(@Body RequestBody body);

    //获取订单编号详情
    @GET("ptg/order/v2/find")
    Flowable<BuyGoodBean> getOrderFind(@Query("orderNo") String orderNo);

    //提交反馈
    @POST("ptg/problem/add")
    Flowable<NullBean> getProblemAdd(@Body RequestBody body);


    //未使用优惠券
    @POST("ptg/coupon/type/1/unuse")
    Flowable<CouponBean> getCouponUnuse(@Body RequestBody body);

    //已使用优惠券
    @POST("ptg/coupon/type/1/used")
    Flowable<CouponBean> getCouponUsed(@Body RequestBody body);

    //已过期优惠券
    @POST("ptg/coupon/type/1/overdue")
    Flowable<CouponBean> getOverdue(@Body RequestBody body);


    //获取活动列表
    @GET("ptg/activity/selectAllMap")
    Flowable<SelectActivitysBean> getActivitySelectAllMap();


    //活动专区按照销量升降排序
    @GET("ptg/index/v2/goods/queryActivityGoodsSort")
    Flowable<GoodsListBean> getQueryActivityGoodsSort(@Query("page") int page, @Query("size") int size,@Query("activityId") int activityId);

    //活动专区按照销量升降排序
    @GET("ptg/index/v2/goods/queryActivityGoodsSort")
    Flowable<GoodsListBean> getQueryActivityGoodsSort(@Query("page") int page, @Query("size") int size,@Query("activityId") int activityId,@Query("sort") int sort);

    //组合商品分类查询
    @GET("ptg/index/v2/goods/queryZeroGoodsByActivityId")
    Flowable<GoodsListBean> getQueryZeroGoodsByActivityId(@Query("page") int page, @Query("size") int size);

    //组合商品分类查询排序
    @GET("ptg/index/v2/goods/queryZeroGoodsByActivityId")
    Flowable<GoodsListBean> getQueryZeroGoodsByActivityId(@Query("page") int page, @Query("size") int size,@Query("articleCategory") int articleCategory);

    //订单解锁
    @POST("ptg/order/unlock")
    Flowable<NullBean> getOrderUnlock(@Query("orderNo") String orderNo);

    //待开团列表
    @GET("ptg/order/v2/group-order")
    Flowable<OrderListBean> getOrderList(@Query("page") int page, @Query("size") int size);

    //全部待开团列表(我的订单)
    @GET("ptg/order/v2/group-order")
    Flowable<OrderListBean> getOrderList(@Query("page") int page, @Query("size") int size,@Query("orderType") int orderType);

    //全部待开团列表条件查询
    @GET("ptg/order/v2/group-order")
    Flowable<OrderListBean> getOrderList(@Query("page") int page, @Query("size") int size,@Query("orderType") int orderType,@Query("groupStatus") int groupStatus);

    //我的订单详情
    @GET("ptg/order/v2/group-order/detail")
    Flowable<OrderDetailBean> getOrderDetail(@Query("orderNo") String orderNo);

    //订单详情
    @GET("ptg/order/detail")
    Flowable<OrderDetailBean> getOrderDetails(@Query("orderNo") String orderNo);

    //新版我的订单列表
    @POST("ptg/order/wtl/list")
    Flowable<MyOrderListBean> getMyOrderlist(@Body RequestBody body);

    //新版我的订单详情
    @GET("ptg/order/wtl/detail")
    Flowable<OrderListDetailsBean> getMyOrderDetail(@Query("orderNo") String orderNo);

    //获取补充订单详情
    @GET("ptg/order/detail")
    Flowable<NullBean> getorderNoDetail(@Query("orderNo") String orderNo);

    //取消订单
    @POST("ptg/order/cancel")
    Flowable<NullBean> getOrderCancel(@Body RequestBody body);

    //物流查询
    @GET("ptg/ol/track")
    Flowable<LogisticsBean> getOrderTrack(@Query("orderNo") String orderNo);

    //确认收货
    @POST("ptg/order/receive")
    Flowable<NullBean> getOrderReceive(@Query("orderNo") String orderNo);

    //修改个人微信号
    @POST("ptg/user/update/wechatNumber")
    Flowable<NullBean> getWechatNumber(@Body RequestBody body);

    //批量上传图片
    @Multipart
    @POST("ptg/obs/feedback-image")
    Flowable<UploadListBean> uploadFeedback(@Part List<MultipartBody.Part> parts);


    //查询是否已开团
    @GET("ptg/level3Distribution/whetherOpen")
    Flowable<NullsBean> getWhetherOpen(@Query("id") int id,@Query("openInfo") int openInfo);

    //开团
    @GET("ptg/level3Distribution/queryGroupNumber")
    Flowable<NullIntBean> getQueryGroupNumber(@Query("id") int id);

    //未开团返利获取
    @GET("ptg/level3Distribution/querySpreadGrade")
    Flowable<AndNumberListBean> getQuerySpreadGrade(@Query("id") int id, @Query("level") int level, @Query("page") int page, @Query("size") int size);

    //已开团返利获取
    @GET("ptg/level3Distribution/querySpreadGrade")
    Flowable<AndNumberListBean> getQuerySpreadGrade(@Query("id") int id, @Query("level") int level, @Query("page") int page, @Query("size") int size,@Query("isValid") int isValid);

    //获取别人返利返利数据
    @GET("ptg/level3Distribution/countRevenueAndNumber")
    Flowable<AndNumberBean> getCountRevenueAndNumber(@Query("id") int id, @Query("levelName") String levelName);

    //获取团人员返利返利数据
    @GET("ptg/level3Distribution/countSubordinateRevenueAndNumber")
    Flowable<CountSubordinateBean> getCountSubordinateRevenueAndNumber(@Query("id") int id, @Query("levelName") String levelName);

    //获取推广用户信息
    @GET("ptg/level3Distribution/getUserMessage")
    Flowable<PromotionUserBean> getUserMessage();

    //电话号码查号
    @GET("ptg/level3Distribution/queryCuserByPhone")
    Flowable<ByPhonesBean> getQueryCuserByPhone(@Query("id") int id, @Query("phone") String phone);

    //查询该等级的注册用户
    @GET("ptg/level3Distribution/queryPromotionCuser")
    Flowable<AndNumberListBean> getQueryPromotionCuser(@Query("id") int id, @Query("page") int page, @Query("size") int size);

    //确认协议
    @POST("ptg/protocol/confirm")
    Flowable<NullBean> getProtocolConfirm(@Query("orderNo") String orderNo);


    //完成支付
    @POST("ptg/test/pay")
    Flowable<NullBean> getTestPay(@Query("orderNo") String orderNo);
}
