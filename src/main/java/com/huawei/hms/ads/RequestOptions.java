package com.huawei.hms.ads;

/**
 * The request settings an AdRequestController applies to its ad requests.
 */
public class RequestOptions {
}
