// Stand-in for flutter_secure_storage's StorageCipher18Implementation, which R8 merged into app.util.DeviceHelper: keeps its context and key cipher.
package app.util;

import android.content.Context;
import app.dispatch3.KeyCipher;
import bq.StorageCipher;

public class DeviceHelper implements StorageCipher {
    public final Context context;
    public final KeyCipher keyCipher;

    public DeviceHelper(Context context, KeyCipher keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }
}
