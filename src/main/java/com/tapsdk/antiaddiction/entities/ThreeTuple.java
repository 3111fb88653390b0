/*
 * Adds a final third value to TwoTuple, which holds the first two; FourTuple builds on it in turn.
 */
package com.tapsdk.antiaddiction.entities;

/**
 * 三元组
 */
public class ThreeTuple<U, V, W> extends TwoTuple<U, V> {
    public final W thirdParam;

    public ThreeTuple(U firstParam, V secondParam, W thirdParam) {
        super(firstParam, secondParam);
        this.thirdParam = thirdParam;
    }

    /**
     * Factory that lets the compiler infer the three type arguments.
     */
    public static <U, V, W> ThreeTuple<U, V, W> create(U firstParam, V secondParam, W thirdParam) {
        return new ThreeTuple<U, V, W>(firstParam, secondParam, thirdParam);
    }
}
