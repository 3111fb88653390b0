package com.anythink.china.common.download;

/**
 * One APK download: where it comes from, the offer it belongs to and where it stands. The state
 * numbers are the ones the callbacks pass on (2 pause, 3 stop).
 */
public class DownloadTask {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;
    public static final int STATE_FAIL = 4;
    public static final int STATE_DONE = 5;

    public String url;
    public String title;
    public String uniqueKey;
    public String requestId;
    public String offerId;
    public String clickId;
    public long totalSize;
    public volatile int state = STATE_IDLE;

    public DownloadTask(String url, String title, String uniqueKey) {
        this.url = url;
        this.title = title;
        this.uniqueKey = uniqueKey;
    }

    /** Makes a failed or stopped task ready to be started again. */
    public void resetState() {
        state = STATE_IDLE;
    }
}
