package com.uzmap.pkg.uzcore.widget;

import android.view.View;

/**
 * A view whose child views report their clicks to it, to be passed on as item clicks.
 */
public interface ItemHost extends View.OnClickListener {

	public interface OnItemClickListener {
		/**
		 * @param id  the clicked child's id
		 * @param tag the clicked child's tag, may be null
		 */
		public void onItemClick(int id, Object tag);
	}
}
