/*
 * Checks how OkHttpHelper.post_json routes the server's answer envelope to the BaseCallback
 * methods. A callback records each call it receives, in order. A known command, an unknown command
 * and an unreachable address each exercise one path.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;

import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.ResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

/** The answer envelope: result "0" → onSuccess; another result → resultNote toasted, onError; no answer → onFailure. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    /** Records which callbacks ran, in order. */
    private static String post(String url, String cmd) {
        // Calls are appended as "name;" or "name:value;", so the whole sequence can be compared as
        // one string.
        StringBuilder calls = new StringBuilder();
        OkHttpHelper.getInstance().post_json(RuntimeEnvironment.getApplication(), url, Collections.singletonMap("cmd", cmd),
                new BaseCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response response, ResultBean r) {
                        calls.append("success:").append(r.resultNote).append(';');
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        calls.append("failure;");
                    }

                    @Override
                    public void onResponse(Response response) {
                        calls.append("response;");
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        calls.append("error:").append(code).append(';');
                    }
                });
        // Waits until a final callback is recorded, then settles so that any later calls also show
        // up before the record is returned.
        Env.until(() -> calls.toString().matches(".*(success|failure|error).*"));
        Env.settle();
        return calls.toString();
    }

    @Test
    public void refusedAnswerIsToastedAndGoesToOnErrorAndNoAnswerToOnFailure() {
        // A known command reaches onResponse first and then onSuccess with the envelope's note.
        assertEquals("response;success:成功;", post(Env.server.url(), "integralInfo"));
        // A refused command still arrives with HTTP 200, which is the code onError receives.
        assertEquals("response;error:200;", post(Env.server.url(), "noSuchCmd"));
        assertEquals("未知的命令：noSuchCmd", Env.toast());
        // Nothing answers on port 1 of the loopback address, so only onFailure runs and onResponse
        // never does.
        assertEquals("failure;", post("http://127.0.0.1:1/api", "integralInfo"));
    }
}
