/*
 * Drives the profile screen, other users' pages and the follows list under Robolectric, against
 * the JSON data held by Env.server. Tests seed or read that data inside synchronized (Env.server).
 * setUp starts Env and logs in user "1" before each test, and tearDown stops it. Screens are built
 * with Robolectric.buildActivity(...).setup(). Their content arrives after setup, so each
 * assertion first waits on Env.until for the rows or label it depends on.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Activity.GuanzhuActivity;
import com.dorrivik.sp.Activity.ProfileActivity;
import com.dorrivik.sp.Activity.UserActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Logged in as 李明 (uid 1, post 1, follows 王芳). */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    @Before
    public void setUp() throws Exception {
        // Each test begins here, with Env started and user 1 logged in, so the facts in the class
        // comment (one post, following 王芳) hold until a test changes the server data.
        Env.start();
        Env.login("1");
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The first user in the server data is the logged-in user 1. Its follows array comes back as
     * compact JSON, e.g. ["2"] at the start and ["2","3"] after following user 3, so tests compare
     * it as a plain string.
     */
    private static String follows() {
        synchronized (Env.server) {
            return Env.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("follows").toString();
        }
    }

    /**
     * Passes the user id as the "id" extra and returns only once the name label is non-empty, so
     * callers can read the page straight away.
     */
    private static UserActivity userPage(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("id", id);
        UserActivity a = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        Env.until(() -> text(a, R.id.tvname).length() > 0);
        return a;
    }

    /**
     * Waits for at least one row, so it only suits a follows list that is expected to be
     * non-empty.
     */
    private static RecyclerView followsList() {
        GuanzhuActivity g = Robolectric.buildActivity(GuanzhuActivity.class).setup().get();
        RecyclerView rv = g.findViewById(R.id.recyclerView);
        Env.until(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void profileShowsOwnPosts() {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView rv = p.findViewById(R.id.recyclerView);
        Env.until(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("李明", text(p, R.id.tvname));
        assertEquals("动态（1）", text(p, R.id.tvallNum));
        assertEquals("我的关注（1）", text(p, R.id.tvGuanzhu));
        assertTrue(Env.rowTexts(rv).get(0).contains("今天收到的巧克力，包装很好"));
    }

    @Test
    public void deletingOnProfileAfterLoadingMoreShowsPageOneAgain() {
        // Ids 5 to 15 add 11 posts to the one seeded post, 12 in all. i=5 gets adtime 10:00:15 and
        // i=15 gets 10:00:25, so the highest id is the newest.
        synchronized (Env.server) { // 12 own posts: two pages of 10
            for (int i = 5; i <= 15; i++) {
                Env.server.data().getAsJsonArray("posts").add(JsonParser.parseString("{\"id\":\"" + i
                        + "\",\"uid\":\"1\",\"content\":\"第" + i + "条\",\"images\":[],\"video\":\"\",\"adtime\":\"2024-06-01 10:00:" + (10 + i) + "\"}"));
            }
        }
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView rv = p.findViewById(R.id.recyclerView);
        Env.until(() -> rv.getAdapter().getItemCount() == 10);
        // Pulling at the bottom loads page two, taking the list from 10 to 12 rows.
        Env.pull(p.findViewById(R.id.smart), rv, true);
        Env.until(() -> rv.getAdapter().getItemCount() == 12);
        // Deletes the 12th row, the last one on page two, and then confirms with the dialog's
        // right button.
        Env.row(rv, 11).findViewById(R.id.im_delate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        Env.until(() -> text(p, R.id.tvallNum).equals("动态（11）"));
        Env.settle();
        List<String> rows = Env.rowTexts(rv);
        // 10 rows rather than 11: after the delete the list is reloaded from page one, with 第15条,
        // the newest post, on top.
        assertEquals(rows.toString(), 10, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("第15条"));
    }

    @Test
    public void followsListAppendsTheNextPageOnLoadMore() {
        // Users 4 to 14 are added and followed after 王芳, giving 12 follows.
        synchronized (Env.server) { // 12 follows: two pages of 10
            for (int i = 4; i <= 14; i++) {
                Env.server.data().getAsJsonArray("users").add(JsonParser.parseString("{\"uid\":\"" + i + "\",\"name\":\"用户" + i + "\"}"));
                Env.server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("follows").add(String.valueOf(i));
            }
        }
        GuanzhuActivity g = Robolectric.buildActivity(GuanzhuActivity.class).setup().get();
        RecyclerView rv = g.findViewById(R.id.recyclerView);
        Env.until(() -> rv.getAdapter().getItemCount() == 10);
        Env.pull(g.findViewById(R.id.smart), rv, true);
        Env.until(() -> rv.getAdapter().getItemCount() == 12);
        List<String> rows = Env.rowTexts(rv);
        // 王芳 comes first and 用户14 last, so rows keep the order of the follows array and page two
        // is appended after page one.
        assertTrue(rows.toString(), rows.get(0).contains("王芳") && rows.get(11).contains("用户14"));
    }

    @Test
    public void followAndUnfollowOnAnotherUsersPage() {
        // User 3 is 张伟, who is not followed yet, so the button offers 关注.
        UserActivity u = userPage("3");
        assertEquals("张伟", text(u, R.id.tvname));
        assertEquals("关注", text(u, R.id.tvQuxiao));
        u.findViewById(R.id.tvQuxiao).performClick();
        Env.until(() -> text(u, R.id.tvQuxiao).equals("取消关注"));
        // The follow reaches the server: "3" is appended after "2".
        assertEquals("[\"2\",\"3\"]", follows());
        List<String> rows = Env.rowTexts(followsList());
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("王芳") && rows.get(1).contains("张伟"));

        u.findViewById(R.id.tvQuxiao).performClick();
        Env.until(() -> text(u, R.id.tvQuxiao).equals("关注"));
        assertEquals("[\"2\"]", follows());
    }

    @Test
    public void unfollowFromTheFollowsListRemovesTheRow() {
        RecyclerView rv = followsList();
        assertEquals(1, rv.getAdapter().getItemCount());
        View unfollow = Env.row(rv, 0).findViewById(R.id.tv_quxiao);
        assertEquals("取消关注", ((TextView) unfollow).getText().toString());
        unfollow.performClick();
        Env.until(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("[]", follows());
    }

    @Test
    public void deletingOnOwnPageAsksThenReloadsTheSameUsersPosts() {
        synchronized (Env.server) {
            // A second post by user 1, dated 2024-06-01 10:00:00. The assertion below shows it
            // sorting above the seeded post.
            Env.server.data().getAsJsonArray("posts").add(JsonParser.parseString(
                    "{\"id\":\"5\",\"uid\":\"1\",\"content\":\"第二条\",\"images\":[],\"video\":\"\",\"adtime\":\"2024-06-01 10:00:00\"}"));
        }
        UserActivity u = userPage("1");
        RecyclerView rv = u.findViewById(R.id.recyclerView);
        Env.until(() -> rv.getAdapter().getItemCount() == 2);
        // On the logged-in user's own page the follow button is hidden.
        assertEquals(View.GONE, u.findViewById(R.id.tvQuxiao).getVisibility());
        assertTrue(Env.rowTexts(rv).get(0).contains("第二条"));
        Env.row(rv, 0).findViewById(R.id.im_delate).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Env.texts(ask.getWindow().getDecorView()).contains("您确定删除此条记录吗？"));
        ask.findViewById(R.id.tv_dialog_right).performClick();
        // After the delete, the count and the list reload for the same user 1: the name stays 李明
        // and only the seeded post is left.
        Env.until(() -> text(u, R.id.tvallNum).equals("动态（1）"));
        Env.until(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("李明", text(u, R.id.tvname));
        assertTrue(Env.rowTexts(rv).get(0).contains("今天收到的巧克力"));
        // 4 posts remain in the whole server data, other users' posts included. One post was added
        // and one removed, so this equals the seeded count.
        assertEquals(4, Env.server.data().getAsJsonArray("posts").size());
    }
}
