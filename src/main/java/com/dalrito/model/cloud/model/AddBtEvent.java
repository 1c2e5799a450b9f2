/*
 * Reply with no fields of its own beyond the code and info of BaseMessage.
 */
package com.dalrito.model.cloud.model;

public class AddBtEvent extends BaseMessage {
}
