/* Stand-in for the JPush SDK (cn.jpush.android.api): no push service here, so the quiet-time setting is accepted and ignored. Not the vendor's code. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
    }
}
