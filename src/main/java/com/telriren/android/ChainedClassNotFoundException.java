package com.telriren.android;

/**
 * Keeps the original ClassNotFoundException as its cause, so the first failure still shows in
 * stack traces.
 */
public final class ChainedClassNotFoundException extends ClassNotFoundException {
    public ChainedClassNotFoundException(String message, ClassNotFoundException cause) {
        super(message, cause);
    }

}
