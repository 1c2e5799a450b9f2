/*
 * Stand-in of the body-composition scale SDK com.ebelter.scaleblesdk, which no registry serves
 * (stubs/, see README). Only the members EBodyProtocol calls.
 */
package com.ebelter.scaleblesdk;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.ebelter.scaleblesdk.ble.bluetooth.callback.ConnectCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.callback.ScanResultCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.impl.IMeasureResultCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.impl.IUserInfoChangedCallback;
import com.ebelter.scaleblesdk.model.ScaleUser;

/**
 * Keeps the callbacks the app registers and the state of the one scale link; callbacks are
 * delivered on the main thread. A scale connects while it is awake, so a connection is reported
 * as connected and then awake. What the scale finds and measures comes from the scale itself
 * (the stand-in scale in stubs/host/devices), through the registered callbacks.
 */
public class ScaleBleManager {
    private static ScaleBleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanResultCallback scanResultCallback;
    private ConnectCallback connectCallback;
    private IUserInfoChangedCallback userInfoChangedCallback;
    private IMeasureResultCallback measureResultCallback;
    private boolean scanning = false;
    private BluetoothDevice device;
    private ScaleUser user;

    public static void init(Activity activity) {
        if (instance == null) {
            instance = new ScaleBleManager();
        }
    }

    public static ScaleBleManager getInstance() {
        return instance;
    }

    public void setScanResultCallback(ScanResultCallback callback) {
        scanResultCallback = callback;
    }

    public void registerConnectCallback(ConnectCallback callback) {
        connectCallback = callback;
    }

    public void registerUserInfoChangedCallback(IUserInfoChangedCallback callback) {
        userInfoChangedCallback = callback;
    }

    public void registerMeasureResultCallback(IMeasureResultCallback callback) {
        measureResultCallback = callback;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isConnected() {
        return device != null;
    }

    public void startConnect(final BluetoothDevice bluetoothDevice) {
        scanning = false;
        device = bluetoothDevice;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectCallback.onConnected(bluetoothDevice);
                connectCallback.onScaleWake();
            }
        });
    }

    public void disConnectDevice() {
        if (device == null) {
            return;
        }
        device = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectCallback.onDisConnected();
            }
        });
    }

    /** Forgets the scale without reporting a disconnect. */
    public void unbindDevice() {
        device = null;
        user = null;
    }

    public void sendUserInfo(ScaleUser scaleUser) {
        if (device == null) {
            return;
        }
        user = scaleUser;
        handler.post(new Runnable() {
            @Override
            public void run() {
                userInfoChangedCallback.onUserInfoUpdateSuccess();
            }
        });
    }

    public void sendDelAllUser() {
        if (device == null) {
            return;
        }
        user = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                userInfoChangedCallback.onDeleteAllUsersSuccess();
            }
        });
    }

    /**
     * This stand-in keeps no offline records, so the upload of the history ends at once.
     */
    public void requestOfflineData(String lastDataTime) {
        if (device == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                measureResultCallback.onHistoryUploadDone();
            }
        });
    }
}
