package com.dalrito.model.protocol;

import com.dalrito.model.XlogUtils;
import com.dalrito.model.bluetooth.MyBluetoothLE;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood-pressure monitor over the shared Bluetooth link. The monitor's byte encoding is not
 * part of this library's sources: each request is handed to the monitor's end of the link
 * (OnCommandListener), and its decoded answers reach onDataResponseListener.
 */
public class BPMProtocol {
    private static final String TAG = "BPMProtocol";

    /**
     * The requests the app makes of the monitor.
     */
    public enum Command {
        READ_USER_AND_VERSION_DATA,
        READ_HISTORYS_AND_SYNC_TIMING,
        READ_DEVICE_INFO,
        WRITE_USER_DATA,
        CLEAR_ALL_HISTORYS
    }

    /**
     * The monitor's end of the link. userId and age are only set for WRITE_USER_DATA.
     */
    public interface OnCommandListener {
        void onCommand(Command command, String userId, int age);
    }

    private final MyBluetoothLE myBluetooth;
    private boolean connected = false;

    public BaseProtocol.OnDataResponseListener onDataResponseListener;
    public OnCommandListener onCommandListener;

    BPMProtocol(MyBluetoothLE myBluetooth) {
        this.myBluetooth = myBluetooth;
    }

    public void setOnDataResponseListener(BaseProtocol.OnDataResponseListener listener) {
        onDataResponseListener = listener;
    }

    public void setOnCommandListener(OnCommandListener listener) {
        onCommandListener = listener;
    }

    public void connect(String address) {
        myBluetooth.sendCount = 0;
        List<String> macs = new ArrayList<String>();
        macs.add(address);
        myBluetooth.connect(macs);
    }

    /**
     * Only an open link is dropped, so the Disconnect report comes once.
     */
    public void disconnect() {
        if (connected) {
            connected = false;
            myBluetooth.disconnect(18);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The link's status codes (17 connected, 18 disconnected, 20 timeout). Once connected the
     * monitor is asked for its user and options, which the app checks before reading history.
     */
    void connectionStatus(int state) {
        connected = (state == 17);
        if (connected) {
            send(Command.READ_USER_AND_VERSION_DATA, null, 0);
        }
    }

    public void readHistorysOrCurrDataAndSyncTiming() {
        send(Command.READ_HISTORYS_AND_SYNC_TIMING, null, 0);
    }

    public void readDeviceInfo() {
        send(Command.READ_DEVICE_INFO, null, 0);
    }

    public void writeUserData(String userId, int age) {
        send(Command.WRITE_USER_DATA, userId, age);
    }

    public void clearAllHistorys() {
        send(Command.CLEAR_ALL_HISTORYS, null, 0);
    }

    private void send(Command command, String userId, int age) {
        XlogUtils.xLog(TAG, "send " + command + (connected ? "" : " (not connected)"));
        if (connected && onCommandListener != null) {
            onCommandListener.onCommand(command, userId, age);
        }
    }
}
