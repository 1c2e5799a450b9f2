/*
 * Wraps the scale SDK's ScaleBleManager in a process-wide singleton. The constructor registers
 * scan, connection, user-info and measurement callbacks with the SDK, and each callback forwards
 * to one of two listener fields that the caller sets; measurement results are first converted to
 * EBodyMeasureData. Commands such as scanning, connecting and sending user data are handed
 * straight to the manager. In simulation mode the constructor returns before any SDK setup, so the
 * manager and Bluetooth helper stay unset while the status queries simply answer true.
 */
package com.dalrito.model.protocol;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.net.Uri;

import com.ebelter.scaleblesdk.ScaleBleManager;
import com.ebelter.scaleblesdk.ble.bluetooth.callback.ConnectCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.callback.ScanResultCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.impl.IMeasureResultCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.impl.IUserInfoChangedCallback;
import com.ebelter.scaleblesdk.model.MeasureResult;
import com.ebelter.scaleblesdk.model.OfflineMeasureResult;
import com.ebelter.scaleblesdk.model.ScaleUser;
import com.ebelter.scaleblesdk.model.Weight;
import com.dalrito.model.XlogUtils;
import com.dalrito.model.bluetooth.MyBluetoothLE;
import com.dalrito.model.data.EBodyMeasureData;

import java.util.List;

import unnamed.StringGroupTable;

public class EBodyProtocol {

    private static final String TAG = "EBodyProtocol";

    public enum ConnectState {ScanFinish, Connected, Disconnect, ConnectTimeout, ScaleWake, ScaleSleep}

    private MyBluetoothLE myBluetooth;
    /**
     * When true, the constructor skips all SDK and Bluetooth setup and every is* query returns
     * true.
     */
    private boolean isSimulationMode = false;
    private String userID = "0000000000";

    /**
     * One instance shared by both factory methods; the manager is static too and is assigned by
     * the constructor.
     */
    private static EBodyProtocol protocol;
    private static ScaleBleManager sbm;

    public ConnectState mConnectState;
    public OnConnectStateListener onConnectStateListener;
    public OnDataResponseListener onDataResponseListener;

    /**
     * Each connection event becomes one ConnectState on onConnectStateListener, which is called
     * without a null check, so the listener must be set before connecting.
     */
    private ConnectCallback mConnectCallback = new ConnectCallback() {
        @Override
        public void onConnected(BluetoothDevice bluetoothDevice) {
            XlogUtils.xLog(TAG, "onDeviceConnected------ = " + bluetoothDevice);
            onConnectStateListener.onConnectionState(ConnectState.Connected);
        }

        @Override
        public void onDisConnected() {
            XlogUtils.xLog(TAG, "onDisConnected------");
            onConnectStateListener.onConnectionState(ConnectState.Disconnect);
        }

        @Override
        public void onScaleSleep() {
            XlogUtils.xLog(TAG, "onScaleSleep------");
            onConnectStateListener.onConnectionState(ConnectState.ScaleSleep);
        }

        @Override
        public void onScaleWake() {
            XlogUtils.xLog(TAG, "onScaleWake------");
            onConnectStateListener.onConnectionState(ConnectState.ScaleWake);
        }
    };

    /**
     * Forwards both SDK user events to onDataResponseListener, also without a null check.
     */
    private IUserInfoChangedCallback mUserInfoChangedCallback = new IUserInfoChangedCallback() {
        @Override
        public void onUserInfoUpdateSuccess() {
            XlogUtils.xLog(TAG, "onUserInfoUpdateSuccess--The scale user information is often updated in the SDK, it is best not to print----");
            onDataResponseListener.onUserInfoUpdateSuccess();
        }

        @Override
        public void onDeleteAllUsersSuccess() {
            XlogUtils.xLog(TAG, "onDeleteAllUsersSuccess------");
            onDataResponseListener.onDeleteAllUsersSuccess();
        }
    };

    /**
     * Only live results and history records reach the listener; weight-only readings, fat errors,
     * history completion and overload are just logged.
     */
    private IMeasureResultCallback measureResultCallback = new IMeasureResultCallback() {
        @Override
        public void onFatMeasureError(int errorTip) {
            XlogUtils.xLog(TAG, "onFatMeasureError------type = " + errorTip);
        }

        @Override
        public void onWeightMeasureResult(Weight weight) {
            XlogUtils.xLog(TAG, "onWeightMeasureResult------weight = " + weight);
        }

        @Override
        public void onReceiveMeasureResult(MeasureResult measureResult) {
            XlogUtils.xLog(TAG, "onFatMeasureResult------result = " + measureResult);
            EBodyMeasureData result = toEBodyMeasureData(measureResult);
            // The SDK's resistance value travels alongside the converted data as the
            // resistanceRate argument.
            onDataResponseListener.onResponseMeasureResult2(result, measureResult.getResistance());
        }

        @Override
        public void onHistoryUploadDone() {
            XlogUtils.xLog(TAG, "onHistoryUploadDone------");
        }

        @Override
        public void onReceiveHistoryRecord(OfflineMeasureResult offlineMeasureResult) {
            XlogUtils.xLog(TAG, "onReceiveHistoryRecord------result = " + offlineMeasureResult);
            EBodyMeasureData result = toEBodyMeasureData(offlineMeasureResult);
            // The conversion returns null for records the SDK marks as suspected, and those are
            // skipped here.
            if (result != null) {
                onDataResponseListener.onResponseMeasureResult2(result, offlineMeasureResult.getResistance());
            }
        }

        @Override
        public void onWeightOverLoad() {
            XlogUtils.xLog(TAG, "onWeightOverLoad------");
        }
    };

    /**
     * Private so instances only come from the factories; logEnable is passed on to the Bluetooth
     * helper.
     */
    private EBodyProtocol(Activity theActivity, boolean isSimulationMode, boolean logEnable){
        this.isSimulationMode = isSimulationMode;
        if (isSimulationMode)
            return;

        // init must run before getInstance so the manager exists to receive the callback
        // registrations that follow.
        ScaleBleManager.init(theActivity);
        sbm = ScaleBleManager.getInstance();
        sbm.setScanResultCallback(new ScanResultCallback() {
            @Override
            public void onDiscovered(BluetoothDevice bluetoothDevice) {
                XlogUtils.xLog(TAG, "onScanResult------ = " + bluetoothDevice);
                onConnectStateListener.onScanResult(bluetoothDevice);
            }
        });
        sbm.registerConnectCallback(mConnectCallback);
        sbm.registerUserInfoChangedCallback(mUserInfoChangedCallback);
        sbm.registerMeasureResultCallback(measureResultCallback);

        if(myBluetooth == null)
            myBluetooth = MyBluetoothLE.getInstance(theActivity,logEnable, 600);
    }

    public void setOnConnectStateListener(OnConnectStateListener listener) {
        this.onConnectStateListener = listener;
    }

    public void setOnDataResponseListener(OnDataResponseListener listener) {
        this.onDataResponseListener = listener;
    }

    /**
     * Starts logging on every call, then creates or returns the singleton only for vendor group 1;
     * any other group gets null. Once created, the same instance comes back and later activity and
     * simulation arguments have no effect.
     */
    public static EBodyProtocol getInstance(Activity theActivity, boolean isSimulationMode, boolean logEnable, String vendorName){
        XlogUtils.initXlog(theActivity, logEnable);
        switch (StringGroupTable.findGroupIndex(vendorName)){
            case 1:
                if(protocol == null)
                    protocol = new EBodyProtocol(theActivity, isSimulationMode, logEnable);
                return protocol;
            default:
                return null;
        }
    }

    public static EBodyProtocol getInstanceForBase(Activity theActivity, boolean isSimulationMode, boolean logEnable, String vendorName){
        // Accepts any group index up to 3, a wider set than getInstance, yet shares the same
        // singleton, so whichever factory runs first fixes the simulation mode. Unlike
        // getInstance, it does not start logging.
        if (StringGroupTable.findGroupIndex(vendorName) <= 3) {
            if(protocol == null)
                protocol = new EBodyProtocol(theActivity, isSimulationMode, logEnable);
            return protocol;
        }
        return null;
    }

    /**
     * This and the other command methods call the manager directly, so they rely on a
     * non-simulation construction having set it.
     */
    public void startScan() {
        sbm.startScan();
    }

    public void stopScan() {
        sbm.stopScan();
    }

    public void connect(BluetoothDevice device) {
        sbm.startConnect(device);
    }

    public void disconnect() {
        sbm.disConnectDevice();
    }

    /**
     * lastDataTime is handed unchanged to the SDK, which decides which stored records to send back
     * through onReceiveHistoryRecord.
     */
    public void requestOfflineData(String lastDataTime) {
        sbm.requestOfflineData(lastDataTime);
    }

    public void unbindDevice() {
        sbm.unbindDevice();
    }

    public void sendDelAllUser() {
        sbm.sendDelAllUser();
    }

    /**
     * Fills the object from ScaleUser.getUser() and sends it. The btId is normalized through
     * toBtId and that normalized form is both logged and returned, so the caller can keep the
     * exact id sent. stepValue is stored as the user's impedance.
     */
    public String sendUserInfoToScale(String nickName, String btId, Integer age, Integer sex, float weight, Integer height, float stepValue, int roleType) {
        ScaleUser scaleUser = ScaleUser.getUser();
        scaleUser.setNike(nickName);
        btId = ScaleUser.toBtId(btId);
        XlogUtils.xLog(TAG, "sendUserInfoToScale--btId = " + btId);
        scaleUser.setBtId(btId);
        scaleUser.setAge(age);
        scaleUser.setSex(sex);
        scaleUser.setWeight(weight);
        scaleUser.setImpedance(stepValue);
        scaleUser.setHeight(height);
        scaleUser.setRoleType(roleType);
        sbm.sendUserInfo(scaleUser);
        return btId;
    }

    /**
     * Splits the measure time on a space and then on '-' and ':', so it must look like "Y-M-D
     * h:m:s"; a string without the space, or with fewer parts, throws an index error, and a
     * non-numeric part throws NumberFormatException. The unit is 0 only for exactly "kg" and 1 for
     * any other text. BMR is stored as kcal.
     */
    public final EBodyMeasureData toEBodyMeasureData(MeasureResult measureResult) {
        EBodyMeasureData result = new EBodyMeasureData();
        String[] s = measureResult.getMeasureTime().split(" ");
        String[] ymd = s[0].split("-");
        String[] hms = s[1].split(":");
        result.setYear(Integer.parseInt(ymd[0]));
        result.setMonth(Integer.parseInt(ymd[1]));
        result.setDay(Integer.parseInt(ymd[2]));
        result.setHour(Integer.parseInt(hms[0]));
        result.setMinute(Integer.parseInt(hms[1]));
        result.setSecond(Integer.parseInt(hms[2]));
        result.setAge(measureResult.getAge());
        result.setGender(measureResult.getSex());
        result.setUnit(measureResult.getWeightUnit().equals("kg") ? 0 : 1);

        result.setFat(measureResult.getFat());
        result.setWeight(measureResult.getWeight());
        result.setWater(measureResult.getWaterRate());
        result.setVisceraFat(measureResult.getVisceralFat());
        result.setMuscle(measureResult.getMuscleVolume());
        result.setBone(measureResult.getBoneVolume());
        result.setKcal(measureResult.getBmr());
        result.setBmi(measureResult.getBmi());

        return result;
    }

    public final EBodyMeasureData toEBodyMeasureData(OfflineMeasureResult measureResult) {
        // Suspected records yield null, which onReceiveHistoryRecord uses to drop them; otherwise
        // the mapping matches the live-result version.
        if (measureResult.isSuspectedData()) {
            return null;
        }
        EBodyMeasureData result = new EBodyMeasureData();
        String[] s = measureResult.getMeasureTime().split(" ");
        String[] ymd = s[0].split("-");
        String[] hms = s[1].split(":");
        result.setYear(Integer.parseInt(ymd[0]));
        result.setMonth(Integer.parseInt(ymd[1]));
        result.setDay(Integer.parseInt(ymd[2]));
        result.setHour(Integer.parseInt(hms[0]));
        result.setMinute(Integer.parseInt(hms[1]));
        result.setSecond(Integer.parseInt(hms[2]));
        result.setAge(measureResult.getAge());
        result.setGender(measureResult.getSex());
        result.setUnit(measureResult.getWeightUnit().equals("kg") ? 0 : 1);

        result.setFat(measureResult.getFat());
        result.setWeight(measureResult.getWeight());
        result.setWater(measureResult.getWaterRate());
        result.setVisceraFat(measureResult.getVisceralFat());
        result.setMuscle(measureResult.getMuscleVolume());
        result.setBone(measureResult.getBoneVolume());
        result.setKcal(measureResult.getBmr());
        result.setBmi(measureResult.getBmi());

        return result;
    }


    /**
     * Reports the shared constant in Global, not a value queried from the scale SDK.
     */
    public String getSDKVersion() {
        return Global.sdkVersion;
    }

    /**
     * Simulation mode always reports connected, so callers proceed as if a scale were attached.
     */
    public boolean isConnected() {
        if (isSimulationMode)
            return true;

        return sbm.isConnected();
    }

    /**
     * Uses the Bluetooth helper, which exists only outside simulation mode.
     */
    public boolean isEnableBt() {
        if (isSimulationMode)
            return true;

        return myBluetooth.isBTEnabled();
    }

    public boolean isScanning() {
        if (isSimulationMode)
            return true;

        return sbm.isScanning();
    }

    /**
     * The activity is passed through for the helper's own check; simulation mode skips it and
     * answers true.
     */
    public boolean isSupportBluetooth(Activity theActivity) {
        if (isSimulationMode)
            return true;

        return myBluetooth.isSupportBluetooth(theActivity);
    }

    /**
     * Static so logs can be collected without creating the protocol instance.
     */
    static public Uri getLogZip(String vendorName) {
        return XlogUtils.getLogZip(vendorName);
    }

    static public void sendSupportMail(String toAddress, String ccAddress, String subject, String message, List<String> fileUri) {
        XlogUtils.sendSupportMail(toAddress, ccAddress, subject, message, fileUri);
    }

    /**
     * Receives the ConnectState events and each scanned device from the SDK callbacks.
     */
    public interface OnConnectStateListener {
        void onConnectionState(ConnectState state);

        void onScanResult(BluetoothDevice bluetoothDevice);
    }

    /**
     * Receives converted measurements and confirmations of user-info updates and user deletion.
     */
    public interface OnDataResponseListener {

        //返回測量的資料
        void onResponseMeasureResult2(EBodyMeasureData result, float resistanceRate);

        void onDeleteAllUsersSuccess();

        void onUserInfoUpdateSuccess();
    }
}
