/*
 * Shows the logged-in user's followed users as a paged list with pull-to-refresh and load-more,
 * and lets each row either toggle the follow or open that user's page. initView binds the views,
 * and initEvent starts a refresh, wires the paging listeners and attaches the adapter. Paging
 * state is shared between the listeners and the response callback: pageNoIndex is the page last
 * asked for, and totalPage comes from the server. The list is filled in place by myConcernList. A
 * follow toggle in concernOrCancel ends by calling autoRefresh, so the whole list reloads from
 * page 1.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Adapter.GuanzhuAdapter;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.myConcernListBean;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GuanzhuActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "GuanzhuActivity";
    private RecyclerView recyclerView;
    private SmartRefreshLayout smart;
    private TextView tvPengyouquan;
    GuanzhuAdapter adapter;
    /**
     * The same list object is handed to the adapter and then cleared and appended to in place by
     * the response callback; click handlers read rows back from it by position.
     */
    List<myConcernListBean.DataListBean> list = new ArrayList<>();
    LinearLayoutManager layoutManager;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_guanzhu);
        setTopTitle("我的关注");
        smart = findViewById(R.id.smart);
        recyclerView = findViewById(R.id.recyclerView);
        tvPengyouquan =findViewById(R.id.tvPengyouquan);

    }

    @Override
    protected void initEvent() {
        //页面开始加载时，执行一次刷新
        smart.autoRefresh();

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes onSuccess clear the old rows, so a
                // refresh replaces the list instead of appending to it.
                pageNoIndex = 1;
                myConcernList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage starts at 1, so load-more asks for nothing until a response sets a
                // larger count; with totalPage 3 and pageNoIndex 3 no request is sent and only the
                // indicators close.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = (pageNoIndex + 1);
                    myConcernList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right after the request is sent, not when
                    // its response arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any running refresh after a 2000 ms delay and marks it successful.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuanzhuAdapter(this, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GuanzhuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // Sends the row's uid as the follow target; on success the list is reloaded from
                // page 1 through autoRefresh.
                concernOrCancel(list.get(pos).getUid());

            }

            @Override
            public void OnClickListener(int pos) {
                Intent intent = new Intent(mContext, UserActivity.class);
                // The user page receives the row's uid under the key "id".
                intent.putExtra("id",list.get(pos).getUid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * pageNoIndex is the last page requested.
     */
    private int pageNoIndex = 1;
    /**
     * Updated only from responses whose list is not null, so a null list keeps the previous page
     * count.
     */
    private int totalPage=1;

    /**
     * Posts the session uid, the page number as text and a fixed page size of 10; results arrive
     * asynchronously and are merged into the shared list by onSuccess.
     */
    private void myConcernList(String nowPage) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myConcernList");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage",nowPage);
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<myConcernListBean>(mContext) {

            @Override
            public void onSuccess(Response response, myConcernListBean resultBean) {
                // Page 1 empties the list first, even when it has no rows; later pages are added
                // to what is shown.
                if (pageNoIndex == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }

                // The refresh indicator is closed whether or not the response carries rows.
                smart.finishRefresh();
                if (resultBean.getDataList()!=null){
                    // The page count arrives as text and is parsed here; a value that is not a
                    // decimal integer makes Integer.parseInt throw NumberFormatException.
                    totalPage=Integer.parseInt(resultBean.getTotalPage());
                    list.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                smart.finishRefresh();
            }
        });
    }

    /**
     * Posts the session uid and the target uid as fid; the reply is parsed as a follow-list bean,
     * but only its success is used, to trigger a full reload.
     */
    private void concernOrCancel(String fid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "concernOrCancel");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("fid",fid);

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<myConcernListBean>(mContext) {

            @Override
            public void onSuccess(Response response, myConcernListBean resultBean) {
                smart.autoRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {



        }
    }

}
