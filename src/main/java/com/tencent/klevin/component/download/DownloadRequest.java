/*
 * Holds the url, file name, directory, extra headers and resume switch of one download in final
 * fields that DownloadManager reads directly within this package. It is built only through
 * Builder, which checks nothing, so any unset field stays null while supportRange stays true.
 */
package com.tencent.klevin.component.download;

import java.io.File;
import java.util.Map;

/** What to fetch and where to put it. */
public class DownloadRequest {
    final String url;
    final String fileName;
    final File dir;
    /**
     * Sent with every request for this download. A Range header given here is replaced when a
     * partial file is resumed.
     */
    final Map<String, String> headers;
    final boolean supportRange;

    private DownloadRequest(Builder builder) {
        url = builder.url;
        fileName = builder.fileName;
        dir = builder.dir;
        headers = builder.headers;
        supportRange = builder.supportRange;
    }

    public String getUrl() {
        return url;
    }

    /**
     * build() copies the current values, so the same builder can go on to make further requests.
     */
    public static class Builder {
        private String url;
        private String fileName;
        private File dir;
        private Map<String, String> headers;
        private boolean supportRange = true;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder dir(File dir) {
            this.dir = dir;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /** Whether a partly downloaded file is resumed with a Range request (default true). */
        public Builder supportRange(boolean supportRange) {
            this.supportRange = supportRange;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
