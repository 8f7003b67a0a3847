// Stand-in for the identity SDK's verify config (renamed verify.VerifyConfig): the verify host.
package verify;

public final class VerifyConfig {
    public static volatile String host;

    private VerifyConfig() {}
}
