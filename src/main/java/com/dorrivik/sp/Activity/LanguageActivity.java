/*
 * Lets the user pick one of three languages with checkboxes and applies the choice by restarting
 * the app. initView checks the box that matches the stored session value "lunange" and writes that
 * value back. The listeners in initEvent make the boxes act as a single choice. On save, the
 * checked box's code is passed to LocalManageUtil and also stored in the session, and MainActivity
 * is started with a cleared task.
 */
package com.dorrivik.sp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.MainActivity;
import com.dorrivik.sp.R;
import com.dorrivik.sp.Utils.LocalManageUtil;
import com.dorrivik.sp.Utils.SPTool;

import java.util.Locale;

/*
语言设置
 */
public class LanguageActivity extends BaseActivity {
    private CheckBox ck_zhongwen,ck_yinwen,ck_ewen;
    private TextView tvBaocun;
    private String lunange="0";
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_language);
        setTopTitle(getString(R.string.language115));
        ck_zhongwen=findViewById(R.id.ck_zhongwen);
        ck_yinwen=findViewById(R.id.ck_yinwen);
        ck_ewen=findViewById(R.id.ck_ewen);
        tvBaocun=findViewById(R.id.tvBaocun);
        /**
         * Locale.getDefault().toString()获取的是完整语言（包括语言与地区）
         * Locale.getDefault().getLanguage() 获取的是系统语言
         */
        Log.i("111", "getSystemLocale: " + Locale.getDefault().getLanguage());
        Log.i("111", "getSystemLocale: " + Locale.getDefault().toString());
        // A stored "3" checks ck_yinwen and "2" checks ck_ewen; any other value, including a
        // missing one, checks ck_zhongwen and stores "1". These checks run before any listener is
        // attached, so no other box is unchecked here.
        if ("3".equals(SPTool.getSessionValue("lunange"))){
            ck_yinwen.setChecked(true);
            lunange="1";
            SPTool.addSessionMap("lunange","3");
        }else if ("2".equals(SPTool.getSessionValue("lunange"))){
            ck_ewen.setChecked(true);
            lunange="2";
            SPTool.addSessionMap("lunange","2");
        }else {
            ck_zhongwen.setChecked(true);
            lunange="1";
            SPTool.addSessionMap("lunange","1");
        }
    }

    @Override
    protected void initEvent() {
        // Checking a box unchecks the other two, but a checked box can still be unchecked by
        // tapping it, which leaves none checked.
        ck_zhongwen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ck_yinwen.setChecked(false);
                    ck_ewen.setChecked(false);
                }
            }
        });
        ck_yinwen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ck_zhongwen.setChecked(false);
                    ck_ewen.setChecked(false);
                }
            }
        });
        ck_ewen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ck_zhongwen.setChecked(false);
                    ck_yinwen.setChecked(false);
                }
            }
        });
        tvBaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three checks are independent, but the listeners allow at most one checked
                // box, so at most one language is saved and at most one restart happens. With none
                // checked, saving does nothing.
                if (ck_zhongwen.isChecked()){
                    selectLanguage(1);
                    lunange="1";
                    SPTool.addSessionMap("lunange","1");
                    reStartApp();
                }
                if (ck_yinwen.isChecked()){
                    selectLanguage(3);
                    lunange="3";
                    SPTool.addSessionMap("lunange","3");
                    reStartApp();
                }
                if (ck_ewen.isChecked()){
                    selectLanguage(2);
                    lunange="2";
                    SPTool.addSessionMap("lunange","2");
                    reStartApp();
                }

            }
        });
    }
    /**
     * NEW_TASK together with CLEAR_TASK drops every screen in the current task, so MainActivity
     * starts as the new root and this screen is not returned to.
     */
    public void reStartApp() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
    @Override
    protected void initData() {

    }
    /**
     * Takes the same codes as the session value (1, 2 or 3) and passes them to
     * LocalManageUtil.saveSelectLanguage with this activity as context.
     */
    private void selectLanguage(int select) {
        //保存设置选择的语言
        LocalManageUtil.saveSelectLanguage(LanguageActivity.this, select);
    }
}
