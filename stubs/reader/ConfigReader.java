// Stand-in for AGConnect's config reader (renamed reader.ConfigReader): a config name and its mode (1 encrypted values, 0 plain).
package reader;

import android.content.Context;

public final class ConfigReader {
    public final Context context;
    public final String name;
    public final int mode;

    public ConfigReader(Context context, String name, int mode) {
        this.context = context;
        this.name = name;
        this.mode = mode;
    }
}
