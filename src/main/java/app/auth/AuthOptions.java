/*
 * Immutable options holding an enabled flag and an account name, both copied from an AlertListener
 * builder at construction. DEFAULT is built from a builder whose enabled flag is set to false and
 * whose account name is left as the builder has it.
 */
package app.auth;

import java.util.Arrays;

import app.api.ApiOptions;

import common.Preconditions;

import app.alerts.AlertListener;

public final class AuthOptions implements ApiOptions {
    public static final AuthOptions DEFAULT;
    public final boolean enabled;
    public final String accountName;

    static {
        AlertListener builder = new AlertListener(15);
        // The flag must be set before construction, because the constructor unboxes it.
        builder.enabled = Boolean.FALSE;
        DEFAULT = new AuthOptions(builder);
    }

    public AuthOptions(AlertListener builder) {
        // The builder's enabled field must hold a Boolean; if it is null, the unboxing throws
        // NullPointerException.
        this.enabled = ((Boolean) builder.enabled).booleanValue();
        this.accountName = (String) builder.accountName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions that = (AuthOptions) obj;
        return Preconditions.equal(null, null) && this.enabled == that.enabled && Preconditions.equal(this.accountName, that.accountName);
    }

    @Override
    public final int hashCode() {
        // Hashes a leading null slot, then the flag, then the account name, so instances that
        // equals treats as equal also hash alike.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.accountName});
    }
}
