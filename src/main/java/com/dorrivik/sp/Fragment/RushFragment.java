/*
 * Shows one flash-sale session's products in a pull-to-refresh list, with a countdown bar while
 * the session is running. newInstance packs the session time, status label, tab index and tab
 * count into arguments. onCreateView binds the views, and initView reads the arguments back,
 * starts the countdown, wires refresh and item clicks, and asks for the first refresh. Each
 * refresh calls seckillProductList, which posts the session time and replaces the shared list that
 * the adapter renders. onDestroyView unbinds and nulls the views, and the network callbacks check
 * for that before they touch the layout.
 */
package com.dorrivik.sp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.sp.Activity.DeatilsActivity;
import com.dorrivik.sp.Activity.LoginActivity;
import com.dorrivik.sp.Adapter.miaoshaAdapter;
import com.dorrivik.sp.Base.BaseFragment;
import com.dorrivik.sp.Bean.GetLimitGoodsListModel;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RushFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.ll_daojishi)
    LinearLayout ll_daojishi;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    private miaoshaAdapter adapter;
    /**
     * On refresh nowPage is reset to 1, and load-more compares it with totalPage to decide whether
     * to fetch again.
     */
    public int nowPage = 1;
    public int totalPage = 1;
    /**
     * The adapter is given this same instance, so the callbacks change it in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<GetLimitGoodsListModel.DataListBean> list = new ArrayList<>();
    private static final String TAG = "RushFragment";
    /**
     * type is the session time: it is sent as scenetime and used as the countdown target. content
     * is the session's status label, which decides whether the countdown shows and what a tap on a
     * row does.
     */
    private String content, index, type, size;

    /**
     * Argument keys must match those read in initView: index is stored under "i". All four values
     * are required, because initView dereferences content and parses index and size.
     */
    public static RushFragment newInstance(String type, String content, String index, String size) {
        RushFragment fragmentCommon = new RushFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("content", content);
        bundle.putString("i", index);
        bundle.putString("size", size);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_mycollection, container, false);
        // Binding has to come before initView, because initView uses smartLayout, ll_daojishi,
        // countdownView and recyclerView straight away.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }
    private void initView(View view) {
        type = getArguments().getString("type");
        content = getArguments().getString("content");
        index = getArguments().getString("i");
        size = getArguments().getString("size");

        // Only the in-progress label shows the bar. If index is "2" and size is "3", this is the
        // last tab, so it counts down to the next whole hour. Every other tab counts down to its
        // own session time.
        if (content.equals("秒杀中")) {
            ll_daojishi.setVisibility(View.VISIBLE);
            // 最后一个场次倒计时到下一个整点
            if (Integer.parseInt(index) + 1 == Integer.parseInt(size)) {

                timer(type, "0");
            } else {
                timer(type, "1");
            }
        } else {
            ll_daojishi.setVisibility(View.GONE);
        }
        // This only requests the first refresh. The data is loaded by the OnRefreshListener set
        // below, which calls seckillProductList.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(false);//关闭列表滑到最后自动触发加载
        smartLayout.setEnableNestedScroll(true);//开启嵌套滚动功能

        smartLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                seckillProductList(type);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A fetch happens only while nowPage is below totalPage. Otherwise the load-more
                // state is ended at once, so the footer does not keep spinning.
                if (nowPage < totalPage) {
                    seckillProductList(type);
                } else {
                    smartLayout.finishLoadMore();
                }
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new miaoshaAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new miaoshaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // An empty or missing uid sends the user to LoginActivity and returns, so the
                // status branches below run only for a logged-in user.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getContext(), getString(R.string.language122)).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Only an in-progress session opens the details page, using the tapped row's
                // product id. The two other labels show a toast, and any other label does nothing.
                if (content.equals("秒杀中")) {
                    Intent intent = new Intent(getContext(), DeatilsActivity.class);
                    intent.putExtra("productid", list.get(firstPosition).getProductid());
                    startActivity(intent);
                } else if (content.equals("未开始")) {
                    Toast.makeText(getContext(), "该场次还未开始", Toast.LENGTH_SHORT).show();
                } else if (content.equals("已结束")) {
                    Toast.makeText(getContext(), "该场次已结束", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //timetype 为 "0" 时倒计时到下一个整点，否则倒计时到当天的 tim 时刻
    private void timer(String tim, String timetype) {

        // The target is today at the current hour plus one, with zero minutes. At 13:20:05 the
        // hour becomes 14, the target is 14:00:00 and the countdown is 2,395,000 ms. At 23:xx the
        // hour becomes 24, and the default lenient SimpleDateFormat rolls that over to midnight of
        // the next day.
        if (timetype.equals("0")) {
            Date date = new Date();
            String time = date.toLocaleString();//获取日期时间

            Log.i("md", "时间time为： " + time);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sim = dateFormat.format(date);//获取当前时间
            Date d = null, d2 = null;

            Calendar calendar = Calendar.getInstance();//获取当前时间
            int year = calendar.get(Calendar.YEAR);
            int month = (calendar.get(Calendar.MONTH) + 1);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = (calendar.get(Calendar.HOUR_OF_DAY) + 1);

            try {
                // Formatting the current time and parsing it back drops the milliseconds, so the
                // difference from d2 is a whole number of seconds.
                d = dateFormat.parse(sim);

                d2 = dateFormat.parse(year + "-" + month + "-" + day + " " + hour + ":00:00");
            } catch (ParseException e) {
            }
            Log.i(TAG, "timer: " + year + "-" + month + "-" + day + " " + tim + ":00");
            // If the difference is zero or negative, the bar is hidden instead of starting a
            // countdown that has nothing to count.
            if (d2.getTime() - d.getTime() > 0) {
                ll_daojishi.setVisibility(View.VISIBLE);
                countdownView.start(d2.getTime() - d.getTime()); // 毫秒
            } else {
                ll_daojishi.setVisibility(View.GONE);
            }

        } else {
            Date date = new Date();
            String time = date.toLocaleString();//获取日期时间

            Log.i("md", "时间time为： " + time);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sim = dateFormat.format(date);//获取当前时间
            Date d = null, d2 = null;

            Calendar calendar = Calendar.getInstance();//获取当前时间
            int year = calendar.get(Calendar.YEAR);
            int month = (calendar.get(Calendar.MONTH) + 1);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            try {
                d = dateFormat.parse(sim);

                // tim has to be in "HH:mm" form for this string to match the pattern. For example,
                // tim "20:00" at 19:59:30 gives 30,000 ms. If the session time has already passed
                // today, the difference is negative and the bar is hidden.
                d2 = dateFormat.parse(year + "-" + month + "-" + day + " " + tim + ":00");
            } catch (ParseException e) {
            }
            Log.i(TAG, "timer: " + (d2.getTime() - d.getTime()));

            if (d2.getTime() - d.getTime() > 0) {
                ll_daojishi.setVisibility(View.VISIBLE);
                countdownView.start(d2.getTime() - d.getTime()); // 毫秒
            } else {
                ll_daojishi.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Posts cmd and scenetime as JSON to the base URL. No page number is sent, so every response
     * replaces the whole list instead of adding to it.
     */
    private void seckillProductList(String scenetime) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "seckillProductList");
        params.put("scenetime", scenetime);

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new BaseCallback<GetLimitGoodsListModel>() {
            @Override
            public void onSuccess(Response response, GetLimitGoodsListModel resultBean) {
                if (smartLayout == null) return; // the view is gone
                // The success, error and failure callbacks each end the refresh animation.
                smartLayout.finishRefresh();

                // If the data list is null, the rows already shown stay. Otherwise each item is
                // stamped with this fragment's status label before it is shown.
                if (resultBean.getDataList() != null) {
                    for (int i = 0;i< resultBean.getDataList().size();i++){
                        resultBean.getDataList().get(i).setContent(content);
                    }
                    // Clearing and refilling the list the adapter holds, then calling
                    // notifyDataSetChanged, redraws every row with the new data.
                    list.clear();
                    list.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (smartLayout == null) return;
                smartLayout.finishRefresh();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (smartLayout == null) return;
                smartLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unbind clears the view fields. Network callbacks that arrive afterwards find a null
        // smartLayout and return.
        unbinder.unbind();
    }
}
