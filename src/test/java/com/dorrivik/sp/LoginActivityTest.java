/*
 * Drives the login screen through its phone and password fields against the environment's server
 * replacement, with a fresh environment and activity for each test. Success is read from the
 * session "uid" value and from whether the activity finishes. Refusals show as toasts, no loading
 * dialog and an empty uid.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.dorrivik.sp.Activity.LoginActivity;
import com.dorrivik.sp.Utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Env.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    /**
     * Sets both fields before clicking, so each submit fully replaces the previous input.
     */
    private void submit(String phone, String password) {
        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() {
        submit("", "123456");
        assertEquals("请输入手机号", Env.toast());
        submit("13800000001", "");
        assertEquals("请输入密码", Env.toast());
        // Lets pending work run first, so any late answer would already have added a third toast
        // before the count is checked.
        Env.settle();
        assertEquals(2, ShadowToast.shownToastCount()); // no answer came back
        assertNull(ShadowDialog.getLatestDialog()); // and no request was started (it shows a loading dialog)
        assertEquals("", SPTool.getSessionValue("uid"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersNoteAndTheRightOneLogsIn() {
        submit("13800000001", "654321");
        // Waits for the toast instead of asserting at once because the refusal comes back from the
        // server asynchronously.
        Env.until(() -> "密码错误".equals(Env.toast()));
        assertEquals("", SPTool.getSessionValue("uid"));
        assertFalse(login.isFinishing());

        submit("13800000001", "123456");
        // The correct password both finishes the activity and stores uid "1" for this phone.
        Env.until(login::isFinishing);
        assertEquals("1", SPTool.getSessionValue("uid"));
    }
}
