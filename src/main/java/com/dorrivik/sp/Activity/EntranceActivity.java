/*
 * Lists products in a two-column staggered grid, fetched from the server ten per page, with
 * pull-to-refresh and load-more. The "type" extra picks the title and is sent with every request;
 * tapping a product opens DeatilsActivity with its productid. pageNoIndex and totalPage are shared
 * between the listeners and the request callbacks, which step pageNoIndex back on failure so the
 * same page is asked for again.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrivik.sp.Adapter.EntranceAdapter;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.areaProductList_4Bean;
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

public class EntranceActivity extends BaseActivity {

    private static final String TAG = "EntranceActivity";

    private SmartRefreshLayout smart;
    private RecyclerView recyclerView;
    private EntranceAdapter entranceAdapter;
    private int pageNoIndex = 1; //分页：当前页码，下拉刷新时为第一页
    /**
     * Set from the server's totalPage string. Load-more requests another page only while
     * pageNoIndex < totalPage.
     */
    private int totalPage = 1;

    /**
     * Kept in a field because areaProductList_4 sends it as the "type" parameter of each request.
     */
    private String type;

    @Override
    protected void initView( Bundle savedInstanceState) {
        setContainer(R.layout.activity_entrance);
        smart=findViewById(R.id.smart);
        recyclerView=findViewById(R.id.recyclerView);
    }


    @Override
    protected void initEvent() {
        //type 为 "5" 时显示进口产品，否则显示出口产品
        type = getIntent().getStringExtra("type");

        // "5" selects the import title; any other value selects the export title.
        if(type.equals("5")){
            setTopTitle("进口产品");
        }else {
            setTopTitle("出口产品");
        }

        smart.autoRefresh();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //下拉刷新从第一页开始
                pageNoIndex = 1;

                //网络请求
                areaProductList_4(String.valueOf(pageNoIndex));


                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        //上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //2.上拉加载重要判断（大于或等于后台返回（总页数）直接 则不进行加载，调用完成刷新完成，跳出方法体）
                if (pageNoIndex < totalPage ) {

                    //3.如果是上拉请求，且没有超出总的页码，则向后台传值，+1
                    pageNoIndex = pageNoIndex + 1;
                    //网络请求
                    areaProductList_4(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");

                    // The footer is finished as soon as the request is sent, before the new page
                    // arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");

                    smart.finishRefresh(2000, true);//刷新完成//传入false表示刷新失败
                    smart.finishLoadMore();//加载成功，刷新完成
                }

            }
        });



        // Two columns, vertical.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        entranceAdapter = new EntranceAdapter(this,list);
        recyclerView.setAdapter(entranceAdapter);
        entranceAdapter.setOnItemClickListener(new EntranceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {

                // Only the product id is passed on; the details screen works from "productid".
                Intent intent = new Intent(mContext, DeatilsActivity.class);
                intent.putExtra("productid",list.get(firstPosition).getProductid()  );
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initData() {


    }

    private List<areaProductList_4Bean.DataListBean> list=new ArrayList<>();



    /**
     * Posts the session uid, page number, type and a fixed pageCount of 10. The result replaces or
     * extends list depending on pageNoIndex.
     */
    private void areaProductList_4(String nowPage) {

        Map<String, String> params = new HashMap<>();
        params.put("cmd", "areaProductList_4");
        params.put("uid", SPTool.getSessionValue("uid"));

        params.put("nowPage",nowPage);
        params.put("type",type);
        params.put("pageCount","10");


        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<areaProductList_4Bean>(mContext) {
            @Override
            public void onSuccess(Response response, areaProductList_4Bean resultBean) {



                entranceAdapter.notifyDataSetChanged();
                smart.finishRefresh();
                if (resultBean.getDataList() != null) {

                    // Integer.parseInt throws NumberFormatException if the server sends a
                    // non-numeric totalPage.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                    // Decides by pageNoIndex rather than the nowPage argument. Refresh sets it to
                    // 1 before calling, so a refresh replaces the list, while load-more appends.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(resultBean.getDataList());
                    entranceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                if (pageNoIndex > 1) pageNoIndex--; // the failed page is asked for again
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                smart.finishRefresh();
                // Example: a failed page 2 sets pageNoIndex back to 1, so the next load-more
                // requests page 2 again.
                if (pageNoIndex > 1) pageNoIndex--;
            }
        });


    }
}
