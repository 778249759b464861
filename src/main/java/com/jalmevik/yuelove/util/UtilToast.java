/*
 * Shows the message in a short toast on the given context.
 */
package com.jalmevik.yuelove.util;

import android.content.Context;
import android.widget.Toast;

public class UtilToast {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
