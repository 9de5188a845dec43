/*
 * Collects invoice title details and asks the server to create an invoice, then hands the new
 * invoice's id back to the calling screen. Two images switch between the type "0" mode, which
 * shows the tax number row and requires it, and the type "1" mode, which hides the row. On submit,
 * onClick checks the fields for the current mode and calls genInvoice. Its success callback sets
 * result code 444 with the id and closes the screen.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.InvoiceBean;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 填写发票信息
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts as "0", so the tax number is required until the other option is tapped; the value is
     * sent as riseType.
     */
    private String type = "0";
    private TextView tv_submit;
    private ImageView im_qiye, im_geren;
    private LinearLayout ll_shuihao;
    private EditText et_tiatou, et_nashuiren;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_invoice);
        setTopTitle(getString(R.string.Issue_an_invoice));
        tv_submit = findViewById(R.id.tv_submit);
        im_qiye = findViewById(R.id.im_qiye);
        im_geren = findViewById(R.id.im_geren);
        ll_shuihao = findViewById(R.id.ll_shuihao);
        et_tiatou = findViewById(R.id.et_tiatou);
        et_nashuiren = findViewById(R.id.et_nashuiren);


    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
        im_qiye.setOnClickListener(this);
        im_geren.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_geren:
                // Hiding the tax row does not clear its text; whatever it holds is still sent at
                // submit, but it is no longer checked.
                type = "1";
                ll_shuihao.setVisibility(View.GONE);
                im_qiye.setImageResource(R.mipmap.fapiaotaitou);
                im_geren.setImageResource(R.mipmap.fapiao_selected);
                break;
            case R.id.im_qiye:
                type = "0";
                ll_shuihao.setVisibility(View.VISIBLE);
                im_qiye.setImageResource(R.mipmap.fapiao_selected);
                im_geren.setImageResource(R.mipmap.fapiaotaitou);
                break;
            case R.id.tv_submit:
                // The title is checked in both modes; a title that StringUtil_li.isSpace reports
                // as true stops the submit with a toast.
                if (StringUtil_li.isSpace(et_tiatou.getText().toString())) {
                    showToast(getString(R.string.Please_fill_in_the_invoice_title));
                    return;
                }
                // The tax number is required only in type "0"; the checks run in order, so a
                // missing title is reported first.
                if (type.equals("0") && StringUtil_li.isSpace(et_nashuiren.getText().toString())) {
                    showToast(getString(R.string.Please_fill_in_the_Taxpayers_Tax_Number));
                    return;
                }
                // The tax text is passed in both modes, so in type "1" it may be empty or left
                // over from earlier typing.
                genInvoice(type, et_tiatou.getText().toString(), et_nashuiren.getText().toString());
                break;
        }
    }

    //生成发票
    private void genInvoice(String riseType, String company, String tax) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "genInvoice");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("riseType", riseType);
        params.put("company", company);
        params.put("tax", tax);
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<InvoiceBean>(mContext) {
            @Override
            public void onSuccess(Response response, InvoiceBean resultBean) {

                Intent intent = new Intent();
                intent.putExtra("id", resultBean.getId());
                // The caller must look for result code 444 to read the "id" extra; if the request
                // does not succeed, the screen stays open and no result is set.
                setResult(444, intent);
                finish();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
