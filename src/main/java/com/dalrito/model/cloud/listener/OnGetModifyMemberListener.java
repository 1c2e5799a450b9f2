/*
 * Callback receiving a ProfileMessage result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.ProfileMessage;

public interface OnGetModifyMemberListener {
    void getModifyMember(ProfileMessage profileMessage, String error);
}
