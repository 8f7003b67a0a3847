// Stand-in for Play Services' ApiMetadata (renamed identity.MetadataFactory): create gives the default (empty) metadata.
package identity;

public final class MetadataFactory {
    private MetadataFactory() {}

    public static Object create() {
        return null;
    }
}
