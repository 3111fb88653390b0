/*
 * Holds the two regional hosts and the config path template that the config request joins together
 * into one URL.
 */
package com.tapsdk.tapconnect.constants;

public enum ServerApi {
    BASE_URL("https://tds-tapsdk.cn.tapapis.com"),
    BASE_URL_IO("https://tds-tapsdk0.intl.tapapis.com"),
    INIT_CONFIG("/connect/v1/clients/%s/config");

    public final String url;

    ServerApi(String url) {
        this.url = url;
    }
}
