/*
 * Holds constants shared across the app: string keys, int codes, third-party app identifiers and a
 * few static lists. uid is one such key; CouponActivity passes it to SPTool.getSessionValue to
 * read the logged-in user's id. Nothing here is computed, and other classes read the values
 * directly. Fields without final can be reassigned at runtime by any class. The static lists are
 * mutable and stay alive as long as the class is loaded, so every screen that touches them sees
 * the same contents.
 */
package com.dorrivik.sp;

import com.dorrivik.sp.Bean.FirsePagebean;

import java.util.ArrayList;
import java.util.List;

public class SQSP {


    /**
     * Kept as a String rather than an int, so it can go as is into String-valued maps such as the
     * request parameters built in CouponActivity.
     */
    public final static String pagerSize = "10";
    public final static String inviteCodeTest = "inviteCodeTest";
    public static final String uid = "uid";
    public final static String rongYunToken = "RONGYUNTOKEN";
    public final static String rongYunUserID = "RONGYUNUSERID";
    public final static String isLogin = "ISLOGIN";
    public final static String isFirstIndex = "ISFIRSTINDEX";
    public final static String qzlogin = "qzlogin";
    public static final String isVote = "isVote";
    public static final String xiangfa = "xiangfa";
    public static final String imagelist = "imagelist";
    public static final String JupshID = "JupshID";
    public static final String PayBalance = "PayBalance";
    public static final String sosuoyonghujilu = "sosuoyonghujilu";
    public static final String sosuojilu = "sousuolist";
    public static final String SEARCH="SEARCH";
    public static final String tongzhi = "tongzhi";

    public static final String lunange = "lunange";
    public static final String yaoqingma = "yaoqingma";
    public static final int PMS_CAMERA = 1005;
    /**
     * Unlike its final neighbours, this text is not final and can be replaced at runtime.
     */
    public static String shareName = "欢迎使用街集";


    public static final int PMS_LOCATION = 1003;
    public final static int CODE_REFRESH = 168;
    public static final String XingQu = "郑州市";
    public static final String mediaType = "mediaType";
    public static final String mBannerSelectPath = "mBannerSelectPath" ;
    public static final String video = "video" ;

    //融云的key
    public static String appKey="YOUR_RONGCLOUD_APP_KEY";

    public static String detail="detail";

    public static String huiyuan="huiyuan";

    public static final String yongjin="yongjin";
    //微信
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String image4="YOUR_WX_SHARE_APP_ID";

    //地理位置
    public static final String WeiDu="WeiDu";
    public static final String JingDu="JingDu";

    public static String getMsgNum="getMsgNum";


    /**
     * These lists are created once when the class loads and are never replaced here. Callers add
     * and remove items, and an entry stays until some caller removes it or clears the list.
     */
    public static List<FirsePagebean.CategoryListBean> shouyelist = new ArrayList<>();
    //好友id
    public static List<String> firendidlist = new ArrayList<>();

    //返回收藏的
    public static List<String> shoucanglist=new ArrayList<>();

    public static List<String> shoucangEzhanlist=new ArrayList<>();

    public static final String Beecloud_ID="YOUR_BEECLOUD_APP_ID";
    public static final String Beecloud_Secret="YOUR_BEECLOUD_APP_SECRET";



    //用户头像的缓存
    public static String user_icon="user_icon";

    public static String  isopen="isopen";


    public static final String xieyi="0";




    public static final  String Shi="Shi";





}
