package com.tencent.klevin.component.download;

/** Why a download failed: an HTTP status, or one of the negative codes below. */
public class DownloadError {
    public static final int IO_ERROR = -1;
    /** Not enough free storage for the file. */
    public static final int NO_SPACE = -300010;

    public final int code;
    public final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
