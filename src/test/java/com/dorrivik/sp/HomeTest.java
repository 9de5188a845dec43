/*
 * Builds MainActivity against the test server and works through its home page: the area entries,
 * the auto-turning banner, the coupon and server popups, the category strip, the guessed-products
 * list with paging, and the call button. home() waits until the guess list, the banner adapter and
 * the category strip have all loaded, because each arrives in its own answer. setUp sets
 * App.popCoupon to "0" so the coupon popup stays off unless a test sets it to "1" before home().
 * Intents started by taps are read through Env.next, and Glide load targets are read by
 * reflection.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sp.Activity.CouponActivity;
import com.dorrivik.sp.Activity.DeatilsActivity;
import com.dorrivik.sp.Activity.SerchActivity;
import com.dorrivik.sp.Activity.SpecialActivity;
import com.dorrivik.sp.Activity.WarehousesActivity;
import com.dorrivik.sp.Activity.WebViewActivity;
import com.dorrivik.sp.Fragment.Home1Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/** The home page (Home1Fragment, page 0 of MainActivity) as the user taps and drags it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so the coupon test can pause and resume the activity and see the popups react.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView guess;
    private ViewPager banner;

    @Before
    public void setUp() throws Exception {
        Env.start();
        App.popCoupon = "0";
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    private void home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        guess = activity.findViewById(R.id.guessrecycle);
        // The banner view wraps its ViewPager as its first child.
        banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        final RecyclerView strip = activity.findViewById(R.id.re_state);
        // 10 is the first page of guessed products and 2 the strip's categories; the banner
        // adapter is null until its data has arrived.
        Env.until(() -> guess.getAdapter().getItemCount() == 10 && banner.getAdapter() != null
                && strip.getAdapter().getItemCount() == 2);
    }

    /**
     * Image URLs are the server URL with "/api" swapped for the image path; the entries append a
     * query to tell the images apart.
     */
    private String img() {
        return Env.server.url().replace("/api", "/img.png");
    }

    private static void assertOpened(Class<?> screen, Intent intent) {
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirAreasWithTheServersTitlesAndSessions() throws Exception {
        home();
        activity.findViewById(R.id.tv_special).performClick();
        Intent special = Env.next();
        assertOpened(SpecialActivity.class, special);
        assertEquals("特价专区", special.getStringExtra("title"));
        assertEquals("1", special.getStringExtra("type"));
        assertEquals("00:00,10:00,15:00,20:00", special.getStringExtra("miaosha"));
        // The entry passes on the same image its tile shows; see the Glide check for the special
        // tile below.
        assertEquals(img() + "?image1", special.getStringExtra("image5"));

        activity.findViewById(R.id.tv_warehouses).performClick();
        Intent warehouse = Env.next();
        assertOpened(WarehousesActivity.class, warehouse);
        assertEquals("临时仓库", warehouse.getStringExtra("title"));
        assertEquals("2", warehouse.getStringExtra("type"));
        assertEquals(img() + "?image2", warehouse.getStringExtra("image6"));
        assertEquals(img() + "?image9", glideModel(activity.findViewById(R.id.tv_mercenary))); // the commission tile
        assertEquals(img() + "?image1", glideModel(activity.findViewById(R.id.tv_special)));
    }

    /** What Glide was asked to load into v. */
    private static Object glideModel(View v) throws Exception {
        // Glide stores its request in this view tag. The private "model" field is read by
        // reflection, so a Glide without that field makes this throw NoSuchFieldException.
        Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** The page the banner shows: the pager child lying at its scroll position. */
    private View shownBanner() {
        // ViewPager keeps off-screen pages as children and their order need not follow item
        // positions. So the shown page is found as the child whose left edge equals the pager's
        // scroll offset.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) return banner.getChildAt(i);
        }
        throw new AssertionError("no banner page in view");
    }

    @Test
    public void bannerTurnsEveryFiveSecondsAndATapOpensWhatTheShownBannerIs() throws Exception {
        home();
        assertEquals(0, banner.getCurrentItem());
        shownBanner().performClick(); // banner 0: type "0", a web page
        Intent web = Env.next();
        assertOpened(WebViewActivity.class, web);
        assertEquals(Env.server.url().replace("/api", "/page/b0"), web.getStringExtra("webUrl"));

        // Advancing the looper clock by five seconds runs the banner's delayed turn, moving it
        // from item 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banner.getCurrentItem());
        // This tap comes right after the first one, so the Home1Fragment.DELAY guard drops it. The
        // test then sleeps in real time rather than advancing the looper clock, to get past that
        // interval.
        shownBanner().performClick(); // within DELAY of the last tap: ignored
        assertNull(Env.next());
        Thread.sleep(Home1Fragment.DELAY + 50);
        shownBanner().performClick(); // banner 1: type "1", product 3
        Intent product = Env.next();
        assertOpened(DeatilsActivity.class, product);
        assertEquals("3", product.getStringExtra("productid"));

        for (int page = 2; page <= 7; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Seven banners: after each five-second turn the item is page % 7, so page 7 wraps
            // back to item 0.
            assertEquals(page % 7, banner.getCurrentItem());
        }
    }

    /** The shown popup window that is (or is not) the coupon popup; null if none. */
    private View popup(boolean coupon) {
        // Popups are views added to the window manager, so they are found through its Robolectric
        // shadow.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        for (View v : wm.getViews()) {
            // Both popups have a close button; the coupon text alone tells them apart.
            if (v.findViewById(R.id.imClose) != null && Env.texts(v).contains("新人优惠券") == coupon) return v;
        }
        return null;
    }

    @Test
    public void couponPopupShowsOnResumeUntilTappedAndTheTapOpensCoupons() {
        App.popCoupon = "1";
        home();
        // The coupon popup shows without waiting for the network, while the server popup comes
        // later in an answer, so the wait is for the server popup.
        Env.until(() -> popup(false) != null); // the server's popup (tanchuang) comes on top
        popup(true).findViewById(R.id.imClose).performClick(); // closes the coupon popup alone
        assertNull(popup(true));
        popup(false).findViewById(R.id.imClose).performClick();
        assertNull(popup(false));
        // popCoupon is still "1", so resuming brings the coupon popup back.
        controller.pause().resume();
        View coupon = popup(true);
        assertNotNull("coupon popup not shown", coupon);
        // Tapping the coupon sets popCoupon to "0" and opens CouponActivity, which is why the
        // later resume shows nothing.
        coupon.findViewById(R.id.ll_sell).performClick();
        assertEquals("0", App.popCoupon);
        assertOpened(CouponActivity.class, Env.next());
        Env.settle();
        assertNull(popup(true));
        assertNull(popup(false));

        controller.pause().resume();
        Env.settle();
        assertNull(popup(true));
    }

    @Test
    public void aCategoryInTheStripShowsItOnTheCategoryPageAndAChildSearchesIt() {
        home();
        RecyclerView strip = activity.findViewById(R.id.re_state);
        // Strip position 1 is the second category; the tap switches MainActivity's pager to page 1
        // and shows that category there.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick(); // 日用
        assertEquals(1, activity.viewPager.getCurrentItem());
        Env.settle();
        assertEquals("日用", ((TextView) activity.findViewById(R.id.tvCategoryName)).getText().toString());
        ViewGroup children = activity.findViewById(R.id.llCategoryChildren);
        // Env.texts ends each text with "|", so the two child categories read as "A|B|".
        assertEquals("洗护|厨具|", Env.texts(children));

        children.getChildAt(1).performClick();
        Intent search = Env.next();
        assertOpened(SerchActivity.class, search);
        // Child 1 is the second child category, whose id is 22; the search opens with type "1".
        assertEquals("22", search.getStringExtra("categoryId"));
        assertEquals("1", search.getStringExtra("type"));
    }

    /** Scrolls the page to its end and drags a finger up on the refresh layout. */
    private void pullUp() {
        ScrollView ns = activity.findViewById(R.id.ns);
        // Scrolling to the bottom first lets the refresh layout treat the drag as load more rather
        // than refresh.
        ns.scrollTo(0, ns.getChildAt(0).getHeight());
        View smart = activity.findViewById(R.id.smart);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int a : actions) {
            // The finger goes down at y 400 and moves to y 100, a 300-pixel upward drag.
            MotionEvent e = MotionEvent.obtain(t, t, a, 100, a == MotionEvent.ACTION_DOWN ? 400 : 100, 0);
            smart.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void aGuessedProductOpensItsDetailsAndPullingUpLoadsTheSecondAndLastPage() {
        home();
        // Position 1 is the second guessed product, id 2.
        guess.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = Env.next();
        assertOpened(DeatilsActivity.class, details);
        assertEquals("2", details.getStringExtra("productid"));

        pullUp();
        // Twelve rows means the second page added two products.
        Env.until(() -> guess.getAdapter().getItemCount() == 12);
        String shown = Env.texts(guess);
        assertTrue(shown, shown.contains("|饼干|") && shown.contains("|咖啡豆|"));

        pullUp();
        Env.settle();
        // The second page was the last, so another pull leaves the count at 12.
        assertEquals(12, guess.getAdapter().getItemCount());
    }

    @Test
    public void callButtonAsksForThePermissionThenDialsTheServicePhone() {
        home();
        activity.findViewById(R.id.riGuanaGao).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Before the grant, the next started intent is the permission request Robolectric records,
        // not a call.
        assertEquals("asks, no call before the grant", PackageManager.ACTION_REQUEST_PERMISSIONS, Env.next().getAction());
        // The grant is simulated by calling the result callback directly with the recorded request
        // code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = Env.next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
