/*
 * Fills InvoiceActivity as user "1" and checks its validation toasts, that nothing reaches the
 * server while a required field is empty, and that a valid submit stores the invoice and finishes
 * with result code 444 and the server's id.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.dorrivik.sp.Activity.InvoiceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {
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
    public void companyInvoiceNeedsTitleAndTaxNumberAndReturnsTheServersId() {
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        View submit = a.findViewById(R.id.tv_submit);
        // Choosing the company type makes both the title and the tax number required.
        a.findViewById(R.id.im_qiye).performClick();
        submit.performClick();
        assertEquals("Please fill in the invoice title", Env.toast());
        ((EditText) a.findViewById(R.id.et_tiatou)).setText("多瑞维克贸易有限公司");
        submit.performClick();
        assertEquals("Please fill in the taxpayer's tax number", Env.toast());
        // No invoices entry on the server means neither failed submit sent a request.
        assertFalse(Env.server.data().has("invoices"));

        ((EditText) a.findViewById(R.id.et_nashuiren)).setText("91110000123456789X");
        submit.performClick();
        Env.until(a::isFinishing);
        // The activity finishes with 444 and the new invoice's id in its result intent once the
        // server has answered.
        assertEquals(444, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("id"));
        JsonObject saved = Env.server.data().getAsJsonArray("invoices").get(0).getAsJsonObject();
        // Worked example: a company invoice is stored with riseType "0" plus the title, the tax
        // number and the session uid "1".
        assertEquals("0|多瑞维克贸易有限公司|91110000123456789X|1", saved.get("riseType").getAsString() + "|"
                + saved.get("company").getAsString() + "|" + saved.get("tax").getAsString() + "|" + saved.get("uid").getAsString());
    }

    @Test
    public void personalInvoiceHidesTaxRowAndNeedsOnlyTheTitle() {
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // The personal type hides the tax-number row, so only the title is required.
        a.findViewById(R.id.im_geren).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.ll_shuihao).getVisibility());
        ((EditText) a.findViewById(R.id.et_tiatou)).setText("李明");
        a.findViewById(R.id.tv_submit).performClick();
        Env.until(a::isFinishing);
        assertEquals(444, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("id"));
        JsonArray saved = Env.server.data().getAsJsonArray("invoices");
        assertEquals(1, saved.size());
        // A personal invoice is stored with riseType "1", and the title goes into the "company"
        // field.
        assertEquals("1", saved.get(0).getAsJsonObject().get("riseType").getAsString());
        assertEquals("李明", saved.get(0).getAsJsonObject().get("company").getAsString());
    }
}
