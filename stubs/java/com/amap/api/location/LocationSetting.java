/* Stand-in for the AMap location SDK (com.amap.api.location): the one location setting that the location, search and route stand-ins answer from. Not the vendor's code. */
package com.amap.api.location;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The position this machine reports: system properties talvotec.location.lat,
 * talvotec.location.lng and talvotec.location.address. Province, city and district are read
 * from the address text.
 */
public final class LocationSetting {

    public static final double DEFAULT_LAT = 30.2741;
    public static final double DEFAULT_LNG = 120.1551;
    public static final String DEFAULT_ADDRESS = "浙江省杭州市西湖区文三路100号";

    private static final Pattern PARTS = Pattern.compile("^(.*?(?:省|自治区))?(.*?市)?(.*?[区县])?");

    private LocationSetting() {
    }

    public static double latitude() {
        return readDouble("talvotec.location.lat", DEFAULT_LAT);
    }

    public static double longitude() {
        return readDouble("talvotec.location.lng", DEFAULT_LNG);
    }

    public static String address() {
        return System.getProperty("talvotec.location.address", DEFAULT_ADDRESS);
    }

    /** Province, city and district of the address; a missing part is "". */
    public static String[] addressParts() {
        Matcher m = PARTS.matcher(address());
        String[] parts = {"", "", ""};
        if (m.find()) {
            for (int i = 0; i < 3; i++) {
                if (m.group(i + 1) != null) {
                    parts[i] = m.group(i + 1);
                }
            }
        }
        // A municipality has no province part: the city stands for it.
        if (parts[0].isEmpty()) {
            parts[0] = parts[1];
        }
        return parts;
    }

    private static double readDouble(String key, double def) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
