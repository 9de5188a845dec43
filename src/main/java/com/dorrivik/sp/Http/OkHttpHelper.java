/*
 * Sends each request asynchronously on one shared OkHttpClient, then hops to the main thread
 * through a Handler before any callback runs. A reply is decoded twice with Gson: once into the
 * callback's own type and once into the ResultBean envelope. The envelope's result together with
 * the HTTP status then picks onSuccess or onError, and onResponse always comes first.
 */
package com.dorrivik.sp.Http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the params as one JSON object and reads the answer into the callback's bean. Every
 * callback runs on the main thread, since they touch views.
 */
public class OkHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily under the class lock in getInstance, so all callers share one client, Gson
     * and Handler.
     */
    private static OkHttpHelper mInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /**
     * The map becomes one flat JSON object of strings; for example uid=1 is posted as {"uid":"1"},
     * and a null map posts null.
     */
    public <T> void post_json(final Context ctx, String url, Map<String, String> params, final BaseCallback<T> callback) {
        final Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, mGson.toJson(params))).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Read on the network thread, since string() does blocking I/O and the body can be
                // consumed only once.
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                        T bean;
                        try {
                            // A body Gson cannot parse ends in onError with the HTTP code and the
                            // exception. An empty body parses to null instead, the envelope is
                            // then null too, and it reaches onError without a toast.
                            bean = mGson.fromJson(body, callback.mType);
                        } catch (Exception e) {
                            callback.onError(response, response.code(), e);
                            return;
                        }
                        ResultBean resultBean = mGson.fromJson(body, ResultBean.class);
                        // Both must hold: an HTTP 200 whose result is "1" still shows resultNote
                        // as a toast and calls onError(response, 200, null).
                        if (response.isSuccessful() && resultBean != null && "0".equals(resultBean.result)) {
                            callback.onSuccess(response, bean);
                        } else {
                            if (resultBean != null && resultBean.resultNote != null) {
                                Toast.makeText(ctx, resultBean.resultNote, Toast.LENGTH_SHORT).show();
                            }
                            callback.onError(response, response.code(), null);
                        }
                    }
                });
            }
        });
    }
}
