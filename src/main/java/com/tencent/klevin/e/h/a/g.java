package com.tencent.klevin.e.h.a;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Nano wire format: hands on to protobuf-javanano's WireFormatNano. */
public final class g {
    public static final String[] a = WireFormatNano.EMPTY_STRING_ARRAY;

    public static int a(a input, int tag) {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static boolean b(a input, int tag) {
        try {
            return WireFormatNano.parseUnknownField(input.in, tag);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
