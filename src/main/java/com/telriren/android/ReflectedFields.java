/*
 * Immutable holder that groups four reflected Field objects; the constructor stores them in
 * argument order and does no null checks.
 */
package com.telriren.android;

import java.lang.reflect.Field;

public final class ReflectedFields {
    public final Field firstField;
    public final Field secondField;
    public final Field thirdField;
    public final Field fourthField;

    public ReflectedFields(Field firstField, Field secondField, Field thirdField, Field fourthField) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
    }
}
