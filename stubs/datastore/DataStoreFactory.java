// Stand-in for DataStore's DataStoreFactory (renamed datastore.DataStoreFactory): a store of one value in a file, read through the serializer; a corrupt file takes the handler's value.
package datastore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class DataStoreFactory {
    private DataStoreFactory() {}

    public static Store create(Object serializer, store.CorruptionHandler corruptionHandler, kotlinx.coroutines.CoroutineScope scope, FileProducer producer) {
        return new Store(serializer, corruptionHandler, scope, producer.produce());
    }

    public static final class Store {
        public final Object serializer;
        public final store.CorruptionHandler corruptionHandler;
        public final kotlinx.coroutines.CoroutineScope scope;
        public final File file;

        Store(Object serializer, store.CorruptionHandler corruptionHandler, kotlinx.coroutines.CoroutineScope scope, File file) {
            this.serializer = serializer;
            this.corruptionHandler = corruptionHandler;
            this.scope = scope;
            this.file = file;
        }

        /** The stored bytes, or the handler's value when the file cannot be read. */
        public Object read() {
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                return in.readAllBytes();
            } catch (Exception e) {
                return corruptionHandler.handleCorruption(e);
            }
        }
    }
}
