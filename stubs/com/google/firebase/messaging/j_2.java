// Stand-in for an obfuscated lambda class of the Firebase/Sentry libraries (com.google.firebase.messaging.j_2); variant 11 is the Sentry scope callback that sets the user id.
package com.google.firebase.messaging;

import io.sentry.m3_2;
import io.sentry.t0_2;

public class j_2 implements m3_2 {
    private final Object value;
    private final int variant;

    public j_2(Object value, int variant) {
        this.value = value;
        this.variant = variant;
    }

    @Override
    public void l(t0_2 scope) {
        if (variant == 11) {
            scope.setUserId((String) value);
        }
    }
}
