package com.talvotec.utils;

import android.content.Context;

/**
 * Phone number and device checks.
 */
public class PhoneUtil {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean validatePhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * True when the app runs inside a virtual/cloned-app container: its data directory then is not
     * its own package's, or lies in the container's "virtual" tree. The finding is logged.
     */
    public static boolean isInstallVirtual(Context context) {
        String dataDir = context.getFilesDir().getAbsolutePath();
        boolean virtual = !dataDir.contains(context.getPackageName()) || dataDir.contains("/virtual/");
        if (virtual) {
            L.e("app runs in a virtual container: " + dataDir);
        }
        return virtual;
    }
}
