/*
 * Shows the subcategories of one parent category as a four-column grid, with an unread-message
 * badge in the header. The title and parent id come from the intent. A non-zero parent id triggers
 * a request whose reply, through getCategoryC2, builds the grid. Tapping a cell opens the category
 * list with the parent id, the child id and the child name. onResume refreshes the badge through
 * getMsgUnread when a login token exists, and the message button sends logged-out users to login.
 */
package com.torvalia.ptgandroid.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalia.ptgandroid.R;
import com.torvalia.ptgandroid.base.BaseActivity;
import com.torvalia.ptgandroid.baseBean.NullIntBean;
import com.torvalia.ptgandroid.helper.NavigationHelper;
import com.torvalia.ptgandroid.spCache.UserInfoManager;
import com.torvalia.ptgandroid.ui.home.adapter.CategoryContentAdapter;
import com.torvalia.ptgandroid.ui.home.bean.CategoryContentBean;
import com.torvalia.ptgandroid.ui.home.presenter.CategoryPresenter;
import com.torvalia.ptgandroid.util.SoftKeyBoardListener;
import com.torvalia.ptgandroid.util.StringUtil;

public class CategoryActivity extends BaseActivity<CategoryPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.message_rl)
    RelativeLayout message_rl;

    @BindView(R.id.message_ll)
    LinearLayout message_ll;

    @BindView(R.id.message)
    TextView message;

    private String title;
    /**
     * Keeps 0 when the intent has no "pid" extra, and then no subcategory request is made, so the
     * grid stays empty.
     */
    private int pid = 0;
    @Override
    public CategoryPresenter newP() {
        return new CategoryPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The message button is always shown on this screen; only the badge inside it is toggled.
        message_rl.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        pid = getIntent().getIntExtra("pid",0);
        tv_title.setText(title);
        if(pid!=0){
            getP().getCategoryC2(pid);
        }
    }

    public void getCategoryC2(CategoryContentBean data) {
        // The grid is built only when both the reply and its list are non-empty; otherwise the
        // screen stays unchanged.
        if(!StringUtil.isEmpty(data)){
            if(!StringUtil.isEmpty(data.getData())){
                // Four columns, so for example ten subcategories fill three rows, the last one
                // with two cells.
                recyclerView.setLayoutManager(new GridLayoutManager(context,4));
                CategoryContentAdapter adapter = new CategoryContentAdapter(context,data.getData());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new CategoryContentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, CategoryContentBean.DataBean bean, int position) {
                        // The outer pid is passed along with the tapped child's id and name.
                        NavigationHelper.CategoryListActivity(context,pid,bean.getId(),bean.getName());
                    }
                });
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.category_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null token is treated as logged out: the badge is hidden and no unread request is
        // sent.
        if(UserInfoManager.getUserToken()!=null){
            getP().getMsgUnread();
        }else{
            message_ll.setVisibility(View.GONE);
        }
    }

    public void getMsgUnread(NullIntBean data) {
        // A null count leaves the badge as it was. A count of 0 or less hides it. Counts above 99
        // are capped, so 150 shows "99+" while 7 shows "7".
        if(!StringUtil.isEmpty(data.getData())){
            if(data.getData()>0){
                message_ll.setVisibility(View.VISIBLE);
                if(data.getData()>99){
                    message.setText("99+");
                }else{
                    message.setText(""+data.getData());
                }

            }else{
                message_ll.setVisibility(View.GONE);
            }
        }

    }


    @OnClick({R.id.rl_left,R.id.message_rl})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.message_rl:
                if(SoftKeyBoardListener.isFastClick()){
                    // Logged-out users go to login instead of the message screen.
                    if(UserInfoManager.getUserToken()==null){
                        NavigationHelper.LoginTypeActivity(context);
                    }else{
                        NavigationHelper.MessageActivity(context);
                    }
                }
                break;
        }
    }
}
