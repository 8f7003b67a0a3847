// Stand-in for the Facebook SDK's codeless event setup (renamed eventsetup.SetupManager): whether the fetched settings turned auto event setup on.
package eventsetup;

public final class SetupManager {
    public static volatile boolean autoEventSetupEnabled;

    private SetupManager() {}
}
