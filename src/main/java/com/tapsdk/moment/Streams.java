package com.tapsdk.moment;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Utilities for streams.
 */
public class Streams {
    private static final String ERR_MSG_STREAM_NULL = "Stream must not be null.";

    /**
     * Copy bytes from an {@link InputStream} to an {@link OutputStream}.
     *
     * @param in  the input stream to read from
     * @param out the output stream to write to
     * @throws IOException if an I/O error occurs
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[16384]; // 16k buffer.
        int bytesRead;

        // Stops only at -1 (end of stream), and neither stream is closed here, so the caller still
        // owns both.
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Read the contents of an {@link InputStream} as a string using the platform default charset.
     *
     * @param in the stream to read from
     * @return the contents of the stream as a string
     * @throws IOException if an I/O error occurs
     */
    public static String read(final InputStream in) throws IOException {
        BufferedInputStream bufStream = null;
        InputStreamReader reader = null;
        try {
            bufStream = new BufferedInputStream(in);
            reader = new InputStreamReader(bufStream);
            StringBuilder sb = new StringBuilder();

            char[] buffer = new char[2048];
            int bytesRead;
            // An empty stream returns an empty string.
            while ((bytesRead = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, bytesRead);
            }

            return sb.toString();
        } finally {
            // Closing the buffered stream also closes the caller's stream, so it cannot be read
            // again after this returns.
            Utils.closeQuietly(bufStream);
            Utils.closeQuietly(reader);
        }
    }
}
