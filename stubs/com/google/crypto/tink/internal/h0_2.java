// Stand-in for an obfuscated result callback (h0_2): c(result) hands back the outcome of a piece of work.
package com.google.crypto.tink.internal;

public interface h0_2 {
    void c(Object result);
}
