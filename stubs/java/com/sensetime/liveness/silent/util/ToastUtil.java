/* Stand-in for the SenseTime silent liveness SDK (com.sensetime.liveness.silent.util): shows a short toast. Not the vendor's code. */
package com.sensetime.liveness.silent.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
