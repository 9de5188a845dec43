/*
 * Tests the payment screen and the screen shown after payment. PayActivity is built from an intent
 * carrying the amount, the order id and a tip flag. Choosing a channel and clicking pay must
 * finish the screen and open PayOkActivity only when BCPay.testResult holds a success result.
 * Teardown sets testResult back to null, so later tests get the default payment path.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.sp.Activity.OrderActivity;
import com.dorrivik.sp.Activity.PayActivity;
import com.dorrivik.sp.Activity.PayOkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @After
    public void tearDown() {
        BCPay.testResult = null;
    }

    @Test
    public void payOpensPayOkOnlyWhenThePaymentSucceeds() {
        // The amount goes under the key "moeny", the name the screen reads it from, as the amount
        // shown below proves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("moeny", "12.50").putExtra("orderid", "SP20240501").putExtra("showTip", true);
        PayActivity a = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("12.50", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());

        a.findViewById(R.id.ll_wx).performClick();
        a.findViewById(R.id.tv_pay).performClick();
        // Without WeChat installed, the choice is refused at once with a toast.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", Env.toast());

        a.findViewById(R.id.ll_zhifubao).performClick();
        a.findViewById(R.id.tv_pay).performClick();
        // The ll_zhifubao attempt reports its error asynchronously, so the test waits for the
        // toast; no screen opens and the activity stays.
        Env.until(() -> Env.toast().equals("您尚未安装支付软件"));
        assertNull(Env.next());
        assertFalse(a.isFinishing());

        // A success result set here is used by the next pay click, which finishes the activity and
        // opens PayOkActivity after a toast.
        BCPay.testResult = new BCPayResult("SUCCESS", 0, "OK", "");
        a.findViewById(R.id.tv_pay).performClick();
        Env.until(a::isFinishing);
        assertEquals("Payment successful", Env.toast());
        assertEquals(PayOkActivity.class.getName(), Env.next().getComponent().getClassName());
    }

    @Test
    public void payOkLeadsToTheOrdersOrHome() {
        PayOkActivity ok = Robolectric.buildActivity(PayOkActivity.class).setup().get();
        // The logout view leads to the order list at position "0" and the tv_shouye view leads to
        // MainActivity; either one finishes the screen.
        ok.findViewById(R.id.logout).performClick();
        Intent i = Env.next();
        assertEquals(OrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("0", i.getStringExtra("position"));
        assertTrue(ok.isFinishing());

        ok = Robolectric.buildActivity(PayOkActivity.class).setup().get();
        ok.findViewById(R.id.tv_shouye).performClick();
        assertEquals(MainActivity.class.getName(), Env.next().getComponent().getClassName());
        assertTrue(ok.isFinishing());
    }
}
