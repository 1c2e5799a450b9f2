package com.dalrito.model.http.net;

/**
 * A request header: name and value.
 */
public class Header extends NameValuePair {
    public Header(String name, String value) {
        super(name, value);
    }
}
