/*
 * The dialog opens in the constructor, only for an Activity that is not finishing, and closes in
 * onFailure or onResponse. Because OkHttpHelper calls onResponse before onSuccess or onError, it
 * is gone before either. Subclasses overriding those two methods must call super.
 */
package com.dorrivik.sp.Http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a progress dialog while its request runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {
    private ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }
}
