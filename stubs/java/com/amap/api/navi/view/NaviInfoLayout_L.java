/* Stand-in for the AMap navigation SDK (com.amap.api.navi.view): the guidance panel for landscape, with the continue button and the simulated-speed button. Not the vendor's code. */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amap.api.navi.R;

public class NaviInfoLayout_L extends NaviInfoLayout_P {

    private static final String[] SPEED_LABELS = {"低速", "中速", "高速"};

    private final TextView continueButton;
    private final TextView simSpeedButton;

    public NaviInfoLayout_L(Context context, AttributeSet attrs) {
        super(context, attrs);
        continueButton = addText(context, 16);
        continueButton.setId(R.id.navi_sdk_lbs_naviinfo_land_navi_continue);
        continueButton.setText("继续导航");
        continueButton.setVisibility(GONE);
        simSpeedButton = addText(context, 16);
        simSpeedButton.setId(R.id.sim_speed);
        simSpeedButton.setVisibility(GONE);
        updateEmulatorInfo(2);
    }

    public TextView getContinueButton() {
        return continueButton;
    }

    public TextView getSimSpeedButton() {
        return simSpeedButton;
    }

    /** Speed level 1 to 3. */
    public void updateEmulatorInfo(int level) {
        if (level >= 1 && level <= SPEED_LABELS.length) {
            simSpeedButton.setText(SPEED_LABELS[level - 1]);
        }
    }

    /** Continue shows while the map does not follow the car; the speed button only in navi type 2. */
    public void updateLandContinueLayout(boolean following, int naviType) {
        continueButton.setVisibility(following ? GONE : VISIBLE);
        simSpeedButton.setVisibility(naviType == 2 ? VISIBLE : GONE);
    }
}
