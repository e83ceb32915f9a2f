/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): size and date helpers. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UZCoreUtil {

    public static int dipToPix(int dip) {
        return ScreenInfo.get().dpToPx(dip);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
