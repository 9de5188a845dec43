/*
 * Shows the account page for the logged-in user: initView binds the rows and badges from
 * fragment_me, onClick sends each tap to a target activity, and userInfo fetches the profile and
 * fills the screen. Every tap except ll_faq first checks the uid session value and sends the user
 * to LoginActivity when it is empty. userInfo runs from onResume only while the fragment's
 * user-visible hint is set and a uid exists, and setUserVisibleHint re-enters onResume when the
 * page becomes visible. The successful response is the single source of the name, phone, icon,
 * sex, haveSign, yujishouyi and invite code fields that later taps forward as extras or copy to
 * the clipboard.
 */
package com.dorrivik.sp.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.Activity.CollectActivity;
import com.dorrivik.sp.Activity.CouponActivity;
import com.dorrivik.sp.Activity.EvaluationActivity;
import com.dorrivik.sp.Activity.FaqActivity;
import com.dorrivik.sp.Activity.LoginActivity;
import com.dorrivik.sp.Activity.MessageActivity;
import com.dorrivik.sp.Activity.OrderActivity;
import com.dorrivik.sp.Activity.PersonalActivity;
import com.dorrivik.sp.Activity.RankingActivity;
import com.dorrivik.sp.Activity.ReceivewActivity;
import com.dorrivik.sp.Activity.SetActivity;
import com.dorrivik.sp.Activity.SubordinateActivity;
import com.dorrivik.sp.Activity.SumActivity;
import com.dorrivik.sp.Activity.TrackActivity;
import com.dorrivik.sp.Activity.WalletActivity;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Base.BaseFragment;
import com.dorrivik.sp.Bean.UserInfobean;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil;
import com.dorrivik.sp.Utils.StringUtil_li;
import com.dorrivik.sp.Utils.ToastFactory;
import com.dorrivik.sp.View.ActionDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Implements the click listener itself, so all twenty-one registered views share one onClick
 * switch keyed on the view id.
 */
public class Home4Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Rows bound in initView; each has a matching case in onClick, so adding a row means adding
     * both the lookup and listener lines and a new switch case.
     */
    private LinearLayout ll_personal_details, ll_receiver_address, ll_set, ll_collect, ll_evaluation,
            ll_faq, ll_brokerage, ll_message, ll_Overhang, ll_receiving,
            ll_evaluated, ll_refund, ll_obligation, ll_paihangbang,ll_updateIcon;
    private LinearLayout ll_about, ll_subordinate, ll_sum;
    private TextView tv_all;
    private TextView tv_name,tv_share;
    private RoundedImageView ri_sign,ri_icon;
    private TextView tv_phone,tv_balance;
    private ImageView im_message,im_zhuguan;
    /**
     * Filled from the isopen field of the userInfo response; the same value is also written to the
     * session under the key yongjin.
     */
    private String isopen;
    /**
     * Taken from the userInfo response and forwarded as the haveSign extra by both the ll_about
     * and ri_sign taps; it is null until the first successful load.
     */
    private String haveSign;
    private String phone;
    /**
     * Profile values copied from the last successful userInfo response and handed on as intent
     * extras in onClick; a tap before any response sends null for each of them.
     */
    private String name, icon_url, yujishouyi, sex;
    /**
     * Replaced with a new dialog on each successful userInfo response, so it shows the invite code
     * from the latest load.
     */
    private ActionDialog actionDialog;
    /**
     * Count badges filled from num1 to num4 of the response, in that order; each is hidden when
     * its count is empty or "0".
     */
    private TextView tv_daifukaun,tv_daifahuo,tv_daishouhuo,tv_daifukuan;
    private static final String TAG = "Home4Fragment";
    /**
     * Invite code from the latest response; the dialog's copy action reads this field at tap time
     * rather than a value captured when the dialog was built.
     */
    private String inviteCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me,container,false);
        // initView must run before any response can arrive, because the userInfo callback writes
        // straight into the views looked up there.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // Every lookup must come before the listener calls below; an id missing from fragment_me
        // would leave its field null and the matching setOnClickListener call would throw.
        ll_personal_details = view.findViewById(R.id.ll_personal_details);
        ll_receiver_address = view.findViewById(R.id.ll_receiver_address);
        ll_set = view.findViewById(R.id.ll_set);
        ll_collect = view.findViewById(R.id.ll_collect);
        ll_faq = view.findViewById(R.id.ll_faq);
        ll_evaluation = view.findViewById(R.id.ll_evaluation);
        ll_brokerage = view.findViewById(R.id.ll_brokerage);
        ll_message = view.findViewById(R.id.ll_message);
        tv_all = view.findViewById(R.id.tv_all);
        tv_name = view.findViewById(R.id.tv_name);
        ri_icon = view.findViewById(R.id.ri_icon);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_balance = view.findViewById(R.id.tv_balance);
        ll_updateIcon = view.findViewById(R.id.ll_updateIcon);
        ll_about = view.findViewById(R.id.ll_about);
        ll_obligation = view.findViewById(R.id.ll_obligation);
        ll_Overhang = view.findViewById(R.id.ll_Overhang);
        ll_receiving = view.findViewById(R.id.ll_receiving);
        ll_evaluated = view.findViewById(R.id.ll_evaluated);
        ll_refund = view.findViewById(R.id.ll_refund);
        im_message = view.findViewById(R.id.im_message);
        tv_share = view.findViewById(R.id.tv_share);
        ll_paihangbang = view.findViewById(R.id.ll_paihangbang);
        ll_subordinate = view.findViewById(R.id.ll_subordinate);
        ll_sum = view.findViewById(R.id.ll_sum);
        im_zhuguan = view.findViewById(R.id.im_zhuguan);
        tv_daifukaun = view.findViewById(R.id.tv_daifukaun);
        tv_daifahuo = view.findViewById(R.id.tv_daifahuo);
        tv_daishouhuo = view.findViewById(R.id.tv_daishouhuo);
        tv_daifukuan = view.findViewById(R.id.tv_daifukuan);
        ri_sign = view.findViewById(R.id.ri_sign);

        // Twenty-one views route to onClick; the badge views, tv_name, tv_phone, tv_balance,
        // ri_icon, im_message and im_zhuguan get no listener.
        ll_personal_details.setOnClickListener(this);
        ll_receiver_address.setOnClickListener(this);
        ll_subordinate.setOnClickListener(this);
        ll_sum.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_faq.setOnClickListener(this);
        ll_evaluation.setOnClickListener(this);
        ll_brokerage.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        ll_updateIcon.setOnClickListener(this);
        ll_obligation.setOnClickListener(this);
        ll_Overhang.setOnClickListener(this);
        ll_receiving.setOnClickListener(this);
        ll_evaluated.setOnClickListener(this);
        ll_refund.setOnClickListener(this);
        ll_paihangbang.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        ri_sign.setOnClickListener(this);


    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case builds its own Intent; it stays null for tv_share, which opens a dialog
        // instead of an activity.
        Intent intent = null;
        switch (v.getId()){
            case R.id.ll_Overhang://待发货
                // Login gate repeated in every case except ll_faq: an empty uid session value
                // shows the language122 toast, opens LoginActivity and returns before the target
                // screen is started.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), OrderActivity.class);
                // OrderActivity receives its tab as the string extra position; the cases here use
                // "0" for tv_all, "1" ll_obligation, "2" ll_Overhang, "3" ll_receiving, "4"
                // ll_evaluated and "5" ll_refund.
                intent.putExtra("position", "2");
                startActivity(intent);
                break;
            case R.id.ll_about://钱包
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), WalletActivity.class);
                // haveSign comes from the last userInfo response; the ri_sign case opens the same
                // WalletActivity with the same extra.
                intent.putExtra("haveSign",haveSign);
                startActivity(intent);
                break;
            case R.id.ll_brokerage://优惠券
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collect://收藏
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_evaluated://已评价
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("position", "4");
                startActivity(intent);
                break;
            case R.id.ll_evaluation://我的评价
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), EvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_faq://答疑
                // The only destination opened without the login check, so it works even with an
                // empty uid.
                intent = new Intent(getActivity(), FaqActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_message://消息
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_obligation://待付款
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("position", "1");
                startActivity(intent);
                break;
            case R.id.ll_paihangbang://排行榜
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), RankingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_personal_details://个人信息
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), PersonalActivity.class);
                // These four extras mirror fields set by userInfo; before the first successful
                // load they are all null.
                intent.putExtra("name", name);
                intent.putExtra("icon_url", icon_url);
                intent.putExtra("phone", phone);
                intent.putExtra("sex", sex);
                startActivity(intent);
                break;
            case R.id.ll_receiver_address://地址
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), ReceivewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receiving://待收货
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("position", "3");
                startActivity(intent);
                break;
            case R.id.ll_refund://退款
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("position", "5");
                startActivity(intent);
                break;
            case R.id.ll_set://设置
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), SetActivity.class);
                // SetActivity gets only the phone number, again taken from the last userInfo
                // response.
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.ll_subordinate://下属
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), SubordinateActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sum://分销
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), SumActivity.class);
                // SumActivity reads the icon URL under the key icon, while PersonalActivity
                // receives the same value under icon_url; keep the keys apart when editing either
                // case.
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("icon", icon_url);
                intent.putExtra("yujishouyi", yujishouyi);
                startActivity(intent);
                break;
            case R.id.ll_updateIcon://足迹
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), TrackActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_all://全部
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("position", "0");
                startActivity(intent);
                break;
            case R.id.tv_share:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // the dialog only exists once the user info has been loaded
                if (actionDialog != null) {
                    actionDialog.show();
                }
                break;
            case R.id.ri_sign:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), getString(R.string.language122)).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Same destination and extra as ll_about; as the last case it needs no break to
                // stop falling through.
                intent = new Intent(getActivity(), WalletActivity.class);
                intent.putExtra("haveSign",haveSign);
                startActivity(intent);
        }
    }

    //设置用户信息
    private void userInfo() {
        // Posts cmd and uid to NetClass.BASE_URL through OkHttpHelper.post_json and has the reply
        // parsed into UserInfobean for onSuccess; the uid is read from the session again here,
        // after onResume has checked it.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "userInfo");
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.BASE_URL, params, new SpotsCallBack<UserInfobean>(getContext()) {
            @Override
            public void onSuccess(Response response, UserInfobean resultBean) {
                // Copies the response into fields that onClick later forwards as extras;
                // getDataObject() is called afresh for each value.
                haveSign = resultBean.getDataObject().getHaveSign();
                tv_name.setText(resultBean.getDataObject().getName());
                isopen=resultBean.getDataObject().getIsopen();
                name = resultBean.getDataObject().getName();
                icon_url = resultBean.getDataObject().getIcon();
                phone = resultBean.getDataObject().getPhone();
                sex = resultBean.getDataObject().getSex();
                inviteCode = resultBean.getDataObject().getInviteCode();
                yujishouyi = resultBean.getDataObject().getYujishouyi();

                //复制
                actionDialog = new ActionDialog(getContext(), inviteCode, "复制", false);
                // The left button only closes the dialog; the right button copies the code and
                // then closes it.
                actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                    @Override
                    public void onLeftClick() {
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // The clipboard service is fetched from getContext() at tap time, not when
                        // the dialog is built.
                        ClipboardManager cm = (ClipboardManager) getContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // A plain-text clip with a null label, holding the inviteCode field as it
                        // stands at the moment of the tap.
                        ClipData mClipData = ClipData.newPlainText(null, inviteCode);
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(getContext(), " 已复制", Toast.LENGTH_SHORT).show();
                        actionDialog.dismiss();
                    }
                });
                // Badge rule used for all four counts: the badge is shown with the count text when
                // StringUtil.isEmpty rejects it and it is not "0", otherwise set GONE so it takes
                // no space. For example num1 "3" shows 3 on tv_daifukaun, while "0" or an empty
                // value hides it.
                if (!StringUtil.isEmpty(resultBean.getDataObject().getNum1())&&!resultBean.getDataObject().getNum1().equals("0")) {
                    tv_daifukaun.setVisibility(View.VISIBLE);
                    tv_daifukaun.setText(resultBean.getDataObject().getNum1());
                }else {
                    tv_daifukaun.setVisibility(View.GONE);
                }
                // The same rule pairs num2 with tv_daifahuo, num3 with tv_daishouhuo and num4 with
                // tv_daifukuan.
                if (!StringUtil.isEmpty(resultBean.getDataObject().getNum2())&&!resultBean.getDataObject().getNum2().equals("0")) {
                    tv_daifahuo.setVisibility(View.VISIBLE);
                    tv_daifahuo.setText(resultBean.getDataObject().getNum2());
                }else {
                    tv_daifahuo.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(resultBean.getDataObject().getNum3())&&!resultBean.getDataObject().getNum3().equals("0")) {
                    tv_daishouhuo.setVisibility(View.VISIBLE);
                    tv_daishouhuo.setText(resultBean.getDataObject().getNum3());
                }else {
                    tv_daishouhuo.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(resultBean.getDataObject().getNum4())&&!resultBean.getDataObject().getNum4().equals("0")){
                    tv_daifukuan.setVisibility(View.VISIBLE);
                    tv_daifukuan.setText(resultBean.getDataObject().getNum4());
                }else {
                    tv_daifukuan.setVisibility(View.GONE);
                }
                //保存佣金值
                SPTool.addSessionMap("yongjin",resultBean.getDataObject().getIsopen());
                //保存邀请码
                SPTool.addSessionMap("yaoqingma",resultBean.getDataObject().getInviteCode());
                // The icon shows the dot when newMsg is something other than "0", and the plain
                // icon again once it is "0". getNewMsg() must therefore be non-null.
                if (!resultBean.getDataObject().getNewMsg().equals("0")){
                    im_message.setImageResource(R.mipmap.xiaoxi_dian);
                }else {
                    im_message.setImageResource(android.R.drawable.sym_action_email);
                }
                // Glide is given App.context rather than the fragment, so the request follows the
                // application lifecycle; ic_figure_head is shown while loading and if the load
                // fails.
                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_figure_head).placeholder(R.mipmap.ic_figure_head)).load(resultBean.getDataObject().getIcon()).into(ri_icon);
                // Same pattern for the image field into ri_sign, with banner_pd as both
                // placeholder and error image.
                Glide.with(App.context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.banner_pd).placeholder(R.mipmap.banner_pd)).load(resultBean.getDataObject().getImage()).into(ri_sign);
                // The phone goes through StringUtil_li.replacePhone before display, while the
                // phone field keeps the value as returned.
                tv_phone.setText(StringUtil_li.replacePhone(resultBean.getDataObject().getPhone()));
                // The balance is shown exactly as the server string; no number formatting is done
                // here.
                tv_balance.setText(resultBean.getDataObject().getBalance());

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Makes the visibility hint drive refreshes: becoming visible while resumed re-runs onResume
     * and with it userInfo, and becoming hidden runs onPause. For example, when a host sets the
     * hint to true on an already resumed fragment, onResume sees getUserVisibleHint() true and
     * reloads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() is checked because a hint that arrives before the fragment is resumed is
        // picked up later by the real onResume instead.
        if (isVisibleToUser && isResumed()){
            onResume();
        }
        else if (!isVisibleToUser){
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the hint says visible, so a resumed but hidden fragment sends no
        // request.
        if (getUserVisibleHint()) {
            // With no uid, no request is sent and the screen keeps whatever it last showed.
            if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))){
                return;
            }
            userInfo();//设置用户信息
        }
    }

    /**
     * Only forwards to the superclass; setUserVisibleHint calls it directly when the page is
     * hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
