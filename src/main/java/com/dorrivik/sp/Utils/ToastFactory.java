/*
 * Returns the short toast unshown; the caller must call show().
 */
package com.dorrivik.sp.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {
    public static Toast getToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }
}
