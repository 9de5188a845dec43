/*
 * Tests the seckill screen opened with four session times while the clock is pinned at 12:30.
 * Session states come from the static SpecialActivity.states, which the last test checks directly:
 * sessions that have begun end, the first later one runs, and the rest are coming. Pages are found
 * by the tag the pager adapter gives them, so only pages the pager has made can be read. Teardown
 * stops the environment and restores the real clock.
 */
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
        // Builds the "android:switcher:<pager id>:<position>" tag that a FragmentPagerAdapter
        // gives its fragments; a page the pager has not made has no fragment, so call this only
        // for made pages.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
    }

    /** Opened at 12:30: the session at 15:00 (page 2) runs; pages 1 to 3 are made. */
    private static SpecialActivity open() {
        // The clock is pinned before the activity is built, so the screen sees 12:30 when it
        // computes states and the countdown.
        Env.clockAt(12, 30);
        // Of the sessions at 00:00, 10:00, 15:00 and 20:00, the first one not yet reached at 12:30
        // is 15:00, so index 2 runs; the image5 URL is derived from the server address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class)
                .putExtra("title", "特价专区").putExtra("type", "1").putExtra("miaosha", "00:00,10:00,15:00,20:00")
                .putExtra("image5", Env.server.url().replace("/api", "/img.png"));
        return Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
    }

    @Test
    public void sessionsShowTheirStateAndTheRunningOneCountsDownToItsTimeAndAsksForLogin() {
        SpecialActivity a = open();
        assertEquals("特价专区", ((TextView) a.findViewById(R.id.baseTitle)).getText().toString());
        assertEquals("00:00\n已结束|10:00\n已结束|15:00\n秒杀中|20:00\n未开始|", Env.texts(a.findViewById(R.id.llSpecialTabs)));

        View running = page(a, 2);
        String left = ((TextView) running.findViewById(R.id.countdownView)).getText().toString();
        assertTrue(left, left.matches("02:(2[89]:\\d\\d|30:00)")); // 12:30:ss (or just past 12:31) -> 15:00
        // Only the running page shows its countdown block; the ended page 1 hides it.
        assertEquals(View.GONE, page(a, 1).findViewById(R.id.ll_daojishi).getVisibility());
        final RecyclerView products = running.findViewById(R.id.mRecyclerView);
        Env.until(() -> products.getAdapter().getItemCount() == 3);
        assertEquals("沐浴露", ((TextView) Env.row(products, 0).findViewById(R.id.tv_name)).getText().toString());

        Env.row(products, 0).performClick();
        // Logged out, clicking a product toasts the language122 string and opens the login screen.
        assertEquals(a.getString(R.string.language122), Env.toast());
        assertEquals(LoginActivity.class.getName(), Env.next().getComponent().getClassName());
    }

    @Test
    public void anAnswerAfterThePageIsGoneIsDroppedAndAFailedRequestEndsTheRefresh() throws Exception {
        SpecialActivity a = open();
        for (int i = 1; i <= 2; i++) { // 2 products in the 10:00 session, 3 in the 15:00 one
            RecyclerView products = page(a, i).findViewById(R.id.mRecyclerView);
            // Page i holds i + 1 products, so page 1 expects 2 and page 2 expects 3.
            int n = i + 1;
            Env.until(() -> products.getAdapter().getItemCount() == n);
        }
        View ended = page(a, 1);
        synchronized (Env.server) { // the server answers once the page is gone
            // The pull's request is held by the server lock until the fragment of page 1 is
            // removed, so its answer arrives for a page that no longer exists; settle must then
            // complete without error.
            Env.pull(ended.findViewById(R.id.smartLayout), ended.findViewById(R.id.mRecyclerView), false);
            a.getSupportFragmentManager().beginTransaction()
                    .remove(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1")).commitNow();
        }
        Env.settle();

        View running = page(a, 2);
        View smart = running.findViewById(R.id.smartLayout);
        Env.stop(); // no answer at all
        Env.pull(smart, running.findViewById(R.id.mRecyclerView), false);
        // The refresh must still end with its finished text even though the request failed.
        Env.until(() -> Env.texts(smart).contains("刷新完成"));
        // Started again so the environment is running when teardown stops it.
        Env.start();
    }

    @Test
    public void statesEndPastSessionsRunTheNextOneAndLeaveLaterOnesComing() {
        String[] times = {"00:00", "10:00", "15:00", "20:00"};
        // At 12:30 the 00:00 and 10:00 sessions have begun, so they have ended; 15:00 is the next
        // one, so it runs.
        assertArrayEquals(new String[]{ENDED, ENDED, RUNNING, COMING}, SpecialActivity.states(times, "12:30"));
        // a session that began seconds ago has passed
        assertArrayEquals(new String[]{ENDED, ENDED, RUNNING, COMING}, SpecialActivity.states(times, "10:00:30"));
        // Once every session has begun, none of them runs.
        assertArrayEquals(new String[]{ENDED, ENDED, ENDED, ENDED}, SpecialActivity.states(times, "21:00"));
        // Before the first session begins, that first session is the running one and the next is
        // coming.
        assertArrayEquals(new String[]{RUNNING, COMING}, SpecialActivity.states(new String[]{"08:00", "12:00"}, "07:15"));
    }
}
