// Stand-in for the TDS common flow error: a failure with a numeric code.
package com.tds.common.reactor.exceptions;

public class FlowException extends RuntimeException {
    public final int code;

    public FlowException(int code, String message) {
        super(message);
        this.code = code;
    }
}
