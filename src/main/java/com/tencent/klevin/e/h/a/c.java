package com.tencent.klevin.e.h.a;

import com.google.protobuf.nano.InternalNano;

/** Nano internals: protobuf-javanano's lazy-init lock. */
public final class c {
    public static final Object b = InternalNano.LAZY_INIT_LOCK;
}
