/*
 * Callback receiving a PDFResponse and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.PDFResponse;

public interface OnDownloadBPMPdfListener {
    void onDownloadBpm(PDFResponse pdfResponse, String error);
}
