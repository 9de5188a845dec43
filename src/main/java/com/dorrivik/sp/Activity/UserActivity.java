/*
 * Shows one user's profile, whose id arrives as the "id" extra, with a paged list of that user's
 * posts. Pull-to-refresh and load-more both go through myQuestionList, which fills the header and
 * then replaces or extends the list that the adapter renders; the page counters pageNoIndex and
 * totalPage are shared between the listeners and the response handler. Adapter callbacks open the
 * details, video or image viewer screens, or store a post id in qid for the delete dialog, whose
 * confirm button calls delQuestion. The top-right button is hidden on the viewer's own profile; on
 * other profiles it toggles following through concernOrCancel.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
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
import com.dorrivik.sp.Bean.myConcernListBean;
import com.dorrivik.sp.Bean.questionListBean;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.ToastFactory;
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

public class UserActivity extends BaseActivity implements View.OnClickListener{


    private static final String TAG = "UserActivity";
    private RecyclerView recyclerView;
    private DataAdapter adapter;
    private SmartRefreshLayout smart;
    /**
     * Page last requested; refresh sets it back to 1, and load-more raises it only while it is
     * below totalPage.
     */
    private int pageNoIndex = 1;//设置第一次刷新页面
    /**
     * Taken from the server's totalPage on each successful response that carries a data list, so
     * it stays 1 until the first such response arrives.
     */
    private int totalPage = 1;//设置总页数
    /**
     * The same instance is handed to DataAdapter, so clearing or appending here and then calling
     * notifyDataSetChanged is how rows change on screen.
     */
    private ArrayList<questionListBean.DataListBean> list = new ArrayList<>();

    private RoundedImageView riIcon;

    private TextView tvallNum;
    private TextView tvname;
    private DragFloatActionButton im_fabu;
    /**
     * Id of the profile being shown, read from the intent; compared with the session uid to tell
     * whether the viewer is looking at their own profile.
     */
    private String ID;
    /**
     * Id of the post chosen for deletion, kept here between the delete tap and the dialog's
     * confirm button.
     */
    private String qid;
    private ActionDialog actionDialog;
    private TextView tvQuxiao;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_user);
        setTopTitle("资料");
        smart  = findViewById(R.id.smart);

        recyclerView = findViewById(R.id.recyclerView);
        riIcon = findViewById(R.id.riIcon);
        tvallNum = findViewById(R.id.tvallNum);
        tvname = findViewById(R.id.tvname);
        tvQuxiao = findViewById(R.id.tvQuxiao);
    }

    @Override
    protected void initEvent() {
        ID =getIntent().getStringExtra("id");

        smart.autoRefresh();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response handler clear the list instead of
                // appending to it.
                pageNoIndex = 1;
                myQuestionList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载，更多上拉滑动到底部才会去加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, successive load-more calls request pages 2 and 3; once
                // pageNoIndex reaches 3 no request is sent and only the loading indicators are
                // closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    myQuestionList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //创建布局管理
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DataAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        //回调
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                Intent intent = new Intent(mContext, DetailsActivity.class);
                // Every value is read from the tapped row and passed as an extra, so
                // DetailsActivity gets the post data directly rather than only its id.
                intent.putExtra("images", (Serializable) list.get(firstPosition).getImages());
                intent.putExtra("id", list.get(firstPosition).getId());
                intent.putExtra("video",list.get(firstPosition).getVideo());
                intent.putExtra("content",list.get(firstPosition).getContent());
                intent.putExtra("icon",list.get(firstPosition).getIcon());
                intent.putExtra("name",list.get(firstPosition).getName());
                intent.putExtra("uid",list.get(firstPosition).getUid());

                startActivity(intent);
            }
            @Override
            public void OnVideoClickListener(int firstPosition) {
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("video",list.get(firstPosition).getVideo());
                // The cover passed on is the video URL with a fixed query string appended;
                // VideoPlayActivity loads it as the thumbnail.
                intent.putExtra("videoImage",list.get(firstPosition).getVideo()+"?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);
            }
            @Override
            public void OnDeleteClickListener(int firstPosition) {
                // Only the id is stored here; the request is sent later, from the dialog's confirm
                // handler in initData.
                qid = list.get(firstPosition).getId();
                actionDialog.show();
            }

            //这里是在图片页点击图片进行看图的封装
            @Override
            public void Onchakandatu(int firstposition, int position) {
                // The image list is filled from the row at position, while firstposition picks
                // which image the pager opens on. If that row has no images, neither branch runs
                // and evaluatelist keeps its previous contents.
                if (list.get(position).getImages().size()==1) {
                    evaluatelist.clear();
                    evaluatelist.add(list.get(position).getImages().get(0));
                }else  if (list.get(position).getImages().size()>1){
                    evaluatelist.clear();
                    evaluatelist.addAll(list.get(position).getImages());
                }
                new PhotoPagerConfig.Builder(UserActivity.this)
                        .setBigImageUrls(evaluatelist)
                        .setSavaImage(true)
                        .setPosition(firstposition)
                        .setSaveImageLocalPath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/wlxs/")
                        .setOpenDownAnimate(false)    //设置打开关闭动画
                        .build();
            }
        });
        tvQuxiao.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // One dialog is built once and reused for every delete; its right button is the confirm
        // action.
        actionDialog = new ActionDialog(mContext, "提示", "", "您确定删除此条记录吗？", "取消", "确定");
        actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                actionDialog.dismiss();
                // Uses the qid stored by the most recent delete tap.
                delQuestion(qid);
            }
        });
    }

    /**
     * Sends delQuestion with the session uid and the post id; on success autoRefresh fires the
     * refresh listener, which reloads page 1. Errors are ignored, so the list stays as it was.
     */
    private void delQuestion(String qid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "delQuestion");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("qid", qid);
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<questionListBean>(mContext) {
            @Override
            public void onSuccess(Response response, questionListBean resultBean) {
                smart.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

  /**
   * Reused buffer of image URLs for the photo pager, refilled on each image tap.
   */
  private   ArrayList<String> evaluatelist=new ArrayList<>();


    /**
     * Loads one page of ten posts for the profile in ID; "uid" is the profile owner and "mid" is
     * the logged-in viewer. Every outcome callback closes the refresh indicator so the spinner
     * cannot stay open.
     */
    private void myQuestionList(String nowPage) {


        Map<String, String> params = new HashMap<>();
        params.put("cmd", "myQuestionList");
        params.put("uid",ID);
        params.put("mid", SPTool.getSessionValue("uid"));
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<questionListBean>() {
            @Override
            public void onSuccess(Response response, questionListBean resultBean) {
                // On the viewer's own profile the button is labelled "编辑" but hidden. Otherwise
                // its label comes from isconcern: "0" gives "关注", any other value gives "取消关注".
                if(ID.equals(SPTool.getSessionValue("uid"))){
                    tvQuxiao.setText("编辑");
                    tvQuxiao.setVisibility(View.GONE);
                }else {
                    if(resultBean.isconcern.equals("0")){
                        tvQuxiao.setText("关注");
                    }else {
                        tvQuxiao.setText("取消关注");
                    }
                }

                // Header icon, post count and name are set again on every page, not only on page
                // 1; the default head image covers both loading and load failure.
                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions().centerCrop().error(R.mipmap.ic_figure_head)
                        .placeholder(R.mipmap.ic_figure_head)).load(resultBean.getIcon()).into(riIcon);
                tvallNum.setText("动态（"+resultBean.allNum+"）");
                tvname.setText(resultBean.getName());
                smart.finishRefresh();//刷新
                // When the server returns no data list, both the rows and totalPage stay as they
                // were.
                if (resultBean.getDataList() != null) {
                    // totalPage arrives as a string; Integer.parseInt throws if it is not a plain
                    // integer.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                    // Page 1 replaces the rows and later pages are appended, so refreshing after
                    // scrolling to page 3 leaves only the first ten posts.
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
            public void onResponse(Response response) {
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                smart.finishRefresh();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvQuxiao://编辑或关注按钮点击
                // Both branches send a logged-out user to LoginActivity with a toast. When the
                // label is "编辑" nothing else happens; any other label goes on to the follow
                // toggle.
                if (tvQuxiao.getText().toString().equals("编辑")) {
                    if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                        ToastFactory.getToast(mContext, getString(R.string.language122)).show();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }

                }else {
                    if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                        ToastFactory.getToast(mContext, getString(R.string.language122)).show();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                concernOrCancel();
                }


                break;
        }
    }
//关注和取消的方法
    private void concernOrCancel() {

        Map<String, String> params = new HashMap<>();
        params.put("cmd", "concernOrCancel");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("fid", ID);

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<myConcernListBean>(mContext) {
            @Override
            public void onSuccess(Response response, myConcernListBean resultBean) {
                if(tvQuxiao.getText().toString().equals("关注")){
                    tvQuxiao.setText("取消关注");
                }else {
                    tvQuxiao.setText("关注");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }
}
