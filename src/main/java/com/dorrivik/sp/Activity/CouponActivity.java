/*
 * Shows the user's coupons and works in one of two modes, chosen by the "type" extra. In browse
 * mode (extra absent or blank) every coupon is marked usable, and tapping one opens a category
 * search or a product detail screen. In pick mode a coupon is marked usable only when the order
 * reaches its threshold, and tapping one hands the coupon back to the caller with result code 666.
 * type1, read in initData, is tested both by the click listener at tap time and by the response
 * handler in myCouponList.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sp.Adapter.CouponAdapter;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.Cartbean;
import com.dorrivik.sp.Bean.Couponbean;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.SQSP;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil_li;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CouponActivity extends BaseActivity {


    private RecyclerView recycle;
    /**
     * Null or blank means browse mode. "0" means a direct purchase priced from practical and
     * count; any other value means a cart order described by list_intent.
     */
    private String type1;
    LinearLayoutManager layoutManager;
    /**
     * This is the same instance the adapter holds, so it is refilled in place rather than
     * replaced.
     */
    List<Couponbean.DataListBean> list=new ArrayList<>();
    CouponAdapter adapter;
    ArrayList<Cartbean.DataListBean> list_intent = new ArrayList<Cartbean.DataListBean>();
    /**
     * Pick-mode extras kept as Strings and parsed only when the coupon response arrives; a
     * non-numeric practical or count makes the parse throw NumberFormatException.
     */
    private String productid1,categoryid1,practical,count;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_coupon);
        setTopTitle(getString(R.string.Coupons));
        recycle = findViewById(R.id.recycle);


        // The header's right text is wired in initEvent to open the coupon rules page in a
        // WebViewActivity.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.language130));


    }

    @Override
    protected void initEvent() {
        layoutManager=new LinearLayoutManager(CouponActivity.this);
        recycle.setLayoutManager(layoutManager);
        adapter=new CouponAdapter(CouponActivity.this,list);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition, String type) {
                // In browse mode, types "1" and "3" both open SerchActivity for the coupon's
                // category with type "1", and "2" opens DeatilsActivity for its product; any other
                // type does nothing. In pick mode the tapped coupon's amount goes back as maxMoney
                // and its id as goodsID1 before the screen closes.
                if (StringUtil_li.isSpace(type1)){
                    if (type.equals("1")){
                        Intent intent=new Intent(CouponActivity.this,SerchActivity.class);
                        intent.putExtra("categoryId",list.get(firstPosition).getCategoryid());
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }else if (type.equals("2")){
                        Intent intent=new Intent(CouponActivity.this,DeatilsActivity.class);
                        intent.putExtra("productid",list.get(firstPosition).getProductid());
                        startActivity(intent);
                    }else if (type.equals("3")){
                        Intent intent = new Intent(CouponActivity.this, SerchActivity.class);
                        intent.putExtra("categoryId", list.get(firstPosition).getCategoryid());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("maxMoney", list.get(firstPosition).getCouponAmount());
                    intent.putExtra("goodsID1", list.get(firstPosition).getCouponId());
                    setResult(666, intent);
                    finish();

                }

            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,WebViewActivity.class);
                intent.putExtra("webTitle",getString(R.string.language136));
                intent.putExtra("webUrl","http://203.0.113.10/soupai/display/registRule?id=2");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

        // The mode is decided once here and is not re-read later.
        type1=getIntent().getStringExtra("type");
        if (StringUtil_li.isSpace(type1)){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setState(true);
            }

        }else {
            // Both the cart lines and the direct-purchase extras are read, but only one set is
            // used: practical, count and the two ids when type1 is "0", list_intent otherwise.
            list_intent=(ArrayList<Cartbean.DataListBean>) getIntent().getSerializableExtra("list");
            productid1=getIntent().getStringExtra("productid1");
            categoryid1=getIntent().getStringExtra("categoryid1");
            practical=getIntent().getStringExtra("practical");
            count=getIntent().getStringExtra("count");
        }


        myCouponList();

    }

    /**
     * Posts cmd=myCouponList with the session uid to BASE_URL. On success it sets each coupon's
     * state to true where usable, then swaps the results into list.
     */
    private void myCouponList(){
        Map<String,String> map=new HashMap<>();
        map.put("cmd","myCouponList");
        map.put("uid", SPTool.getSessionValue(SQSP.uid));
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, map, new SpotsCallBack<Couponbean>(mContext) {
            @Override
            public void onSuccess(Response response, Couponbean resultBean) {

                if (!StringUtil_li.isSpace(type1)) {
                    for (int i = 0; i < resultBean.getDataList().size(); i++) {
                        Double couponAmount = Double.parseDouble(resultBean.getDataList().get(i).getCouponAmount());
                        // couponPrice is the minimum order total the coupon needs; couponType
                        // picks which goods count toward it.
                        Double couponPrice = Double.parseDouble(resultBean.getDataList().get(i).getCouponPrice());
                        String couponType = resultBean.getDataList().get(i).getCouponType();
                        String productid=resultBean.getDataList().get(i).getProductid();
                        String categoryid=resultBean.getDataList().get(i).getCategoryid();

                        //判断立即购买
                        if (type1.equals("0")){
                            Double price=Double.parseDouble(practical);
                            int count1=Integer.parseInt(count);
                            Double  totalPrice=price*count1;
                            if (totalPrice>=couponPrice){
                                if (couponType.equals("1")) {
                                    resultBean.getDataList().get(i).setState(true);
                                } else if (couponType.equals("2")) {
                                    if (productid1.equals(productid)){
                                        resultBean.getDataList().get(i).setState(true);
                                    }
                                } else if(categoryid.equals(categoryid1)){
                                    resultBean.getDataList().get(i).setState(true);
                                }
                            }

                        }else {


                            // The threshold is checked against the sum of the cart lines the coupon
                            // applies to: all lines for type 1, the same product for type 2, the same
                            // category for type 3. Lines of 10×2 = 20 and 15×1 = 15 meet a
                            // couponPrice of 25 together.
                            Double sum=0.0;
                            // The sum restarts at 0.0 for each coupon, so each coupon is judged
                            // against only the cart lines it covers.
                            for (int j = 0; j < list_intent.size(); j++) {

                                Double price=Double.parseDouble(list_intent.get(j).getPrice());
                                int count=Integer.parseInt(list_intent.get(j).getCount());
                                Double  totalPrice=price*count;

                                if (couponType.equals("1")) {
                                    sum+=totalPrice;
                                } else if (couponType.equals("2")) {
                                    if (list_intent.get(j).getProductId().equals(productid)){
                                        sum+=totalPrice;
                                    }
                                } else if(couponType.equals("3")){
                                  if (categoryid.equals(list_intent.get(j).getCategoryid())){
                                      sum+=totalPrice;
                                  }
                                }
                            }
                            // State is only ever set to true here, so a coupon below its threshold
                            // keeps whatever state it was parsed with.
                            if (sum>=couponPrice){
                                resultBean.getDataList().get(i).setState(true);
                            }

                        }
                    }
                }else {
                    // Browse mode applies no threshold, so every returned coupon is shown as
                    // usable.
                    for (int i = 0; i < resultBean.getDataList().size(); i++) {
                        resultBean.getDataList().get(i).setState(true);
                    }
                }



                // Clearing and refilling the list the adapter already holds, then calling
                // notifyDataSetChanged, lets the RecyclerView show the new data without a new
                // adapter.
                list.clear();
                list.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            // Errors are ignored, so the list keeps whatever it showed before the request.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
