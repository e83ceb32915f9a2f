package com.talvotec.module.desk;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.utils.NetUtil;

/**
 * Opened from the work list's offline banner: shows whether the phone is on WLAN, mobile data or
 * offline, and opens the system WLAN or mobile network settings. The state is read again each time
 * the screen comes back from the settings.
 */
public class NetworkSettingActivity extends TitleBarActivity {

    private TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting);
        setTitleBarText("网络设置");
        stateText = (TextView) findViewById(R.id.network_state);
        findViewById(R.id.network_wifi).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        findViewById(R.id.network_mobile).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetUtil.isWifiConnect(this)) {
            stateText.setText("当前网络：已连接WLAN");
        } else if (NetUtil.isMobileConnect(this)) {
            stateText.setText("当前网络：已连接移动网络");
        } else if (NetUtil.isNetWork(this)) {
            stateText.setText("当前网络：已连接");
        } else {
            stateText.setText("当前网络不可用，请打开WLAN或移动网络");
        }
    }
}
