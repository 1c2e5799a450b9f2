/*
 * Base of the Bluetooth LE link, holding the application context, the adapter taken from
 * BluetoothManager, the listener and an optional log. The constructor registers a receiver for
 * adapter state changes, and setOnIMBluetoothLEListener sets the one listener that state changes,
 * scan results and the scan-finished code go to; while it is null they are dropped. startLEScan
 * stops any running scan, starts a new one and posts scanTimeout on mHandler, which stops the scan
 * and reports 4. mHandler is not set here: a subclass must assign it, as BluetoothLEUtils does,
 * before startLEScan or stopLEScan run.
 */
package com.dalrito.model.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.dalrito.model.XlogUtils;

/**
 * Bluetooth LE scanning over Android's BluetoothLeScanner, the adapter's state, and the listener
 * that receives what the link reports. Status codes handed to the listener: 4 scan finished,
 * 17 connected, 18 disconnected, 20 connect timeout.
 */
@SuppressLint("MissingPermission")
public class BluetoothLEClass {
    private static final String TAG = "BluetoothLEClass";

    protected final Context mContext;
    /**
     * Null when the system has no BluetoothManager; every method here checks it before use.
     */
    protected final BluetoothAdapter mBluetoothAdapter;
    protected OnIMBluetoothLEListener mListener;
    /** The main-thread handler on which the link's reports are delivered. */
    public BluetoothLEHandler mHandler;
    /**
     * When true, log lines go to XlogUtils, which writes its file only after initXlog enabled it.
     */
    protected final boolean isLog;
    /**
     * True from a started scan until stopLEScan or onScanFailed; stopLEScan skips stopScan while
     * it is false.
     */
    private boolean isScanning = false;

    /**
     * What the Bluetooth link reports to a protocol.
     */
    public interface OnIMBluetoothLEListener {
        void dataResult(String data);

        void dataResult(byte[] data);

        void connectionStatus(int state);

        void onBtStateChanged(boolean state);

        void scanResult(String strMacAddress, String strName, int rssi, byte[] scanRecord);
    }

    protected BluetoothLEClass(Context context, boolean isLog) {
        this.isLog = isLog;
        mContext = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = (manager == null) ? null : manager.getAdapter();
        mContext.registerReceiver(btStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnIMBluetoothLEListener(OnIMBluetoothLEListener listener) {
        mListener = listener;
    }

    protected void log(String message) {
        if (isLog) {
            XlogUtils.xLog(TAG, message);
        }
    }

    /**
     * Reports true once Bluetooth is on, and false as soon as it starts to turn off.
     */
    private final BroadcastReceiver btStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives ERROR, which matches neither branch below.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (mListener == null) {
                return;
            }
            // STATE_TURNING_ON and STATE_OFF are ignored, so each off-and-on cycle reports one
            // false and one true.
            if (state == BluetoothAdapter.STATE_ON) {
                mListener.onBtStateChanged(true);
            } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                mListener.onBtStateChanged(false);
            }
        }
    };

    /**
     * Only devices that advertise a name are reported, since every protocol picks its devices by
     * name.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            ScanRecord record = result.getScanRecord();
            // The advertised name wins; the device's name is only the fallback.
            String name = (record != null) ? record.getDeviceName() : null;
            if (name == null) {
                name = device.getName();
            }
            if (name == null || mListener == null) {
                return;
            }
            // The raw scan record bytes are null when the result carries no record.
            mListener.scanResult(device.getAddress(), name, result.getRssi(), (record != null) ? record.getBytes() : null);
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("onScanFailed " + errorCode);
            // scanTimeout stays posted, so 4 is still reported once the full period has passed.
            isScanning = false;
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            // Also stops a scan that is still running; 4 is reported even after the scan had
            // failed.
            stopLEScan();
            if (mListener != null) {
                mListener.connectionStatus(4);
            }
        }
    };

    /**
     * Scans for the given number of seconds, then reports 4 (scan finished). A scan already running
     * is restarted.
     *
     * @param isLowPower true scans in low-power mode, false in low-latency mode.
     */
    public void startLEScan(int second, boolean isLowPower) {
        // getBluetoothLeScanner gives null while Bluetooth is off, so nothing starts then.
        BluetoothLeScanner scanner = (mBluetoothAdapter == null) ? null : mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            log("startLEScan: Bluetooth is off");
            return;
        }
        // Clears the earlier scan's pending timeout, so that timer cannot end this new scan early.
        stopLEScan();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(isLowPower ? ScanSettings.SCAN_MODE_LOW_POWER : ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // No filters: every advertiser is seen, and the callback drops those without a name.
        scanner.startScan(null, settings, scanCallback);
        isScanning = true;
        // The long multiply keeps large values exact, e.g. 10 seconds posts the timeout after
        // 10000 ms.
        mHandler.postDelayed(scanTimeout, second * 1000L);
    }

    public void stopLEScan() {
        // Removed before the isScanning check, so a timeout left after onScanFailed is cancelled
        // too.
        mHandler.removeCallbacks(scanTimeout);
        if (!isScanning) {
            return;
        }
        isScanning = false;
        BluetoothLeScanner scanner = (mBluetoothAdapter == null) ? null : mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    public boolean isScanning() {
        return isScanning;
    }

    public boolean isBTEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Needs both an adapter and the BLE system feature reported by the activity's package manager.
     */
    public boolean isSupportBluetooth(Activity aty) {
        return mBluetoothAdapter != null
                && aty.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
