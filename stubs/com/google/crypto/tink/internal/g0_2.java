// Stand-in for Tink's ProtoKeySerialization (renamed tink.internal.g0_2).
package com.google.crypto.tink.internal;

public final class g0_2 {
}
