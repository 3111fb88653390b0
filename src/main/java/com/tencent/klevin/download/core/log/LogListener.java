package com.tencent.klevin.download.core.log;

/** Where the download engine writes its log. */
public interface LogListener {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
