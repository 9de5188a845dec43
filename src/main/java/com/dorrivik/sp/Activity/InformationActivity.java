/*
 * Shows a paged list of articles with pull-to-refresh and load-more, and opens the tapped article
 * in a web screen. initData loads page 1 directly, the refresh listener reloads from page 1, and
 * load-more asks for the next page while pageNoIndex is below totalPage. consultationList sends
 * each request and its callback merges the rows into the list shared with the adapter. The same
 * callback updates totalPage and, on failure, steps pageNoIndex back.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Adapter.Home5Adapter;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.Home5Bean;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 资讯
 */
public class InformationActivity extends BaseActivity {
    private static final String TAG = "InformationActivity";
    private SmartRefreshLayout smart;
    private RecyclerView recycle;
    /**
     * The adapter is built on this list object; it is cleared and appended to in place, and click
     * handling reads rows from it by position.
     */
    private ArrayList<Home5Bean.DataListBean> list = new ArrayList<>();
    private Home5Adapter adapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_information);
        setTopTitle(getString(R.string.language153));
        smart = findViewById(R.id.smart);
        recycle = findViewById(R.id.recycle);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With the page reset to 1, onSuccess clears the old rows before adding the new
                // ones.
                pageNoIndex = 1;
                consultationList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 4 and pageNoIndex 2, page 3 is requested; at pageNoIndex
                // 4 no request is sent and only the indicators close.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = (pageNoIndex + 1);
                    consultationList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closed as soon as the request is sent, before its response arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes a running refresh after 2000 ms, marked as successful.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(mContext);
        recycle.setLayoutManager(layoutManager);
        adapter = new Home5Adapter(mContext, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new Home5Adapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {


                // The web screen gets the row's title, content URL and video URL under the keys
                // webTitle, webUrl and videoUrl.
                Intent intent = new Intent(mContext, PintaiWebActivity.class);
                intent.putExtra("webTitle", list.get(pos).getTitle());
                intent.putExtra("webUrl", list.get(pos).getContentUrl());
                intent.putExtra("videoUrl",list.get(pos).getVideoUrl());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        // pageNoIndex already starts at 1, so this first load is treated as page 1 and clears the
        // list on success.
        consultationList("1");
    }

    private int pageNoIndex = 1;
    /**
     * Taken from the last response that had a non-null list; load-more stops once pageNoIndex
     * reaches it.
     */
    private int totalPage = 1;

    //文章列表
    private void consultationList(String nowPage) {
        // The request carries no uid, only the command, page number and a page size of 10.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "plat_toutiao");
        params.put("nowPage",nowPage);
        params.put("pageCount","10");

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<Home5Bean>() {

            @Override
            public void onSuccess(Response response, Home5Bean resultBean) {

                smart.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage =Integer.parseInt(resultBean.getTotalPage());
                    // The list is cleared only when page 1 returns rows, so a page-1 response with
                    // a null list leaves the old rows shown.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Each callback path closes the refresh indicator so it does not stay stuck after
                // a failure; a failed later page is asked for again by the next load-more.
                smart.finishRefresh();
                // Example: if page 3 fails, pageNoIndex goes from 3 back to 2, so the next
                // load-more asks for page 3 again; page 1 is never stepped down to 0.
                if (pageNoIndex > 1) pageNoIndex--;
            }

            @Override
            public void onResponse(Response response) {
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }
        });
    }
}
