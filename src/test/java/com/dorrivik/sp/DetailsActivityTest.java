/*
 * Exercises DetailsActivity under Robolectric against the local test server from Env, as user "2"
 * opening post 1 with the extras a post list would send. setUp waits until the comment list holds
 * the server's two comments, so every later count of three comes from the test's own send. compose
 * goes through the send button to the CirclesActivity composer it starts and back, pausing and
 * resuming the details screen around it. The tests then check the header and rows, the post and
 * parent ids the composer intent carries, and the image viewer dialog.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.sp.Activity.CirclesActivity;
import com.dorrivik.sp.Activity.DetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Post 1 (李明, two images) seen by 王芳; its comments: 1 by 王芳, 2 by 李明 replying to 王芳. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * Kept so compose can pause the details screen while the composer runs and resume it
     * afterwards.
     */
    private ActivityController<DetailsActivity> controller;
    private DetailsActivity details;
    private RecyclerView comments;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built, because Env.start points NetClass.BASE_URL at the
        // freshly started server.
        Env.start();
        // Sets the session uid, which the assertions below expect to see as the author of each
        // newly sent comment.
        Env.login("2");
        // the extras Home5Fragment sends for a tapped post
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        // Both image URLs are built from the server URL by swapping "/api" for an image path, with
        // different queries. That gives two images, so the image grid and the viewer each hold two
        // entries.
        intent.putExtra("images", new ArrayList<>(Arrays.asList(Env.server.url().replace("/api", "/img.png?q=1a"), Env.server.url().replace("/api", "/img.png?q=1b"))));
        intent.putExtra("id", "1");
        intent.putExtra("video", "");
        intent.putExtra("content", "今天收到的巧克力，包装很好");
        intent.putExtra("icon", "");
        intent.putExtra("name", "李明");
        intent.putExtra("uid", "1");
        // setup() takes the activity through create, start and resume. The comments arrive later
        // on OkHttp threads, hence the wait below.
        controller = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        details = controller.get();
        comments = details.findViewById(R.id.comment_recycle);
        // Waiting for exactly two fixes the starting count, so compose can tell a refreshed list
        // by a count of three.
        Env.until(() -> comments.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /** Taps the send button, writes text in the composer it opens and sends it; returns the composer's intent. */
    private Intent compose(String text) {
        // The send button does not post anything itself; it starts the composer, whose intent is
        // read back from the shadow application.
        details.findViewById(R.id.tv_fasong).performClick();
        Intent intent = Env.next();
        assertEquals(CirclesActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing here and resuming after the composer finishes mirrors leaving and returning to
        // the screen. The count of three is awaited only after that resume.
        controller.pause();
        CirclesActivity circles = Robolectric.buildActivity(CirclesActivity.class, intent).setup().get();
        ((EditText) circles.findViewById(R.id.etCircleContent)).setText(text);
        circles.findViewById(R.id.btnCircleSend).performClick();
        // The composer finishing after its send is the sign that the server took the comment.
        Env.until(circles::isFinishing);
        controller.resume();
        Env.until(() -> comments.getAdapter().getItemCount() == 3);
        // Returned so callers can check which post and which parent comment the composer was told
        // to target.
        return intent;
    }

    @Test
    public void showsThePostAndItsCommentsAndANewCommentAfterReturning() {
        assertEquals("李明", text(R.id.tv_nickName));
        assertEquals("今天收到的巧克力，包装很好", text(R.id.tv_context));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recycle)).getAdapter().getItemCount());
        // The comment count label must match the two rows loaded in setUp.
        assertEquals("2", text(R.id.tv_commNum));
        List<String> rows = Env.rowTexts(comments);
        assertTrue(rows.get(0), rows.get(0).contains("王芳") && rows.get(0).contains("看起来不错"));
        // The second comment is a reply, so its row shows the reply prefix with the name of the
        // author it answers.
        assertTrue(rows.get(1), rows.get(1).contains("李明") && rows.get(1).contains("回复 王芳：味道也好"));

        Intent sent = compose("我也想买");
        // Both "circle" and "qid" carry the post id from the "id" extra. An empty "pid" marks a
        // top-level comment, which is why the new row has no reply prefix.
        assertEquals("1", sent.getStringExtra("circle"));
        assertEquals("1", sent.getStringExtra("qid"));
        assertEquals("", sent.getStringExtra("pid"));
        String last = Env.rowTexts(comments).get(2);
        assertTrue(last, last.contains("王芳") && last.contains("我也想买") && !last.contains("回复"));
        assertEquals("3", text(R.id.tv_commNum));
    }

    @Test
    public void aReplyToACommentShowsWhomItAnswers() {
        // Tapping comment row 1 puts the screen in reply mode: the send button's label changes to
        // name that comment's author.
        Env.row(comments, 1).performClick();
        assertEquals("回复李明", text(R.id.tv_fasong));
        Intent sent = compose("谢谢推荐");
        // A "pid" of "2" is the id of the tapped comment, so the sent comment is stored as its
        // reply.
        assertEquals("2", sent.getStringExtra("pid"));
        String last = Env.rowTexts(comments).get(2);
        assertTrue(last, last.contains("王芳") && last.contains("回复 李明：谢谢推荐"));
        // After the send, the label returns to the plain comment label, so reply mode lasts for a
        // single comment.
        assertEquals("评论", text(R.id.tv_fasong));
    }

    @Test
    public void aTappedImageOpensTheViewerAtItAndATapClosesIt() {
        RecyclerView images = details.findViewById(R.id.recycle);
        // Taps the second image, index 1, so the viewer must open on page 1 rather than 0.
        Env.row(images, 1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer dialog's content view holds the ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // Pager pages are added during layout on the main looper, so the test waits for a child
        // before it taps one.
        Env.until(() -> pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A tap on a shown page is expected to dismiss the whole viewer.
        pager.getChildAt(0).performClick();
        assertFalse(viewer.isShowing());
    }
}
