/*
 * A small text label with either a rounded color background or an image background, styled from
 * ModuleParams. It also stores x and y offsets and a radius, all converted from dp, for callers to
 * read.
 */
package com.uzmap.pkg.uzcore.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.uzmap.pkg.common.util.TextUtil;
import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;

public class RoundTextView extends TextView {
	private int x;
	private int y;
	private int backgroundColor;

	private int textColor = Color.WHITE;

	private CharSequence text;
	private int radius;
	private String background;

	public RoundTextView(Context context) {
		super(context);

		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		// Goes through the override, which builds the rounded drawable because backgroundColor
		// starts at 0 and RED differs from it.
		setBackgroundColor(Color.RED);

		int padding = DisplayUtil.dp(2);
		setPadding(padding, 0, padding, 0);
	}

	public int getRadius() {
		return radius;
	}

	public void applyParams(ModuleParams params, BackgroundResolver resolver) {
		// Missing keys default to 5 dp for x and y and 10 dp for radius, each converted through
		// ClickDispatchLayout.dpToPx.
		int x = params.isNull("x") ? 5 : params.optInt("x");
		x = ClickDispatchLayout.dpToPx(x);
		if (this.x != x) {
			this.x = x;
		}
		int y = params.isNull("y") ? 5 : params.optInt("y");
		y = ClickDispatchLayout.dpToPx(y);
		if (this.y != y) {
			this.y = y;
		}
		int radius = params.isNull("radius") ? 10 : params.optInt("radius");
		radius = ClickDispatchLayout.dpToPx(radius);
		if (this.radius != radius) {
			this.radius = radius;
		}

		if (!params.isNull("color")) {
			setTextColor(ColorParser.parse(params.optString("color"), Color.BLACK));
		}

		if (!params.isNull("fontSize")) {
			setTextSize(TypedValue.COMPLEX_UNIT_SP,
					params.optInt("fontSize", 12));
		}

		if (!params.isNull("background")) {
			String background = params.optString("background", null);
			// a color value paints a rounded background, anything else is resolved as an image
			if (TextUtil.isColorValue(background)) {
				int color = ColorParser.parse(background, Color.RED);
				if (this.background != null) {
					// an image is showing, so the color drawable must be built again
					this.background = null;
					// The bitwise complement always differs from color, so the check in
					// setBackgroundColor passes and the rounded drawable replaces the image.
					backgroundColor = ~color;
				}
				setBackgroundColor(color);
			} else if (!background.equals(this.background)) {
				this.background = background;
				setBackgroundDrawable(resolver.createDrawable(background, 0, 0, 0, 0));
			}
		}
	}

	public void setLabelText(String text) {
		this.text = text;
		super.setText(this.text);
	}

	public int getOffsetX() {
		return x;
	}

	public int getOffsetY() {
		return y;
	}

	@Override
	public void setBackgroundColor(int color) {
		// Rebuilding is skipped when the color is unchanged. The corner radius is a fixed 100,
		// independent of the radius field.
		if (backgroundColor != color) {
			backgroundColor = color;
			PaintDrawable pd = new PaintDrawable(backgroundColor);
			pd.setCornerRadius(100f);
			setBackgroundDrawable(pd);
		}
	}

	@Override
	public void setTextColor(int color) {
		textColor = color;
		super.setTextColor(textColor);
	}

}
