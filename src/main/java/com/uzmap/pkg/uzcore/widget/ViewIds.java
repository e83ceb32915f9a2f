/*
 * Supplies view ids: the platform's View.generateViewId on API 17 and above, and ViewIdGenerator
 * on older versions.
 */
package com.uzmap.pkg.uzcore.widget;

import android.os.Build;
import android.view.View;

import com.uzmap.pkg.common.ui.ResourceIds;
import com.uzmap.pkg.uzcore.external.ViewIdGenerator;

class ViewIds {
	static final int baseId = ResourceIds.base();

	static final int idOffset = baseId;

	public static int generateId(View anchor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return View.generateViewId();
		}

		return ViewIdGenerator.generate();
	}
}
