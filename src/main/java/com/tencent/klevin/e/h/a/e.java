package com.tencent.klevin.e.h.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Nano message base: hands on to protobuf-javanano's MessageNano. */
public abstract class e extends MessageNano {

    public abstract e mergeFrom(a input);

    public void writeTo(b output) throws b.a {
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFrom(new a(input));
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        writeTo(new b(output));
    }

    public static <T extends e> T mergeFrom(T msg, byte[] data) {
        try {
            return MessageNano.mergeFrom(msg, data);
        } catch (InvalidProtocolBufferNanoException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
