/*
 * Callback receiving an AddNote result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.AddNote;

public interface OnGetAddNoteDataListener {
    void getAddNoteDataMessage(AddNote addNote, String error);
}
