// Stand-in for flutter_secure_storage's the GCM StorageCipher implementation (renamed bq.KeyStoreStorageCipher): keeps its context and key cipher.
package bq;

import android.content.Context;
import app.dispatch3.KeyCipher;

public class KeyStoreStorageCipher implements StorageCipher {
    public final Context context;
    public final KeyCipher keyCipher;

    public KeyStoreStorageCipher(Context context, KeyCipher keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }
}
