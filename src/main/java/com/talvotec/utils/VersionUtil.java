package com.talvotec.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app version.
 */
public class VersionUtil {

    /**
     * versionName of the app's package, or "" when it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
