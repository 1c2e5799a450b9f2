/*
 * Reply with no fields of its own beyond the code and info.
 */
package com.dalrito.model.cloud.model;

public class SystemInfo extends BaseMessage {
}
