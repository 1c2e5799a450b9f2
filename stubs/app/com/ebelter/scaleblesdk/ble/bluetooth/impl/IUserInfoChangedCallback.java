/*
 * Stand-in of the body-composition scale SDK com.ebelter.scaleblesdk, which no registry serves
 * (stubs/, see README). Only the members EBodyProtocol calls.
 */
package com.ebelter.scaleblesdk.ble.bluetooth.impl;

public interface IUserInfoChangedCallback {
    void onUserInfoUpdateSuccess();

    void onDeleteAllUsersSuccess();
}
