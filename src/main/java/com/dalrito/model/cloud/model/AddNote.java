/*
 * Reply that carries only the code and info inherited from BaseMessage.
 */
package com.dalrito.model.cloud.model;

public class AddNote extends BaseMessage {
}
