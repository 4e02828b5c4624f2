/*
 * Renders the home goods list: each GoodsListBean.DataBean becomes a home_content_item row with
 * name, picture, prices, subsidy text chosen by zone, a "part/total" counter and a stack of avatar
 * views in a PileLayout. refreshList and loadMore change the list the adapter was built with and
 * send range notifications for the rows they touch. Three listener interfaces, each set on its
 * own, receive clicks on the row, the pintuan button and the num_ll counter. Each click is first
 * checked with SoftKeyBoardListener.isFastClick. The mineHead field is a scratch list shared by
 * all binds and emptied at the start of each avatar step.
 */
package com.torvalia.ptgandroid.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.mvp.kit.KnifeKit;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.bean.GoodsListBean;
import com.torvalia.ptgandroid.util.BitmapUtil;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;
import com.torvalia.ptgandroid.util.ToastUtil;
import com.torvalia.ptgandroid.widget.CircleImageView;
import com.torvalia.ptgandroid.widget.PileLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.ViewHolder> {
    private List<GoodsListBean.DataBean> bean;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemPinTuanClickListener onItemPinTuanClickListener;
    private OnItemNumClickListener onItemNumClickListener;
    /**
     * Selects the subsidy text: 1 gives maximum subsidy, 2 and 3 give group subsidy. Any other
     * value leaves rebate and pintuan_tv with whatever text the holder already had.
     */
    private int zone = 1;
    /**
     * Only the value 1 can make the coupon counter row visible, and then only on row 0.
     */
    private int type = 0;
    /**
     * Holds drawable resource ids for placeholder avatars; it is reused across binds and cleared
     * before each refill.
     */
    private List<Integer> mineHead = new ArrayList<>();


    /**
     * With this constructor type stays 0, so the coupon counter row is always hidden.
     */
    public HomeContentAdapter(Context context, List<GoodsListBean.DataBean> bean, int zone) {
        this.bean = bean;
        this.context = context;
        this.zone = zone;
    }

    public HomeContentAdapter(Context context, List<GoodsListBean.DataBean> bean, int zone, int type) {
        this.bean = bean;
        this.context = context;
        this.zone = zone;
        this.type = type;
    }


    public void setZone(int zone) {
        this.zone = zone;
    }


    /**
     * Example: with 10 old rows and 4 new, rows 0–9 are reported removed, then rows 0–3 inserted.
     * data must not be the same list as bean, since clear() would empty it before addAll.
     */
    public void refreshList(List<GoodsListBean.DataBean> data) {
        int count = bean.size();
        bean.clear();
        notifyItemRangeRemoved(0, count);
        bean.addAll(data);
        notifyItemRangeInserted(0, data.size());
    }

    public void loadMore(List<GoodsListBean.DataBean> data) {
        // The old size is read before addAll so the insert starts at the old end; 10 existing plus
        // 5 new reports rows 10–14 inserted.
        int count = bean.size();
        bean.addAll(data);
        notifyItemRangeInserted(count, data.size());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so the listeners below capture this record; it shadows the list field.
        final GoodsListBean.DataBean bean = this.bean.get(position);
        holder.title.setText(bean.getGname());
        // Both branches set visibility, so a recycled holder never keeps a counter from another
        // row.
        if(type==1){
            if (position == 0) {
                holder.num_ll.setVisibility(View.VISIBLE);
                // With no stored user info the counter shows "0" instead of reading the coupon
                // count.
                if (UserInfoManager.getUserInfo() != null) {
                    holder.num.setText(UserInfoManager.getUserInfo().getData().getZeroYuanCoupon() + "");
                } else {
                    holder.num.setText("0");
                }
            } else {
                holder.num_ll.setVisibility(View.GONE);
            }
        }else{
            holder.num_ll.setVisibility(View.GONE);
        }


        // Both colors are set on every bind so a holder recycled from row 0 loses its background.
        if (position == 0) {
            holder.views.setBackgroundResource(R.color.color_f4);
        } else {
            holder.views.setBackgroundResource(R.color.bg_00);
        }


        if (zone == 1) {
            holder.rebate.setText("最高补贴:¥" + StringUtil.money(bean.getMaxSubsidy()));
            holder.pintuan_tv.setText("可拍可买");
        } else if (zone == 2) {
            holder.rebate.setText("未中补贴:¥" + StringUtil.money(bean.getGroupSubsidy()));
            holder.pintuan_tv.setText("去参团");
        } else if (zone == 3) {
            // Only zone 3 writes rebate_title; zones 1 and 2 leave it untouched.
            holder.rebate_title.setText("首次参团，未中退2元");
            holder.rebate.setText("未中补贴:¥" + StringUtil.money(bean.getGroupSubsidy()));
            holder.pintuan_tv.setText("去参团");
        }

        holder.groupMode.setText(bean.getTitle());

        holder.goprice.setText("市场价¥" + StringUtil.money(bean.getGoprice()));
        // Strike-through is added to the paint's existing flags.
        holder.goprice.getPaint().setFlags(holder.goprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.ggprices.setText("¥" + StringUtil.money(bean.getGgprice()));
        // Returning false reports the long press as not consumed.
        holder.title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtil.copy(context, bean.getGname());
                ToastUtil.showShortToast("复制成功");
                return false;
            }
        });

        BitmapUtil.RoundedloadImage(context, bean.getGpicture(), 8, holder.img);
        // 参团头像堆叠显示，头像不足时用默认头像补齐
        if (mineHead.size() > 0) {
            mineHead.clear();
        }
        // The avatar URLs only decide which branch runs; total always sets how many avatar views
        // are drawn.
        if (!StringUtil.isEmpty(bean.getAvatars())) {


            if (bean.getAvatars().size() > 0) {
                // The holder may be recycled, so old avatar views are removed first or they would
                // pile up.
                holder.pileLayout.removeAllViews();
                // Example: total 7 with 3 URLs gives pile width 16 and 7 views, the first 3 from
                // URLs and 4 default icons.
                if (bean.getTotal() > 5) {
                    holder.pileLayout.setPileWidth(16);
                } else {
                    holder.pileLayout.setPileWidth(0);
                }
                init(context, holder.pileLayout, bean.getAvatars(), bean.getTotal());
            } else {
                holder.pileLayout.removeAllViews();
                holder.pileLayout.setPileWidth(16);
                for (int a = 0; a < bean.getTotal(); a++) {
                    mineHead.add(R.mipmap.icon_user);
                }
                init(context, holder.pileLayout, bean.getAvatars(), bean.getTotal());

            }
        } else {
            holder.pileLayout.removeAllViews();
            for (int a = 0; a < bean.getTotal(); a++) {
                mineHead.add(R.mipmap.icon_user);
            }
            if (mineHead.size() > 5) {
                holder.pileLayout.setPileWidth(16);
            } else {
                holder.pileLayout.setPileWidth(0);
            }
            inits(context, holder.pileLayout, mineHead);
        }


        // Both branches show the view; a part of 0 or below is written as 0. For example, part 2
        // and total 5 give "2/5" with the 2 in red.
        if (bean.getPart() > 0) {
            holder.part_total.setVisibility(View.VISIBLE);
            String total_pintuan = "<font color=\"#fc2a2a\">" + bean.getPart() + "</font>" + "/" + bean.getTotal();
            holder.part_total.setText(Html.fromHtml(total_pintuan));
        } else {
            holder.part_total.setVisibility(View.VISIBLE);
            String total_pintuan = "<font color=\"#fc2a2a\">" + 0 + "</font>" + "/" + bean.getTotal();
            holder.part_total.setText(Html.fromHtml(total_pintuan));
        }

        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns false the click is dropped before any listener is
                // called.
                if (!SoftKeyBoardListener.isFastClick())
                    return;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, bean, position);
                }
            }
        });

        // The handler is set on every row, but num_ll is only visible on row 0 when type is 1, and
        // a GONE view gets no clicks.
        holder.num_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoftKeyBoardListener.isFastClick())
                    return;
                if (onItemNumClickListener != null) {
                    onItemNumClickListener.onItemClick(v, bean, position);
                }
            }
        });

        holder.pintuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoftKeyBoardListener.isFastClick())
                    return;
                if (onItemPinTuanClickListener != null) {
                    onItemPinTuanClickListener.onItemPinTuanClick(v, bean, position);
                }
            }
        });
    }


    /**
     * Inflates total avatar views. The a-th view loads mineHead.get(a) if that index exists, else
     * icon_user, and URLs past total are ignored; total 0 adds nothing. A null parent means the
     * root's layout_ attributes are not applied.
     */
    public void init(Context context, PileLayout containerLayout, List<String> mineHead, int total) {
        for (int a = 0; a < total; a++) {
            ViewGroup temp = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_praise, null);
            CircleImageView avatarImageView = temp.findViewById(R.id.camera);
            if (mineHead.size() < (a + 1)) {
                BitmapUtil.UserloadImage(context, R.mipmap.icon_user, R.mipmap.icon_user, avatarImageView);
            } else {
                BitmapUtil.UserloadImage(context, mineHead.get(a), R.mipmap.icon_user, avatarImageView);
            }
            containerLayout.addView(temp);
        }
    }

    /**
     * Adds one avatar view per resource id, in list order, with icon_user as the fallback image.
     */
    public void inits(Context context, PileLayout containerLayout, List<Integer> mineHead) {
        for (int a = 0; a < mineHead.size(); a++) {
            ViewGroup temp = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_praise, null);
            CircleImageView avatarImageView = temp.findViewById(R.id.camera);
            BitmapUtil.UserloadImage(context, mineHead.get(a), R.mipmap.icon_user, avatarImageView);
            containerLayout.addView(temp);
        }
    }


    /**
     * Keeps the non-empty entries among the first four items; for example, six URLs with the
     * second empty give three views. mine_head is used as the fallback image.
     */
    public void initPraises(Context context, PileLayout containerLayout, List<String> dataList) {
        List<String> list = new ArrayList<>();
        if (list.size() > 0) {
            list.clear();
        }
        if (dataList.size() > 4) {
            for (int i = 0; i < 4; i++) {
                if (!StringUtil.isEmpty(dataList.get(i))) {
                    list.add(dataList.get(i));
                }
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (!StringUtil.isEmpty(dataList.get(i))) {
                    list.add(dataList.get(i));
                }
            }
        }
        for (int a = 0; a < list.size(); a++) {
            ViewGroup temp = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_praise, null);
            CircleImageView avatarImageView = temp.findViewById(R.id.camera);
            BitmapUtil.UserloadImage(context, list.get(a), R.mipmap.mine_head, avatarImageView);
            containerLayout.addView(temp);
        }
    }


    @Override
    public int getItemCount() {
        return bean.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnItemPinTuanClickListener(OnItemPinTuanClickListener onItemClickListener) {
        this.onItemPinTuanClickListener = onItemClickListener;
    }

    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener) {
        this.onItemNumClickListener = onItemNumClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows shift.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GoodsListBean.DataBean bean, int position);
    }

    public interface OnItemPinTuanClickListener {
        void onItemPinTuanClick(View view, GoodsListBean.DataBean bean, int position);
    }

    /**
     * Same signature as OnItemClickListener, but a separate type so the counter click and the row
     * click are set apart.
     */
    public interface OnItemNumClickListener {
        void onItemClick(View view, GoodsListBean.DataBean bean, int position);
    }

    /**
     * Filled and cleared by HomeContentAdapter$ViewHolder_ViewBinding; every id listed must exist
     * in the inflated row, or binding throws.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.items)
        LinearLayout items;
        @BindView(R.id.views)
        View views;
        @BindView(R.id.pintuan_tv)
        TextView pintuan_tv;
        @BindView(R.id.rebate_title)
        TextView rebate_title;
        @BindView(R.id.pileLayout)
        PileLayout pileLayout;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.part_total)
        TextView part_total;
        @BindView(R.id.rebate)
        TextView rebate;
        @BindView(R.id.groupMode)
        TextView groupMode;
        @BindView(R.id.ggprice)
        TextView ggprice;
        @BindView(R.id.goprice)
        TextView goprice;
        @BindView(R.id.ggprices)
        TextView ggprices;
        @BindView(R.id.pintuan)
        LinearLayout pintuan;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.num_ll)
        LinearLayout num_ll;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }


    }
}
