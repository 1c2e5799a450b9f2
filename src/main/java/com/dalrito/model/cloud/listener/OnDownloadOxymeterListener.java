/*
 * Callback receiving a PDFResponse and an error string after download.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.PDFResponse;

public interface OnDownloadOxymeterListener {
    void onDownLoadOxymeter(PDFResponse pdfResponse, String error);
}
