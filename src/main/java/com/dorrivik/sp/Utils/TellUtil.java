/*
 * Starts the call with no dialer step; NEW_TASK lets a non-activity context, such as the
 * application, start it.
 */
package com.dorrivik.sp.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {
    /** Calls the number (needs CALL_PHONE). */
    public static void tell(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
