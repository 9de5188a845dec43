/*
 * Tests the Me tab, which is reached by clicking its bottom tab in a fresh MainActivity. Each test
 * logs in or stays logged out, opens the tab, and waits for the profile to arrive before reading
 * the page. Screens the tab starts are read in order from Env.next. The tests cover the profile
 * and badge counts, the message icon following the server's newMsg value, the invite dialog
 * copying to the clipboard, and the login prompt when logged out.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.sp.Activity.LoginActivity;
import com.dorrivik.sp.Activity.OrderActivity;
import com.dorrivik.sp.Activity.SetActivity;
import com.dorrivik.sp.Fragment.Home4Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The "Me" tab (Home4Fragment, MainActivity page 3). User 1: 李明, badges 1/0/2/0, invite code SP1001. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private MainActivity main;
    private View page;

    @Before
    public void setUp() throws Exception {
        Env.start();
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    /**
     * The fragment's view is looked up only after the tab click and settle, so tests must call
     * this before tv reads any field.
     */
    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        Env.settle();
        Env.next(); // drop anything the home page started
        page = Env.page(main, Home4Fragment.class);
    }

    private TextView tv(int id) {
        return page.findViewById(id);
    }

    @Test
    public void loggedInShowsProfileBadgesAndRowsOpenTheirScreens() {
        Env.login("1");
        openTab();
        // Waits on the name because the profile arrives asynchronously; the assertions below rely
        // on the other fields being filled by then.
        Env.until(() -> tv(R.id.tv_name).getText().toString().equals("李明"));
        assertEquals("138****0001", tv(R.id.tv_phone).getText().toString());
        assertEquals("268.50", tv(R.id.tv_balance).getText().toString());
        // A badge shows only for a non-zero count: counts 1 and 2 are visible with their number,
        // and the zero ones are GONE.
        assertEquals(View.VISIBLE, tv(R.id.tv_daifukaun).getVisibility());
        assertEquals("1", tv(R.id.tv_daifukaun).getText().toString());
        assertEquals(View.GONE, tv(R.id.tv_daifahuo).getVisibility());
        assertEquals(View.VISIBLE, tv(R.id.tv_daishouhuo).getVisibility());
        assertEquals("2", tv(R.id.tv_daishouhuo).getText().toString());
        assertEquals(View.GONE, tv(R.id.tv_daifukuan).getVisibility());

        page.findViewById(R.id.ll_set).performClick();
        Intent set = Env.next();
        assertEquals(SetActivity.class.getName(), set.getComponent().getClassName());
        // The settings screen receives the full phone number, while the page shows it masked.
        assertEquals("13800000001", set.getStringExtra("phone"));

        page.findViewById(R.id.tv_all).performClick();
        Intent all = Env.next();
        assertEquals(OrderActivity.class.getName(), all.getComponent().getClassName());
        // The all-orders row opens the order list at position "0".
        assertEquals("0", all.getStringExtra("position"));
    }

    @Test
    public void messageIconShowsTheDotOnlyWhileThereAreNewMessages() {
        Env.login("1"); // newMsg "2"
        openTab();
        ImageView icon = page.findViewById(R.id.im_message);
        Env.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.xiaoxi_dian);
        // Holds the server's lock while editing its seed data, so the edit cannot interleave with
        // other work that takes the same lock.
        synchronized (Env.server) {
            Env.server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("newMsg", "0");
        }
        main.findViewById(R.id.tabHome).performClick();
        main.findViewById(R.id.tabMine).performClick(); // back on the tab: read again
        // With newMsg "0", the plain system email icon replaces the dotted one.
        Env.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == android.R.drawable.sym_action_email);
    }

    @Test
    public void inviteDialogCopiesTheInviteCode() {
        Env.login("1");
        openTab();
        Env.until(() -> tv(R.id.tv_name).getText().length() > 0);
        page.findViewById(R.id.tv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first argument prints the dialog's texts if the check fails.
        assertTrue(Env.texts(dialog.getWindow().getDecorView()), Env.texts(dialog.getWindow().getDecorView()).contains("SP1001"));
        // The right-hand button copies the code and closes the dialog, as the two assertions below
        // check.
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SP1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aRowWhileLoggedOutAsksToLogIn() {
        openTab();
        page.findViewById(R.id.ll_set).performClick();
        // Logged out, a row shows a toast and opens LoginActivity, and nothing else is started
        // after it.
        assertEquals("Please log in first", Env.toast());
        assertEquals(LoginActivity.class.getName(), Env.next().getComponent().getClassName());
        assertEquals(null, Env.next());
        assertEquals("未登录", tv(R.id.tv_name).getText().toString());
    }
}
