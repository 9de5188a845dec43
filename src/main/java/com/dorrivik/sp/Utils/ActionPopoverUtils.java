/*
 * Constructing it shows the message at once in a wrap-content popup centred on the window, white
 * text on 80 percent black. A post on the decor view dismisses it 1500 ms later, so the caller
 * need not keep the object.
 */
package com.dorrivik.sp.Utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.sp.R;

/**
 * Shows a short popover over the activity telling that the action (a payment) succeeded.
 */
public class ActionPopoverUtils {
    public ActionPopoverUtils(Activity activity) {
        TextView tv = new TextView(activity);
        tv.setText(activity.getString(R.string.Payment_success));
        tv.setPadding(40, 24, 40, 24);
        tv.setBackgroundColor(0xCC000000);
        tv.setTextColor(0xFFFFFFFF);
        final PopupWindow popupWindow = new PopupWindow(tv, -2, -2);
        View decor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 1500);
    }
}
