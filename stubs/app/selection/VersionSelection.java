// Stand-in for Play Services' DynamiteModule.VersionPolicy.SelectionResult (renamed app.selection.VersionSelection): the two versions and the pick (-1 local, 1 remote, 0 none).
package app.selection;

public final class VersionSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
