/*
 * Opens KefuActivity as user "1" with a product's image, title, price and id, then checks the
 * shown product, the empty-message toast that sends nothing, and that a full message is stored
 * with the product id and closes the screen with the server's note.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.sp.Activity.KefuActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
        Env.login("1");
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    @Test
    public void messageAboutAProductIsStoredAndTheServersNoteShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KefuActivity.class)
                .putExtra("image", Env.server.url().replace("/api", "/img.png")).putExtra("title", "橄榄油")
                .putExtra("price", "69.00").putExtra("id", "3");
        KefuActivity a = Robolectric.buildActivity(KefuActivity.class, intent).setup().get();
        assertEquals("橄榄油", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // The price extra is shown with a currency sign in front.
        assertEquals("¥69.00", ((TextView) a.findViewById(R.id.tvPrice)).getText().toString());

        a.findViewById(R.id.tvSend).performClick();
        assertEquals("Please enter your message", Env.toast());
        // settle lets any stray answer arrive, so that the screen staying open and no stored
        // messages show the empty send was stopped in the app.
        Env.settle();
        assertFalse(a.isFinishing());
        assertFalse(Env.server.data().has("messages"));

        ((EditText) a.findViewById(R.id.etLiuyan)).setText("什么时候到货？");
        ((EditText) a.findViewById(R.id.etName)).setText("小李");
        ((EditText) a.findViewById(R.id.etPhone)).setText("13800000001");
        a.findViewById(R.id.tvSend).performClick();
        Env.until(a::isFinishing);
        assertEquals("留言成功，客服会尽快回复您", Env.toast());
        JsonObject m = Env.server.data().getAsJsonArray("messages").get(0).getAsJsonObject();
        // The "id" extra, 3, is stored as the message's "pid", next to the session uid and the
        // three fields typed in.
        assertEquals("1|3|什么时候到货？|小李|13800000001", m.get("uid").getAsString() + "|" + m.get("pid").getAsString() + "|"
                + m.get("content").getAsString() + "|" + m.get("name").getAsString() + "|" + m.get("phone").getAsString());
    }
}
