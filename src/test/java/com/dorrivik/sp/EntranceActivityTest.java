/*
 * Opens EntranceActivity with a "type" extra against the test server, waits for its product grid
 * to reach an expected row count, and drives paging with Env.pull on the refresh layout.
 * addImports writes extra import products (area "5") straight into the server's JSON data, so
 * paging can be tested across more than one page. Type "5" is expected to show the import title
 * and import products only, and type "6" the other seven.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Activity.DeatilsActivity;
import com.dorrivik.sp.Activity.EntranceActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Import ("5": products 1,3,5,8,12) and export (the other 7) product grids. */
@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {
    private EntranceActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        Env.start();
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    /**
     * expectedRows is the count after the first answer; Env.until fails the test if it is not
     * reached within ten seconds.
     */
    private void open(String type, int expectedRows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntranceActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(EntranceActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
        Env.until(() -> grid.getAdapter().getItemCount() == expectedRows);
    }

    private void addImports(int from, int to) {
        // The data is changed while holding the server object's monitor, as the server answers
        // requests on other threads.
        synchronized (Env.server) {
            for (int i = from; i <= to; i++) {
                // Each added product gets id and name suffix i and area "5", which puts it in the
                // import grid.
                Env.server.data().getAsJsonArray("products").add(JsonParser.parseString(
                        "{\"productid\":\"" + i + "\",\"name\":\"进口" + i + "\",\"price\":\"1.00\",\"categoryid\":\"11\",\"area\":\"5\"}"));
            }
        }
    }

    @Test
    public void importGridLoadsMorePagesUntilTheLastAndATapOpensTheProduct() {
        // The five existing imports plus 13..19 make twelve, so with pages of ten the first answer
        // fills 10 rows and the second adds 2.
        addImports(13, 19); // 12 import products: 2 pages of 10
        open("5", 10);
        assertEquals("进口产品", ((TextView) activity.findViewById(R.id.baseTitle)).getText().toString());
        assertTrue(Env.rowTexts(grid).get(0).contains("进口巧克力"));
        // up = true scrolls to the last row and drags upward, which asks for the next page.
        Env.pull(activity.findViewById(R.id.smart), grid, true);
        Env.until(() -> grid.getAdapter().getItemCount() == 12);
        List<String> rows = Env.rowTexts(grid);
        // Worked example: page 1 holds ids 1, 3, 5, 8, 12, 13..17, so row 9 is product 17 and row
        // 11, on page 2, is product 19.
        assertTrue(rows.toString(), rows.get(9).contains("进口17") && rows.get(11).contains("进口19"));

        // This brings the imports to twenty-three, but the grid keeps the page total from its
        // earlier answers, so a further pull adds nothing.
        addImports(20, 30); // a third page now exists, but the grid stops at the 2 it was told of
        Env.pull(activity.findViewById(R.id.smart), grid, true);
        // Nothing visible changes, so there is no condition to wait for; settle just runs the
        // looper long enough for an answer to land.
        Env.settle();
        assertEquals(12, grid.getAdapter().getItemCount());

        Env.row(grid, 11).performClick();
        Intent detail = Env.next();
        assertEquals(DeatilsActivity.class.getName(), detail.getComponent().getClassName());
        // Row 11 is product 19 (see above), so the detail screen gets "19".
        assertEquals("19", detail.getStringExtra("productid"));
    }

    @Test
    public void otherTypeShowsExportProducts() {
        // Seven rows, because the twelve products minus the five imports leave seven exports.
        open("6", 7);
        assertEquals("出口产品", ((TextView) activity.findViewById(R.id.baseTitle)).getText().toString());
        String all = String.join("|", Env.rowTexts(grid));
        assertTrue(all, all.contains("坚果礼盒") && all.contains("菜刀") && !all.contains("进口巧克力"));
    }
}
