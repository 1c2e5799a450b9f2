/*
 * Reply that adds one pdfPath string, matched to the camel-cased JSON key, to the code and info.
 */
package com.dalrito.model.cloud.model;

public class PDFResponse extends BaseMessage {
    private String pdfPath;

    public String getPdfPath() {
        return pdfPath;
    }
}
