// Stand-in for Firebase sessions' settings file producer (renamed datastore.FileProducer): the DataStore file under the app's files folder.
package datastore;

import android.content.Context;
import java.io.File;

public final class FileProducer {
    public final Context context;
    public final int kind;

    public FileProducer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public File produce() {
        return new File(context.getFilesDir(), "datastore/firebase_session_settings.preferences_pb");
    }
}
