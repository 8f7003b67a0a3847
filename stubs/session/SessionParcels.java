// Stand-in for Play Services' parcel helper as the session proxy uses it (renamed session.SessionParcels).
package session;

public final class SessionParcels {
    public static final int version = parcels.ParcelWriter.version;

    private SessionParcels() {}

    public static void writeParcelable(android.os.Parcel parcel, android.os.Parcelable value) {
        parcels.ParcelWriter.writeParcelable(parcel, value);
    }
}
