/*
 * Opens InformationActivity against the test server, waits for its two articles, checks their
 * order and checks that a tap opens PintaiWebActivity with that article's title, page URL and
 * video URL.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Activity.InformationActivity;
import com.dorrivik.sp.Activity.PintaiWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Articles page: the two plat_toutiao items, newest first. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    @Test
    public void listsArticlesAndATapOpensOne() {
        InformationActivity a = Robolectric.buildActivity(InformationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycle);
        // The articles come in on OkHttp threads, so the test waits for both before reading the
        // rows.
        Env.until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("News", ((TextView) a.findViewById(R.id.baseTitle)).getText().toString());
        List<String> rows = Env.rowTexts(rv);
        assertTrue(rows.toString(), rows.get(0).contains("进口商品通关新政解读") && rows.get(1).contains("平台上线跨境专区"));
        // Row 1 is the older article; only the ends of its URLs are checked, as they start with
        // the server's random-port address.
        Env.row(rv, 1).performClick();
        Intent web = Env.next();
        assertEquals(PintaiWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("平台上线跨境专区", web.getStringExtra("webTitle"));
        assertTrue(web.getStringExtra("webUrl").endsWith("/page/t2"));
        assertTrue(web.getStringExtra("videoUrl").endsWith("/video/t2.mp4"));
    }
}
