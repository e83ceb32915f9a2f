/*
 * Shows a board's fault information fetched over BLE. onCreate takes the board address from the
 * "computer" extra, registers the receiver for BLEService.Broadcast_Information, binds BLEService
 * and sends a first fault query. Once the service is bound, the address is broadcast to it. Each
 * later report either triggers another query or fills the failure text. Both the receiver and the
 * binding stay active from onCreate to onDestroy.
 */
package com.talvotec.module.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import EnDecrypt.EnDecryptor;
import EnDecrypt.FunctionClass;

import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.receiver.BLEService;

public class ComputerBoardActivity extends TitleBarActivity {

    @BindView(R.id.failure)
    TextView failure;
    /**
     * Board address from the launching intent. It is read in onCreate before bindService, so it is
     * already set when onServiceConnected broadcasts it.
     */
    private String info;

    /**
     * The board's BLE link service, bound while this screen is open. Once bound, it is asked to link
     * to the scanned board, whose code is its Bluetooth address.
     */
    private final ServiceConnection bleConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Intent intent = new Intent(BLEService.Broadcast_CBS);
            intent.putExtra("BLEDeviceAddress", info);
            sendBroadcast(intent);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * What the service reports: when the link is ready (state 6) the fault query goes out, and the
     * board's answer is shown as the codec reads it.
     */
    private final BroadcastReceiver bleInformation = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("ServiceConnectState", 0) == 6) {
                getFaultInformation();
            } else if (intent.hasExtra("FaultInformation")) {
                failure.setText(EnDecryptor.Func_Decrypt(FunctionClass.string2byte(intent.getStringExtra("FaultInformation"))));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_info);
        ButterKnife.bind(this);
        setTitleBarText("故障信息上报");
        info = getIntent().getStringExtra("computer");

        // The receiver is set up before bindService so that no report the service sends after
        // connecting can be missed.
        IntentFilter filter = new IntentFilter(BLEService.Broadcast_Information);
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps do not reach it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bleInformation, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(bleInformation, filter);
        }
        // BIND_AUTO_CREATE starts the service if it is not running; the connection callback then
        // hands it the address.
        bindService(new Intent(this, BLEService.class), bleConnection, Context.BIND_AUTO_CREATE);
        // This query goes out at once, before any link exists. The receiver sends it again when
        // the link-ready state arrives.
        getFaultInformation();
    }

    private void getFaultInformation() {
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.setAction("ServiceBLE.Get_Fault_Information");
        //发送广播
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from onCreate. Leaving either in place would keep this
        // activity referenced after it is destroyed.
        unregisterReceiver(bleInformation);
        unbindService(bleConnection);
        super.onDestroy();
    }


}
