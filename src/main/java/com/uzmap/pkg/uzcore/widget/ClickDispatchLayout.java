/*
 * A LinearLayout host that forwards clicks on views it listens to into one
 * ItemHost.OnItemClickListener, passing the clicked view's id and tag. It also keeps its own
 * generated id and an enabled flag.
 */
package com.uzmap.pkg.uzcore.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.uzmap.pkg.uzcore.ScreenInfo;
import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;

public class ClickDispatchLayout extends LinearLayout implements ItemHost {

	/**
	 * Assigned once at construction. getId returns this value, so the view's id comes from ViewIds
	 * rather than from setId.
	 */
	private int viewId = ViewIds.generateId(this);
	private boolean enabled;

	public ClickDispatchLayout(Context context) {
		super(context);
	}
	public static final int dpToPx(int dp) {
		return ScreenInfo.get().dpToPx(dp);
	}
	public static final int spToPx(int sp) {
		return ScreenInfo.get().spToPx(sp);
	}


	private ItemHost.OnItemClickListener clickListener;

	public final void setClickListener(ItemHost.OnItemClickListener listener) {
		clickListener = listener;
	}

	public void applyConfig(ModuleParams params) {
	}

	public void setOption(String key, String value) {
	}


	public final void setEnabledState(boolean state) {
		this.enabled = state;
	}
	/**
	 * customFlag is ignored; only the enabled flag is stored.
	 */
	public void setStateFlags(boolean enabled, boolean customFlag) {
		setEnabledState(enabled);
	}

	public final boolean isEnabledState() {
		return enabled;
	}

	public int getPreferredHeight() {
		return this.getDefaultHeight();
	}

	/**
	 * 45 dp in pixels. getPreferredHeight delegates here, so overriding this changes both.
	 */
	public int getDefaultHeight() {
		return dpToPx(45);
	}

	@Override
	public int getId() {
        return viewId;
    }

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// With no listener set, the click is reported to VdsAgent and then dropped.
		if (clickListener != null)
			clickListener.onItemClick(v.getId(), v.getTag());
	}
}
