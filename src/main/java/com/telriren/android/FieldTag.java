/*
 * Runtime-retained annotation with an optional string value, empty by default, readable through
 * reflection.
 */
package com.telriren.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    String value() default "";
}
