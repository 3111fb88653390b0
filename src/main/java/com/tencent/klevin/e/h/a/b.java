package com.tencent.klevin.e.h.a;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/** Nano output: hands on to protobuf-javanano's CodedOutputByteBufferNano and its size helpers. */
public final class b {
    final CodedOutputByteBufferNano out;

    b(CodedOutputByteBufferNano out) {
        this.out = out;
    }

    /** Write failure (OutOfSpaceException and the like). */
    public static class a extends IOException {
        a(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }

    public void a(int field, String value) throws a {
        try {
            out.writeString(field, value);
        } catch (IOException ex) {
            throw new a(ex);
        }
    }

    public void a(int field, int value) throws a {
        try {
            out.writeInt32(field, value);
        } catch (IOException ex) {
            throw new a(ex);
        }
    }

    public void a(int field, long value) throws a {
        try {
            out.writeInt64(field, value);
        } catch (IOException ex) {
            throw new a(ex);
        }
    }

    public void a(int field, double value) throws a {
        try {
            out.writeDouble(field, value);
        } catch (IOException ex) {
            throw new a(ex);
        }
    }

    public void a(int field, e value) throws a {
        try {
            out.writeMessage(field, value);
        } catch (IOException ex) {
            throw new a(ex);
        }
    }

    public static int b(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int b(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int b(int field, double value) {
        return CodedOutputByteBufferNano.computeDoubleSize(field, value);
    }

    public static int b(int field, e value) {
        return CodedOutputByteBufferNano.computeMessageSize(field, value);
    }

    public static int c(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }
}
