/*
 * Checks that simple screens show the right title in the shared baseTitle view. For each listed
 * activity, the expected title is its manifest label, read through the package manager.
 * WarehousesActivity also takes a "title" extra that takes precedence over its label. The web
 * screen test builds PintaiWebActivity with title and URL extras and reads the last loaded URL
 * from the WebView's Robolectric shadow.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrivik.sp.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that callers open and that hold only their title, and the web page screens. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.baseTitle)).getText().toString();
    }

    @Test
    public void eachOpensUnderItsLabelOrTheCallersTitle() throws Exception {
        Class<?>[] screens = {CollectActivity.class, DeatilsActivity.class, EvaluationActivity.class, FaqActivity.class,
                LianDongActivity.class, MercenaryActivity.class, MessageActivity.class, OrderActivity.class,
                PersonalActivity.class, RankingActivity.class, ReceivewActivity.class, SearchActivity.class,
                SearthActivity.class, SerchActivity.class, SetActivity.class, SubordinateActivity.class,
                SumActivity.class, TagActivity.class, TrackActivity.class, TradeActivity.class, WarehousesActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass throws at once if a listed class is not an Activity.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            String label = activity.getPackageManager().getActivityInfo(new ComponentName(activity, screen), 0)
                    .loadLabel(activity.getPackageManager()).toString();
            // The simple class name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), label, title(activity));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarehousesActivity.class).putExtra("title", "清仓产品");
        assertEquals("清仓产品", title(Robolectric.buildActivity(WarehousesActivity.class, intent).setup().get()));
    }

    @Test
    public void webScreensLoadTheUrlUnderTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PintaiWebActivity.class)
                .putExtra("webTitle", "平台五月运营报告").putExtra("webUrl", "http://127.0.0.1:1/page/d1").putExtra("videoUrl", "");
        Activity web = Robolectric.buildActivity(PintaiWebActivity.class, intent).setup().get();
        assertEquals("平台五月运营报告", title(web));
        // The shadow WebView records the requested URL, so the check needs nothing to answer on
        // port 1.
        assertEquals("http://127.0.0.1:1/page/d1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
