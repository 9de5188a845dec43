/*
 * Posts text to the server in one of three forms, chosen by the "circle" and "pid" extras: a new
 * post, a comment on post qid, or a reply to comment pid. initView reads the extras and sets the
 * title and hint to match. The send handler builds the matching command map, adds the session uid
 * and the typed content, and posts it as JSON to NetClass.BASE_URL through OkHttpHelper. The same
 * three-way test appears in both methods, so a new mode must be added to both.
 */
package com.dorrivik.sp.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Http.ResultBean;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 发布：circle "0" 发一条动态（驿站）；circle "1" 评论动态 qid，pid 不为空时回复那条评论（name 为被回复的人）。
 * 发送成功后关闭。
 */
public class CirclesActivity extends BaseActivity {

    private EditText etCircleContent;
    private Button btnCircleSend;
    /**
     * Intent extras read once in initView and reused by the send handler; any of them is null when
     * the caller did not pass it.
     */
    private String circle, qid, pid, name;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_circles);
        circle = getIntent().getStringExtra("circle");
        qid = getIntent().getStringExtra("qid");
        pid = getIntent().getStringExtra("pid");
        name = getIntent().getStringExtra("name");
        etCircleContent = findViewById(R.id.etCircleContent);
        btnCircleSend = findViewById(R.id.btnCircleSend);

        // Any value other than "1", null included, counts as a new post; with "1", a null or empty
        // pid means a comment and anything else means a reply.
        if (!"1".equals(circle)) {
            setTopTitle("发布");
        } else if (TextUtils.isEmpty(pid)) {
            setTopTitle("评论");
        } else {
            setTopTitle("回复");
            // The hint names the reply target only when a name was passed; otherwise the layout's
            // own hint stays.
            if (!TextUtils.isEmpty(name)) {
                etCircleContent.setHint("回复 " + name);
            }
        }
    }

    @Override
    protected void initEvent() {
        btnCircleSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etCircleContent.getText().toString();
                // Content that StringUtil_li.isSpace rejects stops here with a toast, before any
                // request is built; accepted text is sent as typed, without trimming.
                if (StringUtil_li.isSpace(content)) {
                    showToast("请输入内容");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                if (!"1".equals(circle)) {
                    params.put("cmd", "addQuestion");//发布动态
                } else if (TextUtils.isEmpty(pid)) {
                    params.put("cmd", "addQuestionComment");//评论动态
                    params.put("qid", qid);
                } else {
                    params.put("cmd", "addReply");//回复评论 pid
                    // For a reply, the pid extra is sent under the key qcid, and qid is not sent
                    // at all.
                    params.put("qcid", pid);
                }
                // The uid is read from the session at each send, not once when the screen opens.
                params.put("uid", SPTool.getSessionValue("uid"));
                params.put("content", content);
                OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Only a success closes the screen, and nothing is handed back to the
                        // caller as a result.
                        finish();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }
}
