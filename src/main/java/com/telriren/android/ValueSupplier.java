/*
 * Supplies an untyped value on demand through a single no-argument call.
 */
package com.telriren.android;

public interface ValueSupplier {

    Object invoke();
}
