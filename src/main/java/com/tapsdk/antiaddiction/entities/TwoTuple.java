/*
 * Pair with final fields; AntiAddictionSettings uses it to return a cached token and age band
 * together.
 */
package com.tapsdk.antiaddiction.entities;

/**
 * 二元组
 */
public class TwoTuple<U, V> {
    public final U firstParam;
    public final V secondParam;

    public TwoTuple(U firstParam, V secondParam) {
        this.firstParam = firstParam;
        this.secondParam = secondParam;
    }
}
