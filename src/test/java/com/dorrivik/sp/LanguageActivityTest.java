/*
 * Checks the language screen end to end on a fresh environment with user "1" logged in. Each
 * choice picks a language box, saves, and expects a cleared-task restart of MainActivity and a
 * stored session value. The stored code and the title of a newly built coupon screen then show
 * which language is in force. The two choices run in sequence, so the second starts from the state
 * the first one saved.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrivik.sp.Activity.CouponActivity;
import com.dorrivik.sp.Activity.LanguageActivity;
import com.dorrivik.sp.Utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Robolectric runs in English, so the Chinese choice is what shows that the saved language is applied. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
        Env.login("1");
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    /** Opens the language screen, checks the box, saves, and returns the restart it sends. */
    private Intent choose(int box, int checkedBefore) {
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Proves that the screen reflects the currently saved language before the click changes
        // it.
        assertTrue(((CheckBox) a.findViewById(checkedBefore)).isChecked());
        a.findViewById(box).performClick();
        a.findViewById(R.id.tvBaocun).performClick();
        Intent restart = Env.next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags checks that each one is set and ignores any other flags the
        // restart carries.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, restart.getFlags() & flags);
        return restart;
    }

    private String couponTitle() {
        CouponActivity c = Robolectric.buildActivity(CouponActivity.class).setup().get();
        return ((TextView) c.findViewById(R.id.baseTitle)).getText().toString();
    }

    @Test
    public void theChosenLanguageIsSavedTheAppRestartsAndNewScreensShowIt() {
        choose(R.id.ck_yinwen, R.id.ck_zhongwen);
        assertEquals("3", SPTool.getSessionValue("lunange"));
        assertEquals("Coupons", couponTitle());

        // This runs after the English choice, so the English box must be the checked one and the
        // Chinese box is clicked.
        choose(R.id.ck_zhongwen, R.id.ck_yinwen);
        assertEquals("1", SPTool.getSessionValue("lunange"));
        assertEquals("优惠券", couponTitle());
    }
}
