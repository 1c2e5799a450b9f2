package com.dalrito.model.http.net;

import java.io.File;

/**
 * One request field: a form or query value, or, when isFile, a file sent as a multipart part
 * under name with value as its file name.
 */
public class NameValuePair {
    private final String name;
    private String value;
    private File file;
    private boolean isFile;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public NameValuePair(String name, String fileName, File file, boolean isFile) {
        this(name, fileName);
        this.file = file;
        this.isFile = isFile;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public File getFile() {
        return file;
    }

    public boolean isFile() {
        return isFile;
    }
}
