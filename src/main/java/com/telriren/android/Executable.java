/*
 * Declares a single action with no arguments and no result.
 */
package com.telriren.android;

public interface Executable {
    void execute();
}
