/*
 * Callback receiving a Login result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.Login;

public interface OnGetMemberDataListener {
    void getMemberDataResponse(Login login, String error);
}
