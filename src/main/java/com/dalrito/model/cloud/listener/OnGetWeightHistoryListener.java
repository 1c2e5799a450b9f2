/*
 * Callback that delivers a WeightHistory reply together with an error text.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.WeightHistory;

public interface OnGetWeightHistoryListener {
    void getWeightHistoryMessage(WeightHistory weightHistory, String error);
}
