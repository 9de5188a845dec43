/*
 * Hosts four fragment pages in a ViewPager under four text tabs and keeps the pager and the tab
 * colours in step: a tap on a tab moves the pager, and each page change recolours the tabs. The
 * base context is wrapped with the saved language before anything reads resources.
 */
package com.dorrivik.sp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sp.Fragment.Home1Fragment;
import com.dorrivik.sp.Fragment.Home2Fragment;
import com.dorrivik.sp.Fragment.Home4Fragment;
import com.dorrivik.sp.Fragment.Home5Fragment;
import com.dorrivik.sp.Utils.LocalManageUtil;

/**
 * 主界面：首页、分类、驿站、我的四个页面。页面依赖旧的 setUserVisibleHint 行为，
 * 所以适配器用 BEHAVIOR_SET_USER_VISIBLE_HINT，四页一直保留。
 */
public class MainActivity extends FragmentActivity {

    /** Home1Fragment 点分类时用它切到第 1 页（分类）。 */
    public ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Done here, before onCreate inflates anything, so the layout's strings come in the chosen
        // language.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        tabs = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabCategory),
                findViewById(R.id.tabStation), findViewById(R.id.tabMine)};

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // Page order differs from the class numbering: page 2 is Home5Fragment and page 3,
                // the default branch, is Home4Fragment. getCount and the tabs array must stay at
                // four together.
                switch (position) {
                    case 0:
                        return new Home1Fragment();
                    case 1:
                        return new Home2Fragment();
                    case 2:
                        return new Home5Fragment();
                    default:
                        return new Home4Fragment();
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        // A limit of 3 with four pages keeps every page attached, so Home2Fragment keeps its view
        // and receives events while offscreen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the colour change comes from onPageSelected.
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // The listener does not fire for the page the pager starts on, so the first colouring is
        // done by hand.
        selectTab(viewPager.getCurrentItem());
    }

    //选中的标签红色，其余灰色
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.red_them : R.color.txt_lv11));
        }
    }
}
