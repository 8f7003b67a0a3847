// Stand-in for AndroidX DataStore's CorruptionException (renamed v3): the stored data could not be read.
package v3;

import java.io.IOException;

public class CorruptionException extends IOException {
    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
