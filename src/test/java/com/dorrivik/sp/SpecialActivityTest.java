package com.dorrivik.sp;

import static com.dorrivik.sp.Activity.SpecialActivity.COMING;
import static com.dorrivik.sp.Activity.SpecialActivity.ENDED;
import static com.dorrivik.sp.Activity.SpecialActivity.RUNNING;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Activity.LoginActivity;
import com.dorrivik.sp.Activity.SpecialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seckill screen as the home page opens it: one tab and one RushFragment page per session. */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
    }

    @After
    public void tearDown() {
        Env.stop();
        Env.realClock();
    }

    private static View page(SpecialActivity a, int position) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
    }

    @Test
    public void sessionsShowTheirStateAndTheRunningOneCountsDownToItsTimeAndAsksForLogin() {
        Env.clockAt(12, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class)
                .putExtra("title", "特价专区").putExtra("type", "1").putExtra("miaosha", "00:00,10:00,15:00,20:00")
                .putExtra("image5", Env.server.url().replace("/api", "/img.png"));
        SpecialActivity a = Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
        assertEquals("特价专区", ((TextView) a.findViewById(R.id.baseTitle)).getText().toString());
        assertEquals("00:00\n已结束|10:00\n已结束|15:00\n秒杀中|20:00\n未开始|", Env.texts(a.findViewById(R.id.llSpecialTabs)));

        View running = page(a, 2);
        String left = ((TextView) running.findViewById(R.id.countdownView)).getText().toString();
        assertTrue(left, left.matches("02:(2[89]:\\d\\d|30:00)")); // 12:30:ss (or just past 12:31) -> 15:00
        assertEquals(View.GONE, page(a, 1).findViewById(R.id.ll_daojishi).getVisibility());
        final RecyclerView products = running.findViewById(R.id.mRecyclerView);
        Env.until(() -> products.getAdapter().getItemCount() == 3);
        assertEquals("沐浴露", ((TextView) Env.row(products, 0).findViewById(R.id.tv_name)).getText().toString());

        Env.row(products, 0).performClick();
        assertEquals(a.getString(R.string.language122), Env.toast());
        assertEquals(LoginActivity.class.getName(), Env.next().getComponent().getClassName());
    }

    @Test
    public void statesEndPastSessionsRunTheNextOneAndLeaveLaterOnesComing() {
        String[] times = {"00:00", "10:00", "15:00", "20:00"};
        assertArrayEquals(new String[]{ENDED, ENDED, RUNNING, COMING}, SpecialActivity.states(times, "12:30"));
        // a session that began seconds ago has passed
        assertArrayEquals(new String[]{ENDED, ENDED, RUNNING, COMING}, SpecialActivity.states(times, "10:00:30"));
        assertArrayEquals(new String[]{ENDED, ENDED, ENDED, ENDED}, SpecialActivity.states(times, "21:00"));
        assertArrayEquals(new String[]{RUNNING, COMING}, SpecialActivity.states(new String[]{"08:00", "12:00"}, "07:15"));
    }
}
