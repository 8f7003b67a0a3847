// Stand-in for Datatransport's PersistedEvent (renamed signing.SigningInfoCompat): a stored event's id, transport and payload.
package signing;

public final class SigningInfoCompat {
    public final long id;
    public final String transportName;
    public final byte[] payload;

    public SigningInfoCompat(long id, String transportName, byte[] payload) {
        this.id = id;
        this.transportName = transportName;
        this.payload = payload;
    }
}
