/*
 * Lets the user choose WeChat or Alipay and pay an order through BeeCloud, then moves to the
 * success screen. initView sets up BeeCloud and the views, and initData reads the amount and order
 * id from the launching intent. onClick records the chosen channel in type and starts the payment.
 * BeeCloud reports back through bcCallback, which stores a message in toastMsg and posts to
 * mHandler. The handler shows that message and, only on success, opens PayOkActivity and closes
 * this screen.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.R;
import com.dorrivik.sp.SQSP;
import com.dorrivik.sp.Utils.ActionPopoverUtils;
import com.dorrivik.sp.Utils.StringUtil_li;
import com.dorrivik.sp.Utils.ToastFactory;

/**
 * 选择支付方式界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "PayActivity";
    private TextView tv_pay, tv_money;
    private ImageView wexin, alipay;

    private LinearLayout ll_wx;
    private LinearLayout ll_zhifubao;
    /**
     * money arrives as a decimal string under the extra key "moeny"; type is "1" for WeChat and
     * "2" for Alipay, and it starts at "1", so paying without tapping a row uses WeChat.
     */
    private String money = "0.00", type = "1", orderid;
    /**
     * Written by bcCallback just before it posts to mHandler and read by the handler, so it must
     * be set before sendMessage.
     */
    private String toastMsg; // 用来提示支付的消息
    //设置当结束后进入指定页面
    private boolean isDetail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pay);
        setTopTitle(getString(R.string.Select_a_payment_method));
        // Runs before any payment request, because both pay methods rely on the app id, secret and
        // WeChat setup registered there.
        initBeeCloud();
        tv_pay = findViewById(R.id.tv_pay);
        tv_money = findViewById(R.id.tv_money);
        wexin = findViewById(R.id.wexin);
        alipay = findViewById(R.id.alipay);
        ll_wx = findViewById(R.id.ll_wx);
        ll_zhifubao = findViewById(R.id.ll_zhifubao);
    }

    @Override
    protected void initEvent() {
        tv_pay.setOnClickListener(this);
        ll_zhifubao.setOnClickListener(this);
        ll_wx.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // A missing extra leaves money null; the TextView then shows nothing and parseDouble turns
        // it into 0.
        money = getIntent().getStringExtra("moeny");
        orderid = getIntent().getStringExtra("orderid");
        tv_money.setText(money);
    }

    @Override
    public void onClick(View v) {
        // Tapping a row only swaps the two check icons and records the channel; a request starts
        // only from tv_pay.
        switch (v.getId()) {
            case R.id.ll_wx:
                wexin.setImageResource(R.mipmap.gouwuchexuanzhong);
                alipay.setImageResource(R.mipmap.gouwucheweixuan);
                type = "1";
                break;
            case R.id.ll_zhifubao:
                wexin.setImageResource(R.mipmap.gouwucheweixuan);
                alipay.setImageResource(R.mipmap.gouwuchexuanzhong);
                type = "2";
                break;
            case R.id.tv_pay:
                // Any value other than "1" falls through to Alipay.
                if (type.equals("1")) {
                    payWeiXin();
                } else {
                    payZhiFuBao();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 把金额转换为Int类型
     */
    private int ceilInt(double number) {
        // Rounds up so a fractional cent is never dropped: "0.001" gives 0.1 and then 1, while
        // "12.5" gives exactly 1250.
        return (int) Math.ceil(number);
    }

    //支付宝支付
    private void payZhiFuBao() {
        BCPay.PayParams aliParam = new BCPay.PayParams();
        aliParam.channelType = BCReqParams.BCChannelTypes.ALI_APP;
        // Title and bill number each call StringUtil_li.getNum() separately and append it to
        // orderid; the fee is in cents, so "12.5" is sent as 1250.
        aliParam.billTitle = orderid + StringUtil_li.getNum();
        aliParam.billTotalFee = ceilInt(parseDouble(money) * 100);
        aliParam.billNum = orderid + StringUtil_li.getNum();
        BCPay.getInstance(this).reqPaymentAsync(aliParam, bcCallback);
    }

    /**
     * Never throws: null or empty input and any text Double.parseDouble rejects all yield 0, which
     * makes the bill fee 0.
     */
    private double parseDouble(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0d;
        }

        double d = 0d;

        try {
            d = Double.parseDouble(price);
        } catch (Exception e) {

        }
        return d;
    }

    //微信支付
    private void payWeiXin() {
        // A request is sent only when WeChat is installed and supports payment; otherwise the user
        // gets a toast and nothing is sent.
        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
            BCPay.PayParams payParams = new BCPay.PayParams();

            payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
            payParams.billTitle = orderid + StringUtil_li.getNum();
            payParams.billTotalFee = (ceilInt(parseDouble(money) * 100));
            payParams.billNum = orderid + StringUtil_li.getNum();
            BCPay.getInstance(this).reqPaymentAsync(payParams, bcCallback);
        } else {
            showToast("您尚未安装微信或者安装的微信版本不支持");
        }
    }

    private void initBeeCloud() {
        // 初始化BeeCloud
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        // 初始化微信支付
        final String initInfo = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        // A non-null result is treated as a failure text and shown, but the screen still opens.
        if (initInfo != null) {
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built without a Looper, so it uses the looper of the thread that creates the activity;
     * bcCallback hands every result here so toasts and navigation run on that thread. Returning
     * true marks each message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            showToast(toastMsg);

            // what is 1 only for a SUCCESS result; every other outcome just shows toastMsg and
            // leaves the user on this screen.
            if (msg.what == 1) {
                if (isDetail) {
                    setResult(SQSP.CODE_REFRESH);
                    Log.i(TAG, "handleMessage: 执行方法");
                } else {
                    new ActionPopoverUtils(PayActivity.this);
                    Intent intent;
                    // Both values of showTip lead to the same steps: a success toast,
                    // PayOkActivity, and finish, so back does not return to payment.
                    if (getIntent().getBooleanExtra("showTip", false)) {
                        ToastFactory.getToast(PayActivity.this, getString(R.string.Payment_success)).show();
                        intent = new Intent(PayActivity.this, PayOkActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastFactory.getToast(PayActivity.this, getString(R.string.Payment_success)).show();
                        intent = new Intent(PayActivity.this, PayOkActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }
            return true;
        }
    });

    BCCallback bcCallback = new BCCallback() {

        @Override
        public void done(BCResult bcResult) {

            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            String result = bcPayResult.getResult();
            Log.i("BCCallback", result + "=" + bcPayResult.getErrMsg() + "=" + bcPayResult.getErrCode());
            Message msg = mHandler.obtainMessage();
            // Starts as 2 so every outcome except SUCCESS counts as non-success in the handler.
            msg.what = 2;
            // 结果交给handler处理并显示toast
            if (result.equals("SUCCESS")) {
                toastMsg = "支付成功";
                msg.what = 1;
                Log.e("支付成功", "支付成功");
            } else if (result.equals("CANCEL")) {
                // 用户放弃支付
                toastMsg = "支付取消";
            } else if (result.equals("FAIL")) {
                // 支付失败，返回错误代码和错误信息

                if (bcPayResult.getErrCode() == -12) {
                    // 此错误代码说明本机没有安装支付软件
                    toastMsg = "您尚未安装支付软件";
                } else {
                    toastMsg = "支付失败,请稍后重试";
                }
                Log.i(TAG, "done: 支付失败的原因支付失败, 原因: " + bcPayResult.getErrCode() + " # " + bcPayResult.getErrMsg() + " # " + bcPayResult.getDetailInfo());
                Log.e("支付错误..............", toastMsg);
                // Checked after the error-code choice so this more specific text replaces it when
                // the error is PAY_FACTOR_NOT_SET with Alipay detail info.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error", toastMsg);

            } else if (result.equals("UNKNOWN")) {
                // 订单状态未知
                toastMsg = "订单状态未知";
            } else {
                // 支付返回了一个无效通知
                toastMsg = "invalid return";
            }
            // Sent last, after toastMsg is final, so the handler shows the text for this result.
            mHandler.sendMessage(msg);
        }
    };
}
