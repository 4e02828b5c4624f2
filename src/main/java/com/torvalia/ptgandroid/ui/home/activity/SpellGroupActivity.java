/*
 * Shows the members who have joined a group purchase for one goods item. initData reads goodsId
 * and total from the intent, sets the title and asks the presenter for members. getGoodsMember
 * then renders a remaining-count line, a five-column grid built from total placeholder avatars
 * plus the real members, and a vertical list of the members.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.ui.home.adapter.NumberSpellGroupAdapter;
import com.torvalia.ptgandroid.ui.home.adapter.SpellGroupAdapter;
import com.torvalia.ptgandroid.ui.home.bean.SpellGroupsBean;
import com.torvalia.ptgandroid.ui.home.presenter.SpellGroupPresenter;
import com.torvalia.ptgandroid.widget.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupActivity extends BaseActivity<SpellGroupPresenter> {

    private int goodsId = 0;
    private int total = 0;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.user_recyclerView)
    RecyclerView user_recyclerView;
    @BindView(R.id.number)
    TextView number;

    @Override
    public int getLayoutId() {
        return R.layout.spell_group_activity;
    }

    @Override
    public SpellGroupPresenter newP() {
        return new SpellGroupPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras default to 0 when absent. A missing total gives an empty placeholder list
        // and a negative remaining count as soon as any member is returned.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        total = getIntent().getIntExtra("total", 0);

        tv_title.setText("参团成员");
        getP().getGoodsMember(goodsId);

    }

    /**
     * @param module
     * @Description 查看参团人员
     */
    public void getGoodsMember(SpellGroupsBean module) {
        // The remaining count is total minus members returned: total 5 with 3 members gives 2. It
        // is coloured through a font tag that Html.fromHtml turns into styled text.
        String textNumber = "还差<font color='#F83350'>" + (total - module.getData().size()) + "人</font>拼成";
        number.setText(Html.fromHtml(textNumber));
        List<SimulationBean> mData3 = new ArrayList<>();
        // One placeholder per slot, not per member, so this list always has total entries; the
        // adapter receives both this list and the member list.
        for (int i = 0; i < total; i++) {
            mData3.add(new SimulationBean("0", "", R.mipmap.icon_user, true));
        }

        user_recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        NumberSpellGroupAdapter numberSpellGroupAdapter = new NumberSpellGroupAdapter(context, module.getData(), mData3);
        numberSpellGroupAdapter.setHasStableIds(true);
        user_recyclerView.setAdapter(numberSpellGroupAdapter);
        // The grid is kept out of nested scrolling with any scrolling parent.
        user_recyclerView.setNestedScrollingEnabled(false);

        SpellGroupAdapter spellGroupAdapter = new SpellGroupAdapter(context, module.getData());
        CenterLayoutManager manager1 = new CenterLayoutManager(context, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(spellGroupAdapter);
    }

    @OnClick({R.id.rl_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;

            default:
                break;
        }
    }
}
