/*
 * Shows one post's details passed in through the launching Intent, with a paged list of
 * server-side comments below it. The post's details are the author's avatar and name, its text, an
 * image grid and an optional video tile. initView binds the views, initEvent wires
 * pull-to-refresh, load-more and both adapters, and initData reads the extras and asks for comment
 * page 1. pageNoIndex and totalPage are shared between the refresh listeners and the callbacks of
 * questionCommentList, which step pageNoIndex back when a request fails. Tapping a comment makes
 * it the reply target (pid), and the send button hands qid, pid and the target's name to
 * CirclesActivity.
 */
package com.dorrivik.sp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.dorrivik.sp.Adapter.DetailsAdapter;
import com.dorrivik.sp.Adapter.Recycle_one_itemAdapter;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.questionCommentListBean;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil_li;
import com.dorrivik.sp.Utils.ToastFactory;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DetailsActivity";

    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    private SmartRefreshLayout smart;

    private RecyclerView recyclerView;
    private Recycle_one_itemAdapter recycleOneItemAdapter;

   /**
    * Images of the post shown in the three-column grid. The same list object is handed to
    * Recycle_one_itemAdapter, so it is filled in place with addAll rather than replaced.
    */
   private List<String> item_list = new ArrayList<>();

    /**
     * totalPage comes from the last successful comment response. Load-more only asks for another
     * page while pageNoIndex < totalPage, so with totalPage 1 it never requests page 2.
     */
    private int pageNoIndex = 1; //分页：当前页码，下拉刷新时为第一页
    private int totalPage = 1;


    private ClassicsFooter footer;
    private TextView tv_pinglunshuliang;
    private TextView tv_user;
    private TextView tv_fasong;
    private TextView tv_commNum;
    private LinearLayout llAll;

    private RoundedImageView rou_icon;
    private TextView tv_nickName;
 private TextView tv_context;

    private RelativeLayout re_video;
    private ImageView im_video;
    private LinearLayout ll_zhanwei;

    /**
     * Id of the post, sent as "qid" when comments are listed or added.
     */
    private String id;
    private RecyclerView comment_recycle;

    private EditText et_pinglun;

    private LinearLayout ll_dianzan;
    private String icon;
    private String name;
    private String video;
    private String content;
    /**
     * Receives the tapped comment's id, the same value as pid.
     */
    private String uid;

    private DetailsAdapter adapter;
    /**
     * Author uid from the "uid" extra. It is compared with the session uid to decide whether
     * comment taps pick a reply target, and it is opened when the avatar is tapped.
     */
    private String xiangqingid;

    /**
     * Id of the comment being replied to. An empty string means a plain comment on the post, which
     * is what onResume and a tap on llAll set.
     */
    private String pid;

    /**
     * Rebuilt before each showImage call, which copies it into the viewer's url list.
     */
    private ArrayList<String> evaluatelist = new ArrayList<>(); //大图预览用的图片
    private List<String> images = new ArrayList<>(); //详情里的图片


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Resize mode shrinks the window when the keyboard opens, so the comment input bar stays
        // visible above it.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContainer(R.layout.activity_details);
        setTopTitle("详情");

        recyclerView=findViewById(R.id.recycle);

        tv_pinglunshuliang=findViewById(R.id.tv_pinglunshuliang);
        smart=findViewById(R.id.smart);
        et_pinglun=findViewById(R.id.et_pinglun);
        tv_fasong=findViewById(R.id.tv_fasong);
        tv_commNum=findViewById(R.id.tv_commNum);
        re_video=findViewById(R.id.re_video);
        ll_zhanwei=findViewById(R.id.ll_zhanwei);
        comment_recycle=findViewById(R.id.comment_recycle);
        footer=findViewById(R.id.footer);
        im_video=findViewById(R.id.im_video);
        tv_context=findViewById(R.id.tv_context);
        tv_user=findViewById(R.id.tv_user);
        tv_nickName=findViewById(R.id.tv_nickName);
        rou_icon=findViewById(R.id.rou_icon);
        llAll=findViewById(R.id.llAll);
        footer.setFinishDuration(0);//加载时不显示刷新完成
    }

    @Override
    protected void initEvent() {



        tv_fasong.setOnClickListener(this);
        re_video.setOnClickListener(this);
        tv_pinglunshuliang.setOnClickListener(this);
        rou_icon.setOnClickListener(this);
        llAll.setOnClickListener(this);
        //true启用，false禁用嵌套滚动（就是惯性滑动，不填默认true）
        smart.setEnableNestedScroll(true);
        // Refresh always restarts at page 1, and questionCommentList clears the old comments only
        // when nowPage is "1".
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //下拉刷新从第一页开始
                pageNoIndex = 1;

                //网络请求
                questionCommentList(id,String.valueOf(pageNoIndex));


                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        //上拉加载
        smart.setOnLoadMoreListener(new  OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //2.上拉加载重要判断（大于或等于后台返回（总页数）直接 则不进行加载，调用完成刷新完成，跳出方法体）
                if (pageNoIndex < totalPage ) {

                    //3.如果是上拉请求，且没有超出总的页码，则向后台传值，+1
                    pageNoIndex = pageNoIndex + 1;
                    //网络请求
                    questionCommentList(id,String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");

                    // This ends the load-more footer as soon as the request is sent, not when the
                    // response arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");

                    smart.finishRefresh(2000, true);//刷新完成//传入false表示刷新失败
                    smart.finishLoadMore();//加载成功，刷新完成
                }

            }
        });


        // Three columns, vertical, for the post's image grid.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recycleOneItemAdapter = new Recycle_one_itemAdapter(mContext, item_list);
        recyclerView.setAdapter(recycleOneItemAdapter);

        recycleOneItemAdapter.setOnItemClickListener(new Recycle_one_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // Builds the viewer list from the post's images. With one image either branch
                // gives the same single entry, and with none evaluatelist stays empty.
                evaluatelist.clear();
                if (item_list.size() == 1) {
                    evaluatelist.add(item_list.get(0));
                } else if (item_list.size() > 1) { //给详情传值
                    evaluatelist.addAll(item_list);
                }
                showImage(new ImageView(mContext), firstPosition);
            }
        });



        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
 comment_recycle.setLayoutManager(layoutManager);

 // list is a field initialised at its declaration further down. Field initialisers run at
 // construction, so it is already non-null here.
 adapter = new DetailsAdapter( mContext,list);
 comment_recycle.setAdapter(adapter);
 adapter.setOnItemClickListener(new DetailsAdapter.OnItemClickListener() {
     @Override
     public void OnItemClickListener(int  position ) {

         // When the logged-in user is the post's author, tapping a comment changes nothing.
         // Otherwise the comment becomes the reply target, and its name goes into tv_user and onto
         // the send button.
         if(xiangqingid.equals(SPTool.getSessionValue("uid")) ){

         }else {
                  uid = list.get( position).getId();
             pid =list.get( position).getId();
             tv_user.setText(list.get( position).getName());
             tv_fasong.setText("回复"+list.get( position).getName());
         }


     }

     @Override
     public void OnVideoClickListener(int position) {
         Intent intent = new Intent(mContext, VideoPlayActivity.class);
         intent.putExtra("video", list.get( position).getVideo());
         // The thumbnail is the video URL with a query asking for a JPEG snapshot of the video at
         // t_1000.
         intent.putExtra("videoImage", list.get( position).getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast");
         startActivity(intent);
         overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);
     }

     @Override
     public void OnImageClickListener(List<String> images, int positionImage) {
      // The adapter passes the tapped comment's own image list, so the viewer shows only that
      // comment's pictures, starting at positionImage.
      evaluatelist.clear();
      evaluatelist.addAll(images);
         showImage(new ImageView(mContext), positionImage);
     }

     @Override
     public void OnUserClickListener(int position) {
         Intent intent = new Intent(mContext, UserActivity.class);
         // Opens the commenter's profile using getUid, not the comment id used for replies.
         intent.putExtra("id", list.get(position).getUid());
         startActivity(intent);

     }


 });

    }

    @Override
    protected void initData() {


        // Extras read here: "id", "video", "content", "icon", "name", "uid" and "images". They
        // must be supplied by whoever starts this screen.
        id=getIntent().getStringExtra("id");

        video=getIntent().getStringExtra("video");
        content=getIntent().getStringExtra("content");
        icon=getIntent().getStringExtra("icon");
        name=getIntent().getStringExtra("name");
        xiangqingid=getIntent().getStringExtra("uid");
        tv_nickName.setText(name);

        Glide.with(App.context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_figure_head) //加载失败图片
                        .placeholder(R.mipmap.ic_figure_head)) //加载中图片
                .load(icon)
                .into(rou_icon);
        // Images arrive as a Serializable extra with an unchecked cast to List<String>. They are
        // then copied into item_list so the grid adapter sees them.
        images = (List<String>) getIntent().getSerializableExtra("images");

        item_list.addAll(images);
        recycleOneItemAdapter.notifyDataSetChanged();
        tv_context.setText(content);

        // A blank video extra hides the video tile, but the snapshot load below still runs with
        // that value.
        if (StringUtil_li.isSpace(video)) {
            re_video.setVisibility(View.GONE);
        } else {
            re_video.setVisibility(View.VISIBLE);
        }
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .centerCrop().error(R.mipmap.logo)
                .placeholder(R.mipmap.logo))
                .load(video+"?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast")
                .into(im_video);

        pageNoIndex = 1;
        // Page 1 is requested directly with "1", so the success callback clears the comment list
        // before filling it.
        questionCommentList(id,"1");

    }


    @Override
    public void onClick(View v) {




        switch (v.getId() ) {
            case R.id.im_first:
                //查看图片
                evaluatelist.addAll(images);
                showImage(new ImageView(mContext), 0);
                break;
            // Sending requires a login: with no session uid it shows a toast and opens
            // LoginActivity instead.
            case R.id.tv_fasong:
            if(TextUtils.isEmpty(SPTool.getSessionValue("uid"))){
                ToastFactory.getToast(mContext,getString(R.string.language122)).show();
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
        // The comment is composed in CirclesActivity. pid is empty for a plain comment, and "name"
        // carries the reply target's name from tv_user.
        Intent intent = new Intent(mContext, CirclesActivity.class);
        intent.putExtra("circle","1");
        intent.putExtra("qid",id);
        intent.putExtra("pid",pid);
        intent.putExtra("name",tv_user.getText().toString());
                startActivity(intent);
                break;
            case R.id.re_video:
                Intent intent2 = new Intent(mContext, VideoPlayActivity.class);
                intent2.putExtra("video", video);
                intent2.putExtra("videoImage", video + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast");
                startActivity(intent2);
                overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);
                break;


            // Opens the post author's profile.
            case R.id.rou_icon:
                Intent intent3 = new Intent(mContext, UserActivity.class);
                intent3.putExtra("id", xiangqingid);
                startActivity(intent3);
                break;
            // Tapping llAll leaves reply mode: the button goes back to its comment label and pid
            // is cleared.
            case R.id.llAll:
                tv_fasong.setText("评论");
                pid ="";
                break;

        }
    }

    /**
     * Comment rows shared with DetailsAdapter. Pages are appended, and the list is cleared only
     * when page "1" succeeds.
     */
    private List<questionCommentListBean.DataListBean> list=new ArrayList<>();
    /**
     * Posts cmd, qid, nowPage and a fixed pageCount of 10. Every callback stops the refresh
     * indicator.
     */
    private void questionCommentList(String id, String nowPage) {

        Map<String, String> params = new HashMap<>();
        params.put("cmd", "questionCommentList_4");
        params.put("qid",id);

        params.put("nowPage",nowPage);
        params.put("pageCount","10");
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<questionCommentListBean>() {
            @Override
            public void onSuccess(Response response, questionCommentListBean resultBean) {
                smart.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // Checks the nowPage argument rather than pageNoIndex. For example, refresh
                    // and initData pass "1" and so replace the list, while load-more passes "2"
                    // and up and so appends.
                    if (nowPage.equals("1")) {
                        list.clear();
                    }
                    list.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
                // The counter shows the comments loaded so far; the placeholder shows when there
                // are none.
                int commentCount = list.size();
                tv_commNum.setText(""+commentCount);
                if(commentCount==0){
                    ll_zhanwei.setVisibility(View.VISIBLE);
                }else {
                    ll_zhanwei.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishRefresh();
                if (pageNoIndex > 1) pageNoIndex--; // the failed page is asked for again
            }

            @Override
            public void onResponse(Response response) {
                // Only stops the refresh animation; it does not touch the list or the page number.
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Example: if page 3 fails, pageNoIndex drops back to 2, so the next load-more
                // asks for page 3 again. Page 1 is never stepped below.
                if (pageNoIndex > 1) pageNoIndex--;
            }
        });
    }

    /**
     * Posts a top-level comment with the post id and session uid. On success it reloads from page
     * 1, replacing the list, and empties the input and reply label.
     */
    private void addQuestionComment(String content) {

        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addQuestionComment");
        params.put("qid", id);
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("content", content);

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<questionCommentListBean>() {
            @Override
            public void onSuccess(Response response, questionCommentListBean resultBean) {

                pageNoIndex = 1;
                questionCommentList(id,String.valueOf(pageNoIndex));
                et_pinglun.setText("");
                tv_user.setText("");


            }

            @Override
            public void onFailure(Request request, Exception e) {


            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Posts a reply to comment qcid. On success it re-requests the current pageNoIndex rather than
     * page 1, then empties the input and reply label.
     */
    private void addReply(String qcid, String content) {

        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addReply");
        params.put("qcid", qcid);
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("content", content);

        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new BaseCallback<questionCommentListBean>() {
            @Override
            public void onSuccess(Response response, questionCommentListBean resultBean) {
                questionCommentList(id,String.valueOf(pageNoIndex));
                et_pinglun.setText("");
                tv_user.setText("");


            }

            @Override
            public void onFailure(Request request, Exception e) {


            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }




    //放大显示图片
    private void showImage(ImageView iv, int position) {



        // The viewer takes a List<Object>, so the string urls are copied into one. position
        // indexes into this copy, and an empty evaluatelist leaves it with nothing to show.
        List<Object> urls = new ArrayList<>();
        urls.addAll(evaluatelist);
        new XPopup.Builder(mContext)
                .asImageViewer(iv, position, urls,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                                // The source view stays the same ImageView passed in, whatever
                                // page the viewer moves to.
                                popupView.updateSrcView(iv);
                            }
                        }, new ImageLoader())
                .show();
    }

    /**
     * Image loader for the full-screen viewer. It loads at original size with the logo as
     * placeholder and downloads the file through Glide when the viewer asks for it.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // submit().get() blocks until the download finishes. Any exception is printed and
                // null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    public void KeyBoardCancle(){//收起键盘
        // peekDecorView returns null before the window's decor exists, so the keyboard is hidden
        // only once a window is in place.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen drops any reply target and triggers onRefresh, which reloads
        // comments from page 1.
        tv_fasong.setText("评论");
       pid ="";

        smart.autoRefresh();
    }
}
