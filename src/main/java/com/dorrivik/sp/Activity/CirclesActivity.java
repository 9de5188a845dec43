package com.dorrivik.sp.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.questionCommentListBean;
import com.dorrivik.sp.Bean.questionListBean;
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

        if (!"1".equals(circle)) {
            setTopTitle("发布");
        } else if (TextUtils.isEmpty(pid)) {
            setTopTitle("评论");
        } else {
            setTopTitle("回复");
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
                if (StringUtil_li.isSpace(content)) {
                    showToast("请输入内容");
                    return;
                }
                if (!"1".equals(circle)) {
                    addQuestion(content);
                } else if (TextUtils.isEmpty(pid)) {
                    addQuestionComment(content);
                } else {
                    addReply(content);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    //发布动态
    private void addQuestion(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addQuestion");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<questionListBean>(mContext) {
            @Override
            public void onSuccess(Response response, questionListBean resultBean) {
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //评论动态
    private void addQuestionComment(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addQuestionComment");
        params.put("qid", qid);
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<questionCommentListBean>(mContext) {
            @Override
            public void onSuccess(Response response, questionCommentListBean resultBean) {
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //回复评论 pid
    private void addReply(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addReply");
        params.put("qcid", pid);
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<questionCommentListBean>(mContext) {
            @Override
            public void onSuccess(Response response, questionCommentListBean resultBean) {
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
