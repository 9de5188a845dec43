package com.dorrivik.sp;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    public static Context context;
    /**
     * "1" while the coupon popup of the home page is still to be shown; a tap on it sets "0".
     */
    public static String popCoupon = "1";

    @Override
    public void onCreate() {
        super.onCreate();
        // App.context is null until here. Adapters load their images through it.
        context = this;
    }
}
