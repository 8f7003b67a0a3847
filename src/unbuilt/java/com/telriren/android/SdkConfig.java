package com.telriren.android;

public final class SdkConfig {

    public final boolean enabled;
    public final boolean debug;
    public final int[] ids;
    public final ConnectionPolicy policy;
    public final SessionData session;
    public final EnvironmentChecker environment;
    public final long timeout;

    /**
     * Defaults: enabled and debug on, no ids, new policy, session and checker, timeout -1.
     */
    public SdkConfig() {
        this.enabled = true;
        this.debug = true;
        this.ids = new int[0];
        this.policy = new ConnectionPolicy();
        this.session = new SessionData();
        this.environment = new EnvironmentChecker();
        this.timeout = -1;
    }

    public SdkConfig(boolean enabled, boolean debug, int[] ids, ConnectionPolicy policy, SessionData session, EnvironmentChecker environment, long timeout) {
        this.enabled = enabled;
        this.debug = debug;
        // The caller's array is kept as given, so later changes to it show here.
        this.ids = ids;
        this.policy = policy;
        this.session = session;
        this.environment = environment;
        this.timeout = timeout;
    }
}
