/*
 * Adapts the generic BLE helper MyBluetoothLE into a pulse-oximeter client. It filters scan
 * results by device-name prefix, bonds to and connects to an address using fixed service, write
 * and notify UUIDs, and turns each notified byte array into an Oxygen object for
 * OnDataResponseListener. A single instance lives in a static field, created by whichever
 * getInstance overload runs first. Write results are re-posted through mHandler, so listeners run
 * on that handler's looper. With the simulation flag set, timers post fake scan results and a
 * Connected state through the same handler instead of using Bluetooth.
 */
package com.dalrito.model.protocol;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.dalrito.model.XlogUtils;
import com.dalrito.model.bluetooth.BluetoothLEClass;
import com.dalrito.model.bluetooth.MyBluetoothLE;
import com.dalrito.model.data.Oxygen;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import unnamed.StringGroupTable;

/**
 * 血氧
 */
public class OxygenProtocol implements BluetoothLEClass.OnIMBluetoothLEListener, MyBluetoothLE.OnWriteStateListener {
    private static final String CMD_REPLY_RESULT_SUCCESS = "81";
    private static final String TAG = "OxygenProtocol";
    private static final int UPLOAD_MEASURE_DATA = 160;
    /**
     * Singleton slot filled by the first getInstance call that passes its key check; nothing here
     * resets it, so later calls get this instance whatever arguments they pass.
     */
    private static OxygenProtocol protocol = null;
    /**
     * Context used to register and unregister bondedBTReceiver; it comes from the Activity or from
     * the helper's getContext().
     */
    private Context myAty;
    private MyBluetoothLE myBluetooth;
    /**
     * Name prefixes a scanned device must start with to be reported; the Activity constructor
     * replaces this list with six defaults and addDeviceName appends more.
     */
    private List<String> targetDeviceNames = new ArrayList<String>();//欲过滤名称，避免有些设备是搜不到的

    private final static int RECEIVED_ERROR_COUNT = 10;
    private final int receiveErrorCount = 0;
    private StringBuilder allReceivedCommand;
    /**
     * When true, scanning, connecting and the is* queries are answered by timers and fixed values
     * instead of Bluetooth.
     */
    private boolean isSimulationMode = false;//模拟
    private Timer simulationTimer;
    /**
     * Counts simulated scan ticks; reset to 0 by each simulated scan and used to build the fake
     * address, name and RSSI.
     */
    public int position = 0;
    private String oldCom = "";

    public OnDataResponseListener onDataResponseListener;//血氧回传数据
    public MyBluetoothLE.OnWriteStateListener mOnWriteStateListener;//写入命令状态
    public OnNotifyStateListener mOnNotifyStateListener;//通知状态
    public OnConnectStateListener onConnectStateListener;//设备状态
    /**
     * Last state mapped by connectionStatus; null until the first mapped status arrives.
     */
    public ConnectState mConnectState; // 蓝芽连線現在狀態

    /**
     * Address being bonded or connected; empty means none, and while set, scanResult connects to
     * any device whose address starts with it instead of listing it.
     */
    private String bondMacAddress = "";

    /**
     * 连线状态.
     */
    public enum ConnectState {
        ScanFinish,     // 掃描完成
        Connected,      // 連接上BT
        Disconnect,     // 斷開BT
        /**
         * Set when the helper reports status 20.
         */
        ConnectTimeout,

    }

    /**
     * 蓝芽连线状态监听器.
     */
    public interface OnConnectStateListener {
        void onScanResult(String strAddr, String strName, int RSSI);//扫描结果

        void onConnectionState(ConnectState state);//扫描状态

        void onBtStateChanged(boolean isCurrentEnable);//蓝牙开启状态
    }

    //测试模拟
    private void startSimulationTimer() {
        // Cancelling first keeps a single timer posting ticks even when a scan is restarted.
        cancelSimulationTimer();
        position = 0;
        simulationTimer = new Timer();
        // First tick after 100 ms, then every 700 ms; run executes on the timer thread, so it only
        // posts what=100, and the handler stops the timer after the tenth tick, about 6.4 s in.
        simulationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(100);
            }
        }, 100, 700);
    }

    //測試模擬繳回結果
    private void cancelSimulationTimer() {
        if (simulationTimer != null) {
            simulationTimer.cancel();
            simulationTimer = null;
        }
        // Also drops ticks already queued, so no fake result arrives after cancelling.
        mHandler.removeMessages(100);
    }

    private Oxygen oxygenData = null;

    //資料還原
    @Override
    public void dataResult(String data) {

    }

    //資料還原
    @Override
    public void dataResult(byte[] spoDataArray) {
        // The first byte selects the frame kind; the array must hold at least one byte, and a
        // real-time frame at least four.
        byte cmd = spoDataArray[0];
        if (cmd == REAL_TIME) {//即時資料

            if (oxygenData == null) {
                oxygenData = new Oxygen();
            }

            // The same Oxygen object is reused for every frame, so a listener keeping a reference
            // sees its fields overwritten by the next frame.
            oxygenData.clear();

            String sPlus, sSPO, sPI;

            // Masking with 0xFF reads each byte as unsigned 0–255: frame 81 48 62 05 gives pulse
            // 72, saturation 98 and PI 5, and a raw 0xC8 becomes 200 rather than -56.
            int Plus = (spoDataArray[1] & 0xFF);//脈搏
            int SPO = (spoDataArray[2] & 0xFF);//血氧飽和度
            int PI = (spoDataArray[3] & 0xFF);//pi

            sPlus = "" + Plus;
            sSPO = "" + SPO;
            sPI = "" + PI;

            oxygenData.Plus = sPlus;
            oxygenData.SPO = sSPO;
            oxygenData.Pi = sPI;

        } else if (cmd == CHECK) {//量測後結果

            if (oxygenData == null) {
                oxygenData = new Oxygen();
            }

            oxygenData.clear();
            // Measurement-result frames are passed on raw, command byte included, for the listener
            // to parse.
            oxygenData.spoDataArray = spoDataArray;
        }
        // Any other first byte leaves oxygenData untouched, so the listener gets the previous
        // frame's object, or null if none was built yet.
        onDataResponseListener.onResponseReadOxygenData(oxygenData);
    }

    /**
     * Compared against a signed byte, hence the casts: 0x81 and 0x80 are negative as Java bytes.
     */
    private static final byte REAL_TIME = (byte) 0x81;//即時資料
    private static final byte CHECK = (byte) 0x80;//量完測屬資料

    public void setOnDataResponseListener(OnDataResponseListener listener) {
        this.onDataResponseListener = listener;
    }

    /**
     * 解析血氧设备传回延迟处理.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 feeds the String overload of dataResult, which does nothing;
                    // connect removes any pending 0 messages.
                    dataResult((String) msg.obj);
                    break;
                case 100:
                    position++;
                    if (onConnectStateListener != null) {
                        // Fake entries, e.g. tick 3 gives an address ending in 3, name "Fuel 3"
                        // and RSSI -37; ticks 1 to 10 give RSSI -39 to -30.
                        onConnectStateListener.onScanResult("abcde12345678" + position, "Fuel " + position, position - 40);
                    }

                    if (position >= 10) {
                        cancelSimulationTimer();
                    }
                    break;
                case 101:
                    // A simulated connect finishes by reusing status 17, which connectionStatus
                    // maps to Connected.
                    connectionStatus(17);
                    break;
                case 1001:
                    if (mOnNotifyStateListener != null) {
                        mOnNotifyStateListener.onNotifyMessage((String) msg.obj);
                    }
                    break;
                case 1000:
                    if (mOnWriteStateListener != null) {
                        // arg1 carries the boolean packed by onWriteMessage, 1 meaning true.
                        mOnWriteStateListener.onWriteMessage(msg.arg1 == 1, (String) msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * 开启蓝芽搜寻.
     *
     * @param second   设定搜寻秒数.
     */
    public void startScan(int second) {
        // Simulation ignores the duration and stops by itself after ten ticks.
        if (isSimulationMode) {
            startSimulationTimer();
            return;
        }
        myBluetooth.startLEScan(second, false);
    }

    /**
     * 停止搜寻(手动中断).
     */
    public void stopScan() {
        if (isSimulationMode) {
            cancelSimulationTimer();
            return;
        }
        myBluetooth.stopLEScan();

        // Besides stopping the scan, this drops the helper's GATT and clears every callback and
        // message queued on its handler.
        if (myBluetooth.mHandler != null) {
            myBluetooth.removeBluetoothGatt();
            myBluetooth.mHandler.removeCallbacksAndMessages(null);
        }
    }

    public BroadcastReceiver bondedBTReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice btDevice;

            // API 33 and later use the typed getParcelableExtra; older releases only have the
            // untyped form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
            } else {
                btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            }

            // API 31 and later need BLUETOOTH_CONNECT to read the device's address and bond state;
            // without it the event is ignored and the receiver stays registered.
            if (Build.VERSION.SDK_INT > 30) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // TODO: Consider calling
                    //    ActivityCompat#requestPermissions
                    // here to request the missing permissions, and then overriding
                    //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                    //                                          int[] grantResults)
                    // to handle the case where the user grants the permission. See the documentation
                    // for ActivityCompat#requestPermissions for more details.
                    return;
                }
            }

            // Bond events for other devices are ignored; bond() sets bondMacAddress before calling
            // createBond().
            if (!btDevice.getAddress().equalsIgnoreCase(bondMacAddress)) {
                return;
            }

            switch (btDevice.getBondState()) {
                case BluetoothDevice.BOND_BONDING:
                    XlogUtils.xLog(TAG, "bondedBTReceiver bonding...");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    XlogUtils.xLog(TAG, "bondedBTReceiver bonded...");
                    // Unregistered before connecting, so later bond events for this device cannot
                    // start a second connect.
                    myAty.unregisterReceiver(bondedBTReceiver);

                    connect(bondMacAddress);
                    break;
                case BluetoothDevice.BOND_NONE:
                    XlogUtils.xLog(TAG, "bondedBTReceiver can't bond...");
                    // A failed or removed bond ends the attempt without connecting.
                    unregisterBondReceiver();
                    break;
            }
        }
    };

    /**
     * Bond
     *
     * @param address blueTooth MacAddress.
     */
    public void bond(String address) {
        // Registered before createBond so no bond-state broadcast is missed; each path below
        // either leaves removal to the receiver or removes it directly.
        myAty.registerReceiver(bondedBTReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);

        //DIVICE未配對
        try {
            if (Build.VERSION.SDK_INT > 30) {
                if (ActivityCompat.checkSelfPermission(myAty, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // TODO: Consider calling
                    //    ActivityCompat#requestPermissions
                    // here to request the missing permissions, and then overriding
                    //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                    //                                          int[] grantResults)
                    // to handle the case where the user grants the permission. See the documentation
                    // for ActivityCompat#requestPermissions for more details.
                    unregisterBondReceiver();
                    return;
                }
            }
            // Only an unbonded device starts bonding; a bonded or currently bonding device goes
            // straight to connect.
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                XlogUtils.xLog(TAG, "bondedBTReceiver BOND_NONE..");

                bondMacAddress = address;
                device.createBond();
            } else {
                XlogUtils.xLog(TAG, "bondedBTReceiver BOND..");

                myAty.unregisterReceiver(bondedBTReceiver);
                connect(address);
            }
        } catch (Exception e) {
            e.printStackTrace();

            XlogUtils.xLog(TAG, "Exception Bond：" + e.getMessage());
            unregisterBondReceiver();
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; catching it
     * lets the BOND_NONE, permission and exception paths call this without tracking registration.
     */
    private void unregisterBondReceiver() {
        try {
            myAty.unregisterReceiver(bondedBTReceiver);
        } catch (IllegalArgumentException e) {
            XlogUtils.xLog(TAG, "bondedBTReceiver not registered");
        }
    }

    /**
     * 送出对蓝芽设备连接要求.
     *
     * @param address blueTooth MacAddress.
     */
    public void connect(String address) {
        if (isSimulationMode) {
            // Simulated connect: any running timer is replaced by a one-shot that posts what=101
            // after 1500 ms, which reports Connected.
            mHandler.removeMessages(0);
            cancelSimulationTimer();
            simulationTimer = new Timer();
            simulationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(101);
                }
            }, 1500);
            return;
        }
        // Remembering the address lets scanResult reconnect when this device is seen again.
        bondMacAddress = address;
        myBluetooth.sendCount = 0;

        List<String> macs = new ArrayList<String>();
        // These are static fields of MyBluetoothLE, assigned on each connect, so they are shared
        // with every other user of the helper.
        MyBluetoothLE.MY_UUID_SERVICE = UUID.fromString("CDEACB80-5235-4C07-8846-93A37EE6B86D");
        MyBluetoothLE.MY_UUID_WRITE = UUID.fromString("CDEACB82-5235-4C07-8846-93A37EE6B86D");
        MyBluetoothLE.MY_UUID_NOTIFY = UUID.fromString("CDEACB81-5235-4C07-8846-93A37EE6B86D");
        macs.add(address);
        myBluetooth.connect(macs);
    }

    /**
     * 接收当前非同步状态
     *
     * @param state 状态
     */
    @Override
    public void connectionStatus(int state) {
        XlogUtils.xLog(TAG, "connectionStatus : " + state);
        // Only statuses 4, 17, 18 and 20 change mConnectState; any other value keeps the previous
        // state, which is still sent to the listener, null before the first mapped status.
        switch (state) {
            case 4:
                mConnectState = ConnectState.ScanFinish;
                break;
            case 17:
                mConnectState = ConnectState.Connected;
                break;
            case 18:
                mConnectState = ConnectState.Disconnect;
                break;
            case 20:
                mConnectState = ConnectState.ConnectTimeout;
                break;

            default:
                break;
        }

        onConnectStateListener.onConnectionState(mConnectState);
    }

    public void disconnect() {
        if (isSimulationMode) {
            // Simulation reports Disconnect at once on the calling thread, without updating
            // mConnectState.
            onConnectStateListener.onConnectionState(ConnectState.Disconnect);
            return;
        }
        // 18 is the status that connectionStatus maps to Disconnect.
        myBluetooth.disconnect(18);
    }

    /**
     * 通讯端收到写入状态.
     *
     * @param state   成功或失败
     * @param message 讯息
     */

    @Override
    public void onWriteMessage(boolean state, String message) {
        // Re-posted through mHandler so mOnWriteStateListener runs on the handler's thread rather
        // than the caller's.
        Message msg = new Message();
        msg.what = 1000;
        msg.arg1 = (state) ? 1 : 0;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    /**
     * 当連線狀態改變接收目前藍芽伺服器的連線情況.
     *
     * @param state true：正常，false：藍芽正在關閉
     */
    @Override
    public void onBtStateChanged(boolean state) {
        onConnectStateListener.onBtStateChanged(state);
    }

    /**
     * 蓝牙通讯端传回资料装置名称、MacAddress
     *
     * @param strMacAddress 装置位置
     * @param strName       装置名称
     * @param rssi          讯号收讯度
     * @param scanRecord    the content of the advertisement record offered by the remote device.
     */
    @Override
    public void scanResult(String strMacAddress, String strName, int rssi, byte[] scanRecord) {
        // A device whose address starts with the remembered address is connected to instead of
        // being reported.
        if (!bondMacAddress.isEmpty() && strMacAddress.startsWith(bondMacAddress)) {
            connect(strMacAddress);
        } else {
            // A name is reported once per matching prefix, so "Medical Device 1" matches both
            // "Medical Device" and "Medical" and reaches the listener twice; a name matching none
            // is dropped.
            for (String name : targetDeviceNames) {
                if (strName.startsWith(name)) {
                    onConnectStateListener.onScanResult(strMacAddress, strName, rssi);
                }
            }
        }
    }

    public void readRSSI() {
        // In simulation this only stops the timer, which also cancels a pending simulated scan or
        // connect.
        if (isSimulationMode) {
            cancelSimulationTimer();
            return;
        }
        myBluetooth.readRSSI();
    }

    public void addDeviceName(String name) {
        targetDeviceNames.add(name);
    }

    /**
     * 接收当前非同步状态监听器.
     */
    public interface OnDataResponseListener {
        void onResponseReadOxygenData(Oxygen oxygen);
    }

    public interface OnNotifyStateListener {
        void onNotifyMessage(String message);
    }

    public void setOnWriteStateListener(MyBluetoothLE.OnWriteStateListener listener) {
        mOnWriteStateListener = listener;
    }

    public void setOnNotifyStateListener(OnNotifyStateListener listener) {
        mOnNotifyStateListener = listener;
    }

    public void setOnConnectStateListener(OnConnectStateListener listener) {
        onConnectStateListener = listener;
    }

    /**
     * 取得BlueTooth連接現在狀態
     *
     * @return true -> 連接上
     */
    public boolean isConnected() {
        // In simulation this and the next three queries answer true regardless of any scan or
        // connection.
        if (isSimulationMode) {
            return true;
        }
        return myBluetooth.isConnected();

    }

    /**
     * 藍芽狀態判斷.
     *
     * @return true -> OPEN.
     */
    public boolean isEnableBt() {
        if (isSimulationMode) {
            return true;
        }
        return myBluetooth.isBTEnabled();
    }

    /**
     * 是否为搜寻中.
     *
     * @return true -> 搜寻中.
     */
    public boolean isScanning() {
        if (isSimulationMode) {
            return true;
        }
        return myBluetooth.isScanning();
    }

    /**
     * 判斷設備是否支援BLE.
     */
    public boolean isSupportBluetooth(Activity aty) {
        if (isSimulationMode) {
            return true;
        }
        return myBluetooth.isSupportBluetooth(aty);
    }

    /**
     * SDK版號.
     *
     * @return
     */
    public String getSDKVersion() {
        return Global.sdkVersion;
    }

    /**
     * Initialises logging, then creates or returns the singleton only when StringGroupTable gives
     * group index 3 for fileKey, otherwise null; isLog is passed as the constructor's simulation
     * flag.
     */
    public static OxygenProtocol getInstance(Activity aty, boolean isLog, boolean isCallingLog, String fileKey) {
        XlogUtils.initXlog(aty, isCallingLog);

        int type = StringGroupTable.findGroupIndex(fileKey);
        if (type == 3) {
            if (protocol == null)
                protocol = new OxygenProtocol(aty, isLog, isCallingLog);
            return protocol;
        } else {
            return null;
        }
    }

    /**
     * Unlike the Activity overload, this accepts any group index up to 3 and does not initialise
     * logging; isLog again becomes the simulation flag.
     */
    public static OxygenProtocol getInstance(MyBluetoothLE bluetooth, boolean isLog, boolean isCallingLog, String fileKey) {
        int type = StringGroupTable.findGroupIndex(fileKey);
        if (type <= 3) {
            if (protocol == null) {
                protocol = new OxygenProtocol(bluetooth, isLog, isCallingLog);
            }
            return protocol;
        } else {
            return null;
        }
    }

    private OxygenProtocol(Activity aty, boolean isSimulationMode, boolean isCallingLog) {
        this.isSimulationMode = isSimulationMode;
        // In simulation mode nothing is created, so myBluetooth and myAty stay
        // null and every public method checks isSimulationMode before using them.
        if (isSimulationMode) {
            return;
        }
        // Default prefixes; a name matching several of them is reported once per match.
        targetDeviceNames = new ArrayList<String>();//欲过滤名称，避免有些设备是搜不到的
        targetDeviceNames.add("Medical Device");
        targetDeviceNames.add("Medical");
        targetDeviceNames.add("My Oximeter");
        targetDeviceNames.add("JPO");
        targetDeviceNames.add("OXY500 BT");
        targetDeviceNames.add("OXY550 BT");

        if (null == myBluetooth) {
            myBluetooth = MyBluetoothLE.getInstance(aty, isCallingLog, 600);
            myAty = aty;
        }
        if (null != myBluetooth) {
            // Registers this instance for the helper's scan, status, data, Bluetooth-state and
            // write callbacks.
            myBluetooth.setOnIMBluetoothLEListener(this);
            myBluetooth.setOnWriteStateListener(this);
        }

        allReceivedCommand = new StringBuilder();
    }

    private OxygenProtocol(MyBluetoothLE myAty, boolean isSimulationMode, boolean isLog) {
        this.isSimulationMode = isSimulationMode;
        if (isSimulationMode) {
            return;
        }
        // This constructor takes an existing MyBluetoothLE and registers no listeners on it. Its
        // context registers bond()'s receiver.
        allReceivedCommand = new StringBuilder();
        // With no defaults added here, targetDeviceNames stays the empty initial list, so
        // scanResult reports no device by name until addDeviceName is called.
        myBluetooth = myAty;
        this.myAty = myAty.getContext();
    }

    /**
     * Log檔案xip & email
     */
    public static Uri getLogZip(String logFilePath) {
        // This and sendSupportMail delegate to XlogUtils and need no instance.
        return XlogUtils.getLogZip(logFilePath);
    }

    public static void sendSupportMail(String path, String deviceModel, String subject, String title, List<String> to) {
        XlogUtils.sendSupportMail(path, deviceModel, subject, title, to);
    }
}
