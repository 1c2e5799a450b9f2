package com.dalrito.model.http.util;

import android.text.TextUtils;

import com.dalrito.model.http.net.NameValuePair;

import java.net.URLEncoder;
import java.util.List;

public class Util {

    /**
     * Joins pairs as name=value separated by '&'. Only values are URL-encoded as UTF-8, names are
     * not, so [a=1, b="x y"] gives "a=1&b=x+y". A null value is written as empty, as in "a=". Any
     * other exception ends the loop, and the text built so far is returned.
     */
    private static String getCommonFieldString(List<NameValuePair> paramsList) {

        StringBuffer sb = new StringBuffer();

        try
        {
            for (int i = 0; i < paramsList.size(); i++)
            {
                if (i > 0)
                {
                    sb.append("&");
                }
                sb.append(paramsList.get(i).getName());
                sb.append('=');
                String value = paramsList.get(i).getValue();
                sb.append(URLEncoder.encode(value == null ? "" : value,
                        "utf-8"));
            }
        } catch (Exception e)
        {

        }
        return sb.toString();
    }

    public static String getMosaicParameter(String strUrl,
                                            List<NameValuePair> paramsList) {

        String paramsStr = "";
        // A null or empty URL gives "" with no parameters added.
        if (TextUtils.isEmpty(strUrl))
            return paramsStr;

        // An existing query string gets "&" and a bare URL gets "?", so "p?x=1" becomes
        // "p?x=1&a=1".
        if (strUrl.contains("?"))
        {
            paramsStr = strUrl + "&";
        } else
        {
            paramsStr = strUrl + "?";
        }
        paramsStr += getCommonFieldString(paramsList);
        return paramsStr;
    }

    /**
     * Returns the text after the last '/'. A trailing slash gives "" and a URL with no slash gives
     * null.
     */
    public static String getFileName(String strUrl) {
        int slashIndex = strUrl.lastIndexOf("/");
        String fileName = null;
        if (slashIndex != -1) {
            fileName = strUrl.substring(slashIndex + 1, strUrl.length());
        }
        return fileName;
    }

}
