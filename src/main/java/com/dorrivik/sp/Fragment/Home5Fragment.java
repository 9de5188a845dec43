/*
 * Shows two switchable feeds on one screen: a paged list of user posts and a paged list of
 * platform articles, both fetched from the same server endpoint with a different "cmd" value. The
 * type field picks the feed, and tab clicks, pull-to-refresh, load-more and onResume all read it
 * to choose between questionList and plat_dongtai. Both loaders share pageNoIndex and totalPage.
 * Each clears its list only when page 1 arrives, otherwise appends, then notifies its adapter.
 * Deleting a post goes through a confirmation dialog that reads the ID field and, on success,
 * reloads page 1 of posts.
 */
package com.dorrivik.sp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.Activity.CirclesActivity;
import com.dorrivik.sp.Activity.DetailsActivity;
import com.dorrivik.sp.Activity.GuanzhuActivity;
import com.dorrivik.sp.Activity.LoginActivity;
import com.dorrivik.sp.Activity.PintaiWebActivity;
import com.dorrivik.sp.Activity.ProfileActivity;
import com.dorrivik.sp.Activity.VideoPlayActivity;
import com.dorrivik.sp.Adapter.DataAdapter;
import com.dorrivik.sp.Adapter.QiyeAdapter;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Base.BaseFragment;
import com.dorrivik.sp.Bean.plat_dongtaiBean;
import com.dorrivik.sp.Bean.questionListBean;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.ToastFactory;
import com.dorrivik.sp.Utils.Utility2;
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
 * 驿站
 */

public class Home5Fragment extends BaseFragment implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private RecyclerView recycle;
    private DataAdapter adapter;
    /**
     * Backing list for DataAdapter; the adapter is built over this same instance, so clearing or
     * adding here changes what it shows once notifyDataSetChanged is called.
     */
    private ArrayList<questionListBean.DataListBean> list = new ArrayList<>();
    /**
     * Backing list for QiyeAdapter, filled only by plat_dongtai.
     */
    private ArrayList<plat_dongtaiBean.DataListBean> qiyelist = new ArrayList<>();
    LinearLayoutManager layoutManager;
    private SmartRefreshLayout smart;
    /**
     * Last page requested, counted from 1; one counter serves whichever feed type currently
     * selects.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the latest successful response of either feed; load-more stops requesting
     * once pageNoIndex reaches it.
     */
    private int totalPage = 1;
    /**
     * Id of the post picked for deletion, written by OnDeleteClickListener and read by the
     * dialog's confirm button.
     */
    private String ID;
    private DragFloatActionButton im_fabu;
    private ActionDialog actionDialog;
    private RecyclerView recycle_qiye;
    private QiyeAdapter qiyeAdapter;
    private LinearLayout llDeatils, llEvaluate, llicon;
    private TextView tvDeatil, tvEvaluate, tvGuanzhu;
    private View vwDeatil, vwEvaluate;
    private RoundedImageView riIcon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData attaches listeners and adapters to
        // the views that initView looks up.
        View view = inflater.inflate(R.layout.fragment_home5, container, false);
        Utility2.setActionBar(getContext());
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        back = view.findViewById(R.id.back);
        title = view.findViewById(R.id.title);
        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        im_fabu = view.findViewById(R.id.im_fabu);
        recycle_qiye = view.findViewById(R.id.recycle_qiye);
        llDeatils = view.findViewById(R.id.llDeatils);
        llEvaluate = view.findViewById(R.id.llEvaluate);
        tvDeatil = view.findViewById(R.id.tvDeatil);
        tvEvaluate = view.findViewById(R.id.tvEvaluate);
        vwDeatil = view.findViewById(R.id.vwDeatil);
        vwEvaluate = view.findViewById(R.id.vwEvaluate);
        llicon = view.findViewById(R.id.llicon);
        riIcon = view.findViewById(R.id.riIcon);
        tvGuanzhu = view.findViewById(R.id.tvGuanzhu);


        title.setText("驿站");
        back.setVisibility(View.GONE);
        // One dialog is built here and reused for every delete request.
        actionDialog = new ActionDialog(getContext(), "提示", "", "您确定删除此条记录吗？", "取消", "确定");
        actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
            @Override
            public void onLeftClick() {
                actionDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // ID is set by OnDeleteClickListener just before the dialog is shown. The confirm
                // button acts on the most recently chosen row.
                actionDialog.dismiss();
                delQuestion(ID);
            }
        });

    }

    private void initData() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the list before adding, so
                // a pull-down replaces the feed instead of appending to it.
                pageNoIndex = 1;
                if (type.equals("0")) {
                    questionList(String.valueOf(pageNoIndex));
                } else {
                    plat_dongtai(String.valueOf(pageNoIndex));
                }
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageNoIndex 1 and totalPage 3 this requests page 2; at pageNoIndex
                // 3 the else branch runs and no request is sent.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    if (type.equals("0")){
                        questionList(String.valueOf(pageNoIndex));
                    }else {
                        plat_dongtai(String.valueOf(pageNoIndex));
                    }
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is ended as soon as the request is sent; the network
                    // callbacks only end the refresh indicator.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no page left, both indicators are ended here and nothing is loaded.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        adapter = new DataAdapter(getActivity(), list);
        recycle.setAdapter(adapter);
        // Every handler indexes list by adapter position, so list must hold the same items, in the
        // same order, that the adapter is showing.
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent it = new Intent(getActivity(), DetailsActivity.class);
                // The cast lets the image list travel in the Intent as a Serializable extra.
                it.putExtra("images", (Serializable) list.get(position).getImages());
                it.putExtra("id", list.get(position).getId());
                it.putExtra("video", list.get(position).getVideo());
                it.putExtra("content", list.get(position).getContent());
                it.putExtra("icon", list.get(position).getIcon());
                it.putExtra("name", list.get(position).getName());
                it.putExtra("uid", list.get(position).getUid());
                startActivity(it);
            }

            @Override
            public void OnVideoClickListener(int position) {
                Intent it = new Intent(getContext(), VideoPlayActivity.class);
                it.putExtra("video", list.get(position).getVideo());
                // The preview image URL is derived by appending a fixed image-processing query to
                // the video URL, so the post needs no separate thumbnail field.
                it.putExtra("videoImage", list.get(position).getVideo() + "?x-oss-process=video/snapshot,t_1000,f_jpg");
                startActivity(it);
                // Called right after startActivity so the zoom animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);

            }

            @Override
            public void OnDeleteClickListener(int position) {
                // The id is stored before the dialog opens because the dialog's confirm callback
                // takes no position argument.
                ID = list.get(position).getId();
                actionDialog.show();
            }

            @Override
            public void Onchakandatu(int firstposition, int position) {
                // Both branches leave evaluatelist holding exactly the post's images. With an
                // empty image list neither runs, and evaluatelist keeps whatever an earlier viewer
                // put in it.
                if (list.get(position).getImages().size() == 1) {
                    evaluatelist.clear();
                    evaluatelist.add(list.get(position).getImages().get(0));
                } else if (list.get(position).getImages().size() > 1) {
                    evaluatelist.clear();
                    evaluatelist.addAll(list.get(position).getImages());
                }
                // Opens the full-screen image pager at the tapped image, with saving enabled into
                // a folder under external storage.
                new PhotoPagerConfig.Builder(getActivity())
                        .setBigImageUrls(evaluatelist)
                        .setSavaImage(true) //开启保存图片到本地
                        .setPosition(firstposition) //显示的页面
                        .setSaveImageLocalPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wlxs/") //保存图片到本地的路径
                        .setOpenDownAnimate(false)//是否开启退出图片下拉缩放效果
                        .build();
            }
        });


        // A second manager for the article list; the layoutManager field now refers to this one
        // rather than the post list's.
        layoutManager = new LinearLayoutManager(getActivity());
        recycle_qiye.setLayoutManager(layoutManager);
        qiyeAdapter = new QiyeAdapter(getActivity(), qiyelist);
        recycle_qiye.setAdapter(qiyeAdapter);
        qiyeAdapter.setOnItemClickListener(new QiyeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Tapping an article opens a web screen with its title, content URL and video URL.
                Intent it = new Intent(getContext(), PintaiWebActivity.class);
                it.putExtra("webTitle", qiyelist.get(position).getTitle());
                it.putExtra("webUrl", qiyelist.get(position).getContentUrl());
                it.putExtra("videoUrl", qiyelist.get(position).getVideoUrl());
                startActivity(it);
            }
        });


        // This fragment's onClick handles the publish button, both tabs, the follow count and the
        // avatar.
        im_fabu.setOnClickListener(this);
        llDeatils.setOnClickListener(this);
        llEvaluate.setOnClickListener(this);
        tvGuanzhu.setOnClickListener(this);
        riIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_fabu:
                // A null or empty session uid counts as logged out: a toast is shown, the login
                // screen opens and the publish screen is not opened.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), CirclesActivity.class);
                intent.putExtra("circle", "0");
                startActivity(intent);
                break;
            // Posts tab: shows the post list, the publish button and the avatar row, and
            // highlights its own label. Setting type to "0" before autoRefresh makes the resulting
            // onRefresh load page 1 of posts.
            case R.id.llDeatils:
                im_fabu.setVisibility(View.VISIBLE);
                tvDeatil.setTextColor(getResources().getColor(R.color.red_them));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.red_them));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.white));
                tvEvaluate.setTextColor(getResources().getColor(R.color.txt_lv11));
                recycle.setVisibility(View.VISIBLE);
                recycle_qiye.setVisibility(View.GONE);
                llicon.setVisibility(View.VISIBLE);
                type = "0";
                smart.autoRefresh();
                break;
            // Articles tab: the mirror of the posts tab. It hides the publish button and avatar
            // row, and type "1" makes the refresh load platform articles.
            case R.id.llEvaluate:
                im_fabu.setVisibility(View.GONE);
                tvDeatil.setTextColor(getResources().getColor(R.color.txt_lv11));
                vwDeatil.setBackgroundColor(getResources().getColor(R.color.white));
                vwEvaluate.setBackgroundColor(getResources().getColor(R.color.red_them));
                tvEvaluate.setTextColor(getResources().getColor(R.color.red_them));
                recycle.setVisibility(View.GONE);
                recycle_qiye.setVisibility(View.VISIBLE);
                llicon.setVisibility(View.GONE);
                type = "1";
                smart.autoRefresh();
                break;
            // Opening the profile needs a session uid, checked the same way as for publishing.
            case R.id.riIcon:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent it = new Intent(getContext(), ProfileActivity.class);
                startActivity(it);
                break;
            // The followed-users list needs a session uid, checked the same way as for publishing.
            case R.id.tvGuanzhu:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent itt = new Intent(getContext(), GuanzhuActivity.class);
                startActivity(itt);
                break;
        }
    }

    private void questionList(String nowPage) {
        Map<String, String> params = new HashMap<>();
        // The server picks the operation from "cmd". This call sends the session uid and asks for
        // 10 items per page.
        params.put("cmd", "questionList_4");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new BaseCallback<questionListBean>() {
            @Override
            public void onSuccess(Response response, questionListBean resultBean) {
                // The avatar loads through the application context with the default head image as
                // placeholder and on error. It is refreshed on every page load, not only on page
                // 1.
                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions().centerCrop()
                        .error(R.mipmap.ic_figure_head)//加载错误的图片
                        .placeholder(R.mipmap.ic_figure_head)).load(resultBean.getIcon()).into(riIcon);
                // The follow count comes from the same response as the posts.
                tvGuanzhu.setText("我的关注（" + resultBean.getConcernNum() + "）");
                // The refresh indicator is ended before the data check, so it stops even when the
                // response carries no list.
                smart.finishRefresh();
                // When the response has no data list, the posts and totalPage stay as they were.
                if (resultBean.getDataList() != null) {
                    // totalPage arrives as a string and is parsed here. It updates on every page,
                    // so load-more always compares against the latest value.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                    // Example: a refresh loads page 1 with 10 items, so the list holds 10; a
                    // load-more then brings page 2 and the list grows to 20.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Every non-success callback also ends the refresh indicator, so the spinner stops
                // whatever the outcome.
                smart.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    private void plat_dongtai(String nowPage) {
        Map<String, String> params = new HashMap<>();
        // Unlike the posts request, no uid is sent, so the article feed does not depend on login.
        params.put("cmd", "plat_dongtai");
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new BaseCallback<plat_dongtaiBean>() {
            @Override
            public void onSuccess(Response response, plat_dongtaiBean resultBean) {
                smart.finishRefresh();
                // Same rule as the posts feed: page 1 replaces qiyelist, later pages append, and a
                // missing data list changes nothing.
                if (resultBean.getDataList() != null) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                    if (pageNoIndex == 1) {
                        qiyelist.clear();
                    }
                    qiyelist.addAll(resultBean.getDataList());
                    qiyeAdapter.notifyDataSetChanged();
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
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    /**
     * Failures are ignored, so nothing changes in the list.
     */
    private void delQuestion(String qid) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "delQuestion");
        // The server identifies the post to delete by "qid", taken from the stored ID.
        params.put("qid", qid);

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new BaseCallback<questionListBean>() {
            // The reload always fetches posts, whatever tab is showing when the delete succeeds.
            @Override
            public void onSuccess(Response response, questionListBean resultBean) {
                // This reloads page 1, which clears the list first.
                pageNoIndex = 1;
                questionList(String.valueOf(pageNoIndex));
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private static final String TAG = "Home5Fragment";
    /**
     * Image URLs handed to the image pager; one list is reused and refilled on each image tap.
     */
    private ArrayList<String> evaluatelist = new ArrayList<>();
    /**
     * "0" selects the posts feed and "1" the articles feed; the fragment starts on posts.
     */
    private String type = "0";


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a pager makes the fragment visible, the load runs only if the fragment is already
        // resumed and its views exist; otherwise the lifecycle's own onResume does it later.
        if (isVisibleToUser && this.isResumed()) {
            //相当于Fragment的onResume
            onResume();
        } else if (!isVisibleToUser) {
            //相当于Fragment的onPause
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This loads page 1 of the selected tab's feed whenever the fragment resumes while
        // visible; pageNoIndex goes back to 1 so page 1 replaces the list.
        if (getUserVisibleHint()) {
            //相当于Fragment的onResume
            pageNoIndex = 1;
            // Passing "1" directly matches the pageNoIndex reset above, so the success callback
            // clears the list before filling it.
            if (type.equals("0")) {
                questionList("1");
            } else {
                plat_dongtai("1");
            }
        }
    }

    @Override
    public void onPause() {
        // Only the superclass runs here; setUserVisibleHint calls this when the fragment is
        // hidden.
        super.onPause();
    }
}
