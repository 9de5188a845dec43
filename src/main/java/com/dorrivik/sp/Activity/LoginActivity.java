/*
 * Signs a user in with a phone number and a password. The button handler checks that both fields
 * are filled, then login posts a "login" command as JSON to NetClass.BASE_URL. On a reply that
 * carries a non-empty uid, the uid goes into the session map under SQSP.uid and the screen closes.
 */
package com.dorrivik.sp.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.Bean.LoginBean;
import com.dorrivik.sp.Http.OkHttpHelper;
import com.dorrivik.sp.Http.SpotsCallBack;
import com.dorrivik.sp.R;
import com.dorrivik.sp.SQSP;
import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录：手机号 + 密码，成功后把 uid 存入会话并关闭
 */
public class LoginActivity extends BaseActivity {

    private EditText etLoginPhone, etLoginPassword;
    private Button btnLogin;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_login);
        setTopTitle("登录");
        etLoginPhone = findViewById(R.id.etLoginPhone);
        etLoginPassword = findViewById(R.id.etLoginPassword);
        btnLogin = findViewById(R.id.btnLogin);
    }

    @Override
    protected void initEvent() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is trimmed; the password is checked and sent exactly as typed, so
                // leading or trailing spaces are part of it.
                String phone = etLoginPhone.getText().toString().trim();
                String password = etLoginPassword.getText().toString();
                // The checks run in order, so with both fields empty only the phone toast appears.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                login(phone, password);
            }
        });
    }

    @Override
    protected void initData() {

    }

    //登录；被拒时 OkHttpHelper 已提示 resultNote
    private void login(String phone, String password) {
        // Each call builds a fresh map, so nothing from an earlier attempt is sent again.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "login");
        params.put("phone", phone);
        params.put("password", password);
        OkHttpHelper.getInstance().post_json(mContext, NetClass.BASE_URL, params, new SpotsCallBack<LoginBean>(mContext) {
            @Override
            public void onSuccess(Response response, LoginBean resultBean) {
                // A success response without a uid counts as no login: nothing is stored and the
                // screen stays open for another try.
                if (TextUtils.isEmpty(resultBean.getUid())) {
                    return;
                }
                // The uid is stored before finish, so whatever screen resumes next can already
                // read it from the session.
                SPTool.addSessionMap(SQSP.uid, resultBean.getUid());
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
