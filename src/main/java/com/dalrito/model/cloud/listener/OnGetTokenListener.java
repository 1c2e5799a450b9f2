/*
 * Callback through which a Token reply and an error text are delivered together.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.Token;

public interface OnGetTokenListener {
    void getToken(Token token, String error);
}
