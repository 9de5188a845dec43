/*
 * Home screen fragment that builds its views, wires their clicks, and then loads each section from
 * the server into list fields and adapters. initView binds the views and sets up four lists backed
 * by fields: profit ranking, a horizontal category strip, a two-column product grid, and a linked
 * category list. It then starts the popup request, and initData starts the other four requests.
 * The first-page response also stores images, titles, the phone number and miaosha, which later
 * clicks forward as intent extras; until it arrives those extras are null. Pull-to-refresh and
 * load-more page the product grid through pageNoIndex and totalPage. A server popup and a coupon
 * popup share the popupWindow and ll_sell fields, so whichever is built last is the one those
 * fields hold.
 */
package com.dorrivik.sp.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.dorrivik.sp.Activity.CouponActivity;
import com.dorrivik.sp.Activity.DeatilsActivity;
import com.dorrivik.sp.Activity.InformationActivity;
import com.dorrivik.sp.Activity.LianDongActivity;
import com.dorrivik.sp.Activity.LoginActivity;
import com.dorrivik.sp.Activity.MercenaryActivity;
import com.dorrivik.sp.Activity.MessageActivity;
import com.dorrivik.sp.Activity.RankingActivity;
import com.dorrivik.sp.Activity.SearchActivity;
import com.dorrivik.sp.Activity.SearthActivity;
import com.dorrivik.sp.Activity.SpecialActivity;
import com.dorrivik.sp.Activity.TagActivity;
import com.dorrivik.sp.Activity.TradeActivity;
import com.dorrivik.sp.Activity.WarehousesActivity;
import com.dorrivik.sp.Activity.WebViewActivity;
import com.dorrivik.sp.Adapter.GuessAdapter;
import com.dorrivik.sp.Adapter.Home1Adapter;
import com.dorrivik.sp.Adapter.LianDongAdapter;
import com.dorrivik.sp.Adapter.StateAdapter;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Base.BaseFragment;
import com.dorrivik.sp.Bean.FirsePagebean;
import com.dorrivik.sp.Bean.Home5Bean;
import com.dorrivik.sp.Bean.Mesevenvbean;
import com.dorrivik.sp.Bean.dibuproductBean;
import com.dorrivik.sp.Bean.one_threeBean;
import com.dorrivik.sp.Bean.tanchuangBean;
import com.dorrivik.sp.Http.BaseCallback;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.MainActivity;
import com.dorrivik.sp.R;
import com.dorrivik.sp.SQSP;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil;
import com.dorrivik.sp.Utils.StringUtil_li;
import com.dorrivik.sp.Utils.TellUtil;
import com.dorrivik.sp.Utils.ToastFactory;
import com.dorrivik.sp.View.DragFloatActionButton;
import com.dorrivik.sp.View.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class Home1Fragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Minimum gap in milliseconds between two accepted banner taps.
     */
    public static final int DELAY = 1000;
    /**
     * Static, so the last accepted tap time is shared by every instance of this fragment; e.g. an
     * accepted tap at 10,000 ms blocks a tap at 10,800 ms, because 800 is not greater than 1000.
     */
    private static long lastClickTime = 0; //防止多次点击
    private static final String TAG = "Home1Fragment";
    /**
     * Banner image URLs in banner order, rebuilt on each first-page response; showImage reads the
     * same list for its viewer.
     */
    List<String> bannerUrls = new ArrayList<>();
    private TextView tv_qingcang;
    private TextView tv_tejia;
    private TextView tv_yongjin;
    private ImageView tv_special;
    private ImageView tv_warehouses;
    private ImageView tv_mercenary;
    private ImageView xiaoxi;
    private LinearLayout ll_search;
    private ViewFlipper viewFlipper;
    private CountdownView countdownView;
    ImageView riMaoyi;
    private RoundedImageView riGuanaGao;
    private ImageView im_libao;
    private ImageView im_qingcangchanpin;
    private RecyclerView banner_recycle;
    private LinearLayout ll_sell_item;
    private TextView tv1;
    private RecyclerView re_state;
    private RecyclerView guessrecycle;
    /**
     * Value taken from the first-page response and forwarded to TradeActivity; it stays null until
     * that response arrives.
     */
    private String maoyivideo;
    /**
     * Holds the most recently built popup, whether from buildPopup or buildCouponPopup; onDestroy
     * dismisses only the popup this field holds at that time.
     */
    private PopupWindow popupWindow;
    /**
     * Root layout of the current popup, assigned together with popupWindow; callers start its
     * entry animation right after building.
     */
    private LinearLayout ll_sell;
    private ClassicsFooter footer;
    private SmartRefreshLayout smart;
    private Banner banner;
    private RecyclerView reLiandong;
    private LianDongAdapter lianDongAdapter;
    private DragFloatActionButton bodadianhua;
    private ImageView imtop;
    private ScrollView ns;
    private ImageView zhiding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        // initView must run before initData, because the response callbacks started in initData
        // use the adapters and views it creates.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {

        banner = view.findViewById(R.id.banner);
        tv_mercenary = view.findViewById(R.id.tv_mercenary);
        banner_recycle = view.findViewById(R.id.banner_recycle);
        re_state = view.findViewById(R.id.re_state);
        guessrecycle = view.findViewById(R.id.guessrecycle);

        tv_warehouses = view.findViewById(R.id.tv_warehouses);
        tv_special = view.findViewById(R.id.tv_special);
        tv1 = view.findViewById(R.id.tv1);
        tv_yongjin = view.findViewById(R.id.tv_yongjin);
        tv_tejia = view.findViewById(R.id.tv_tejia);
        tv_qingcang = view.findViewById(R.id.tv_qingcang);
        im_libao = view.findViewById(R.id.im_libao);
        im_qingcangchanpin = view.findViewById(R.id.im_qingcangchanpin);

        xiaoxi = view.findViewById(R.id.im_xiaoxi);
        ll_search = view.findViewById(R.id.ll_search);
        smart = view.findViewById(R.id.smart);
        viewFlipper = view.findViewById(R.id.viewFlipper);
        footer = view.findViewById(R.id.footer);

        countdownView = view.findViewById(R.id.countdownView);
        riMaoyi = view.findViewById(R.id.riMaoyi);
        riGuanaGao = view.findViewById(R.id.riGuanaGao);

        reLiandong = view.findViewById(R.id.reLiandong);
        bodadianhua = view.findViewById(R.id.bodadianhua);

        imtop = view.findViewById(R.id.imtop);
        zhiding = view.findViewById(R.id.zhiding);
        ns = view.findViewById(R.id.ns);

        tv_mercenary.setOnClickListener(this);
        tv_warehouses.setOnClickListener(this);
        tv_special.setOnClickListener(this);
        im_libao.setOnClickListener(this);
        im_qingcangchanpin.setOnClickListener(this);
        xiaoxi.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        viewFlipper.setOnClickListener(this);

        riMaoyi.setOnClickListener(this);
        riGuanaGao.setOnClickListener(this);
        bodadianhua.setOnClickListener(this);

        zhiding.setOnClickListener(this);

        // Nested scrolling is turned off so these lists move with the outer scroll container
        // rather than scrolling on their own.
        banner_recycle.setHasFixedSize(true);
        banner_recycle.setNestedScrollingEnabled(false);

        guessrecycle.setHasFixedSize(true);
        guessrecycle.setNestedScrollingEnabled(false);

        // A zero finish duration hides the load-more footer as soon as loading is reported
        // finished.
        footer.setFinishDuration(0);// 设置加载成功后界面停留的时间
        smart.setEnableNestedScroll(true);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets paging to page 1 and reloads only the product grid; dibuproduct
                // clears item_list when the page is "1", so the grid is replaced rather than
                // extended, and the other sections are not refetched.
                pageNoIndex = 1;

                dibuproduct(String.valueOf(pageNoIndex));

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Further pages load only while pageNoIndex is below totalPage; e.g. with
                // totalPage 3, two pulls fetch pages 2 and 3 and a third pull takes the else
                // branch. totalPage starts at 1, so load-more never fetches before the first
                // product response.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;

                    dibuproduct(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");

                    // The footer is closed right after the request is sent, not when it returns;
                    // the new items appear later, when onSuccess notifies the adapter.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page this ends any refresh state after a 2000 ms delay, reported
                    // as success, and closes the footer without a request.
                    smart.finishRefresh(2000, true);/*传入false表示刷新失败*/
                    smart.finishLoadMore();
                }
            }
        });

        //第一行
        layoutManager = new LinearLayoutManager(getActivity());
        // The same layoutManager field is reassigned for the category strip below, so after
        // initView it holds the horizontal manager.
        banner_recycle.setLayoutManager(layoutManager);
        // The adapter keeps this list instance; firstPageinit clears and refills it in place
        // before notifying, so the field must not be replaced with a new list.
        adapter = new Home1Adapter(getActivity(), list);
        banner_recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new Home1Adapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                // An empty session uid counts as logged out: a toast and the login screen;
                // otherwise the ranking screen opens, and the tapped position is not used.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), RankingActivity.class);
                    startActivity(intent);
                }

            }
        });

        // 分类
        layoutManager = new LinearLayoutManager(getActivity());//设置RecyclerView为LinearLayoutManager布局
        // Horizontal orientation turns the category list into a sideways strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        re_state.setLayoutManager(layoutManager);
        stateAdapter = new StateAdapter(getActivity(), state_list);
        re_state.setAdapter(stateAdapter);

        // A category tap switches MainActivity's pager to index 1 and posts the tapped position on
        // the default EventBus; the cast requires the host activity to be MainActivity.
        stateAdapter.setOnItemClickListener(new StateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                ((MainActivity) getActivity()).viewPager.setCurrentItem(1);
                EventBus.getDefault().post(new Mesevenvbean(position));
            }
        });

        //猜你喜欢
        RecyclerView.RecycledViewPool mSharedPool = new RecyclerView.RecycledViewPool();
        // Two vertical columns of staggered product cards.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        guessrecycle.setLayoutManager(staggeredGridLayoutManager);
        // The pool is created here and handed to this one list only.
        guessrecycle.setRecycledViewPool(mSharedPool);
        guessAdapter = new GuessAdapter(getActivity(), item_list);
        guessrecycle.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(new GuessAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent intent = new Intent(getContext(), DeatilsActivity.class);
                // The position indexes item_list, the same list the adapter draws from.
                intent.putExtra("productid", item_list.get(position).getProductid());
                startActivity(intent);
            }
        });


        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        reLiandong.setLayoutManager(lm);
        lianDongAdapter = new LianDongAdapter(getContext(), listBeans);
        reLiandong.setAdapter(lianDongAdapter);


        lianDongAdapter.setOnItemClickListener(new LianDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, int firstPosition) {
                Intent intent = new Intent(getContext(), DeatilsActivity.class);
                // position picks a row in listBeans and firstPosition picks the product within
                // that row's p_list.
                intent.putExtra("productid", listBeans.get(position).getP_list().get(firstPosition).getProductid());
                startActivity(intent);
            }

            @Override
            public void OnItemListClickListener(int position) {
                Intent intent = new Intent(getActivity(), LianDongActivity.class);
                // A tap on a row itself, rather than a product in it, opens LianDongActivity for
                // that row's fpid.
                intent.putExtra("fpid", listBeans.get(position).getFpid());
                startActivity(intent);
            }
        });

        // Replaces the manager set a few lines above with one that refuses vertical scrolling, so
        // the list lays out fully and moves only with the outer scroll container.
        reLiandong.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The popup request starts here and receives the root view, which later anchors the popup.
        tanchuang(view);
    }

    /**
     * Four requests, each for page 1, run without waiting for one another; responses may arrive in
     * any order, and each fills only its own fields and adapter.
     */
    private void initData() {
        firstPageinit("1");
        consultationList("1");
        dibuproduct("1");
        one_three();

    }

    //监听键盘的搜索，
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action opens search, but true is returned for every action, so the event
        // is consumed either way.
        if (actionId == EditorInfo.IME_ACTION_DONE) {


            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);

            return true;

        }
        return true;
    }

    /**
     * Builds the server-driven popup: a full-screen, focusable PopupWindow showing the image at imageUrl. The
     * type argument selects where a tap on the image navigates. The caller must show the popup and
     * start the animation after this returns, because this method only assigns popupWindow and
     * ll_sell.
     */
    public void buildPopup(String imageUrl, final String type) {
        popupWindow = new PopupWindow(getContext());
        final PopupWindow popup = popupWindow; // buildCouponPopup() may replace the field before this popup is tapped
        View view = getLayoutInflater().inflate(R.layout.popup_image, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a background, focus and outside touch enabled, the back key or a touch outside the
        // content can dismiss the window; clipping is disabled so it may extend past the screen
        // bounds.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);
        // Captured like popup, so the listeners below act on this popup's layout even if ll_sell
        // is later reassigned.
        final LinearLayout sell = ll_sell;
        RoundedImageView image = view.findViewById(R.id.image);
        ImageView imClose = view.findViewById(R.id.imClose);


        // Uses the application context; the logo shows while loading and if the image fails.
        Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo))
                .load(imageUrl)
                .into(image);//弹框
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" opens the special area with image6 and title1. Type "2" opens tags, and
                // type "3" opens coupons but requires a login. Type "4" and unknown types only
                // close the popup.
                if (type.equals("1")) {
                    Intent intent2 = new Intent(getActivity(), SpecialActivity.class);
                    intent2.putExtra("image5", image6);
                    intent2.putExtra("title", title1);
                    intent2.putExtra("type", "1");
                    intent2.putExtra("miaosha", miaosha);
                    startActivity(intent2);

                } else if (type.equals("2")) {
                    Intent intent5 = new Intent(getActivity(), TagActivity.class);
                    startActivity(intent5);
                } else if (type.equals("3")) {

                    if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                        ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        // Returning here skips the dismiss below, so for a logged-out user the
                        // popup is still showing on return from the login screen.
                        return;
                    } else {
                        Intent intent20 = new Intent(getActivity(), CouponActivity.class);
                        startActivity(intent20);
                    }
                } else if (type.equals("4")) {
                }
                // Dismisses this popup and stops the entry animation the caller started on its
                // layout.
                popup.dismiss();
                sell.clearAnimation();

            }


        });

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popup.dismiss();
                sell.clearAnimation();
            }
        });
        // Tapping the layout around the image also dismisses, with no navigation.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                sell.clearAnimation();
            }
        });


    }

    @Override
    public void onClick(View v) {

        // Each entry forwards values stored by firstPageinit; before that response they are null.
        switch (v.getId()) {

            case R.id.tv_mercenary:
                //佣金
                Intent intent4 = new Intent(getActivity(), MercenaryActivity.class);
                // Commission screen gets image9, set from getImage9, and title4.
                intent4.putExtra("image4", image9);
                intent4.putExtra("title", title4);
                startActivity(intent4);
                break;

            case R.id.tv_special:
                //特价专区
                Intent intent2 = new Intent(getActivity(), SpecialActivity.class);
                intent2.putExtra("image5", image6);
                intent2.putExtra("title", title1);
                // Type "1" with miaosha also appears in the popup's type "1" and the banner's type
                // "2"; all three build the same intent and should stay in sync.
                intent2.putExtra("type", "1");
                intent2.putExtra("miaosha", miaosha);
                startActivity(intent2);
                break;
            case R.id.tv_warehouses:
                //仓库
                Intent intent1 = new Intent(getActivity(), WarehousesActivity.class);
                intent1.putExtra("image6", image7);
                intent1.putExtra("title", title2);
                // WarehousesActivity serves three entries that differ by type: "2" with image7 and
                // title2, "4" with image8 and title3, "0" with image6 and title1.
                intent1.putExtra("type", "2");
                startActivity(intent1);

                break;

            case R.id.im_libao:
                //额度礼包
                Intent intent5 = new Intent(getActivity(), WarehousesActivity.class);
                intent5.putExtra("image6", image8);
                intent5.putExtra("title", title3);
                intent5.putExtra("type", "4");
                startActivity(intent5);

                break;
            case R.id.im_qingcangchanpin:
                //清仓
                Intent intent = new Intent(getActivity(), WarehousesActivity.class);
                // The clearance entry passes its image under the key "image5", not "image6" as the
                // other WarehousesActivity entries do.
                intent.putExtra("image5", image6);
                intent.putExtra("title", title1);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.im_xiaoxi://消息
                Intent intent8 = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent8);
                break;
            case R.id.ll_search://搜索
                Intent intent3 = new Intent(getActivity(), SearthActivity.class);
                startActivity(intent3);
                break;
            case R.id.viewFlipper://滚动通告
                startActivity(new Intent(getContext(), InformationActivity.class));
                break;
            case R.id.riMaoyi://贸易
                Intent intent6 = new Intent(getActivity(), TradeActivity.class);
                intent6.putExtra("maoyivideo", maoyivideo);
                startActivity(intent6);
                break;
            case R.id.riGuanaGao://联系客服
                // Only a non-empty number from the first-page response leads to a call; callPhone
                // itself checks only for null.
                if (!StringUtil.isEmpty(tellphone)) {
                    callPhone();
                }
                break;
            // FOCUS_UP scrolls the outer scroll view back to its top.
            case R.id.zhiding:
                //返回顶部
                ns.fullScroll(ScrollView.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    /**
     * Assigned twice in initView; ends up holding the category strip's horizontal manager.
     */
    LinearLayoutManager layoutManager;
    Home1Adapter adapter;

    GuessAdapter guessAdapter;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    StateAdapter stateAdapter;
    /**
     * Backs GuessAdapter; page 1 replaces its contents and later pages append.
     */
    List<dibuproductBean.ProuctListBean> item_list = new ArrayList<>();
    /**
     * Backs Home1Adapter and is refilled from getProfitSort on each first-page response.
     */
    List<FirsePagebean.ProfitSortBean> list = new ArrayList<>();
    /**
     * Backs StateAdapter and is refilled from getCategoryList on each first-page response.
     */
    List<FirsePagebean.CategoryListBean> state_list = new ArrayList<>();
    /**
     * Support number from the first-page response, used by callPhone and pmsLocationSuccess.
     */
    private String tellphone;

    /**
     * Titles 1 to 4 are read from getTitle1 to getTitle4 and forwarded with the matching entry's
     * image.
     */
    private String title1;
    private String title2;
    private String title3;
    private String title4;
    /**
     * The image fields do not share their getters' numbers: image6 takes getImage1, image7
     * getImage2, image8 getImage3 and image9 getImage9.
     */
    private String image6;
    private String image7;
    private String image8;
    private String image9;

    /**
     * Forwarded to SpecialActivity with each special-area intent.
     */
    private String miaosha;


    // 权限需求
    public void pmsLocationSuccess() {
        // Reached either directly below API 23 or through the permission proxy once request PMS_LOCATION
        // is granted.
        TellUtil.tell(getContext(), tellphone);
    }

    private void callPhone() {
        // From API 23 the call waits for the CALL_PHONE grant; below that it runs at once.
        if (tellphone != null) {
            // From API 23, CALL_PHONE is a runtime permission. The grant comes back through
            // MPermissions to pmsLocationSuccess via request code PMS_LOCATION, which must match the code
            // in the proxy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(Home1Fragment.this, SQSP.PMS_LOCATION, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }


        }
    }

    /**
     * Loads the first-page data: stored values, banner, entry images, ranking and categories.
     * nowPage is always "1" as called from initData.
     */
    private void firstPageinit(String nowPage) {

        Map<String, String> params = new HashMap<>();
        // Server command name and paging parameters, all sent as string values in the JSON body.
        params.put("cmd", "firstPageinit_4");
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new SpotsCallBack<FirsePagebean>(getContext()) {

            @Override
            public void onSuccess(Response response, FirsePagebean resultBean) {

                // These fields are read later by click handlers, so taps before this response
                // forward nulls.
                maoyivideo = resultBean.getMaoyivideo();
                tellphone = resultBean.getPhone();


                image6 = resultBean.getImage1();
                // Written into shared static fields on SQSP, where other screens can read them;
                // image4 is not kept in this fragment.
                SQSP.image4 = resultBean.getImage4();
                image7 = resultBean.getImage2();
                image8 = resultBean.getImage3();
                image9 = resultBean.getImage9();

                title1 = resultBean.getTitle1();
                title2 = resultBean.getTitle2();
                title3 = resultBean.getTitle3();
                title4 = resultBean.getTitle4();

                SQSP.shouyelist = resultBean.getCategoryList();
                // The countdown starts only when the value is not blank; it is parsed as a long,
                // so a non-numeric value throws NumberFormatException inside this callback.
                if (!StringUtil_li.isSpace(resultBean.getDaojishi())) {
                    countdownView.start(Long.parseLong(resultBean.getDaojishi()));
                }
                miaosha = resultBean.getMiaosha();

                // Clearing first keeps a repeated response from duplicating URLs; bannerUrls keeps
                // the order of getBannerList, which the click handler indexes.
                bannerUrls.clear();
                for (int i = 0; i < resultBean.getBannerList().size(); i++) {
                    bannerUrls.add(resultBean.getBannerList().get(i).getImage());
                }
                banner.setBannerStyle(1);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(6);
                // Each slide stays 5000 ms before the next.
                banner.setDelayTime(5000);//轮播间隔时间
                banner.isAutoPlay(true);
                // start() runs after the images and listener are set, so the banner begins with
                // this response's images.
                banner.setImages(bannerUrls).setOnBannerListener(new OnBannerListener() {

                    @Override
                    public void OnBannerClick(int position) {

                        // Debounce: a tap counts only if more than DELAY ms passed since the last
                        // accepted tap, e.g. 1001 ms passes and 1000 ms does not.
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime > DELAY) {
                            lastClickTime = currentTime;
                            // The banner type picks the target: "0" web page with its url, "1"
                            // product details, "2" special area, "3" warehouse, "4" gift package,
                            // "6" commission; "5" and any other type do nothing. resultBean is the
                            // one captured from this response.
                            if (resultBean.getBannerList().get(position).getType().equals("0")) {
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("webTitle", "内容详情");
                                intent.putExtra("webUrl", resultBean.getBannerList().get(position).getUrl());
                                startActivity(intent);
                            } else if (resultBean.getBannerList().get(position).getType().equals("1")) {
                                Intent intent = new Intent(getActivity(), DeatilsActivity.class);
                                intent.putExtra("productid", resultBean.getBannerList().get(position).getProductid());
                                startActivity(intent);

                            } else if (resultBean.getBannerList().get(position).getType().equals("2")) {
                                Intent intent = new Intent(getActivity(), SpecialActivity.class);
                                intent.putExtra("image5", image6);
                                intent.putExtra("title", title1);
                                intent.putExtra("type", "1");
                                intent.putExtra("miaosha", miaosha);
                                startActivity(intent);


                            } else if (resultBean.getBannerList().get(position).getType().equals("3")) {
                                //仓库
                                Intent intent1 = new Intent(getActivity(), WarehousesActivity.class);
                                intent1.putExtra("image6", image7);
                                intent1.putExtra("title", title2);
                                intent1.putExtra("type", "2");
                                startActivity(intent1);
                            } else if (resultBean.getBannerList().get(position).getType().equals("4")) {
                                //额度礼包
                                Intent intent1 = new Intent(getActivity(), WarehousesActivity.class);
                                intent1.putExtra("image6", image8);
                                intent1.putExtra("title", title3);
                                intent1.putExtra("type", "4");
                                startActivity(intent1);
                            } else if (resultBean.getBannerList().get(position).getType().equals("5")) {
                            } else if (resultBean.getBannerList().get(position).getType().equals("6")) {
                                //佣金
                                Intent intent4 = new Intent(getActivity(), MercenaryActivity.class);
                                intent4.putExtra("image4", image9);
                                intent4.putExtra("title", title4);
                                startActivity(intent4);
                            }
                        }
                    }
                }).start();


                // Each entry image is loaded from the same response values that its click
                // forwards; the logo shows while loading and on failure.
                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getImage9())
                        .into(tv_mercenary);//佣金


                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getImage1())
                        .into(tv_special);//特价专区


                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getImage4())
                        .into(im_qingcangchanpin);//清仓产品


                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getImage3())
                        .into(im_libao);//额度礼包


                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getImage2())
                        .into(tv_warehouses);//临时&仓库


                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getMaoyiimage())
                        .into(riMaoyi);//贸易


                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getGuanggaoimage())
                        .into(riGuanaGao);//广告


                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                        .load(resultBean.getTopimage())
                        .into(imtop);//顶部图片

                // Both adapter lists are cleared and refilled in place before notifying, so the
                // adapters see the new data.
                list.clear();

                state_list.clear();
                state_list.addAll(resultBean.getCategoryList());

                list.addAll(resultBean.getProfitSort());

                adapter.notifyDataSetChanged();
                stateAdapter.notifyDataSetChanged();

                // 创建分类第一个-全部
                List<FirsePagebean.CategoryListBean.ChildrenListBean> allSecondlist = new ArrayList<>();
                // Builds a leading "all" category whose children are every category's children
                // merged; e.g. categories with 2 and 3 children give an entry with 5, and
                // stairlist ends with 3 entries.
                FirsePagebean.CategoryListBean allCategoryListBean = new FirsePagebean.CategoryListBean();

                for (int i = 0; i < SQSP.shouyelist.size(); i++) {
                    allSecondlist.addAll(SQSP.shouyelist.get(i).getChildrenList());
                }

                allCategoryListBean.setCategoryName(getString(R.string.language29));

                allCategoryListBean.setChildrenList(allSecondlist);

                // Clearing first keeps a repeated response from stacking several "all" entries
                // ahead of the categories.
                stairlist.clear(); // 先清空确保为空

                stairlist.add(allCategoryListBean);

                stairlist.addAll(SQSP.shouyelist);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed first-page request only ends any pull-refresh state.
                smart.finishRefresh();
            }
        });
    }

    /**
     * Filled by firstPageinit: index 0 is the synthesized all category, followed by the server
     * categories in order.
     */
    private List<FirsePagebean.CategoryListBean> stairlist = new ArrayList<>(); // 控存分类的变量
    /**
     * pageNoIndex is the last product page requested and totalPage is taken from the latest
     * product response; load-more compares the two.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;

    /**
     * Fetches one page of ten products for the grid.
     */
    private void dibuproduct(String nowPage) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "dibuproduct");
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params,
                new SpotsCallBack<dibuproductBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, dibuproductBean resultBean) {
                        // Refresh ends on every successful response, including one without a
                        // product list.
                        smart.finishRefresh();
                        if (resultBean.getProuctList() == null)
                            return;
                        // totalPage arrives as a string and is parsed; a non-numeric value throws
                        // here and the list is not updated.
                        totalPage = Integer.parseInt(resultBean.getTotalPage());
                        // Page "1" replaces the list and other pages append; e.g. refresh gives 10
                        // items and the next page brings the list to 20.
                        if (nowPage.equals("1"))
                            item_list.clear();
                        item_list.addAll(resultBean.getProuctList());
                        guessAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smart.finishRefresh();
                    }
                });
    }

    //通告
    private void consultationList(String nowPage) {
        // Fetches the first ten notices for the scrolling announcement bar.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "consultationList");
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new BaseCallback<Home5Bean>() {
            @Override
            public void onSuccess(Response response, Home5Bean resultBean) {
                List<Home5Bean.DataListBean> noticeList = resultBean.getDataList();
                // Each notice title is inflated into its own view and appended to the flipper;
                // earlier views are not removed here.
                for (int i = 0; i < noticeList.size(); i++) {
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom, null);

                    TextView mTex = v.findViewById(R.id.myte1);

                    mTex.setText(noticeList.get(i).getTitle());
                    viewFlipper.addView(v);
                }


            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed notice request ends any pull-refresh state.
                smart.finishRefresh();
            }
        });
    }


    /**
     * Backs LianDongAdapter; its indexes are the row positions the click handlers receive.
     */
    private List<one_threeBean.DataListBean> listBeans = new ArrayList<>();

    /**
     * Always fetches page 1 with ten rows and replaces listBeans entirely.
     */
    private void one_three() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "one_three");
        params.put("nowPage", "1");
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new SpotsCallBack<one_threeBean>(getContext()) {
            @Override
            public void onSuccess(Response response, one_threeBean resultBean) {
                // Cleared and refilled in place because the adapter keeps this list instance.
                listBeans.clear();
                listBeans.addAll(resultBean.getDataList());
                lianDongAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    /**
     * Requests the server popup; the popup is built and shown only when the response carries a
     * non-empty image, and view is the anchor for showAtLocation.
     */
    private void tanchuang(View view) {

        Map<String, String> params = new HashMap<>();
        // Only the command is sent, with no paging parameters.
        params.put("cmd", "tanchuang");

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new BaseCallback<tanchuangBean>() {

            @Override
            public void onSuccess(Response response, tanchuangBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.getImage())) {
                    // buildPopup must run first, because it creates popupWindow and ll_sell, which the
                    // next two lines use.
                    buildPopup(resultBean.getImage(), resultBean.getType());
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                    popupWindow.showAtLocation(view, Gravity.TOP, 0, 10);
                }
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
     * Dismisses only the popup held in popupWindow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Hiding the page calls onPause directly; becoming visible only calls super, whether or not
     * the fragment is resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible and resumed: nothing further is needed, so return early.
        if (isVisibleToUser && isResumed()) {

            return;
        }

        // onPause here only calls super, so this adds no other work.
        if (!isVisibleToUser) {

            onPause();
        }

    }

    /**
     * Each resume rebuilds and shows the coupon popup while App.popCoupon is "1"; closing it with
     * the close button leaves the flag set, so it appears again on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (App.popCoupon.equals("1")) {
            // buildCouponPopup must run first to create popupWindow and ll_sell. Each run replaces the
            // previous popupWindow reference.
            buildCouponPopup();
            ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
            popupWindow.showAtLocation(getView(), Gravity.TOP, 0, 10);
        }
    }

    /**
     * Builds the coupon popup with the same window settings as buildPopup but layout popup_image1;
     * no image is loaded here. The caller must start the animation and show it.
     */
    public void buildCouponPopup() {
        popupWindow = new PopupWindow(getContext());
        final PopupWindow popup = popupWindow; // buildPopup() may replace the field before this popup is tapped
        View view1 = getLayoutInflater().inflate(R.layout.popup_image1, null);
        ll_sell_item = view1.findViewById(R.id.ll_sell_item);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Background, focus and outside touch enabled so the back key or an outside touch can
        // dismiss; clipping disabled so the window may extend past the screen bounds.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view1);

        // Captured into sell so the listeners act on this layout even if ll_sell is reassigned.
        ll_sell = view1.findViewById(R.id.ll_sell);
        final LinearLayout sell = ll_sell;
        RoundedImageView image = view1.findViewById(R.id.image);
        ImageView imClose = view1.findViewById(R.id.imClose);

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                sell.clearAnimation();
            }
        });

        // Tapping the popup body is the only path here that clears the flag and opens the coupon
        // screen.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Cleared before leaving, so onResume on return does not show the popup again.
                App.popCoupon = "0";
                Intent intent20 = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent20);
                popup.dismiss();
                sell.clearAnimation();
            }
        });

    }

    /**
     * Only delegates; setUserVisibleHint also calls it when the page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opens an XPopup image viewer over the banner images, starting at pos, with iv as the source
     * view for the opening animation.
     */
    private void showImage(ImageView iv, int pos) {
        List<Object> urls = new ArrayList<>();
        // Copied into a List<Object> because the viewer takes that element type; later changes to
        // bannerUrls do not affect this viewer.
        urls.addAll(bannerUrls);

        new XPopup.Builder(getActivity())
                .asImageViewer(iv, pos, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Every page change points the viewer back at the same iv as its source
                        // view.
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();
    }

    /**
     * Image loader for the viewer: loads each image at original size, and fetches its file for
     * saving.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，就无法享用天衣无缝的动画
            //如果你不在意这个动画，可以不写override
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                    .override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        //若你不需要预览保存图片，这个返回null就行
        @Override
        public File getImageFile(Context context, Object uri) {
            try {
                // submit().get() blocks the calling thread until the download finishes; any
                // exception is printed and null is returned.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
