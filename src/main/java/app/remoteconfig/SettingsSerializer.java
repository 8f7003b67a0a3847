package app.remoteconfig;

/** Serializer of the sessions settings store: the settings bytes as they are stored. */
public final class SettingsSerializer {
    public static final SettingsSerializer INSTANCE = new SettingsSerializer();

    private SettingsSerializer() {}

    public byte[] writeTo(byte[] settings) {
        return settings == null ? new byte[0] : settings;
    }

    public byte[] readFrom(byte[] stored) {
        return stored == null ? new byte[0] : stored;
    }
}
