/*
 * Shown after a successful payment, it offers two exits: one opens OrderActivity with the extra
 * position set to "0", and the other returns to MainActivity.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.MainActivity;
import com.dorrivik.sp.R;

//支付成功界面
public class PayOkActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_shouye;
    private TextView logout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pay_ok);
        logout = findViewById(R.id.logout);
        tv_shouye = findViewById(R.id.tv_shouye);

    }

    @Override
    protected void initEvent() {
        logout.setOnClickListener(this);
        tv_shouye.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Calling finish after startActivity on either path removes this success screen from the
        // back stack, so back does not return here.
        switch (v.getId()) {
            case R.id.logout:
                Intent intent1 = new Intent(this, OrderActivity.class);
                intent1.putExtra("position", "0");
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_shouye:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }
}
