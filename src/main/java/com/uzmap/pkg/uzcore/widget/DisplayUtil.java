package com.uzmap.pkg.uzcore.widget;

import android.content.res.Resources;

class DisplayUtil {

	/**
	 * Density-independent pixels to pixels on this screen, rounded.
	 */
	static int dp(int dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return Math.round(dp * density);
	}
}
