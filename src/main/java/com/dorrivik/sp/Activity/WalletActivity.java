/*
 * Points screen: shows the user's points balance, a paged history of point changes, a daily
 * sign-in button and the count of sign-in days. Each time the screen comes to the foreground it
 * reloads page 1 through integralList and the day count through getSignNum; pull-to-refresh and
 * load-more share the pageNoIndex and totalPage counters with integralList's response handler. The
 * "haveSign" intent extra sets the sign-in button's first state; after a successful signIn the
 * history, button and day count are refreshed. The title bar's right-hand text opens the points
 * rules page, whose URL is fetched from the server first.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Adapter.WalletAdapter;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.JinfenBean;
import com.dorrivik.sp.Bean.Walletbean;
import com.dorrivik.sp.Bean.getSignNumBean;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.ResultBean;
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

/*
* 积分
* */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;
    WalletAdapter adapter;
    private TextView tv_alipay;
    private TextView tv_bank;
    /**
     * Page last requested; 1 means the next response replaces the list instead of extending it.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    private TextView tv_balance;
    private SmartRefreshLayout smart;
    private TextView tv_sign;
    /**
     * Sign-in state passed in by the caller; "0" means the user has not signed in yet.
     */
    private String haveSign;
    private TextView tv_day;
    /**
     * The same instance is handed to WalletAdapter, so changes here show after
     * notifyDataSetChanged.
     */
    List<Walletbean.DataListBean> list = new ArrayList<>();
    private static final String TAG = "WalletActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_wallet);
        setTopTitle(getString(R.string.Points));//积分
        // The base activity's right-hand title text is made visible and reused as the entry to the
        // points rules.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.language87));//积分规则
        recycle = findViewById(R.id.recycle);
        tv_alipay = findViewById(R.id.tv_alipay);
        tv_bank = findViewById(R.id.tv_bank);
        tv_balance = findViewById(R.id.tv_balance);
        smart=findViewById(R.id.smart);
        tv_sign=findViewById(R.id.tv_sign);
        tv_day=findViewById(R.id.tv_day);
    }

    @Override
    protected void initEvent() {
        //点击事件
        tv_alipay.setOnClickListener(this);
        tv_bank.setOnClickListener(this);
        rightText.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNoIndex = 1;
                integralList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载，更多上拉滑动到底部才会去加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 2, one load-more fetches page 2; later load-mores send nothing
                // and only close the indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    integralList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        //创建布局管理
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new WalletAdapter(this, list);
        recycle.setAdapter(adapter);
        //回调
        adapter.setOnItemClickListener(new WalletAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
            }
        });
    }

    @Override
    protected void initData() {
        haveSign = getIntent().getStringExtra("haveSign");
        // Any value other than "0" shows the signed-in label and disables the button, so a second
        // sign-in cannot be sent from this screen.
        if(haveSign.equals("0")){
            tv_sign.setText(getString(R.string.language89));//签到
        }else {
            tv_sign.setText(getString(R.string.language137));//已签到
            tv_sign.setEnabled(false);//不可点击
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightText://积分规则
                integralInfo();
                break;
            case R.id.tv_sign://签到
                signIn();
                break;

        }

    }

    //积分明细
    private void integralList(String nowPage) {
        // Requests ten history rows for the given page. The balance line is rebuilt on every page
        // from a prefix string, the total points and the points unit.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "integralList");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage",nowPage);
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<Walletbean>(mContext) {
            @Override
            public void onSuccess(Response response, Walletbean resultBean) {
                tv_balance.setText(getString(R.string.language138)+resultBean.getAllIntegral()+
                        getString(R.string.Points)
                );
                smart.finishRefresh();
                // Here totalPage is used as an int directly, and it is replaced on every
                // successful page.
                totalPage = resultBean.getTotalPage();
                // Page 1 clears old rows first; later pages are appended, so the list grows by ten
                // per load-more.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                smart.finishRefresh();
            }


        });
    }

    //积分规则
    private void integralInfo() {
        // Rules are not shown in-app: the server returns a content URL, which is opened in
        // WebViewActivity under the rules title.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "integralInfo");

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<JinfenBean>(mContext) {
            @Override
            public void onSuccess(Response response, JinfenBean resultBean) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webTitle",getString(R.string.language87));
                intent.putExtra("webUrl",resultBean.getContentUrl());
                startActivity(intent);
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                smart.finishRefresh();
            }
        });
    }
//签到
    private void signIn() {
        // On success the history is reloaded from page 1 so the new points and balance appear, the
        // button is switched to the signed-in state, and the day count is fetched again. Errors
        // are ignored, which leaves the button enabled.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "signIn");
        params.put("uid",SPTool.getSessionValue("uid"));

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
               pageNoIndex = 1;
               integralList("1");
                tv_sign.setText(getString(R.string.language137));
                tv_sign.setEnabled(false);
                getSignNum();
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });
    }
//获取签到天数
    private void getSignNum() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getSignNum");
        params.put("uid",SPTool.getSessionValue("uid"));

        // BaseCallback requires all four handlers; the empty ones mean that any failure leaves
        // tv_day showing its previous value.
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<getSignNumBean>() {
            @Override
            public void onSuccess(Response response, getSignNumBean resultBean) {
             tv_day.setText(resultBean.getNum());
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the foreground, so the balance reflects
        // changes made on other screens.
        pageNoIndex = 1;
        integralList("1");
        // The sign-in day count is also reloaded on every return, separately from the history
        // request.
        getSignNum();
    }
}
