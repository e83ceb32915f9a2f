/*
 * Tries the short hex form, then other hex forms through Color.parseColor, then the rgb/rgba form;
 * anything unmatched or unparsable returns defaultColor.
 */
package com.uzmap.pkg.uzcore.widget;

import android.graphics.Color;

/**
 * Reads a colour written as "#rgb", "#rrggbb", "#aarrggbb", "rgb(r,g,b)" or "rgba(r,g,b,a)" (a from
 * 0 to 1).
 */
class ColorParser {

	static int parse(String value, int defaultColor) {
		if (value == null) {
			return defaultColor;
		}
		String s = value.trim().toLowerCase();
		try {
			if (s.startsWith("#") && s.length() == 4) {
				int r = Integer.parseInt(s.substring(1, 2), 16);
				int g = Integer.parseInt(s.substring(2, 3), 16);
				int b = Integer.parseInt(s.substring(3, 4), 16);
				// Each digit times 17 repeats it: "#f80" becomes 255, 136, 0.
				return Color.rgb(r * 17, g * 17, b * 17);
			}
			if (s.startsWith("#")) {
				return Color.parseColor(s);
			}
			if (s.startsWith("rgb") && s.endsWith(")")) {
				// Fewer than three components index past the array and are caught below as a
				// RuntimeException.
				String[] parts = s.substring(s.indexOf('(') + 1, s.length() - 1).split(",");
				int r = Integer.parseInt(parts[0].trim());
				int g = Integer.parseInt(parts[1].trim());
				int b = Integer.parseInt(parts[2].trim());
				// An alpha of 0.5 rounds 127.5 to 128.
				int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
				return Color.argb(a, r, g, b);
			}
		} catch (RuntimeException e) {
			return defaultColor;
		}
		return defaultColor;
	}
}
