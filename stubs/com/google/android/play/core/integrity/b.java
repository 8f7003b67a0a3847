// Stand-in for Play Integrity's IntegrityManager implementation (obfuscated integrity.b) over its service client.
package com.google.android.play.core.integrity;

public final class b {
    public final f client;

    public b(f client) {
        this.client = client;
    }
}
