/*
 * Shows one page per sale session listed in the "miaosha" extra, with a row of tabs above a
 * ViewPager. initData splits the extra into session times and labels each one ended, running or
 * coming by comparing it with the current clock time. It then builds one equal-width tab per
 * session, plus a pager adapter that gives each RushFragment its time, state, index and the
 * session count, and opens the running page. A tap on a tab moves the pager, and the page-change
 * listener recolours the tabs, so tabs and pages must share the same index.
 */
package com.dorrivik.sp.Activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Fragment.RushFragment;
import com.dorrivik.sp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 特价专区（秒杀）：标题 "title"；"miaosha" 是场次时间 "HH:mm"，逗号分隔、升序，每个场次一页 RushFragment。
 * 已过的场次"已结束"，之后的第一个"秒杀中"，再往后"未开始"；先显示"秒杀中"那一页。
 */
public class SpecialActivity extends BaseActivity {

    public static final String ENDED = "已结束";
    public static final String RUNNING = "秒杀中";
    public static final String COMING = "未开始";

    private LinearLayout llSpecialTabs;
    private ViewPager vp;
    /**
     * Tabs are kept in page order; selectTab relies on tab i matching pager page i.
     */
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Parallel to states: both are filled in initData, have equal length, and are read by the
     * pager adapter.
     */
    private String[] times;
    private String[] states;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_special);
        setTopTitle(getIntent().getStringExtra("title"));
        llSpecialTabs = findViewById(R.id.llSpecialTabs);
        vp = findViewById(R.id.vp);
    }

    @Override
    protected void initEvent() {
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void initData() {
        times = sessions(getIntent().getStringExtra("miaosha"));
        // Now is formatted with seconds, so a 14:00 session is running at 14:00:00 but already
        // ended at 14:00:30.
        states = states(times, new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()));

        for (int i = 0; i < times.length; i++) {
            final int index = i;
            TextView tab = new TextView(mContext);
            // Width 0 with weight 1 gives every tab an equal share of the row, whatever the length
            // of its text.
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setText(times[i] + "\n" + states[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp.setCurrentItem(index);
                }
            });
            llSpecialTabs.addView(tab);
            tabs.add(tab);
        }

        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // The index and the count are passed as strings, not ints.
                return RushFragment.newInstance(times[position], states[position],
                        String.valueOf(position), String.valueOf(times.length));
            }

            @Override
            public int getCount() {
                return times.length;
            }
        });

        // Stays 0 when no session is running, for example once every session has ended, so the
        // first page opens.
        int running = 0;
        for (int i = 0; i < states.length; i++) {
            if (RUNNING.equals(states[i])) {
                running = i;
                break;
            }
        }
        vp.setCurrentItem(running);
        // Colours the tabs directly rather than relying on the page-change listener for this first
        // selection.
        selectTab(vp.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Only the tab at position gets red_them; every other tab gets txt_lv11.
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.red_them : R.color.txt_lv11));
        }
    }

    /** "10:00,14:00" -> {"10:00", "14:00"}；null 或空串没有场次。 */
    public static String[] sessions(String miaosha) {
        List<String> list = new ArrayList<>();
        if (miaosha != null) {
            // Empty pieces are dropped: " 10:00, ,14:00" gives {"10:00", "14:00"}, and "" gives no
            // sessions.
            for (String time : miaosha.split(",")) {
                if (time.trim().length() > 0) {
                    list.add(time.trim());
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * 每个场次的状态。times 升序，now 为当前时间 "HH:mm:ss"：早于 now 的"已结束"，
     * 不早于 now 的第一个"秒杀中"，其后的"未开始"。
     */
    public static String[] states(String[] times, String now) {
        String[] states = new String[times.length];
        // Example: times {"10:00","14:00","20:00"} at "13:05:00" gives 36000 < 47100, so ended;
        // then 50400 becomes running and 72000 becomes coming.
        int nowSeconds = seconds(now);
        boolean running = false;
        for (int i = 0; i < times.length; i++) {
            if (seconds(times[i]) < nowSeconds) {
                states[i] = ENDED;
            } else if (!running) {
                states[i] = RUNNING;
                running = true;
            } else {
                states[i] = COMING;
            }
        }
        return states;
    }

    //"HH:mm" 或 "HH:mm:ss" -> 秒数；认不出的算 -1（即已结束）
    private static int seconds(String time) {
        try {
            // "09:30" gives 9*3600 + 30*60 = 34200, and "09:30:15" adds 15. A missing minute part,
            // a non-number or a null time throws a RuntimeException, which the catch turns into
            // -1.
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0].trim()) * 3600 + Integer.parseInt(parts[1].trim()) * 60
                    + (parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
