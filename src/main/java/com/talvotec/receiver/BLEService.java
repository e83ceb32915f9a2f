/*
 * Runs a bound Android service that owns one BLE GATT link to a device and is driven by broadcast
 * actions the app sends to it. Connecting is a chain of steps. Broadcast_CBS opens the link, and
 * the connected state triggers service discovery. Finding the transport service schedules
 * Broadcast_CBDS, which bonds if needed. Notifications are then enabled, an MTU is requested, and
 * state 6 is reported. In communication mode each notification is forwarded as FaultInformation.
 * In download mode a loaded file is sent one line per step the device asks for, a watchdog timer
 * resends a stalled write, and a CRC frame closes the transfer. The receiver, GATT callbacks and
 * several Timer threads share state through static fields: the work mode, the step index, the line
 * list and the fallback frame.
 */
package com.talvotec.receiver;

import EnDecrypt.EnDecryptor;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.utils.BLEInformation;
import com.talvotec.utils.CRCcheck;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BLEService extends Service {
    /**
     * Each of these five actions is registered in onCreate. Broadcast_CBDS is also sent by the
     * service itself after discovery, so the bond step runs on the receiver path.
     */
    public static final String Broadcast_CBD = "ServiceBLE.Check_BLE_Device";
    public static final String Broadcast_CBS = "ServiceBLE.Connect_BLE_Srevice";
    public static final String Broadcast_CBDS = "ServiceBLE.Connect_BLE_Device_Success";
    public static final String Broadcast_GFI = "ServiceBLE.Get_Fault_Information";
    public static final String Broadcast_DCES = "ServiceBLE.Download_Craft_Equipment_Software";
    /** What the service reports back to the screens: adapter state, link state and the board's answers. */
    public static final String Broadcast_Information = "ServiceBLE.BLE_Information";

    /**
     * mBluetoothGatt is assigned only by the delayed connect task of Broadcast_CBS. The bond step,
     * notification setup and every write therefore need a connect to have run first.
     */
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;

    /**
     * Writes go to the write characteristic of this transport service. Replies come back as
     * notifications on the read characteristic once its CCCD has been written.
     */
    private static final UUID UUID_Service_Transport = UUID.fromString("1b7e8251-2877-41c3-b46e-cf057c562023");
    private static final UUID UUID_Characteristic_Read = UUID.fromString("8ac32d3f-5cb9-4d44-bec2-ee689169f626");
    private static final UUID UUID_Characteristic_Write = UUID.fromString("5e9bf2a8-f93f-4481-a67e-3b2f4a07891a");
    /**
     * The standard Client Characteristic Configuration Descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the device to push notifications.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * These are message codes for cHandler. The bonded code, 2, is also posted as a literal in
     * Broadcast_CBDS.
     */
    private static final int message_what_mHandler_EquUpdate_Finished = 0;
    private static final int message_what_mHandler_EquUpdate_Start = 1;
    private static final int message_what_mHandler_BLEdevice_Bonded = 2;
    /**
     * The mode decides how onCharacteristicChanged treats a reply. The finish step sets it to -1,
     * which matches neither case, so later replies are only logged. cTimerTask also stops
     * resending once the mode drops below zero.
     */
    private static final int BLE_Work_Mode_Communication = 0;
    private static final int BLE_Work_Mode_Download = 1;

    /**
     * Static, so it is shared by the main-thread receiver, the GATT callback thread and the Timer
     * threads.
     */
    private static int BLE_Work_Mode = BLE_Work_Mode_Communication;
    private static cHandler mHandler;

    /**
     * Each entry is one cleaned line of the loaded file. mDownloadStep is the index of the line to
     * send next; -1 means the frame in str_write_other is sent instead.
     */
    private static List<String> str_FileData = new LinkedList<>();
    private static int mDownloadStep = -1;

    /**
     * str_write_other is the fixed frame the delayed task sends while the step is negative. The
     * two record strings form the watchdog: one holds the last confirmed write, the other holds
     * the value cTimerTask saw on its previous tick.
     */
    private static String str_write_other = "";
    private static String str_onCharacteristicWrite_record = "";
    private static String str_onCharacteristicWrite_record_compare = "";
    TimerTask mTimerTask;
    Timer mTimer;
    /**
     * Guards against scheduling a second watchdog task while one is running. It is reset when the
     * timer is cancelled at finish or destroy.
     */
    private boolean judge_mTimer_isrunning = false;

    /**
     * Bound callers use getService to reach this instance directly.
     */
    private MyBinder binder = new MyBinder();
    public class MyBinder extends Binder {
        public BLEService getService(){
            return BLEService.this;
        }
    }

    @Override
    public void onCreate() {
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter can be null on hardware without Bluetooth. Check_BLE_Basic_State reports
        // that case as 0.
        mBluetoothAdapter = mBluetoothManager.getAdapter();

        mHandler = new cHandler();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Broadcast_CBD);
        filter.addAction(Broadcast_CBS);
        filter.addAction(Broadcast_CBDS);
        filter.addAction(Broadcast_GFI);
        filter.addAction(Broadcast_DCES);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // On API 33 and later the receiver is registered as not exported, so only this app's
        // actions reach it. System broadcasts such as bond changes are still delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
        Log.e("ServiceBLE","启动ServiceBLE的onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("ServiceBLE","启动ServiceBLE的onBind");
        // This timer is replaced by the one created when a download starts.
        mTimer = new Timer();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("ServiceBLE","启动ServiceBLE的onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {

        Log.e("ServiceBLE","启动ServiceBLE的onDestroy");
        // The task and the timer are cancelled in separate try blocks. A null task, when no
        // download has run, does not stop the timer from being cancelled.
        try{
            mTimerTask.cancel();
            mTimerTask = null;
        }catch (Exception e){
            Log.e("mTimerTask错误：",e.toString());
        }

        try {
            mTimer.cancel();
            int intTemp = mTimer.purge();
            mTimer = null;
            judge_mTimer_isrunning = false;
            Log.e("mTimer", "执行mTimer.cancel();" + String.valueOf(intTemp));
        } catch (Exception e) {
            Log.e("mTimer错误：", e.toString());
        }
    }

    /**
     * Returns 0 when there is no adapter and 1 when Bluetooth is off. Otherwise it starts classic
     * discovery and returns -1. The caller broadcasts the value as WrongID.
     */
    private int Check_BLE_Basic_State(){
        if (mBluetoothAdapter == null) return 0;
        if (mBluetoothAdapter.isEnabled() != true) return 1;
        mBluetoothAdapter.startDiscovery();
        return -1;
    }

    /**
     * Created in onCreate, so its messages run on the main thread, in order with the broadcast
     * receiver.
     */
    private class cHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case message_what_mHandler_EquUpdate_Start:{

                        // msg.obj carries the file path taken from the Broadcast_DCES extra.
                        String str_serialname = msg.obj.toString();
                        Write_Information_To_BLE("A55A09000000000000E0D355");

                        BLE_Work_Mode = BLE_Work_Mode_Download;
                        // The line list is cleared before loading because
                        // process_file_data_20180730 only appends. Without this, a second download
                        // would send the old lines before the new ones.
                        str_FileData.clear();
                        init_File(str_serialname);
                        if (str_FileData != null) Write_Information_To_BLE("A55A09000000000000E0D355");

                        //创建一个看门狗，循环检查写入是否停滞，停滞时重发上一条信息
                    mTimer = new Timer();
                        // The watchdog first runs after 2 seconds and then every 3 seconds. The
                        // flag stops a repeat start from adding a second task.
                        try{
                        if (judge_mTimer_isrunning == false ){
                            Log.e("蓝牙", "mTimer启动");
                            mTimerTask = new cTimerTask();
                            mTimer.schedule(mTimerTask, 2000, 3000);
                            judge_mTimer_isrunning = true;
                        }
                        }catch (Exception e){
                            Log.e("蓝牙", "mTimer使用错误：" + e.toString());
                        }
                        Intent intent = new Intent();
                        sendBroadcast(intent);
                    break;
                }

                case message_what_mHandler_EquUpdate_Finished:{
                    // A mode of -1 stops replies from driving further sends. A step of -1 keeps
                    // the watchdog quiet.
                    BLE_Work_Mode = -1;
                    mDownloadStep = -1;
                    // str_data_CRC is the frame built from the whole file when it was loaded. It
                    // is written before the link is dropped.
                    Write_Information_To_BLE(str_data_CRC);
                    Intent intent = new Intent();
                    sendBroadcast(intent);


                    // The link is closed here, so a new Broadcast_CBS is needed before any further
                    // exchange.
                    mBluetoothGatt.disconnect();
                    mBluetoothGatt.close();
                    try {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    } catch (Exception e) {
                        Log.e("mTimerTask错误：", e.toString());
                    }
                    try {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                        judge_mTimer_isrunning = false;
                        Log.e("mTimer：", "执行mTimer.cancel();");
                    } catch (Exception e) {
                        Log.e("mTimer错误：", e.toString());
                    }
                        break;
                }
                case message_what_mHandler_BLEdevice_Bonded:{

                    // Reached once the device is bonded. It enables notifications on the current
                    // link.
                    connectBLEservice();
                    break;
                }
            }
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // One Message is obtained per broadcast. Only the cases that post to mHandler use it.
            Message message = Message.obtain();
            switch (intent.getAction()){
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    // Bond changes of any device arrive here. The device in the extra is not
                    // compared with the linked one before notification setup starts.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String name = device.getName();
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_NONE:
                            Log.e("蓝牙", name + "取消配对");
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Log.e("蓝牙", name + "完成配对");
                            message.what = message_what_mHandler_BLEdevice_Bonded;
                            mHandler.sendMessage(message);
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            Log.e("蓝牙", name + "正在配对......");
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case Broadcast_CBD: {
                    Log.e("接收广播", "接收Broadcast_CBD");
                    try {
                        // A GATT link that is already up is dropped first. The 100 ms pause lets
                        // it go down before discovery starts.
                        if (mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT).size() != 0) {
                            Log.e("蓝牙连接", "getDevice()!=null" + mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT).get(0).getName());
                            BluetoothDevice connectedDevice = mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT).get(0);

                            mBluetoothGatt.disconnect();

                            Thread.sleep(100);
                        } else {
                            Log.e("蓝牙连接", "getDevice()==null");//1.蓝牙没有开启；2.没有搜索到设备
                        }
                    } catch (Exception e) {
                        Log.e("蓝牙连接", "getDevice()==null?" + e.toString());
                    }

                    int i = Check_BLE_Basic_State();
                    Intent intent1 = new Intent(Broadcast_Information);
                    // WrongID carries 0 for no adapter, 1 for Bluetooth off, or -1 when discovery
                    // has started.
                    intent1.putExtra("WrongID", i);
                    sendBroadcast(intent1);
                    break;
                }
                case Broadcast_CBS: {
                    // The target address comes from the BLEDeviceAddress extra. Any open link is
                    // disconnected first.
                    final String address = intent.getStringExtra("BLEDeviceAddress");

                    if (mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT).size() != 0) {
                        mBluetoothGatt.disconnect();
                    }
                    //延时连接，等待上一个连接完全断开
                     new Timer().
                            schedule(new TimerTask() {
                            @Override
                            public void run() {
                                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                                // Runs on a Timer thread 200 ms later so the old link can finish
                                // closing. autoConnect false makes this a direct connect attempt.
                                mBluetoothGatt = device.connectGatt(getApplicationContext(), false, mBluetoothGattCallback);
                                if (mBluetoothGatt == null) Log.e("蓝牙连接", "mBluetoothGatt为空");
                            }
                        }, 200);
                        break;
                        }
                case Broadcast_CBDS: {

                        // 12 is BluetoothDevice.BOND_BONDED. A bonded device goes straight to
                        // notification setup through message 2. Otherwise createBond is called,
                        // and the ACTION_BOND_STATE_CHANGED case continues once bonding completes.
                        if (mBluetoothGatt.getDevice().getBondState() == 12) {
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                        else{
                            mBluetoothGatt.getDevice().createBond();
                        }
                    break;
                }

                case Broadcast_GFI: {
                    // Switching to communication mode makes the device's replies reach the screens
                    // as FaultInformation.
                    BLE_Work_Mode = BLE_Work_Mode_Communication;
                    writeInfoBLE();
                    break;
                }
                case Broadcast_DCES: {
                    // The extra key is used exactly as spelled, and the sender must use the same
                    // key.
                    String str_name = intent.getStringExtra("DownloadFielPath");
                    message.what = message_what_mHandler_EquUpdate_Start;
                    message.obj = str_name;
                    mHandler.sendMessage(message);
                    break;
                }
                default:{
                    break;
                }

            }
        }
    };

    /**
     * Set by process_file_data_20180730 when a file loads. It stays empty if no file has loaded.
     */
    String str_data_CRC = "";
    private BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Intent intent = new Intent(Broadcast_Information);
            // Every state change is broadcast with ServiceConnectionStateHead 5 and a readable
            // text in ServiceConnectionStateContent.
            intent.putExtra("ServiceConnectionStateHead",5);
            String ConnectContent = new String();
            switch (newState){
                case BluetoothProfile.STATE_DISCONNECTED:{
                    Log.e("设备连接",gatt.getDevice().getName()+"设备连接中断！");
                    ConnectContent = gatt.getDevice().getName()+"设备连接中断！";

                    if (BLE_Work_Mode==BLE_Work_Mode_Communication){//说明是在正常通信
                    }
                    else if (BLE_Work_Mode==BLE_Work_Mode_Download){
                        Intent intent1 = new Intent();
                    }
                    // The GATT object is closed on any disconnect. The next Broadcast_CBS creates
                    // a fresh one.
                    mBluetoothGatt.close();
                    break;
                }

                case BluetoothProfile.STATE_CONNECTING:{
                    Log.e("设备连接",gatt.getDevice().getName()+"连接中……");
                    ConnectContent = gatt.getDevice().getName()+"连接中……";
                    break;
                }
                case BluetoothProfile.STATE_CONNECTED:{
                    Log.e("设备连接",gatt.getDevice().getName()+"连接成功。");
                    ConnectContent = gatt.getDevice().getName() + "设备找到，正在建立连接……";
                    // The result arrives in onServicesDiscovered, which continues the chain.
                    mBluetoothGatt.discoverServices();//连接分成两步：先建立连接，然后再查找服务
                    break;
                }
                case BluetoothProfile.STATE_DISCONNECTING:{
                    Log.e("设备连接",gatt.getDevice().getName()+"失去连接……");
                    ConnectContent = gatt.getDevice().getName()+"失去连接……。";
                    break;
                }
            }

            intent.putExtra("ServiceConnectionStateContent",ConnectContent);//传递连接状态
            sendBroadcast(intent);


        }
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Services are checked in order. When the transport service matches, Broadcast_CBDS is
            // sent 1 second later and the method returns. Characteristics are logged only for the
            // services listed before it.
            if (status == gatt.GATT_SUCCESS) {
                List<BluetoothGattService> serviceList = gatt.getServices();
                for (int i = 0; i < serviceList.size(); i++) {
                    {
                        Log.e("发现服务", "服务号：" + serviceList.get(i).getUuid());
                        if (serviceList.get(i).getUuid().equals(UUID_Service_Transport)) {
                            {
                                Timer nbTimer = new Timer();
                                TimerTask nbTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.setAction(Broadcast_CBDS);
                                        sendBroadcast(intent);
                                    }
                                };
                                try {
                                    nbTimer.schedule(nbTimerTask, 1000);
                                }catch (Exception e){Log.e("蓝牙","timer使用错误："+e.toString());}//单次，延时
                                return;
                            }
                        }
                        List<BluetoothGattCharacteristic> characteristicList = serviceList.get(i).getCharacteristics();
                        for (int j = 0; j < characteristicList.size(); j++) {
                            Log.e("发现属性", "属性号"
                                    + characteristicList.get(j).getUuid());
                        }
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The written value is turned back into lowercase hex. On success it becomes the
            // record the watchdog compares and may resend.
            String str_temp = byte2string(characteristic.getValue());
            if (status == BluetoothGatt.GATT_SUCCESS)
            {//写入成功 0

                Log.e("写入BLE", "写入成功" + str_temp + "累计长度："+String.valueOf(m_FasongSize_temp));

                str_onCharacteristicWrite_record = str_temp;
            }
            if (status == BluetoothGatt.GATT_FAILURE){//写入失败
                Log.e("写入BLE", "写入失败" + str_temp);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // byte2string gives lowercase hex, which is why the reply literals below are
            // lowercase. The regex only strips characters that are not letters or digits.
            String str_BLEData = byte2string(characteristic.getValue()).replaceAll("[^a-z^A-Z^0-9]","");
            Log.e("蓝牙", "接收数据：" + str_BLEData);

            Message message = Message.obtain();
            Timer mTimer1;
            switch (BLE_Work_Mode){
                case BLE_Work_Mode_Communication:{
                    // The raw bytes are passed on, not the cleaned string, and are re-encoded as
                    // hex there.
                    BLEReceive_Information_Process(characteristic.getValue());
                    break;
                }
                case BLE_Work_Mode_Download:{
                        // In download mode the first 24 hex characters are matched as a fixed
                        // prefix, and characters 24 to 27 are read as the step index. For example,
                        // "…0003" in that position gives step 3. A reply shorter than 28 characters
                        // matches neither prefix and is compared whole below.
                        String str_temp01 = str_BLEData.length() >= 28 ? str_BLEData.substring(0, 24) : "";

                        String str_temp02 = str_BLEData.length() >= 28 ? str_BLEData.substring(24, 28) : "0";
                        int int_BLE_Information_Step = Integer.valueOf(str_temp02, 16);
                        if ("a55a0d000000000000e60000".equals(str_temp01))
                        {
                                mDownloadStep = int_BLE_Information_Step;
                            // The device reports which line it wants next. Once that index reaches
                            // the number of loaded lines, every line has been sent, so the finish
                            // message is posted; its handler writes the CRC frame and then closes
                            // the connection.
                            if (mDownloadStep >= str_FileData.size()) {
                                message.what = message_what_mHandler_EquUpdate_Finished;
                                mHandler.sendMessage(message);
                                return;//退出
                            }
                                TimerTask mTimerTask1 = new TimerTask() {
                                    @Override
                                    public void run() {
                                            if (mDownloadStep >= 0) {
                                                contimue_To_Download_File();
                                            } else {
                                                Log.e("蓝牙", "下载时的其他命令：" + str_write_other);
                                                Write_Information_To_BLE(str_write_other);
                                            }
                                    }
                                };
                                mTimer1 = new Timer();
                                try{
                                    mTimer1.schedule(mTimerTask1, 200);
                                }catch (Exception e){Log.e("蓝牙","mTimer使用错误："+e.toString());}
                        } else if ("a55a0d000000000000e60001".equals(str_temp01)) {
                            mDownloadStep = Integer.valueOf(str_temp02, 16);//继续读取下面的数据

                            TimerTask mTimerTask1 = new TimerTask() {
                                @Override
                                public void run() {
                                        if (mDownloadStep >= 0) {
                                            contimue_To_Download_File();
                                        } else {
                                            Log.e("蓝牙", "下载时的其他命令：" + str_write_other);
                                            Write_Information_To_BLE(str_write_other);
                                        }
                                }
                            };

                            mTimer1 = new Timer();
                            try{
                                mTimer1.schedule(mTimerTask1, 200);
                            }catch (Exception e){Log.e("蓝牙","mTimer使用错误："+e.toString());}
                        } else if ("a55a0b000000000000e10000c78e".equals(str_BLEData)) {
                            str_write_other = "A55A0B000000000000E30001C7EE";
                            mDownloadStep = -1;
                            TimerTask mTimerTask1 = new TimerTask() {
                                @Override
                                public void run() {
                                        if (mDownloadStep >= 0) {
                                            contimue_To_Download_File();
                                        } else {
                                            Log.e("蓝牙", "下载时的其他命令：" + str_write_other);
                                            Write_Information_To_BLE(str_write_other);

                                        }
                                }
                            };
                            mTimer1 = new Timer();
                            try{
                                mTimer1.schedule(mTimerTask1, 200);
                            }catch (Exception e){Log.e("蓝牙","mTimer使用错误："+e.toString());}
                        } else if ("a55a0b000000000000e10001074f".equals(str_BLEData)) {
                            // This reply restarts the transfer from the first loaded line.
                            mDownloadStep = 0;
                            TimerTask mTimerTask1 = new TimerTask() {
                                @Override
                                public void run() {
                                        if (mDownloadStep >= 0) {
                                            contimue_To_Download_File();
                                        } else {
                                            Log.e("蓝牙", "下载时的其他命令：" + str_write_other);
                                            Write_Information_To_BLE(str_write_other);

                                        }
                                }
                            };
                            mTimer1 = new Timer();
                            try{
                                mTimer1.schedule(mTimerTask1, 200);
                            }catch (Exception e){Log.e("蓝牙","mTimer使用错误："+e.toString());}
                        } else if ("a55a0b000000000000e40000c69e".equals(str_BLEData)) {
                            // Queues the same frame that starts a download. This branch uses a 100
                            // ms delay instead of 200.
                            str_write_other = "A55A09000000000000E0D355";
                            mDownloadStep = -1;
                            TimerTask mTimerTask1 = new TimerTask() {
                                @Override
                                public void run() {
                                        if (mDownloadStep >= 0) {
                                            contimue_To_Download_File();
                                        } else {
                                            Log.e("蓝牙", "下载时的其他命令：" + str_write_other);
                                            Write_Information_To_BLE(str_write_other);
                                        }
                                }
                            };
                            mTimer1 = new Timer();
                            try{
                                mTimer1.schedule(mTimerTask1, 100);
                            }catch (Exception e){Log.e("蓝牙","mTimer使用错误："+e.toString());}
                        } else if ("a55a09000000000000035a14".equals(str_BLEData)) {
                            TimerTask mTimerTask1 = new TimerTask() {
                                @Override
                                public void run() {
                                        if (mDownloadStep >= 0) {
                                            contimue_To_Download_File();
                                        } else {
                                            Log.e("蓝牙", "下载时的其他命令：" + str_write_other);
                                            Write_Information_To_BLE(str_write_other);
                                        }
                                }
                            };
                            mTimer1 = new Timer();
                            try{
                                mTimer1.schedule(mTimerTask1, 200);
                            }catch (Exception e){Log.e("蓝牙","mTimer使用错误："+e.toString());}
                        } else {
                            // An unrecognised reply sends nothing. During a transfer, only the
                            // watchdog can resend.
                            Log.e("蓝牙", "接收数据错误：" + str_BLEData);
                            break;
                        }

                        break;
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Reached after the CCCD write from connectBLEservice.
            Log.e("蓝牙","写入描述："+descriptor.getUuid());


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // On API 21 and later an MTU of 150 is requested. The ready broadcast comes from
                // onMtuChanged.
                mBluetoothGatt.requestMtu(150);
            }
            Timer mTimer = new Timer();
            TimerTask mTimerTask1 = new TimerTask() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("ServiceConnectState", 6);
                    sendBroadcast(intent);
                }
            };

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // Only a successful MTU change reports ServiceConnectState 6, sent 200 ms later. A
            // failed change sends nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("MTU", "修改为：" + mtu);
                Timer mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Broadcast_Information);
                        intent.putExtra("ServiceConnectState", 6);
                        sendBroadcast(intent);
                    }
                }, 200);
            }
        }
    };

    private void connectBLEservice() {

        // These strings record which lookup returned null. When the following call throws, the
        // catch log shows whether the service or the characteristic was missing.
        String str_blue_service ="";
        String str_blue_characteristic ="";
        try {
            BluetoothGattService blue_service = mBluetoothGatt.getService(UUID_Service_Transport);
            if (blue_service == null) str_blue_service = "blue_service is null.";
            BluetoothGattCharacteristic blue_characteristic = blue_service.getCharacteristic(UUID_Characteristic_Read);
            if (blue_characteristic == null) str_blue_characteristic = "blue_characteristic is null";
            // This call only enables notifications locally. The device starts sending them once
            // the CCCD write that follows reaches it.
            mBluetoothGatt.setCharacteristicNotification(blue_characteristic, true);


            BluetoothGattDescriptor descriptor = blue_characteristic.getDescriptor(CCCD);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
            Log.e("蓝牙", "开始写CCCD。");
        }
        catch (Exception e){Log.e("我的错误","蓝牙读取数据错误"+e);
            Log.e("我的错误",str_blue_service+str_blue_characteristic);
        }
    }

    private void writeInfoBLE() {
        try {
            BluetoothGattService blue_service = mBluetoothGatt.getService(UUID_Service_Transport);
            BluetoothGattCharacteristic blue_characteristic = blue_service.getCharacteristic(UUID_Characteristic_Write);//使用写单元
            // The request is the encryptor's output for mode 's' with an empty payload. It is
            // computed a second time only to log it as hex.
            blue_characteristic.setValue(EnDecryptor.Func_Encrypt('s', "" ));
            String str_send = byte2string(EnDecryptor.Func_Encrypt('s', ""));
            mBluetoothGatt.writeCharacteristic(blue_characteristic);

            Log.e("升级工装", "需要写入的数据" + str_send + "传输长度：" + str_send.length());
        } catch (Exception e) {
            Log.e("蓝牙", "蓝牙写数据错误" + e.toString());
        }
    }
    /**
     * Turns a hex string into bytes, two characters per byte. A trailing odd character is dropped.
     * Example: "A55A" gives 0xA5, 0x5A. A non-hex pair throws before the try, so the error reaches
     * the caller.
     */
    private void Write_Information_To_BLE(String str_Infor) {
        int int_byte_size = str_Infor.length()/2;
        byte[] arr_byte_temp = new byte[int_byte_size];
        for(int i=0;i<int_byte_size;i++){
            arr_byte_temp[i] = (byte) Integer.valueOf(str_Infor.substring(2*i, 2*i+2),16).intValue();
        }
        try {
            BluetoothGattService blue_service = mBluetoothGatt.getService(UUID_Service_Transport);
            BluetoothGattCharacteristic blue_characteristic = blue_service.getCharacteristic(UUID_Characteristic_Write);//使用写单元
            blue_characteristic.setValue(arr_byte_temp);
            String str_send = byte2string(arr_byte_temp);
            mBluetoothGatt.writeCharacteristic(blue_characteristic);
            Log.e("升级工装", "需要写入的数据" + str_send + "传输长度：" + str_send.length());
        } catch (Exception e) {
            Log.e("蓝牙", "蓝牙写数据错误" + e.toString());
        }
    }


    /**
     * The whole file is read in one call, sized by available(), and decoded with the platform
     * default charset. On a read error it returns early, leaving the line list empty and
     * str_data_CRC unchanged.
     */
    private void init_File(String str_devicename) {
        String str_filepath = str_devicename;
        Log.e("文件","文件加载路径："+str_filepath);
        String str_filedata = "";
        try{
            File getfile = new File(str_filepath);
            FileInputStream inputstream = new FileInputStream(getfile);
            int size = inputstream.available();

            byte[] buffer = new byte[size];
            inputstream.read(buffer);
            inputstream.close(); // 关闭文件流

            str_filedata = new String(buffer);
        }catch(Exception e){
            Log.e("文件","文件处理错误："+e);
            return;
        }
        Log.e("文件","数据导入data成功");
        process_file_data_20180730(str_filedata);

    }
    private void process_file_data(String str_filedata) {
        str_FileData.clear();
        String Data_temp = str_filedata;
        String Data_story = "";
        int fileDataMax = 0;
        int fileDataTotalSize = 0;
        int sizeofsingleline = 0;
        while(fileDataMax != -1 ){
            fileDataMax = Data_temp.indexOf(":" , 2 );
            String Data_story_temp = "";

            if(fileDataMax != -1 ){
                Data_story_temp = Data_temp.substring(1 , fileDataMax-1);//:和\r一起被码掉

                try {

                    String Data_story_temp_substring = Data_story_temp.substring(6, 8);
                    if(!"00".equals(Data_story_temp_substring)) {
                        Data_temp = Data_temp.substring(fileDataMax); //移除存入缓存的行
                        continue;
                    }
                    Data_story_temp = Data_story_temp.substring(8,Data_story_temp.length()-3 );
                }catch (Exception e){
                    Log.e("文件","文件数据截取错误："+e.toString());
                }
                sizeofsingleline += Data_story_temp.length();//累计长度不超过200时存入同一条
                if (sizeofsingleline <= 200){
                    Data_story += Data_story_temp;//存入缓存
                    Data_temp = Data_temp.substring(fileDataMax); //移除存入缓存的行
                    continue;
                }
                try {
                    str_FileData.add(Data_story);
                    fileDataTotalSize += Data_story.length();

                    Log.e("文件", "写入List数目：" + String.valueOf(str_FileData.size()) + "写入List数据：" + Data_story);
                    Data_story = "";
                    sizeofsingleline = 0;
                }catch (Exception e){
                    Log.e("文件","写入List错误："+e.toString());
                    return;
                }
            }
            else{
                if (Data_story == ""){
                    break;
                }
                str_FileData.add(Data_story);
                fileDataTotalSize += Data_story.length();
                Log.e("文件", "写入List数目：" + String.valueOf(str_FileData.size()) + "写入List数据：" + Data_story);
                Log.e("文件","数据大小maxsize："+fileDataTotalSize);
                Data_story = "";
                break;
            }

        }
        return;
    }

    private void process_file_data_20180730(String str_filedata) {
        // The file CRC covers only its letters and digits, so colons and line breaks are left out.
        // BLELoadingDataProcess_E7 wraps it in a frame, and a second CRC over that frame is
        // appended.
        str_data_CRC = CRCcheck.crc16_calc_bytearray('\0', str_filedata.replaceAll("[^a-z^A-Z^0-9]",""));
        Log.e("文件","整个文件的校验码："+str_data_CRC);
        str_data_CRC = BLEInformation.BLELoadingDataProcess_E7(str_data_CRC);

        str_data_CRC = str_data_CRC.replaceAll("[^a-z^A-Z^0-9]","");
        str_data_CRC = str_data_CRC + CRCcheck.crc16_calc_bytearray('\0', str_data_CRC);
        str_data_CRC = str_data_CRC.replaceAll("[^a-z^A-Z^0-9]","");
        Log.e("文件","校验码所在的通信贞："+str_data_CRC);

        String Data_temp = str_filedata;
        while(true ){
            // The search starts at index 2, so a newline in the first two characters does not
            // split. Text after the last newline is not added.
            int fileDataMax = Data_temp.indexOf("\n" , 2 );
            String Data_story_temp = "";

            if (fileDataMax == -1) {
                Log.e("文件", "文件数据输出到list成功，行数：" + String.valueOf(str_FileData.size()));
                return;
            }
            if(fileDataMax != -1 ){
                // Example: ":1000\r\n:0200\r\n" yields "1000" and then "0200". The colon and the
                // carriage return are stripped, and the list size becomes the step count the
                // device must reach.
                Data_story_temp = Data_temp.substring(0 , fileDataMax);
                Data_story_temp = Data_story_temp.replaceAll("[^a-z^A-Z^0-9]","");

                str_FileData.add(Data_story_temp);//存入缓存

                Data_temp = Data_temp.substring(++fileDataMax);//移除存入缓存的行
                continue;
            }

        }
    }




    private String File_Data_Process(String str_filedata) {
        int fileDataMax = 0;
        while(fileDataMax != -1 ){
            fileDataMax = str_filedata.indexOf(":" , 2 );
            "00".equals(str_filedata.substring(6, 8));
        }
        return "";
    }



    private void Download_Information_To_BLE(String str_send_solid) {
        byte[] byte_array_temp = str_send_solid.getBytes();
        try {
            BluetoothGattService blue_service = mBluetoothGatt.getService(UUID_Service_Transport);
            BluetoothGattCharacteristic blue_characteristic = blue_service.getCharacteristic(UUID_Characteristic_Write);//使用写单元
            blue_characteristic.setValue(byte_array_temp);
            Log.e("提示", "测试断点1");

            mBluetoothGatt.writeCharacteristic(blue_characteristic);

            Log.e("提示", "测试断点2");
        } catch (Exception e) {
            Log.e("蓝牙", "蓝牙写数据错误" + e.toString());
        }
    }

    private void BLEReceive_Information_Process(byte[] data) {
        // The reply is forwarded to the screens as lowercase hex under FaultInformation.
        String BLE_Information = byte2string(data);
        Intent intent = new Intent(Broadcast_Information);
        intent.putExtra("FaultInformation",BLE_Information);
        sendBroadcast(intent);
    }

    /**
     * Each byte becomes two lowercase hex digits. Masking with 0xFF stops negative bytes from
     * sign-extending. Example: 0xA5, 0x0D gives "a50d", and an empty array gives "".
     */
    private String byte2string(byte[] data) {
        String result = "";
        int i = 0;
        for (int length = data.length; length != 0; --length) {
            String hexByte = String.format("%02x", (data[i++] & 0xFF));
            result += hexByte;
        }
        return result;
    }


    /**
     * A running total of the source line lengths handed to contimue_To_Download_File. It is used
     * only in the write-success log.
     */
    private int m_FasongSize_temp = 0;

    /**
     * The watchdog runs only while the mode is at least 0 and the step is at least 1. If the
     * confirmed write is the same as on the last tick, it is resent; otherwise the new value is
     * saved. Example: tick 1 sees "X" against "" and saves it, and tick 2 with no new write
     * resends "X".
     */
    public class cTimerTask extends TimerTask {
        @Override
        public void run(){
            Log.e("蓝牙", "执行一次cTimertask");
            try {
                if (BLE_Work_Mode >= 0) {
                    if (mDownloadStep >= 1) {
                        if (str_onCharacteristicWrite_record.equals(str_onCharacteristicWrite_record_compare)) {
                            Write_Information_To_BLE(str_onCharacteristicWrite_record);
                        } else {
                            str_onCharacteristicWrite_record_compare = str_onCharacteristicWrite_record;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("蓝牙", "cTimerTask执行错误：" + e.toString() + "；str_onCharacteristicWrite_record：" + str_onCharacteristicWrite_record + "；str_onCharacteristicWrite_record_compare：" + str_onCharacteristicWrite_record_compare);
            }
        }
    }

    private void contimue_To_Download_File() {
        try {
            // The line at mDownloadStep is wrapped by BLELoadingDataProcess together with the
            // total line count and the step. A CRC over the framed hex is appended, and
            // BLELoadingData_Check55Information processes the result before it is written.
            String str_znzipdata = BLEInformation.BLELoadingDataProcess(str_FileData.get(mDownloadStep).replaceAll("[^a-z^A-Z^0-9]",""), str_FileData.size(), mDownloadStep);
            // The running total grows before the write is attempted, so a failed write still
            // counts.
            m_FasongSize_temp += str_FileData.get(mDownloadStep).length();

            str_znzipdata = str_znzipdata.replaceAll("[^a-z^A-Z^0-9]","");
            String str_fasongData = str_znzipdata + CRCcheck.crc16_calc_bytearray('\0', str_znzipdata.trim());
            str_fasongData = str_fasongData.replaceAll("[^a-z^A-Z^0-9]","");
            str_fasongData = BLEInformation.BLELoadingData_Check55Information(str_fasongData);
            str_fasongData = str_fasongData.replaceAll("[^a-z^A-Z^0-9]","");

            Write_Information_To_BLE(str_fasongData);
        } catch (Exception e) {
            // An index out of range or a helper failure ends up here, and nothing is sent for this
            // step.
            Log.e("工装升级","contimue_To_Download_File函数错误："+e.toString());
        }
    }

}
