/* Stand-in for the AMap search SDK (com.amap.api.services.help): completes a keyword into a few places near the location setting, answered on the main looper. Not the vendor's code. */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchMath;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private static final String[] SUFFIXES = {"路", "小区", "广场"};

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * One tip per suffix: "keyword + suffix" in the query's city (the setting's city when none is
     * given), each a few hundred metres further from the setting's position; its district is the
     * region before the place (province, city and district of the setting when it is the setting's
     * city), its address the place itself. An empty keyword gets no tips.
     */
    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        SearchMath.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetInputtips(tips(), SearchMath.CODE_SUCCESS);
                }
            }
        });
    }

    private List<Tip> tips() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query == null || query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (keyword.isEmpty()) {
            return tips;
        }
        String[] parts = LocationSetting.addressParts();
        String city = query.getCity() == null || query.getCity().trim().isEmpty() ? parts[1] : query.getCity().trim();
        String region = !city.equals(parts[1]) ? city : (parts[0].equals(parts[1]) ? "" : parts[0]) + city + parts[2];
        for (int i = 0; i < SUFFIXES.length; i++) {
            String name = keyword + SUFFIXES[i];
            LatLonPoint point = new LatLonPoint(LocationSetting.latitude() + 0.003 * (i + 1),
                    LocationSetting.longitude() + 0.002 * (i + 1));
            tips.add(new Tip(name, name, region, point));
        }
        return tips;
    }
}
