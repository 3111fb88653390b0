package com.tapsdk.antiaddiction.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes that the annotated element of integer type, represents a logical type and that its value should be one of the explicitly named constants.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface IntDef {
    /**
     * Defines the allowed constants for this element
     */
    int[] value() default {};

    /**
     * Denotes whether the named constants are all flags.
     */
    boolean flag() default false;
}
