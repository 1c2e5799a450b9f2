/*
 * Reply carrying no fields beyond the code and info of BaseMessage.
 */
package com.dalrito.model.cloud.model;

public class InspectionSync extends BaseMessage {
}
