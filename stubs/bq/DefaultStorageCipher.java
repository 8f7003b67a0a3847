// Stand-in for flutter_secure_storage's the default StorageCipher implementation (renamed bq.DefaultStorageCipher): keeps its context and key cipher.
package bq;

import android.content.Context;
import app.dispatch3.KeyCipher;

public class DefaultStorageCipher implements StorageCipher {
    public final Context context;
    public final KeyCipher keyCipher;

    public DefaultStorageCipher(Context context, KeyCipher keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }
}
