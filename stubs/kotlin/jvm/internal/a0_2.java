// Stand-in for an obfuscated Play Services credential result under a Kotlin-internal name (a0_2): the credential data.
package kotlin.jvm.internal;

import android.os.Bundle;

public class a0_2 {
    public final Bundle data;

    public a0_2(Bundle data) {
        this.data = data;
    }
}
