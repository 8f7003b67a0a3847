package securitythreat;

/**
 * What the monitor does about a threat: block (the activity is finished after the callback) or
 * report (the callback only).
 */
public final class SecurityPolicy {
    private static final SecurityPolicy BLOCK = new SecurityPolicy(true);
    private static final SecurityPolicy REPORT = new SecurityPolicy(false);

    private final boolean block;

    private SecurityPolicy(boolean block) {
        this.block = block;
    }

    public static SecurityPolicy block() {
        return BLOCK;
    }

    public static SecurityPolicy report() {
        return REPORT;
    }

    public boolean isBlock() {
        return block;
    }

    @Override
    public String toString() {
        return block ? "block" : "report";
    }
}
