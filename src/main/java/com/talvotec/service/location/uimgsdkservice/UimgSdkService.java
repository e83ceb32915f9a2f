/*
 * Runs a QR symbol scan on a bitmap through the UImage SDK, passing it a caller-supplied id, and
 * reports an analytics event through PushUtil.
 */
package com.talvotec.service.location.uimgsdkservice;

import android.content.Context;
import android.graphics.Bitmap;

import com.galdarix.ai.uimage.UImage;
import com.galdarix.ai.uimage.UQrSymbol;
import com.talvotec.utils.PushUtil;

import java.util.ArrayList;

public class UimgSdkService {
	private UImage mobj_UImage;
	private Context context;

	public UimgSdkService(Context context) {
		this.context = context;
		mobj_UImage = new UImage();
	}

	public boolean scanImage(Bitmap bitmap, String uuid) {
		UImage.setOddNumber(uuid);
		ArrayList<UQrSymbol> uQrResault = UImage.scanImage(bitmap);
		// An empty result still reports the event and returns true, as the other path does, so the
		// return value does not show whether anything was found.
		if (uQrResault.size() <= 0) {
			PushUtil.growingIo("", "AIQRCodeResult", "");
			return true;
		}
		StringBuilder builder = new StringBuilder();
		for (UQrSymbol symbol : uQrResault) {
			builder.append("");
			builder.append(symbol.getTypeName()).append("");
			builder.append(symbol.getData()).append("\r\n");
		}
		PushUtil.growingIo("", "AIQRCodeResult", "");
		return true;
	}
}
