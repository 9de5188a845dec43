/*
 * Exercises WalletActivity, the points screen, against Env's server: the balance, the sign-in day
 * count, the paged points history, the sign-in button and the rules link. Each test starts Env and
 * logs in user 1. points() reads that user's points array straight from the server data, so a test
 * can seed records before opening the screen and count them afterwards. open() always passes
 * haveSign "0", so a screen starts as not signed in today. This is what lets a second, stale
 * screen show the server refusing a repeat sign-in.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Activity.WalletActivity;
import com.dorrivik.sp.Activity.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** User 1: 25 points in 2 records, signed in on 1 day (not today). */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
        Env.login("1");
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    private static ActivityController<WalletActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("haveSign", "0");
        return Robolectric.buildActivity(WalletActivity.class, intent).setup();
    }

    private static String text(WalletActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The first user in the server data is user 1, so appending here changes what the screen
     * loads.
     */
    private static JsonArray points() {
        return Env.server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("points");
    }

    @Test
    public void listPagesAndSignInAddsFivePointsOnlyOncePerDay() {
        // d runs 1 to 9, giving adtimes 2024-04-11 to 2024-04-19. With the 2 seeded records that
        // makes 11, and the balance becomes 25 + 9 = 34.
        for (int d = 1; d <= 9; d++) { // 9 older records of 1 point: 11 records, two pages of 10
            JsonObject p = new JsonObject();
            p.addProperty("content", "购物奖励");
            p.addProperty("integral", 1);
            p.addProperty("adtime", "2024-04-1" + d + " 10:00:00");
            points().add(p);
        }
        ActivityController<WalletActivity> screen = open();
        WalletActivity a = screen.get();
        RecyclerView recycle = a.findViewById(R.id.recycle);
        Env.until(() -> recycle.getAdapter().getItemCount() == 10 && text(a, R.id.tv_day).equals("1"));
        assertEquals("My points: 34Points", text(a, R.id.tv_balance));
        assertEquals("Check in", text(a, R.id.tv_sign));
        // Each row is read as content|adtime|+integral|. The seeded +5 sign-in record is the
        // newest, so it comes first.
        assertEquals("签到|2024-05-02 08:10:00|+5|", Env.rowTexts(recycle).get(0));
        Env.pull(a.findViewById(R.id.smart), recycle, true);
        Env.until(() -> recycle.getAdapter().getItemCount() == 11);
        // Row 10 is the d=1 record, the oldest, because the list runs newest first.
        assertEquals("购物奖励|2024-04-11 10:00:00|+1|", Env.rowTexts(recycle).get(10));

        a.findViewById(R.id.tv_sign).performClick();
        // Signing in counts a second day and adds 5 points: 34 + 5 = 39.
        Env.until(() -> text(a, R.id.tv_day).equals("2") && text(a, R.id.tv_balance).contains("39"));
        Env.settle();
        assertEquals("Checked in", text(a, R.id.tv_sign));
        assertFalse(a.findViewById(R.id.tv_sign).isEnabled());
        List<String> rows = Env.rowTexts(recycle);
        // 10 rather than 11 rows: after signing in, the list is reloaded from page one instead of
        // keeping both pages.
        assertEquals(rows.toString(), 10, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("签到|" + java.time.LocalDate.now()) && rows.get(0).endsWith("|+5|"));
        // 11 seeded records plus today's sign-in.
        assertEquals(12, points().size());
        Env.pull(a.findViewById(R.id.smart), recycle, true);
        Env.until(() -> recycle.getAdapter().getItemCount() == 12);
        screen.pause().resume(); // back on the screen: page 1 again, not appended
        Env.until(() -> recycle.getAdapter().getItemCount() == 10);
        Env.settle();
        assertEquals(10, recycle.getAdapter().getItemCount());

        WalletActivity again = open().get(); // a stale "not signed in" screen: the server refuses
        Env.settle();
        again.findViewById(R.id.tv_sign).performClick();
        Env.until(() -> Env.toast().equals("今天已经签到过了"));
        assertEquals(12, points().size());
        // Nothing changes on the refused attempt: still 12 records and a balance of 39.
        assertEquals("My points: 39Points", text(again, R.id.tv_balance));
    }

    @Test
    public void rulesOpenTheServersPointsPage() {
        WalletActivity a = open().get();
        a.findViewById(R.id.rightText).performClick();
        // A one-slot array, because the lambda below cannot assign a local variable but can store
        // into an array element.
        Intent[] got = new Intent[1];
        Env.until(() -> (got[0] = Env.next()) != null);
        assertEquals(WebViewActivity.class.getName(), got[0].getComponent().getClassName());
        assertEquals("Points rules", got[0].getStringExtra("webTitle"));
        // The rules page URL is the server URL with /api replaced by /page/integral, so …/api
        // becomes …/page/integral.
        assertEquals(Env.server.url().replace("/api", "/page/integral"), got[0].getStringExtra("webUrl"));
    }
}
