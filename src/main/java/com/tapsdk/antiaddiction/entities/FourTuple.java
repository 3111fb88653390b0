/*
 * Groups four values by adding a final fourth field to ThreeTuple, which holds the first three.
 * Each value is stored as the reference passed in, and null is accepted.
 */
package com.tapsdk.antiaddiction.entities;

/**
 * 四元组
 */
public class FourTuple<U, V, W, X> extends ThreeTuple<U, V, W> {
    public final X fourTuple;

    public FourTuple(U firstParam, V secondParam, W thirdParam, X fourTuple) {
        super(firstParam, secondParam, thirdParam);
        this.fourTuple = fourTuple;
    }

    /**
     * Static factory, so callers get the type arguments inferred instead of spelling them out.
     */
    public static <U, V, W, X> FourTuple<U, V, W, X> create(U firstParam, V secondParam, W thirdParam, X fourthParam) {
        return new FourTuple<U, V, W, X>(firstParam, secondParam, thirdParam, fourthParam);
    }

    @Override
    public String toString() {
        return "FourTuple{" +
                "firstParam=" + firstParam +
                ", secondParam=" + secondParam +
                ", thirdParam=" + thirdParam +
                ", fourTuple=" + fourTuple +
                '}';
    }
}
