package com.uzmap.pkg.uzcore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.uzmap.pkg.common.util.TextUtil;

/**
 * Turns a background value into a drawable: a colour value, or the path (or file: url) of an image.
 */
public class BackgroundResolver {

	private final Context context;

	public BackgroundResolver(Context context) {
		this.context = context;
	}

	/**
	 * Returns null when the image cannot be read. Non-zero insets, in pixels, inset the drawable.
	 */
	public Drawable createDrawable(String background, int left, int top, int right, int bottom) {
		if (TextUtil.isEmpty(background)) {
			return null;
		}
		Drawable drawable;
		if (TextUtil.isColorValue(background)) {
			drawable = new ColorDrawable(ColorParser.parse(background, 0));
		} else {
			String path = background.startsWith("file://") ? background.substring(7) : background;
			Bitmap bmp = BitmapFactory.decodeFile(path);
			if (bmp == null) {
				return null;
			}
			drawable = new BitmapDrawable(context.getResources(), bmp);
		}
		if (left != 0 || top != 0 || right != 0 || bottom != 0) {
			drawable = new InsetDrawable(drawable, left, top, right, bottom);
		}
		return drawable;
	}
}
