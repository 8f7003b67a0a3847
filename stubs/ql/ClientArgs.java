// Stand-in for Crashlytics' file store (obfuscated ql): the root folder its files live under.
package ql;

public class ClientArgs {
    public final Object rootDir;

    public ClientArgs(Object rootDir) {
        this.rootDir = rootDir;
    }
}
