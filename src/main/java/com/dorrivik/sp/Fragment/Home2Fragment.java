/*
 * Listens on EventBus for a Mesevenvbean carrying an index, and draws the entry at that index of
 * the shared SQSP.shouyelist as a title plus one tappable row per child. The index is stored even
 * while no view exists. showCategory runs again from onCreateView, from each event and whenever
 * the pager marks the page visible, because the list may fill in later. Registration spans
 * onCreate to onDestroy and outlives the views, which onDestroyView drops.
 */
package com.dorrivik.sp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.sp.Activity.SerchActivity;
import com.dorrivik.sp.Base.BaseFragment;
import com.dorrivik.sp.Bean.FirsePagebean;
import com.dorrivik.sp.Bean.Mesevenvbean;
import com.dorrivik.sp.R;
import com.dorrivik.sp.SQSP;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 分类：显示首页点中的一级分类（SQSP.shouyelist 的第 position 个）和它的二级分类，
 * 点二级分类打开 SerchActivity。没收到事件前显示第一个分类。
 */
public class Home2Fragment extends BaseFragment {

    private TextView tvCategoryName;
    private LinearLayout llCategoryChildren;
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check makes a repeated
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        tvCategoryName = view.findViewById(R.id.tvCategoryName);
        llCategoryChildren = view.findViewById(R.id.llCategoryChildren);
        showCategory();
        return view;
    }

    //首页点了分类 (Home1Fragment 的分类条)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Mesevenvbean bean) {
        // Stored first so a view built later still shows this entry; with no view, showCategory
        // returns at once.
        position = bean.getPosition();
        showCategory();
    }

    //首页数据可能在本页创建之后才到，切到本页时再显示一次
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showCategory();
        }
    }

    private void showCategory() {
        // Null before onCreateView and after onDestroyView; setUserVisibleHint can arrive in
        // either gap.
        if (llCategoryChildren == null) {
            return;
        }
        // Cleared on every call so repeated refreshes replace the child rows instead of stacking
        // them.
        llCategoryChildren.removeAllViews();
        List<FirsePagebean.CategoryListBean> categories = SQSP.shouyelist;
        // An unset list or an index outside it, say 3 in a list of 3, leaves a blank title and no
        // rows.
        if (categories == null || position < 0 || position >= categories.size()) {
            tvCategoryName.setText("");
            return;
        }
        FirsePagebean.CategoryListBean category = categories.get(position);
        tvCategoryName.setText(category.getCategoryName());
        if (category.getChildrenList() == null) {
            return;
        }
        for (final FirsePagebean.CategoryListBean.ChildrenListBean child : category.getChildrenList()) {
            TextView tv = new TextView(getContext());
            tv.setText(child.getCategoryName());
            tv.setTextSize(15);
            tv.setTextColor(0xFF333333);
            tv.setPadding(40, 30, 40, 30);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SerchActivity.class);
                    // Each listener keeps its own final child, so a tap passes that child's id.
                    intent.putExtra("categoryId", child.getCategoryid());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
            llCategoryChildren.addView(tv);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvCategoryName = null;
        llCategoryChildren = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
