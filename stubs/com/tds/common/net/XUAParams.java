// Stand-in for the TDS common "X-UA" parameters: SDK name/version, platform and device id.
package com.tds.common.net;

import android.os.Build;

import com.tds.common.utils.GUIDHelper;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUAParams {
    final Map<String, String> params = new LinkedHashMap<>();

    public static XUAParams getCommonXUAParams(String sdkName, int versionCode, String versionName) {
        XUAParams xua = new XUAParams();
        xua.params.put("PN", sdkName);
        xua.params.put("VN_CODE", String.valueOf(versionCode));
        xua.params.put("VN", versionName);
        xua.params.put("PLT", "Android");
        xua.params.put("OS", String.valueOf(Build.VERSION.SDK_INT));
        xua.params.put("UID", GUIDHelper.INSTANCE.getUID());
        return xua;
    }

    /** The header value: URL-encoded key=value pairs joined by '&'. */
    public String toHeaderValue() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (Exception ignore) {
        }
        return builder.toString();
    }
}
