package com.dalrito.model.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The one Bluetooth LE link of the app: scanning (BluetoothLEClass), GATT connections to the
 * devices of a connect request, and the notifications of the characteristic MY_UUID_NOTIFY, which
 * are handed to the listener as dataResult(byte[]) on the main thread.
 */
@SuppressLint("MissingPermission")
public class MyBluetoothLE extends BluetoothLEUtils {
    private static MyBluetoothLE myBluetoothLE;

    /** Set by the protocol before connect: the service, and its write and notify characteristics. */
    public static UUID MY_UUID_SERVICE;
    public static UUID MY_UUID_WRITE;
    public static UUID MY_UUID_NOTIFY;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Connect attempts retried so far in the running request; the protocol resets it to 0. */
    public int sendCount = 0;
    private static final int MAX_RETRIES = 3;
    /** Milliseconds before a failed connect attempt is retried. */
    private final int retryDelay;

    private final List<BluetoothGatt> mBluetoothGatts = new ArrayList<>();
    private ConnectionThread connectionThread;
    private boolean isConnected = false;
    /** Changed by connect and disconnect so that retries of an earlier request are dropped. */
    private int requestId = 0;
    private OnWriteStateListener mOnWriteStateListener;

    /**
     * Reports whether a write to the device was accepted.
     */
    public interface OnWriteStateListener {
        void onWriteMessage(boolean state, String message);
    }

    /**
     * Later calls return the first instance and ignore their arguments.
     */
    public static MyBluetoothLE getInstance(Activity aty, boolean isLog, int retryDelay) {
        if (myBluetoothLE == null) {
            myBluetoothLE = new MyBluetoothLE(aty, isLog, retryDelay);
        }
        return myBluetoothLE;
    }

    private MyBluetoothLE(Context context, boolean isLog, int retryDelay) {
        super(context, isLog);
        this.retryDelay = retryDelay;
    }

    public void setOnWriteStateListener(OnWriteStateListener listener) {
        mOnWriteStateListener = listener;
    }

    /**
     * Connects to each address in turn through ConnectionThread. An open connection is dropped
     * first.
     */
    public void connect(List<String> addresses) {
        if (mBluetoothAdapter == null) {
            return;
        }
        removeBluetoothGatt();
        requestId++;
        isConnected = false;
        connGattCount = addresses.size();
        connectionThread = new ConnectionThread(mContext, this, mBluetoothAdapter, mHandler, addresses);
        connectionThread.start();
    }

    @Override
    void connectGatt(int index, BluetoothDevice device) {
        log("connectGatt (" + index + ") " + device.getAddress());
        BluetoothGatt gatt = device.connectGatt(mContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt != null) {
            mBluetoothGatts.add(gatt);
        }
    }

    /**
     * Drops every connection and reports code on the main thread, whether or not a link was open.
     */
    @Override
    public void disconnect(final int code) {
        mHandler.removeMessages(20);
        mHandler.removeMessages(21);
        requestId++;
        isConnected = false;
        removeBluetoothGatt();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.connectionStatus(code);
                }
            }
        });
    }

    /**
     * Closes and forgets every GATT connection without reporting anything.
     */
    public void removeBluetoothGatt() {
        for (BluetoothGatt gatt : mBluetoothGatts) {
            gatt.disconnect();
            gatt.close();
        }
        mBluetoothGatts.clear();
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void readRSSI() {
        for (BluetoothGatt gatt : mBluetoothGatts) {
            gatt.readRemoteRssi();
        }
    }

    private void onConnectionChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            // Connected is reported once the services are known.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (!mBluetoothGatts.remove(gatt)) {
                return; // dropped by disconnect() or removeBluetoothGatt(), already reported
            }
            gatt.close();
            if (isConnected) {
                isConnected = false;
                mListener.connectionStatus(18);
            } else if (sendCount < MAX_RETRIES) {
                sendCount++;
                final BluetoothDevice device = gatt.getDevice();
                final int id = requestId;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (id == requestId) {
                            connectGatt(0, device);
                        }
                    }
                }, retryDelay);
            } else {
                disconnect(20);
            }
        }
    }

    private void onServicesFound(BluetoothGatt gatt) {
        BluetoothGattService service = (MY_UUID_SERVICE == null) ? null : gatt.getService(MY_UUID_SERVICE);
        BluetoothGattCharacteristic notify = (service == null || MY_UUID_NOTIFY == null) ? null : service.getCharacteristic(MY_UUID_NOTIFY);
        if (notify != null) {
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        } else {
            log("onServicesFound: no notify characteristic " + MY_UUID_NOTIFY);
        }
        isConnected = true;
        mHandler.removeMessages(20);
        // ConnectionThread waits for this before it connects the next address.
        if (connectionThread != null) {
            synchronized (connectionThread) {
                connectionThread.notify();
            }
        }
        mListener.connectionStatus(17);
    }

    /**
     * GATT callbacks arrive on a binder thread; each is handed on to the main thread.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onConnectionChange(gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        onServicesFound(gatt);
                    } else {
                        gatt.disconnect();
                    }
                }
            });
        }

        // Before API 33 the value is only in the characteristic.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final byte[] value) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.dataResult(value);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            if (mOnWriteStateListener != null) {
                mOnWriteStateListener.onWriteMessage(status == BluetoothGatt.GATT_SUCCESS, "notify " + descriptor.getCharacteristic().getUuid());
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            log("onReadRemoteRssi " + gatt.getDevice().getAddress() + " " + rssi);
        }
    };
}
