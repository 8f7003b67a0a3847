// Stand-in for Tink's KeySerializer function (renamed tink.internal.h_2): serializes a key.
package com.google.crypto.tink.internal;

import xd.KeyBase;

public interface h_2 {
    g0_2 d(KeyBase key);
}
