/*
 * Lets the user send a message about a product and shows that product's picture, title and price,
 * which it reads from the launching intent. initEvent reads the extras, binds the views, loads the
 * image and wires the send button; initView only sets the layout and title. Sending requires a
 * non-empty message. addProductMessage_4 then posts the message with the name, phone and email
 * fields and the product id, shows the server's note and closes the screen.
 */
package com.dorrivik.sp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.sp.App;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.Detailbean;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;
import com.dorrivik.sp.Utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 联系客服
 */
public class KefuActivity extends BaseActivity {
    /**
     * The image, title, price and id hold the launching intent's extras; id is sent as the product
     * id.
     */
    private RoundedImageView rou_icon;
    private String image, title, price,id;
    private TextView tvTitle, tvPrice, tvSend;
    private EditText etLiuyan,etName,etPhone,etEmail;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_kefu);
        setTopTitle(getString(R.string.language180));
    }

    @Override
    protected void initEvent() {


        // Extras are read here rather than in initView; a missing one is null, and a null price is
        // shown as the text "null" after the prefix string.
        image = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        price = getIntent().getStringExtra("price");
        id = getIntent().getStringExtra("id");

        rou_icon = findViewById(R.id.rou_icon);
        tvTitle = findViewById(R.id.tvTitle);
        tvPrice = findViewById(R.id.tvPrice);
        tvSend = findViewById(R.id.tvSend);
        etLiuyan = findViewById(R.id.etLiuyan);
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        etEmail = findViewById(R.id.etEmail);
        // The image loads with the application context; default_error is used both as the
        // placeholder while loading and as the error image when loading fails.
        Glide.with(App.context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.default_error)
                        .placeholder(R.mipmap.default_error))
                .load(image).into(rou_icon);

        tvTitle.setText(title);
        tvPrice.setText(getString(R.string.language114)+price);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the message is checked; name, phone and email are sent as typed, even when
                // empty.
                if (StringUtil.isEmpty(etLiuyan.getText().toString())){
                    showToast(getString(R.string.language181));
                    return;
                }
                addProductMessage_4();
            }
        });

    }

    @Override
    protected void initData() {

    }

    //留言咨询
    private void addProductMessage_4() {
        // Posts the session uid, the product id from the "id" extra and the four text fields; the
        // reply is parsed as a Detailbean.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "addProductMessage_4");
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pid",id );
        params.put("content", etLiuyan.getText().toString());
        params.put("etLiuyan",  etName.getText().toString());
        params.put("phone", etPhone.getText().toString());
        params.put("email", etEmail.getText().toString());
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<Detailbean>(mContext) {
            @Override
            public void onSuccess(Response response, Detailbean resultBean) {
                // The server's resultNote is shown as a toast, then the screen closes; on error
                // nothing is shown and the screen stays open.
                showToast(resultBean.resultNote);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
