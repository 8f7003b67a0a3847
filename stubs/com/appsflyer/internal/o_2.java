// Stand-in for a Facebook SDK merged lambda class under an obfuscated name (o_2): only its kind is built.
package com.appsflyer.internal;

public final class o_2 {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }
}
