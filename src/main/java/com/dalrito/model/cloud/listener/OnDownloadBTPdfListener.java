/*
 * Callback handing back a PDFResponse together with an error string.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.PDFResponse;

public interface OnDownloadBTPdfListener {
    void onDownloadBt(PDFResponse pdfResponse, String error);
}
