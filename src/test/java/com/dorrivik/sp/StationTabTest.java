/*
 * Tests the station tab of MainActivity: the post list, its paging through the smart refresh
 * layout, deleting one's own posts, the platform article list, the post composer and the image
 * viewer. Each test logs in user "1". openTab builds MainActivity, switches to the tab and waits
 * for the expected first page of rows. Tests change seed data through Env.server.data() while
 * holding the server's lock. They drive Env.pull, where true loads the next page of 10 and false
 * refreshes to page 1.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Activity.CirclesActivity;
import com.dorrivik.sp.Activity.PintaiWebActivity;
import com.dorrivik.sp.Fragment.Home5Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The station tab (Home5Fragment, MainActivity page 2) and the composer it opens. Seed: posts 4,3,2,1 newest first; post 1 is user 1's. */
@RunWith(RobolectricTestRunner.class)
public class StationTabTest {
    /**
     * Kept so tests can pause and resume MainActivity; resuming it reloads the list from page 1.
     */
    private ActivityController<MainActivity> controller;
    private View page;
    private RecyclerView posts;

    @Before
    public void setUp() throws Exception {
        Env.start();
        Env.login("1");
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    /**
     * expectedRows must equal the size of the first page, which is at most 10, or the wait's
     * condition is never met.
     */
    private void openTab(int expectedRows) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tabStation).performClick();
        page = Env.page(controller.get(), Home5Fragment.class);
        posts = page.findViewById(R.id.recycle);
        Env.until(() -> posts.getAdapter().getItemCount() == expectedRows);
        Env.settle();
        while (Env.next() != null) ; // drop what the home page started
    }

    private JsonArray serverPosts() {
        return Env.server.data().getAsJsonArray("posts");
    }

    /** Adds n posts by user 2, each newer than the last, with contents prefix1..prefixN. */
    private void addPosts(String prefix, int n) {
        synchronized (Env.server) {
            for (int i = 1; i <= n; i++) {
                // The id is one past the current array size. The adtime day digit is the prefix
                // length, so posts with a longer prefix are newer, and the seconds 10 + i order
                // the posts within one call.
                serverPosts().add(JsonParser.parseString("{\"id\":\"" + (serverPosts().size() + 1) + "\",\"uid\":\"2\",\"content\":\""
                        + prefix + i + "\",\"images\":[],\"video\":\"\",\"adtime\":\"2024-06-0" + prefix.length() + " 10:00:" + (10 + i) + "\"}"));
            }
        }
    }

    @Test
    public void listsPostsAndDeletesOwnPostAfterConfirming() {
        // The four seed posts fit on a single page.
        openTab(4);
        List<String> rows = Env.rowTexts(posts);
        assertTrue(rows.get(0), rows.get(0).contains("王芳") && rows.get(0).contains("红酒到了"));
        assertTrue(rows.get(3), rows.get(3).contains("李明") && rows.get(3).contains("今天收到的巧克力，包装很好"));
        // Only the user's own post shows the delete icon.
        assertEquals(View.GONE, Env.row(posts, 0).findViewById(R.id.im_delate).getVisibility());
        View delete = Env.row(posts, 3).findViewById(R.id.im_delate);
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Deleting asks for confirmation first; confirming removes the post on the server and the
        // list reloads without it.
        delete.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(Env.texts(ask.getWindow().getDecorView()).contains("您确定删除此条记录吗？"));
        ask.findViewById(R.id.tv_dialog_right).performClick();
        Env.until(() -> posts.getAdapter().getItemCount() == 3);
        assertTrue(!serverPosts().toString().contains("\"id\":\"1\""));
        assertTrue(!String.join("", Env.rowTexts(posts)).contains("今天收到的巧克力"));
    }

    @Test
    public void pagingReplacesOnRefreshAppendsOnLoadMoreStopsAtLastPageAndADeleteShowsPageOne() {
        addPosts("a", 8); // 12 posts: 2 pages of 10
        openTab(10);
        assertTrue(Env.rowTexts(posts).get(0).contains("a8"));
        View smart = page.findViewById(R.id.smart);
        // A load-more pull fetches page 2 and appends its two rows after the first ten, ending
        // with the oldest seed post.
        Env.pull(smart, posts, true);
        Env.until(() -> posts.getAdapter().getItemCount() == 12);
        assertTrue(Env.rowTexts(posts).get(11).contains("今天收到的巧克力"));

        addPosts("bb", 10); // the server now has a third page, but the list knows only 2
        // The count stays 12 after this pull.
        Env.pull(smart, posts, true);
        Env.settle();
        assertEquals(12, posts.getAdapter().getItemCount());

        // A refresh replaces the list with the new page 1, now headed by the newest "bb" post, and
        // later load-more pulls reach the third page.
        Env.pull(smart, posts, false);
        Env.until(() -> Env.rowTexts(posts).get(0).contains("bb10"));
        assertEquals(10, posts.getAdapter().getItemCount());

        Env.pull(smart, posts, true); // page 2 of 3 appended
        Env.until(() -> posts.getAdapter().getItemCount() == 20);
        controller.pause().resume(); // back from another screen: page 1 again, not appended
        Env.until(() -> Env.rowTexts(posts).get(0).contains("bb10"));
        Env.settle();
        assertEquals(10, posts.getAdapter().getItemCount());

        Env.pull(smart, posts, true);
        Env.until(() -> posts.getAdapter().getItemCount() == 20);
        // The second load-more reaches page 3, whose last two of 22 rows end with the user's own
        // post.
        Env.pull(smart, posts, true);
        Env.until(() -> posts.getAdapter().getItemCount() == 22);
        Env.row(posts, 21).findViewById(R.id.im_delate).performClick(); // own post 1, on page 3
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_dialog_right).performClick();
        // After the delete, the list shows page 1 again instead of keeping 21 rows; settle
        // confirms that nothing is appended afterwards.
        Env.until(() -> posts.getAdapter().getItemCount() == 10);
        Env.settle();
        assertEquals(10, posts.getAdapter().getItemCount());
    }

    @Test
    public void platformTabListsArticlesOpensOneAndPagesOnAfterComingBack() {
        synchronized (Env.server) { // 12 articles: two pages of 10
            for (int i = 10; i < 20; i++) {
                Env.server.data().getAsJsonArray("dongtai").add(JsonParser.parseString(
                        "{\"title\":\"旧文" + i + "\",\"page\":\"d1\",\"video\":\"\",\"adtime\":\"2024-03-" + i + " 10:00:00\"}"));
            }
        }
        openTab(4);
        // llEvaluate switches the page to the article list and hides the post list.
        page.findViewById(R.id.llEvaluate).performClick();
        RecyclerView articles = page.findViewById(R.id.recycle_qiye);
        Env.until(() -> articles.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, posts.getVisibility());
        List<String> rows = Env.rowTexts(articles);
        assertTrue(rows.get(0), rows.get(0).contains("平台五月运营报告"));
        // The second row opens PintaiWebActivity with its title and with URLs ending in its page
        // and video paths.
        Env.row(articles, 1).performClick();
        Intent web = Env.next();
        assertEquals(PintaiWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("仓库实拍", web.getStringExtra("webTitle"));
        assertTrue(web.getStringExtra("webUrl").endsWith("/page/d2"));
        assertTrue(web.getStringExtra("videoUrl").endsWith("/video/d2.mp4"));

        controller.pause().resume(); // back on the platform tab: its page 1 again, then page 2
        Env.settle();
        // After the reload to page 1, one load-more pull appends the last two of the 12 articles.
        Env.pull(page.findViewById(R.id.smart), articles, true);
        Env.until(() -> articles.getAdapter().getItemCount() == 12);
    }

    @Test
    public void composerRefusesEmptyTextAndANewPostShowsInTheList() {
        openTab(4);
        // im_fabu opens CirclesActivity with circle "0"; MainActivity is paused so that resuming
        // it later triggers the reload, as coming back from the composer would.
        page.findViewById(R.id.im_fabu).performClick();
        Intent compose = Env.next();
        assertEquals(CirclesActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals("0", compose.getStringExtra("circle"));
        controller.pause();
        CirclesActivity circles = Robolectric.buildActivity(CirclesActivity.class, compose).setup().get();

        // An empty send is refused with a toast, the server keeps its four posts, and the composer
        // stays open.
        circles.findViewById(R.id.btnCircleSend).performClick();
        assertEquals("请输入内容", Env.toast());
        Env.settle();
        assertEquals(4, serverPosts().size());
        assertTrue(!circles.isFinishing());

        ((EditText) circles.findViewById(R.id.etCircleContent)).setText("新到的咖啡豆");
        circles.findViewById(R.id.btnCircleSend).performClick();
        // A successful send finishes the composer; resuming MainActivity reloads page 1, now five
        // posts with the new one first.
        Env.until(circles::isFinishing);
        controller.resume();
        Env.until(() -> posts.getAdapter().getItemCount() == 5);
        String first = Env.rowTexts(posts).get(0);
        assertTrue(first, first.contains("李明") && first.contains("新到的咖啡豆"));
    }

    @Test
    public void aPostsImageOpensTheBigImageViewerAtIt() {
        openTab(4);
        // Post 1 is the last of the four rows, and its nested image grid uses the same recycle id.
        RecyclerView grid = Env.row(posts, 3).findViewById(R.id.recycle); // post 1, two images
        // Clicking the second image opens the viewer at index 1 of the post's two images.
        Env.row(grid, 1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager)
                ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
