/*
 * Stand-in of the body-composition scale SDK com.ebelter.scaleblesdk, which no registry serves
 * (stubs/, see README). Only the members EBodyProtocol calls.
 */
package com.ebelter.scaleblesdk.ble.bluetooth.impl;

import com.ebelter.scaleblesdk.model.MeasureResult;
import com.ebelter.scaleblesdk.model.OfflineMeasureResult;
import com.ebelter.scaleblesdk.model.Weight;

public interface IMeasureResultCallback {
    void onFatMeasureError(int errorTip);

    void onWeightMeasureResult(Weight weight);

    void onReceiveMeasureResult(MeasureResult measureResult);

    void onHistoryUploadDone();

    void onReceiveHistoryRecord(OfflineMeasureResult offlineMeasureResult);

    void onWeightOverLoad();
}
