/*
 * Starts MainActivity on a pinned clock and checks that the home page fills from the server
 * replacement: banner, guess list, notices and the text rows. It then checks that the seckill
 * countdown targets the next session and ticks, and that each bottom tab selects its page. Setup
 * sets App.popCoupon to "0" before each test. Teardown restores the real clock, which each test
 * pins for itself.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
        App.popCoupon = "0";
    }

    @After
    public void tearDown() {
        Env.stop();
        Env.realClock();
    }

    /**
     * Parses "HH:MM:SS" into seconds; for example "02:30:00" gives 2*3600 + 30*60 + 0 = 9000. Text
     * with fewer than three colon-separated parts throws.
     */
    private static long seconds(TextView countdown) {
        String[] p = countdown.getText().toString().split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    @Test
    public void startShowsHomeFilledFromServerAndTabsSwitchPages() {
        Env.clockAt(12, 30); // next seckill session of the seed: 15:00
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView guess = activity.findViewById(R.id.guessrecycle);
        final RecyclerView groups = activity.findViewById(R.id.reLiandong);
        final ViewFlipper notices = activity.findViewById(R.id.viewFlipper);
        final ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Waits for every part at once because each one is filled by its own asynchronous request.
        Env.until(() -> guess.getAdapter().getItemCount() > 0 && groups.getAdapter().getItemCount() > 0
                && notices.getChildCount() > 0 && banner.getAdapter() != null
                && Env.texts(activity.findViewById(R.id.ns)).contains("王芳"));

        assertEquals(Env.server.data().getAsJsonArray("banners").size(), banner.getAdapter().getCount());
        assertEquals(10, guess.getAdapter().getItemCount());
        assertEquals(3, notices.getChildCount());
        assertEquals("仓库搬迁期间发货略有延迟", ((TextView) notices.getChildAt(0).findViewById(R.id.myte1)).getText());
        String home = Env.texts(activity.findViewById(R.id.ns));
        // Each expected string is a run of neighbouring texts, in order, separated by "|" as
        // Env.texts returns them; the page text is the failure message.
        assertTrue(home, home.contains("|食品|日用|"));
        assertTrue(home, home.contains("|王芳|1280.00|李明|860.50|张伟|120.00|"));
        assertTrue(home, home.contains("|进口好物|更多|进口巧克力|¥39.90|橄榄油|¥69.00|红酒|¥158.00|居家必备|"));
        assertTrue(home, home.contains("|猜你喜欢|进口巧克力|¥39.90|坚果礼盒|"));

        // daojishi: time to 15:00, and it ticks with the clock
        TextView countdown = activity.findViewById(R.id.countdownView);
        long left = seconds(countdown);
        // Starting from 12:30, the time left to 15:00 is at most 9000 s (2 h 30 min). The lower
        // bound of 148 minutes leaves slack for the time setup takes.
        assertTrue(countdown.getText().toString(), left > Duration.ofMinutes(148).getSeconds() && left <= 9000);
        // Advancing the main looper by one second must lower the count by exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, seconds(countdown));

        int[] tabs = {R.id.tabCategory, R.id.tabStation, R.id.tabMine, R.id.tabHome};
        // Expected page index for each tab; home is clicked last, so the loop also checks the
        // return to page 0 from another page.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], activity.viewPager.getCurrentItem());
        }
    }
}
