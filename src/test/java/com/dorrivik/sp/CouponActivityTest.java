/*
 * Robolectric tests of CouponActivity against user 1's three coupons, in list order. Browsing
 * enables every coupon and routes each use-now button by the coupon's scope. The picker modes,
 * type 0 for buy now and type 1 for the cart, enable only coupons whose thresholds are met and
 * return the tapped one with result code 666. enabled() renders the three buttons as a string such
 * as "101".
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Activity.CouponActivity;
import com.dorrivik.sp.Activity.DeatilsActivity;
import com.dorrivik.sp.Activity.SerchActivity;
import com.dorrivik.sp.Activity.WebViewActivity;
import com.dorrivik.sp.Bean.Cartbean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** User 1 holds coupon 1 (all products, over 100, -10), 2 (product 3, over 50, -5), 3 (category 12, over 60, -8.5). */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    private RecyclerView recycle;

    /**
     * Each test starts Env and logs in as user 1 before any activity opens; tearDown stops Env
     * again.
     */
    @Before
    public void setUp() throws Exception {
        Env.start();
        Env.login("1");
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    private CouponActivity open(Intent intent) {
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        recycle = a.findViewById(R.id.recycle);
        // setup() runs the activity through create, start and resume, and the wait on three rows
        // holds each test back until the coupon list has loaded.
        Env.until(() -> recycle.getAdapter().getItemCount() == 3);
        return a;
    }

    private View useNow(int pos) {
        return Env.row(recycle, pos).findViewById(R.id.tv_lijishiyong);
    }

    private String enabled() {
        StringBuilder sb = new StringBuilder();
        // One character per coupon in list order, with '1' for enabled; "010" means only coupon 2
        // can be used.
        for (int i = 0; i < 3; i++) sb.append(useNow(i).isEnabled() ? '1' : '0');
        return sb.toString();
    }

    private Intent picker(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", type);
    }

    /**
     * Gson accepts the single-quoted, unquoted-key JSON built here. Only productId, price, count
     * and categoryid are set, and every other field keeps its default.
     */
    private static Cartbean.DataListBean line(String productId, String price, String count, String categoryid) {
        return new Gson().fromJson("{productId:'" + productId + "',price:'" + price + "',count:'" + count
                + "',categoryid:'" + categoryid + "'}", Cartbean.DataListBean.class);
    }

    @Test
    public void browseListsCouponsAndUseNowOpensSearchOrProductByType() {
        CouponActivity a = open(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        String shown = Env.texts(recycle);
        assertTrue(shown, shown.contains("10|Orders over 100 yuan|Valid on all products|2024-05-01-2030-12-31|")
                && shown.contains("5|Orders over 50 yuan|Valid on the given product|")
                && shown.contains("8.5|Orders over 60 yuan|Valid in category: 饮料|"));
        // With no type extra nothing is filtered, so all three buttons are enabled.
        assertEquals("111", enabled());

        // Each tap is checked through the next started intent, so the order of taps and Env.next()
        // calls must match.
        useNow(0).performClick();
        Intent i = Env.next();
        assertEquals(SerchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("type"));
        useNow(1).performClick();
        i = Env.next();
        assertEquals(DeatilsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("productid"));
        useNow(2).performClick();
        i = Env.next();
        assertEquals(SerchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12", i.getStringExtra("categoryId"));
        assertEquals("1", i.getStringExtra("type"));

        a.findViewById(R.id.rightText).performClick();
        i = Env.next();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Coupon rules", i.getStringExtra("webTitle"));
        assertEquals("http://203.0.113.10/soupai/display/registRule?id=2", i.getStringExtra("webUrl"));
    }

    /** Buy now, 30 x 3 = 90 of product 3 in category 21: under coupon 1's 100, coupon 3 is for category 12. */
    @Test
    public void buyNowPickerEnablesMatchingCouponsAndReturnsTheTappedOne() {
        CouponActivity a = open(picker("0").putExtra("productid1", "3").putExtra("categoryid1", "21")
                .putExtra("practical", "30").putExtra("count", "3"));
        assertEquals("010", enabled());

        useNow(1).performClick();
        assertTrue(a.isFinishing());
        // In picker mode a tap finishes the activity instead of starting another one, so no intent
        // is waiting.
        assertNull(Env.next());
        assertEquals(666, shadowOf(a).getResultCode());
        // maxMoney carries the tapped coupon's discount and goodsID1 its id: coupon 2, worth 5.
        assertEquals("5", shadowOf(a).getResultIntent().getStringExtra("maxMoney"));
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("goodsID1"));
    }

    /** In the cart the threshold holds for the sum of the lines a coupon applies to. */
    @Test
    public void cartPickerChecksTheLinesACouponCoversTogetherAgainstTheThreshold() {
        ArrayList<Cartbean.DataListBean> cart = new ArrayList<>();
        // 160 in all, 70 in category 12, 25 of product 3: no single line reaches a threshold.
        cart.add(line("3", "25", "1", "12"));
        cart.add(line("7", "90", "1", "22"));
        cart.add(line("8", "45", "1", "12"));
        open(picker("1").putExtra("list", cart));
        // Totals per coupon: 160 ≥ 100 for coupon 1, 25 < 50 for product 3 and 70 ≥ 60 for
        // category 12, which gives 101.
        assertEquals("101", enabled());

        cart.clear();
        cart.add(line("3", "25", "2", "12"));  // 50: product 3 reaches coupon 2
        cart.add(line("7", "40", "1", "22"));
        cart.add(line("8", "5", "1", "12"));   // 95 in all, 55 in category 12
        open(picker("1").putExtra("list", cart));
        // 95 < 100, 50 ≥ 50 and 55 < 60 give 010, so reaching exactly 50 is enough.
        assertEquals("010", enabled());

        cart.add(line("9", "5", "1", "12"));   // 100 in all, 60 in category 12
        CouponActivity a = open(picker("1").putExtra("list", cart));
        // Exactly 100 and exactly 60 now pass as well, so every threshold is inclusive.
        assertEquals("111", enabled());
        useNow(2).performClick();
        assertEquals(666, shadowOf(a).getResultCode());
        // Coupon 3 comes back as discount 8.5 and id 3, in the same extras as in buy-now mode.
        assertEquals("8.5", shadowOf(a).getResultIntent().getStringExtra("maxMoney"));
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("goodsID1"));
    }
}
