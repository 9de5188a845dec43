package com.dorrivik.sp.Utils;

import android.app.Activity;
import android.content.Context;

import com.dorrivik.sp.R;

public class Utility2 {
    /** Gives the status bar the app's colour, to match a page's own title bar. */
    public static void setActionBar(Context context) {
        // Non-activity contexts have no window, so they are left alone.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(R.color.appColor));
        }
    }
}
