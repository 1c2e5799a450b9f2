/*
 * Routes the app's calls and the Bluetooth reports between one app-facing API and four per-kind
 * protocols. The constructor builds the monitor and thermometer protocols on the shared
 * MyBluetoothLE. It takes the oximeter and scale protocols from Global and wraps their listeners,
 * so their connection and data events reach the two app listeners tagged with a DeviceType.
 * connect and bond record linkType, and the later link callbacks (connectionStatus, dataResult)
 * use it to choose which protocol gets each report. The report handlers call the app listeners
 * directly, so the listeners must be set before scanning or connecting.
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
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.dalrito.model.XlogUtils;
import com.dalrito.model.bluetooth.BluetoothLEClass;
import com.dalrito.model.bluetooth.MyBluetoothLE;
import com.dalrito.model.data.CurrentAndMData;
import com.dalrito.model.data.DRecord;
import com.dalrito.model.data.DeviceInfo;
import com.dalrito.model.data.EBodyMeasureData;
import com.dalrito.model.data.Oxygen;
import com.dalrito.model.data.ThermoMeasureData;
import com.dalrito.model.data.User;
import com.dalrito.model.data.VersionData;

import unnamed.StringGroupTable;

/**
 * One entry point for every device kind: the blood-pressure monitor, the thermometer and the
 * oximeter share the Bluetooth link MyBluetoothLE, whose reports come here and go on to the
 * protocol of the kind being connected; the scale runs through EBodyProtocol. Scan results are
 * sorted into kinds by the device name.
 */
public class BaseProtocol implements BluetoothLEClass.OnIMBluetoothLEListener {
    private static final String TAG = "BaseProtocol";

    /**
     * DEVICE_TYPE_ALL means every kind for scanning, disconnect and isConnected; passing it to
     * connect(String, DeviceType) only logs.
     */
    public enum DeviceType {
        DEVICE_TYPE_ALL,
        DEVICE_TYPE_BPM,
        DEVICE_TYPE_BPM_4G,
        DEVICE_TYPE_THERMO,
        DEVICE_TYPE_EBODY,
        DEVICE_TYPE_Oxygen
    }

    /**
     * The names of OxygenProtocol.ConnectState and EBodyProtocol.ConnectState stand here too.
     */
    public enum ConnectState {
        ScanFinish,
        Connected,
        Disconnect,
        ConnectTimeout,
        /**
         * BONDNONE is raised here only by bond and its receiver; the other values can also come by
         * name from the oximeter and scale enums.
         */
        ScaleWake,
        ScaleSleep,
        BONDNONE
    }

    /**
     * The BluetoothDevice overload carries scale scan results; the mac/name/rssi overload carries
     * shared-link results and the oximeter's own results.
     */
    public interface OnConnectStateListener {
        void onBtStateChanged(boolean isEnable);

        void onConnectionState(ConnectState connectState, DeviceType deviceType);

        void onScanResult(BluetoothDevice bluetoothDevice, DeviceType type);

        void onScanResult(String mac, String name, int rssi, DeviceType type);
    }

    /**
     * One listener serves every kind. The monitor and thermometer protocols hold it directly,
     * while oximeter and scale events are forwarded through the wrappers built in the constructor.
     */
    public interface OnDataResponseListener {
        void onResponseClearHistory(boolean isSuccess);

        void onResponseClearLastData(boolean isSuccess);

        void onResponseDeviceInfo(String macAddress, int workMode, float batteryVoltage);

        void onResponseMeasureResult2(EBodyMeasureData result, float resistanceRate);

        void onResponseReadDeviceInfo(DeviceInfo deviceInfo);

        void onResponseReadDeviceTime(DeviceInfo deviceInfo);

        void onResponseReadHistory(DRecord dRecord);

        void onResponseReadLastData(CurrentAndMData dData, int historyMeasuremeNumber, int userNumber, int mamState, boolean isNoRecord);

        void onResponseReadOxygenData(Oxygen oxygen);

        void onResponseReadUserAndVersionData(User user, VersionData versionData);

        void onResponseUploadMeasureData(ThermoMeasureData thermoMeasureData);

        void onResponseWriteDeviceTime(boolean isSuccess);

        void onResponseWriteUser(boolean isSuccess);

        void onDeleteAllUsersSuccess();

        void onUserInfoUpdateSuccess();
    }

    /** Name prefixes of each kind on the shared link, as the devices advertise them. */
    private static final String[] BPM_NAMES = {"A6", "A7 Touch BT", "A7 TOUCH BT", "B3 BT", "B6", "BP3GY1-2N", "Progress"};
    /**
     * Matching is by case-sensitive prefix, which is why one name appears in two casings. typeOf
     * checks BPM_NAMES first, so a name that fits prefixes of two kinds counts as a monitor.
     */
    private static final String[] THERMO_NAMES = {"3MW1", "NC150"};
    private static final String[] OXYGEN_NAMES = {"Medical Device", "Medical", "My Oximeter", "JPO", "OXY500 BT", "OXY550 BT"};

    /**
     * Used for the permission check, for registering the bond receiver and for the Bluetooth
     * support checks.
     */
    private final Activity myAty;
    private final MyBluetoothLE myBluetooth;
    private final BPMProtocol bpmProtocol;
    private final ThermoProtocol thermoProtocol;
    private final OxygenProtocol oxygenProtocol;
    private final EBodyProtocol eBodyProtocol;

    /** The kind scanned for, and the kind being connected on the shared link. */
    private DeviceType scanType = DeviceType.DEVICE_TYPE_ALL;
    /**
     * Stays null until connect or bond runs. While it is null, connection codes other than 4 match
     * no branch in connectionStatus and are dropped, and dataResult only logs.
     */
    private DeviceType linkType;
    /**
     * Holds the address across the asynchronous bond broadcast so the receiver can connect to it.
     */
    private String bondMacAddress = "";

    public OnConnectStateListener onConnectStateListener;
    public OnDataResponseListener onDataResponseListener;

    /**
     * Only a key that StringGroupTable lists in groups 0 to 3 gets an instance; later calls return
     * the first one and ignore their arguments.
     */
    public static BaseProtocol getInstance(Activity aty, boolean isSimulationMode, boolean isLog, String sdkKey, boolean isCallingLog) {
        // Runs on every call, including calls that return the existing instance or null.
        XlogUtils.initXlog(aty, isCallingLog);
        if (StringGroupTable.findGroupIndex(sdkKey) <= 3) {
            // Global.protocol keeps a single instance, so myAty stays the Activity from the first
            // call for every later permission check and receiver registration.
            if (Global.protocol == null) {
                Global.protocol = new BaseProtocol(aty, isSimulationMode, isLog, sdkKey);
            }
            return Global.protocol;
        }
        return null;
    }

    /**
     * The oximeter and scale protocols already in Global are used; missing ones are asked for with
     * the same key.
     */
    private BaseProtocol(Activity aty, boolean isSimulationMode, boolean isLog, String sdkKey) {
        myAty = aty;
        myBluetooth = MyBluetoothLE.getInstance(aty, isLog, 600);
        // This instance receives every report of the shared link: scanResult, connectionStatus,
        // both dataResult forms and onBtStateChanged.
        myBluetooth.setOnIMBluetoothLEListener(this);

        bpmProtocol = new BPMProtocol(myBluetooth);
        thermoProtocol = new ThermoProtocol(myBluetooth);
        Global.bpmProtocol = bpmProtocol;
        Global.thermoProtocol = thermoProtocol;
        // The oximeter protocol is built on the same myBluetooth, so it competes for the one link
        // that linkType arbitrates.
        if (Global.oxygenProtocol == null) {
            Global.oxygenProtocol = OxygenProtocol.getInstance(myBluetooth, isSimulationMode, isLog, sdkKey);
        }
        if (Global.eBodyProtocol == null) {
            Global.eBodyProtocol = EBodyProtocol.getInstanceForBase(aty, isSimulationMode, isLog, sdkKey);
        }
        oxygenProtocol = Global.oxygenProtocol;
        eBodyProtocol = Global.eBodyProtocol;

        // The anonymous listeners read onConnectStateListener and onDataResponseListener when an
        // event fires, so app listeners set after construction still receive these events.
        oxygenProtocol.setOnConnectStateListener(new OxygenProtocol.OnConnectStateListener() {
            @Override
            public void onScanResult(String strAddr, String strName, int RSSI) {
                onConnectStateListener.onScanResult(strAddr, strName, RSSI, DeviceType.DEVICE_TYPE_Oxygen);
            }

            @Override
            public void onConnectionState(OxygenProtocol.ConnectState state) {
                if (state != null) {
                    // The conversion is by name, so every OxygenProtocol.ConnectState name must
                    // also exist in ConnectState; otherwise valueOf throws
                    // IllegalArgumentException.
                    onConnectStateListener.onConnectionState(ConnectState.valueOf(state.name()), DeviceType.DEVICE_TYPE_Oxygen);
                }
            }

            @Override
            public void onBtStateChanged(boolean isCurrentEnable) {
                onConnectStateListener.onBtStateChanged(isCurrentEnable);
            }
        });
        oxygenProtocol.setOnDataResponseListener(new OxygenProtocol.OnDataResponseListener() {
            @Override
            public void onResponseReadOxygenData(Oxygen oxygen) {
                onDataResponseListener.onResponseReadOxygenData(oxygen);
            }
        });
        eBodyProtocol.setOnConnectStateListener(new EBodyProtocol.OnConnectStateListener() {
            @Override
            public void onConnectionState(EBodyProtocol.ConnectState state) {
                // This uses the same by-name conversion as the oximeter path; for example, a scale
                // ScaleWake becomes ConnectState.ScaleWake with DEVICE_TYPE_EBODY.
                onConnectStateListener.onConnectionState(ConnectState.valueOf(state.name()), DeviceType.DEVICE_TYPE_EBODY);
            }

            @Override
            public void onScanResult(BluetoothDevice bluetoothDevice) {
                onConnectStateListener.onScanResult(bluetoothDevice, DeviceType.DEVICE_TYPE_EBODY);
            }
        });
        eBodyProtocol.setOnDataResponseListener(new EBodyProtocol.OnDataResponseListener() {
            @Override
            public void onResponseMeasureResult2(EBodyMeasureData result, float resistanceRate) {
                onDataResponseListener.onResponseMeasureResult2(result, resistanceRate);
            }

            @Override
            public void onDeleteAllUsersSuccess() {
                onDataResponseListener.onDeleteAllUsersSuccess();
            }

            @Override
            public void onUserInfoUpdateSuccess() {
                onDataResponseListener.onUserInfoUpdateSuccess();
            }
        });
    }

    public void setOnConnectStateListener(OnConnectStateListener listener) {
        onConnectStateListener = listener;
    }

    public void setOnDataResponseListener(OnDataResponseListener listener) {
        onDataResponseListener = listener;
        // The monitor and thermometer hold the listener object itself, so it must be pushed to
        // them on every change; the oximeter and scale reach it through the wrappers and need no
        // update.
        bpmProtocol.setOnDataResponseListener(listener);
        thermoProtocol.setOnDataResponseListener(listener);
    }

    /**
     * Everything except the scale uses the shared link, including DEVICE_TYPE_ALL.
     */
    private static boolean isLinkType(DeviceType type) {
        return type != DeviceType.DEVICE_TYPE_EBODY;
    }

    /**
     * Returns true on the first matching prefix; an empty prefix array gives false. For example,
     * "A7 Touch BT 01" matches "A7 Touch BT".
     */
    private static boolean startsWithAny(String name, String[] prefixes) {
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The kind a device name belongs to, or null for a device of none.
     */
    static DeviceType typeOf(String name) {
        // Returns only BPM, THERMO, Oxygen or null. For example, "NC150-3" misses every monitor
        // prefix and then matches "NC150", so it is a thermometer.
        if (startsWithAny(name, BPM_NAMES)) {
            return DeviceType.DEVICE_TYPE_BPM;
        } else if (startsWithAny(name, THERMO_NAMES)) {
            return DeviceType.DEVICE_TYPE_THERMO;
        } else if (startsWithAny(name, OXYGEN_NAMES)) {
            return DeviceType.DEVICE_TYPE_Oxygen;
        }
        return null;
    }

    // ------------------------------------------------------------------ scan and connect

    /**
     * DEVICE_TYPE_ALL scans the shared link and the scale; the scale reports through
     * onScanResult(BluetoothDevice, type), the others through onScanResult(mac, name, rssi, type).
     */
    public void startScan(int second, DeviceType type) {
        // scanType also filters scanResult and is the kind reported with ScanFinish, so it stays
        // in effect after the scan ends.
        scanType = type;
        if (isLinkType(type)) {
            myBluetooth.startLEScan(second, false);
        }
        // The scale has its own scan, so ALL starts both scans and EBODY starts only the scale's.
        if (type == DeviceType.DEVICE_TYPE_ALL || type == DeviceType.DEVICE_TYPE_EBODY) {
            eBodyProtocol.startScan();
        }
    }

    /**
     * scanType is left unchanged, so late scan reports are still filtered by the last startScan.
     */
    public void stopScan(DeviceType type) {
        if (isLinkType(type)) {
            myBluetooth.stopLEScan();
        }
        if (type == DeviceType.DEVICE_TYPE_ALL || type == DeviceType.DEVICE_TYPE_EBODY) {
            eBodyProtocol.stopScan();
        }
    }

    public void connect(String address, DeviceType type) {
        // linkType is set before connecting so that the first connectionStatus report is routed to
        // this kind. For ALL or EBODY it is still recorded even though nothing connects, and later
        // link codes then match no branch.
        linkType = type;
        switch (type) {
            case DEVICE_TYPE_BPM:
            case DEVICE_TYPE_BPM_4G:
                // The 4G monitor uses the same monitor protocol and link as the plain one.
                bpmProtocol.connect(address);
                break;
            case DEVICE_TYPE_THERMO:
                thermoProtocol.connect(address);
                break;
            case DEVICE_TYPE_Oxygen:
                oxygenProtocol.connect(address);
                break;
            default:
                XlogUtils.xLog(TAG, "connect: no link for " + type);
                break;
        }
    }

    /**
     * The scale connects with the device object through its own protocol, and linkType is not
     * changed on that path.
     */
    public void connect(BluetoothDevice device, DeviceType type) {
        if (type == DeviceType.DEVICE_TYPE_EBODY) {
            eBodyProtocol.connect(device);
        } else {
            connect(device.getAddress(), type);
        }
    }

    /**
     * Bonds first, then connects. A device that can't be bonded is reported as BONDNONE.
     */
    public void bond(String address, DeviceType type) {
        // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
        // Bluetooth MAC.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // From API 31 on, BLUETOOTH_CONNECT is a runtime permission; without it the method returns
        // with no connection attempt and no report.
        if (Build.VERSION.SDK_INT > 30
                && ActivityCompat.checkSelfPermission(myAty, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A device that is already bonded, or is bonding, connects at once; only BOND_NONE starts
        // a new bond.
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            connect(address, type);
            return;
        }
        // The address and kind are stored before registering, because the receiver reads them when
        // the bond finishes.
        bondMacAddress = address;
        linkType = type;
        myAty.registerReceiver(bondedBTReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        // If createBond returns false, no broadcast is expected, so the receiver is removed at
        // once and the failure is reported; on true, the result arrives in bondedBTReceiver.
        if (!device.createBond()) {
            myAty.unregisterReceiver(bondedBTReceiver);
            onConnectStateListener.onConnectionState(ConnectState.BONDNONE, type);
        }
    }

    private final BroadcastReceiver bondedBTReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as ERROR, which matches neither branch and keeps the receiver
            // registered.
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
            if (state == BluetoothDevice.BOND_BONDED) {
                myAty.unregisterReceiver(bondedBTReceiver);
                connect(bondMacAddress, linkType);
            } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
                myAty.unregisterReceiver(bondedBTReceiver);
                onConnectStateListener.onConnectionState(ConnectState.BONDNONE, linkType);
            }
        }
    };

    /**
     * DEVICE_TYPE_ALL drops the shared link and the scale.
     */
    public void disconnect(DeviceType type) {
        // Each check is separate, so ALL reaches all four protocols. The monitor and thermometer
        // drop the link only if they think it is open.
        if (type == DeviceType.DEVICE_TYPE_ALL || type == DeviceType.DEVICE_TYPE_EBODY) {
            eBodyProtocol.disconnect();
        }
        if (type == DeviceType.DEVICE_TYPE_ALL || type == DeviceType.DEVICE_TYPE_BPM || type == DeviceType.DEVICE_TYPE_BPM_4G) {
            bpmProtocol.disconnect();
        }
        if (type == DeviceType.DEVICE_TYPE_ALL || type == DeviceType.DEVICE_TYPE_THERMO) {
            thermoProtocol.disconnect();
        }
        if ((type == DeviceType.DEVICE_TYPE_ALL || type == DeviceType.DEVICE_TYPE_Oxygen) && isConnected(DeviceType.DEVICE_TYPE_Oxygen)) {
            oxygenProtocol.disconnect();
        }
    }

    public void disconnectBPM() {
        bpmProtocol.disconnect();
    }

    /**
     * ALL and any other value give true if any kind is connected.
     */
    public boolean isConnected(DeviceType type) {
        switch (type) {
            case DEVICE_TYPE_BPM:
            case DEVICE_TYPE_BPM_4G:
                return bpmProtocol.isConnected();
            case DEVICE_TYPE_THERMO:
                return thermoProtocol.isConnected();
            case DEVICE_TYPE_Oxygen:
                // The oximeter counts as connected only while it is the kind recorded on the
                // shared link and its own state is Connected.
                return linkType == DeviceType.DEVICE_TYPE_Oxygen && oxygenProtocol.mConnectState == OxygenProtocol.ConnectState.Connected;
            case DEVICE_TYPE_EBODY:
                return eBodyProtocol.isConnected();
            default:
                return bpmProtocol.isConnected() || thermoProtocol.isConnected()
                        || isConnected(DeviceType.DEVICE_TYPE_Oxygen) || eBodyProtocol.isConnected();
        }
    }

    /**
     * The scale has its own adapter and support checks; every other kind asks the shared link.
     */
    public boolean isEnableBt(DeviceType type) {
        return (type == DeviceType.DEVICE_TYPE_EBODY) ? eBodyProtocol.isEnableBt() : myBluetooth.isBTEnabled();
    }

    public boolean isSupportBluetooth(DeviceType type) {
        return (type == DeviceType.DEVICE_TYPE_EBODY) ? eBodyProtocol.isSupportBluetooth(myAty) : myBluetooth.isSupportBluetooth(myAty);
    }

    // ------------------------------------------------------------------ blood-pressure monitor

    public void readHistorysOrCurrDataAndSyncTiming() {
        // BPMProtocol forwards these only while connected and a command listener is set; otherwise
        // they are just logged.
        bpmProtocol.readHistorysOrCurrDataAndSyncTiming();
    }

    public void readDeviceInfo() {
        bpmProtocol.readDeviceInfo();
    }

    public void writeUserData(String userId, int age) {
        bpmProtocol.writeUserData(userId, age);
    }

    public void clearAllHistorys() {
        bpmProtocol.clearAllHistorys();
    }

    // ------------------------------------------------------------------ scale

    public String sendUserInfoToScale(String nickName, String btId, Integer age, Integer sex, float weight, Integer height, float stepValue, int roleType) {
        // The scale protocol's return value is passed back unchanged.
        return eBodyProtocol.sendUserInfoToScale(nickName, btId, age, sex, weight, height, stepValue, roleType);
    }

    public void requestOfflineData(String lastDataTime) {
        eBodyProtocol.requestOfflineData(lastDataTime);
    }

    public void sendDelAllUser() {
        eBodyProtocol.sendDelAllUser();
    }

    // ------------------------------------------------------------------ reports of the shared link

    /**
     * Devices of the kind scanned for are reported with their kind; others are ignored.
     */
    @Override
    public void scanResult(String strMacAddress, String strName, int rssi, byte[] scanRecord) {
        // The kind comes from the advertised name alone; the scan record is not read.
        DeviceType type = typeOf(strName);
        // For example, with scanType THERMO, "NC150 x" is reported as DEVICE_TYPE_THERMO and "B6"
        // is dropped. With ALL, both are reported.
        if (type != null && (scanType == DeviceType.DEVICE_TYPE_ALL || scanType == type)) {
            onConnectStateListener.onScanResult(strMacAddress, strName, rssi, type);
        }
    }

    /**
     * 4 ends the scan; the other codes are about the device being connected, and the oximeter's go
     * through OxygenProtocol.
     */
    @Override
    public void connectionStatus(int state) {
        XlogUtils.xLog(TAG, "connectionStatus : " + state + " " + linkType);
        // Code 4 is handled before any linkType routing, so the end of a scan is reported even
        // while an oximeter is connected.
        if (state == 4) {
            onConnectStateListener.onConnectionState(ConnectState.ScanFinish, scanType);
            return;
        }
        // The oximeter receives every raw code, including ones outside 17, 18 and 20, and reports
        // through its own listener wrapper.
        if (linkType == DeviceType.DEVICE_TYPE_Oxygen) {
            oxygenProtocol.connectionStatus(state);
            return;
        }
        ConnectState connectState;
        // For the monitor and thermometer only 17, 18 and 20 produce a report; for example, 17
        // becomes Connected.
        switch (state) {
            case 17:
                connectState = ConnectState.Connected;
                break;
            case 18:
                connectState = ConnectState.Disconnect;
                break;
            case 20:
                connectState = ConnectState.ConnectTimeout;
                break;
            default:
                return;
        }
        // The thermometer updates its state before the app hears of the change, so
        // isConnected(THERMO) already matches the report.
        if (linkType == DeviceType.DEVICE_TYPE_THERMO) {
            thermoProtocol.connectionStatus(state);
            onConnectStateListener.onConnectionState(connectState, linkType);
        } else if (linkType == DeviceType.DEVICE_TYPE_BPM || linkType == DeviceType.DEVICE_TYPE_BPM_4G) {
            // The monitor reports first and then updates its state. During an
            // onConnectionState(Connected) callback, isConnected(BPM) is still false; right after
            // the callback, READ_USER_AND_VERSION_DATA is sent.
            onConnectStateListener.onConnectionState(connectState, linkType);
            bpmProtocol.connectionStatus(state);
        }
    }

    /**
     * Only the oximeter's packets are decoded here; the monitor's and thermometer's decoded answers
     * reach the data listener through their protocols.
     */
    @Override
    public void dataResult(byte[] data) {
        // Raw packets are routed by linkType, not by their content.
        if (linkType == DeviceType.DEVICE_TYPE_Oxygen) {
            oxygenProtocol.dataResult(data);
        } else {
            // For the other kinds, the packet is logged here and not decoded.
            XlogUtils.xLog(TAG, "dataResult: " + data.length + " bytes from " + linkType);
        }
    }

    @Override
    public void dataResult(String data) {
        // Text reports from the link are only logged.
        XlogUtils.xLog(TAG, "dataResult: " + data);
    }

    @Override
    public void onBtStateChanged(boolean state) {
        // The shared link's adapter state goes to the app listener with no DeviceType.
        onConnectStateListener.onBtStateChanged(state);
    }
}
