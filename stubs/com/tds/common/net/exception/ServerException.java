// Stand-in for the TDS common server error: an HTTP status outside 2xx with its body.
package com.tds.common.net.exception;

public class ServerException extends RuntimeException {
    public final int statusCode;
    public final String message;
    public final String responseBody;

    public ServerException(int statusCode, String message, String responseBody) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
        this.message = message;
        this.responseBody = responseBody;
    }
}
