/*
 * Shows the signed-in user's profile header and a paged list of their posts, with opening, video
 * playback, image browsing and deletion. Pull-to-refresh resets pageNoIndex to 1, and load-more
 * advances it while it is below totalPage. Both call myQuestionList, whose success callback fills
 * the header, updates totalPage, and either replaces or extends list before notifying adapter. A
 * delete tap stores the post id in ID and opens actionDialog; confirming calls delQuestion, which
 * reloads from page 1 on success. list, pageNoIndex, totalPage and ID are shared across these
 * callbacks.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.Adapter.DataAdapter;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.questionListBean;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.View.ActionDialog;
import com.dorrivik.sp.View.DragFloatActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 个人资料
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ProfileActivity";
    private RoundedImageView riIcon;
    private TextView tvGuanzhu;
    private RecyclerView recyclerView;
    /**
     * pageNoIndex is the last page requested, counted from 1; totalPage comes from the server and
     * bounds load-more.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    /**
     * Handed to DataAdapter, so it is changed in place and the adapter is notified instead of
     * being replaced.
     */
    private ArrayList<questionListBean.DataListBean> list = new ArrayList<questionListBean.DataListBean>();
    /**
     * Reused image buffer for the full-screen viewer, cleared before each fill.
     */
    private ArrayList<String> evaluatelist = new ArrayList<>();
    private DataAdapter adapter;
    private DragFloatActionButton im_fabu;
    private TextView tvallNum;
    private TextView tvname;
    /**
     * Id of the post awaiting delete confirmation, set on the delete tap and read when the dialog
     * is confirmed.
     */
    private String ID;
    private ActionDialog actionDialog;
    private SmartRefreshLayout smart;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_profile);
        setTopTitle("我的资料");
        smart = findViewById(R.id.smart);
        recyclerView = findViewById(R.id.recyclerView);
        riIcon = findViewById(R.id.riIcon);
        tvGuanzhu = findViewById(R.id.tvGuanzhu);
        tvallNum = findViewById(R.id.tvallNum);
        tvname = findViewById(R.id.tvname);

    }

    @Override
    protected void initEvent() {


        smart.autoRefresh();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes the success callback clear list instead
                // of appending to it.
                pageNoIndex = 1;
                myQuestionList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        // 加载更多功能
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pages 2 and 3 are fetched; once pageNoIndex is 3, the else
                // branch only closes the loading indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;

                    myQuestionList(String.valueOf(pageNoIndex));

                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // finishLoadMore is called at once, before the request returns; the response
                    // updates the list later on its own.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Also ends any running refresh after a 2000 ms delay, marked as successful.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        //列表适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DataAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent intent = new Intent(mContext, DetailsActivity.class);
                // Each field DetailsActivity reads is copied from the tapped post; images is cast
                // to Serializable so the list can travel in the intent.
                intent.putExtra("images", (Serializable) list.get(position).getImages());

                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("video", list.get(position).getVideo());
                intent.putExtra("content", list.get(position).getContent());
                intent.putExtra("icon", list.get(position).getIcon());
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("uid", list.get(position).getUid());
                startActivity(intent);
            }

            @Override
            public void OnVideoClickListener(int position) {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("video", list.get(position).getVideo());
                // videoImage is the video URL with a fixed query suffix appended, passed as the
                // preview image.
                intent.putExtra("videoImage", list.get(position).getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast");
                startActivity(intent);
                // Must follow startActivity so the zoom-in animation applies to this transition.
                overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);//执行视频放大动画
            }

            @Override
            public void OnDeleteClickListener(int position) {

                ID = list.get(position).getId();
                // Only opens the dialog; deletion waits for onRightClick, which reads ID.
                actionDialog.show();

            }

            @Override
            public void Onchakandatu(int firstposition, int position) {
                // A single-image post copies just its first image; a post with more images copies
                // all of them in order.
                if (list.get(position).getImages().size() == 1) {
                    evaluatelist.clear();
                    evaluatelist.add(list.get(position).getImages().get(0));

                } else if (list.get(position).getImages().size() > 1) {
                    evaluatelist.clear();
                    evaluatelist.addAll(list.get(position).getImages());

                }
                // firstposition is the zero-based image to open on; saved images go to a wlxs
                // folder under external storage.
                new PhotoPagerConfig.Builder(ProfileActivity.this)
                        .setBigImageUrls(evaluatelist)//需要显示的图片地址
                        .setSavaImage(true)
                        .setPosition(firstposition)//从第几张开始显示，从0开始
                        .setSaveImageLocalPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wlxs/")
                        .setOpenDownAnimate(false)//设置打开关闭动画
                        .build();


            }
        });

        tvGuanzhu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Built once and reused for every delete: the left button only dismisses, and the right
        // one dismisses and then deletes the post held in ID.
        actionDialog = new ActionDialog(mContext, "提示", "", "您确定删除此条记录吗？", "取消", "确定");
        actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog.dismiss();
                delQuestion(ID);
            }
        });
    }

    /**
     * 我的问题列表
     * post_json
     * 参数：cmd uid  nowPage pageCount
     */
    private void myQuestionList(String nowPage) {
        Map<String, String> params = new HashMap<>();

        params.put("cmd", "myQuestionList");
        // uid comes from the session store, and pageCount fixes the page size at 10 posts.
        params.put("uid", SPTool.getSessionValue("uid"));//用户
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<questionListBean>() {
            @Override
            public void onSuccess(okhttp3.Response response, questionListBean resultBean) {
                // Header views are refreshed from every page's response, not only the first; a
                // failed icon load falls back to the default head image.
                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.ic_figure_head).placeholder(R.mipmap.ic_figure_head)).load(resultBean.getIcon()).into(riIcon);
                tvGuanzhu.setText("我的关注" + "（" + resultBean.getConcernNum() + "）");
                tvallNum.setText("动态" + "（" + resultBean.allNum + "）");
                tvname.setText(resultBean.getName());
                // Each callback ends the refresh indicator, so it stops after success, failure or
                // error alike.
                smart.finishRefresh();
                if (resultBean.getDataList() != null) {

                    // totalPage must be a numeric string for Integer.parseInt; page 1 replaces
                    // list and later pages append, so two pages of 10 give up to 20 rows.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(resultBean.getDataList());

                    adapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishRefresh();
            }

            @Override
            public void onResponse(okhttp3.Response response) {
                smart.finishRefresh();
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    /**
     * 删除问题
     * post_json
     * 参数：cmd uid
     * qid
     */
    private void delQuestion(String qid) {
        Map<String, String> params = new HashMap<>();

        params.put("cmd", "delQuestion");
        params.put("uid", SPTool.getSessionValue("uid"));//用户
        params.put("qid", qid);//帖子ID

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<questionListBean>() {
            @Override
            public void onSuccess(okhttp3.Response response, questionListBean resultBean) {
                // Reloading from page 1 replaces list, so the deleted post disappears and paging
                // restarts; the other callbacks leave the list as it is.
                pageNoIndex = 1;
                myQuestionList(String.valueOf(pageNoIndex));

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(okhttp3.Response response) {
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the follow-count view is handled here; it opens GuanzhuActivity.
        switch (v.getId()) {
            case R.id.tvGuanzhu:
                Intent intent1 = new Intent(mContext, GuanzhuActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
