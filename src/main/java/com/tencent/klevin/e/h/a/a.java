package com.tencent.klevin.e.h.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/** Nano input: hands on to protobuf-javanano's CodedInputByteBufferNano; read errors come back unchecked. */
public final class a {
    final CodedInputByteBufferNano in;

    a(CodedInputByteBufferNano in) {
        this.in = in;
    }

    public int l() {
        try {
            return in.readTag();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public String k() {
        try {
            return in.readString();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public int d() {
        try {
            return in.readInt32();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public long e() {
        try {
            return in.readInt64();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public double c() {
        try {
            return in.readDouble();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void a(e msg) {
        try {
            in.readMessage(msg);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
