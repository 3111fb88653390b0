// Stand-in for the TDS inter-SDK call failure: no such service or method, or the call threw.
package com.tds.common.isc;

public class IscException extends Exception {
    public IscException(String message, Throwable cause) {
        super(message, cause);
    }
}
