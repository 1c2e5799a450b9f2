/*
 * Callback receiving a MailList result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.MailList;

public interface OnGetMailListListener {
    void getMailListMessage(MailList mailList, String error);
}
